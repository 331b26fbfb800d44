/*
 * Holds a ScratchActivity for DialogCallback2; TicketRedirectListener reads this activity to start
 * the next screen and finish it.
 */
package app.scratch.callback;

import app.ui.dialog.DialogCallback2;

import com.lorvonia.asiamusic.ui.scratch.activity.ScratchActivity;

public class ScratchDialogListener2 implements DialogCallback2 {
    public final ScratchActivity activity;

    public ScratchDialogListener2(ScratchActivity activity) {
        this.activity = activity;
    }
}
