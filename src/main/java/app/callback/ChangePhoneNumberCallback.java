package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.ChangePhoneNewNumberActivity;

/**
 * When the code for the new number is sent, restarts the send-code view and shows the OTP success
 * message.
 */
public class ChangePhoneNumberCallback extends a {
    public final ChangePhoneNewNumberActivity activity;

    public ChangePhoneNumberCallback(ChangePhoneNewNumberActivity activity, c_2 config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object data) {
        HttpData httpData = (HttpData) data;
        activity.sendCodeView.reset();
        c.k.g.l.a(R.string.otp_success);
    }
}
