// Stand-in for lib_zxing's CaptureActivityHandler (com.uuzuche.lib_zxing.decoding): the capture
// fragment's decode loop. The camera is a device: restartPreviewAndDecode "scans" the picture file
// named by the system property asiamusic.scan.image again and reports the text to the AnalyzeCallback.
package com.uuzuche.lib_zxing.decoding;

import android.os.Handler;
import android.os.Looper;

import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public final class CaptureActivityHandler extends Handler {

    private final CodeUtils.AnalyzeCallback analyzeCallback;

    public CaptureActivityHandler(CodeUtils.AnalyzeCallback analyzeCallback) {
        super(Looper.getMainLooper());
        this.analyzeCallback = analyzeCallback;
    }

    /** Decodes the next picture on the main thread. */
    public void restartPreviewAndDecode() {
        post(() -> CodeUtils.analyzeBitmap(System.getProperty(CaptureFragment.SCAN_IMAGE_PROPERTY), analyzeCallback));
    }
}
