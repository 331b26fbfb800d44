package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.CurrentPwdActivity;
import com.lorvonia.asiamusic.ui.activity.ModifyPwdActivity;

public class CurrentPwdNextCallback extends a {

    public final CurrentPwdActivity activity;

    public CurrentPwdNextCallback(final CurrentPwdActivity activity, final c_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData httpData = (HttpData) result;
        // Any success, whatever the body, opens password modification by class only, with no
        // from-flag.
        activity.startActivity(ModifyPwdActivity.class);
    }

}
