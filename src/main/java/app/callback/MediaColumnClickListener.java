/*
 * Click listener for one column on the media screen: a tap opens the music list for the id of the
 * column bean it was built with. The navigation call is wrapped in instrumentation enter and exit
 * calls.
 */
package app.callback;

import android.view.View;

import com.lorvonia.asiamusic.http.response.HomeColumnBean;
import com.lorvonia.asiamusic.ui.activity.MediaActivity;
import com.lorvonia.asiamusic.ui.activity.MusicListActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class MediaColumnClickListener implements View.OnClickListener {

    public final MediaActivity activity;
    public final HomeColumnBean bean;

    public MediaColumnClickListener(final MediaActivity activity, final HomeColumnBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // Enter and exit bracket the handler body, so any new click work belongs between them.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        MusicListActivity.start(activity, bean.getId());
        NBSActionInstrumentation.onClickEventExit();
    }

}
