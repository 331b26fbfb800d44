package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.SongOfSingerActivity;

public class SongOfSingerCallback extends a {

    public final SongOfSingerActivity activity;

    public SongOfSingerCallback(SongOfSingerActivity activity, c_2 config) {
        super(config);
        this.activity = activity;
    }

    /**
     * Shows the collect-success tip and refreshes the list with (false, false, null); the response
     * body is not read.
     */
    @Override
    public void onSucceed(Object data) {
        HttpData httpData = (HttpData) data;
        activity.tipView.setText(R.string.common_collect_success);
        activity.refreshList(false, false, null);
    }

}
