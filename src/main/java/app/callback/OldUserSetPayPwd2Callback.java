package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.OldUser_SetPayPwd2Activity;

public class OldUserSetPayPwd2Callback extends a {

    public final OldUser_SetPayPwd2Activity activity;

    public OldUserSetPayPwd2Callback(final OldUser_SetPayPwd2Activity act, final c_2 listener) {
        super(listener);
        this.activity = act;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData httpData = (HttpData) result;

        // The response body is unused; any success ends setup through the activity's static
        // finishSetup.
        OldUser_SetPayPwd2Activity.finishSetup(activity);
    }
}
