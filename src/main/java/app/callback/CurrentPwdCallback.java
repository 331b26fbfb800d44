package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.CurrentPwdActivity;
import com.lorvonia.asiamusic.ui.activity.ModifyPwdActivity;

public class CurrentPwdCallback extends a {

    public final CurrentPwdActivity activity;

    public CurrentPwdCallback(final CurrentPwdActivity activity, final c_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData httpData = (HttpData) result;
        // The response body is not read; any success opens password modification with the
        // from-flag set to true.
        ModifyPwdActivity.startWithFromFlag(activity, true);
    }

}
