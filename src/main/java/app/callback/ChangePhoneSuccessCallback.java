package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;
import c.k.d.d_2;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.ChangePhoneNewNumberActivity;

import app.ui.dialog.ToastDialog;

/**
 * After the number change succeeds, stores the new phone, shows the server message in a toast
 * dialog, then clears the task.
 */
public class ChangePhoneSuccessCallback extends a {
    public final ChangePhoneNewNumberActivity activity;

    public ChangePhoneSuccessCallback(ChangePhoneNewNumberActivity activity, c_2 config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object data) {
        HttpData httpData = (HttpData) data;
        // refresh phone number
        d_2.E0(activity.getApplicationContext(), "phone", activity.newPhone);
        ToastDialog dialog = new ToastDialog(activity);
        dialog.iconView.setImageResource(R.drawable.icon_toast_ok);
        dialog.messageView.setText(httpData.getMsg());
        dialog.show();
        // The 1000 ms delay keeps the toast visible for one second before clearTaskRunnable runs.
        activity.postDelayed(activity.clearTaskRunnable, 1000L);
    }
}
