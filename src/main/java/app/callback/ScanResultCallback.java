/*
 * Called when the scan CaptureFragment's camera finishes initialising. When there is no error and
 * the activity's soundOn flag is set, it turns the torch on after a 1000 ms delay. With an error,
 * or with the flag off, nothing happens.
 */
package app.callback;

import app.util2.AppUtils;

import com.lorvonia.asiamusic.ui.activity.ScanActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

public class ScanResultCallback implements CaptureFragment.CameraInitCallBack {
    public final ScanActivity activity;

    public ScanResultCallback(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(Exception error) {
        if (error == null) {
            if (activity.soundOn) {
                // Runs AppUtils.setTorch(true) after a 1000 ms delay.
                activity.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.setTorch(true);
                        String sn = activity.simpleName;
                    }
                }, 1000);
            }
        }

    }
}
