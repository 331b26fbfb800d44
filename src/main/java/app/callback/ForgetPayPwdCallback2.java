package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;
import c.k.g.l;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.ForgetPayPwdActivity;

public class ForgetPayPwdCallback2 extends a {
    public final ForgetPayPwdActivity activity;

    public ForgetPayPwdCallback2(ForgetPayPwdActivity activity, c_2 requestConfig) {
        super(requestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData data = (HttpData) result;
        activity.countdownView.b();
        l.a(2131755141);
        // Set on the activity only after a successful response, following the countdown and
        // message calls.
        activity.codeSent = true;
    }
}
