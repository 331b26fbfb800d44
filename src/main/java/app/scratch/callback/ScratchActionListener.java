/*
 * Implements DialogMarker while adding no methods, holding only the scratch activity.
 */
package app.scratch.callback;

import app.ui.dialog.DialogMarker;

import com.lorvonia.asiamusic.ui.scratch.activity.ScratchActivity;

public class ScratchActionListener implements DialogMarker {
    public final ScratchActivity activity;
    public ScratchActionListener(ScratchActivity activity) {
        this.activity = activity;
    }
}
