package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.ModifyPhoneNum1Activity;

public class ModifyPhoneNum1Callback extends a {

    public final ModifyPhoneNum1Activity activity;

    public ModifyPhoneNum1Callback(ModifyPhoneNum1Activity activity, c_2 config) {
        super(config);
        this.activity = activity;
    }

    /**
     * On success the activity's countdown starts and the code-sent hint is shown; the response
     * body is not read.
     */
    @Override
    public void onSucceed(Object data) {
        HttpData httpData = (HttpData) data;
        activity.countdownView.start();
        c.k.g.l.a(R.string.common_code_send_hint);
    }

}
