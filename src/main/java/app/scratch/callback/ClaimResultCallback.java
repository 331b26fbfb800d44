/*
 * Handles the server reply to a claim on a scratched ticket. When the ticket has a prize level, it
 * adds the payout to the stored wallet balance and schedules the activity's balance update. It
 * then locks the scratch layer and picks a dialog by the reply's type: "1" confirms through
 * PrizeConfirmListener, "2" retries through RetryDialogListener, and "3" shows a NoNextOneDialog
 * wired to ScratchActionListener. Last, it plays the win sound when there is a prize level and the
 * lose sound otherwise.
 */
package app.scratch.callback;

import android.media.MediaPlayer;
import android.view.View;

import com.hjq.base.action.HandlerAction;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;
import app.scratch.dialog.ScratchResultDialog;
import app.ui.dialog.NoNextOneDialog;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.scratch.activity.ScratchActivity;
import com.lorvonia.asiamusic.ui.scratch.response.ClaimPayoutBean;
import com.lorvonia.asiamusic.ui.scratch.widget.ScratchTicketLayer;

public class ClaimResultCallback extends HttpCallback<HttpData<ClaimPayoutBean>> {
    public final ScratchActivity activity;

    public ClaimResultCallback(ScratchActivity scratchActivity, OnHttpListener httpRequestConfig) {
        super(httpRequestConfig);
        this.activity = scratchActivity;
    }

    @Override
    public void onSucceed(HttpData<ClaimPayoutBean> obj) {
        HttpData httpData = (HttpData) obj;
        // A non-empty prize level marks a winning ticket, and only then is the balance changed.
        if (!AppUtils.isEmpty(this.activity.ticketData.getPrize_level())) {
            this.activity.prizeLayout.setVisibility(View.VISIBLE);
            ScratchActivity scratchActivity = this.activity;
            // The payout string must parse as a whole number. A decimal such as "10.5" or an empty
            // string throws NumberFormatException here and stops the rest of the method.
            scratchActivity.prizeAmount = Integer.parseInt(scratchActivity.ticketData.getPay_out_money());
            // The displayed balance may hold thousands separators. Stripping commas turns
            // "1,250.00" into 1250.0, so with a payout of 50 the stored value becomes "1300.0".
            double parseDouble = Double.parseDouble(this.activity.balanceText.replace(",", ""));
            double d2 = (double) this.activity.prizeAmount;
            parseDouble += d2;
            // Store the new balance including the payout
            AppUtils.putUserString(this.activity.getContext(), "wallet", "" + parseDouble);
            ScratchActivity scratchActivity2 = this.activity;
            // Runs the activity's balanceRunner 35 ms later.
            HandlerAction.HANDLER.postDelayed(scratchActivity2.balanceRunner, 35);
        }
        ScratchTicketLayer scratchTicketLayer = this.activity.scratchLayer;
        if (scratchTicketLayer != null) {
            // Disabling the layer and posting a redraw stops further scratching once the claim is
            // settled.
            scratchTicketLayer.disabled = true;
            scratchTicketLayer.postInvalidate();
        }
        ClaimPayoutBean claimPayoutBean = (ClaimPayoutBean) httpData.getData();
        this.activity.claimPayout = claimPayoutBean;
        // Despite its name, this flag is true when the prize level is not empty, that is, when the
        // ticket won. It drives both setResult and the choice of sound.
        boolean isEmpty = true ^ AppUtils.isEmpty(this.activity.ticketData.getPrize_level());
        String type = claimPayoutBean.getType();
        // A type other than "1", "2" or "3" shows no dialog, but a sound still plays below.
        if ("1".equals(type)) {
            String string = this.activity.getString(R.string.txt_confirm);
            this.activity.actionButton.setText(string);
            // The activity button, the dialog's confirm button and its action text all get the
            // same label.
            ScratchResultDialog scratchResultDialog2 = new ScratchResultDialog(this.activity);
            scratchResultDialog2.setResult(isEmpty, this.activity.ticketData.getPay_out_money());
            scratchResultDialog2.setMessage(this.activity.getString(R.string.txt_confirm_sub));
            scratchResultDialog2.confirmButton.setText(string);
            scratchResultDialog2.actionText.setText(string);
            scratchResultDialog2.listener = new PrizeConfirmListener(this.activity, claimPayoutBean);
            scratchResultDialog2.show();
        } else if ("2".equals(type)) {
            String string2 = this.activity.getString(R.string.title_scratch_again);
            this.activity.actionButton.setText(string2);
            ScratchResultDialog scratchResultDialog3 = new ScratchResultDialog(this.activity);
            scratchResultDialog3.setResult(isEmpty, this.activity.ticketData.getPay_out_money());
            scratchResultDialog3.setMessage(this.activity.getString(R.string.txt_confirm_sub));
            scratchResultDialog3.confirmButton.setText(string2);
            scratchResultDialog3.actionText.setText(string2);
            scratchResultDialog3.listener = new RetryDialogListener(this.activity);
            scratchResultDialog3.show();
        } else if ("3".equals(type)) {
            String string3 = this.activity.getString(R.string.title_scratch_again);
            this.activity.actionButton.setText(string3);
            NoNextOneDialog countdownDialog = new NoNextOneDialog(this.activity);
            countdownDialog.titleView.setText(this.activity.getString(R.string.title_scratch_info));
            countdownDialog.listener = new ScratchActionListener(this.activity);
            countdownDialog.show();
        }
        // A sound starts only when its player exists and is not already playing, so a repeated
        // callback does not restart it.
        if (isEmpty) {
            MediaPlayer mediaPlayer = this.activity.winSound;
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                this.activity.winSound.start();
                return;
            }
            return;
        }
        MediaPlayer mediaPlayer2 = this.activity.loseSound;
        if (mediaPlayer2 != null && !mediaPlayer2.isPlaying()) {
            this.activity.loseSound.start();
        }
    }
}
