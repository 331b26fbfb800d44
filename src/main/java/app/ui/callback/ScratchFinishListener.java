/*
 * Forwards the end of a resource download to the scratch fragment's completion callback, which is
 * read from the holder at finish time rather than at construction.
 */
package app.ui.callback;

import app.ui.dialog.DownloadResourceDialog.DownloadFinishListener;
import com.lorvonia.asiamusic.ui.fragment.ScratchFragment.Callback;
import com.lorvonia.asiamusic.ui.fragment.ScratchFragment.DownloadFinishHolder;

public class ScratchFinishListener implements DownloadFinishListener {
    public final DownloadFinishHolder callback;

    public ScratchFinishListener(DownloadFinishHolder callback) {
        this.callback = callback;
    }

    @Override
    public void onFinish() {
        Callback completionCallback = callback.completionCallback;
        // When no callback is set yet, finishing does nothing.
        if (completionCallback != null) {
            completionCallback.onCancel();
        }
    }
}
