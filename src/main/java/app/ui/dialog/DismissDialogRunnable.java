/*
 * Runnable that dismisses a download dialog; it is posted with a delay once every download
 * completes.
 */
package app.ui.dialog;

public class DismissDialogRunnable implements Runnable {
    public final DownloadResourceDialog dialog;

    public DismissDialogRunnable(DownloadResourceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
