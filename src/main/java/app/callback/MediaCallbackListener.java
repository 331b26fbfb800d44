package app.callback;

import c.k.d.d_2;
import c.m.a.a.b.a;
import c.m.a.a.d.g_2;

import com.lorvonia.asiamusic.ui.activity.MediaActivity;

public class MediaCallbackListener implements g_2 {

    public MediaCallbackListener(MediaActivity activity) {
    }

    @Override
    public void a(a item, int position) {
        // The position argument is ignored; 0 is always passed along with the item.
        d_2.c(item, 0);
    }
}
