package app.callback;

import c.m.a.a.d.a;
import c.m.a.a.e.b_2;

import com.lorvonia.asiamusic.ui.activity.MediaActivity;

public class MediaQueueCallback implements a {

    public MediaQueueCallback(MediaActivity activity) {
    }

    @Override
    public void onSuccess() {
        // Does nothing unless k() returns non-null; the activity argument is never kept.
        if (b_2.G().k() != null) {
            b_2.G().m();
        }
    }
}
