package app.callback;

import c.k.d.d_2;

import com.lorvonia.asiamusic.ui.activity.ScanActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

/**
 * Acts only when the reported error is null and soundOn is set on the activity.
 */
public class ScanResultCallback implements CaptureFragment.b_2 {
    public final ScanActivity activity;

    public ScanResultCallback(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Exception error) {
        if (error == null) {
            if (activity.soundOn) {
                // Runs d_2.i0(true) after a 1000 ms delay.
                activity.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        d_2.i0(true);
                        String sn = activity.simpleName;
                    }
                }, 1000);
            }
        }

    }
}
