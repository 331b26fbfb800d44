/*
 * After a successful request on the SMS code screen, opens the next step: the username and
 * password screen when fromPage is "PhoneLoginActivity", otherwise the login password screen.
 */
package app.callback;

import android.content.Intent;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.SendSMSCodeActivity;
import com.lorvonia.asiamusic.ui.activity.SetLoginPasswordActivity;
import com.lorvonia.asiamusic.ui.activity.SetUserNameAndPwdActivity;

public class SendSmsCodeCallback extends HttpCallback {
    public final SendSMSCodeActivity activity;

    public SendSmsCodeCallback(SendSMSCodeActivity activity, OnHttpListener requestConfig) {
        super(requestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData data = (HttpData) result;
        // Calling equals on the literal means a null fromPage takes the else branch instead of
        // throwing.
        if ("PhoneLoginActivity".equals(activity.fromPage)) {
            Intent intent = new Intent(activity, SetUserNameAndPwdActivity.class);
            // Only this path passes the token, under the extra key "TumpToken"; the other screen
            // gets no extras.
            intent.putExtra("TumpToken", activity.tumpToken);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, SetLoginPasswordActivity.class);
            activity.startActivity(intent);
        }
    }
}
