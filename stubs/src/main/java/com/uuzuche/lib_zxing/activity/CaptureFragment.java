// Stand-in for lib_zxing's CaptureFragment (com.uuzuche.lib_zxing.activity): the scanner screen
// part. It shows the layout given as argument "layout_id". The camera is a device: when the fragment
// resumes it "scans" the picture file named by the system property asiamusic.scan.image (a PNG of a
// code), reports the camera start to the CameraInitCallBack and the decoded text to the AnalyzeCallback.
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.uuzuche.lib_zxing.decoding.CaptureActivityHandler;

public class CaptureFragment extends Fragment {

    public static final String SCAN_IMAGE_PROPERTY = "asiamusic.scan.image";

    public interface CameraInitCallBack {

        /** e is null when the camera started. */
        void callBack(Exception e);
    }

    private CodeUtils.AnalyzeCallback analyzeCallback;
    private CameraInitCallBack cameraInitCallBack;
    private CaptureActivityHandler handler;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    public void setCameraInitCallBack(CameraInitCallBack cameraInitCallBack) {
        this.cameraInitCallBack = cameraInitCallBack;
    }

    /** The decode loop; null until the fragment has resumed. */
    public CaptureActivityHandler getHandler() {
        return handler;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int layoutId = getArguments() == null ? 0 : getArguments().getInt("layout_id", 0);
        return layoutId != 0 ? inflater.inflate(layoutId, container, false) : new FrameLayout(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        final String path = System.getProperty(SCAN_IMAGE_PROPERTY);
        handler = new CaptureActivityHandler(analyzeCallback);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (cameraInitCallBack != null) {
                cameraInitCallBack.callBack(path == null
                        ? new Exception("no picture to scan: system property " + SCAN_IMAGE_PROPERTY + " is not set") : null);
            }
        });
        handler.restartPreviewAndDecode();
    }
}
