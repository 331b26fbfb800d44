package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;
import c.k.d.d_2;

import com.lorvonia.asiamusic.ui.activity.BindTikTokActivity;

/**
 * Counterpart of the unbind callback: on success, stores "1" under "is_tiktok" and shows the bound
 * state.
 */
public class BindTikTokBindCallback extends a {
    public final BindTikTokActivity activity;
    public BindTikTokBindCallback(BindTikTokActivity activity, c_2 config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object data) {
        super.onSucceed(data);
        // refresh
        d_2.E0(activity.getApplicationContext(), "is_tiktok", "1");
        BindTikTokActivity.applyBoundStateOnUi(activity);
    }
}
