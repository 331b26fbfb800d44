package app.player.listener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;
import com.lorvonia.asiamusic.ui.player.MusicPlayerActivity;

/**
 * Success clears the favorite flag, swaps the button background and refreshes the current jukebox
 * item.
 */
public class CancelFavoriteCallback extends c.k.c.i.a<HttpData<Integer>> {

    public final MusicPlayerActivity activity;
    public final c.m.a.a.b.a video;

    public CancelFavoriteCallback(MusicPlayerActivity activity, c.k.c.i.c_2 requestConfig, c.m.a.a.b.a video) {
        super(requestConfig);
        this.activity = activity;
        this.video = video;
    }

    @Override
    public void onSucceed(HttpData<Integer> result) {
        c.k.g.l.b(result.getMsg());
        activity.favoriteButton.setBackgroundResource(2131165464);
        video.setIs_favorites("0");
        activity.jukeBoxView.k(activity.jukeBoxView.getCurrentItem() , video);
    }

    @Override
    public void onFail(Exception e) {
        // Only this exception type shows its message, stores "need_finish" true and opens phone
        // login. Other failures change nothing.
        if (e instanceof c.k.c.h.k) {
            c.k.g.l.b(e.getMessage());
            c.k.d.d_2.w0(activity, "need_finish", true);
            activity.startActivity(PhoneLoginActivity.class);
        }
    }



}
