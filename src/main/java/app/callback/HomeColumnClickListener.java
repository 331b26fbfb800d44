/*
 * Opens VideoListActivity for one home column when its view is tapped. The column id comes from
 * the HomeColumnBean captured when the listener was built.
 */
package app.callback;

import android.view.View;

import com.lorvonia.asiamusic.http.response.HomeColumnBean;
import com.lorvonia.asiamusic.ui.activity.MediaActivity;
import com.lorvonia.asiamusic.ui.activity.VideoListActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class HomeColumnClickListener implements View.OnClickListener {

    public final MediaActivity activity;
    public final HomeColumnBean bean;

    public HomeColumnClickListener(MediaActivity activity, HomeColumnBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls wrap the navigation so the instrumentation agent can time the
        // click handler.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        VideoListActivity.start(activity, bean.getId());
        NBSActionInstrumentation.onClickEventExit();
    }
}
