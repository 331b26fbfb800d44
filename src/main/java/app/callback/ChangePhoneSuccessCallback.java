/*
 * Completes a phone number change. It stores the activity's newPhone in user storage, shows a
 * ToastDialog with the OK icon and the server's message, and then posts the activity's
 * clearTaskRunnable to run one second later.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.ChangePhoneNewNumberActivity;

import app.ui.dialog.ToastDialog;

public class ChangePhoneSuccessCallback extends HttpCallback {
    public final ChangePhoneNewNumberActivity activity;

    public ChangePhoneSuccessCallback(ChangePhoneNewNumberActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object data) {
        HttpData httpData = (HttpData) data;
        // refresh phone number
        AppUtils.putUserString(activity.getApplicationContext(), "phone", activity.newPhone);
        ToastDialog dialog = new ToastDialog(activity);
        dialog.iconView.setImageResource(R.drawable.icon_toast_ok);
        dialog.messageView.setText(httpData.getMsg());
        dialog.show();
        // The 1000 ms delay keeps the dialog on screen for a moment before clearTaskRunnable runs.
        activity.postDelayed(activity.clearTaskRunnable, 1000L);
    }
}
