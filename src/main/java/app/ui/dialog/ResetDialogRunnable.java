/*
 * Runnable that dismisses a download dialog; it is posted one second after a download reports an
 * error.
 */
package app.ui.dialog;

public class ResetDialogRunnable implements Runnable {
    public final DownloadResourceDialog dialog;

    public ResetDialogRunnable(DownloadResourceDialog downloadResourceDialog) {
        this.dialog = downloadResourceDialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
