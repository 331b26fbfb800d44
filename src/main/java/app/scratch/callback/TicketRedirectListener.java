/*
 * Dialog actions for a ticket result. Confirming opens Register1Activity with the ticket's
 * promotion info, payout money and serial number as extras. Either action then finishes the
 * ScratchActivity held by the ScratchDialogListener2.
 */
package app.scratch.callback;

import android.content.Intent;

import app.ui.dialog.DialogActionListener;

import com.lorvonia.asiamusic.ui.activity.Register1Activity;

public class TicketRedirectListener implements DialogActionListener {
    public final ScratchDialogListener2 host;

    public TicketRedirectListener(ScratchDialogListener2 scratchDialogListener2) {
        this.host = scratchDialogListener2;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(this.host.activity, Register1Activity.class);
        intent.putExtra("activity_type", "ticket");
        intent.putExtra("activity_data", this.host.activity.promotionInfo);
        intent.putExtra("activity_money", this.host.activity.ticketData.getPay_out_money());
        intent.putExtra("activity_serial_number", this.host.activity.ticketData.getSerial_number());
        this.host.activity.startActivity(intent);
        // Finishing right after startActivity removes the scratch screen from the back stack, so
        // going back from the next screen does not return to it.
        this.host.activity.finish();
    }

    @Override
    public void close() {
        this.host.activity.finish();
    }
}
