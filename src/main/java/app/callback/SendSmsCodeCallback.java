package app.callback;

import android.content.Intent;

import c.k.c.i.a;
import c.k.c.i.c_2;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.SendSMSCodeActivity;
import com.lorvonia.asiamusic.ui.activity.SetLoginPasswordActivity;
import com.lorvonia.asiamusic.ui.activity.SetUserNameAndPwdActivity;

public class SendSmsCodeCallback extends a {
    public final SendSMSCodeActivity activity;

    public SendSmsCodeCallback(SendSMSCodeActivity activity, c_2 requestConfig) {
        super(requestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData data = (HttpData) result;
        // Constant-first equals tolerates a null fromPage, which takes the else branch; only the
        // phone-login flow carries the token forward.
        if ("PhoneLoginActivity".equals(activity.fromPage)) {
            Intent intent = new Intent(activity, SetUserNameAndPwdActivity.class);
            intent.putExtra("TumpToken", activity.tumpToken);
            activity.startActivity(intent);
        } else {
            // This path starts the next screen with no extras.
            Intent intent = new Intent(activity, SetLoginPasswordActivity.class);
            activity.startActivity(intent);
        }
    }
}
