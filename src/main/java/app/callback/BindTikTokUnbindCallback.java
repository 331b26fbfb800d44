package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;
import c.k.d.d_2;

import com.lorvonia.asiamusic.ui.activity.BindTikTokActivity;

/**
 * On a successful unbind, stores "0" under "is_tiktok", then switches the screen to its unbound
 * state.
 */
public class BindTikTokUnbindCallback extends a {
    public final BindTikTokActivity activity;
    public BindTikTokUnbindCallback(BindTikTokActivity activity, c_2 config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object data) {
        super.onSucceed(data);
        d_2.E0(activity.getApplicationContext(), "is_tiktok","0");
        BindTikTokActivity.applyUnboundStateOnUi(activity);
    }
}
