/*
 * Opens ChangePhoneNewNumberActivity from ChangePhoneNumberActivity when the request succeeds.
 * Failures use the base callback's handling.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.ChangePhoneNewNumberActivity;
import com.lorvonia.asiamusic.ui.activity.ChangePhoneNumberActivity;

public class ChangePhoneNumberCallback2 extends HttpCallback {

    public final ChangePhoneNumberActivity activity;

    public ChangePhoneNumberCallback2(ChangePhoneNumberActivity activity, OnHttpListener requestConfig) {
        super(requestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object data) {
        HttpData<Object> model = ((HttpData<Object>) data);
        // Any successful response moves on to the new-number screen, whatever the response
        // contains.
        activity.startActivity(ChangePhoneNewNumberActivity.class);
    }
}
