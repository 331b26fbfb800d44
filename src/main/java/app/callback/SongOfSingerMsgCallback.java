package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.SongOfSingerActivity;

public class SongOfSingerMsgCallback extends a {

    public final SongOfSingerActivity activity;

    public SongOfSingerMsgCallback(SongOfSingerActivity activity, c_2 config) {
        super(config);
        this.activity = activity;
    }

    /**
     * Shows the server message, then sets the collect tip and refreshes the list with (false,
     * false, null).
     */
    @Override
    public void onSucceed(Object data) {
        HttpData httpData = (HttpData) data;
        String msg = httpData.getMsg();
        c.k.g.l.b(msg);
        activity.tipView.setText(R.string.common_collect_tip);
        activity.refreshList(false, false, null);
    }

}
