package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.ForgetPwdActivity;
import com.lorvonia.asiamusic.ui.activity.ModifyPwdActivity;

public class ForgetPwdModifyCallback extends a {
    public final ForgetPwdActivity activity;

    public ForgetPwdModifyCallback(ForgetPwdActivity activity, c_2 requestConfig) {
        super(requestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData data = (HttpData) result;
        // The response body is unused; the next screen gets the token already held on the
        // activity, not one from this reply.
        ModifyPwdActivity.startWithToken(activity, activity.pwdToken);
    }
}
