/*
 * Opens the full video list for a home column when its header is tapped, passing the column's name
 * and id as the NAME and column_id extras.
 */
package app.ui.callback;

import android.content.Intent;
import android.view.View;

import com.lorvonia.asiamusic.http.response.HomeColumnBean;
import com.lorvonia.asiamusic.ui.activity.AsianMusicVideoActivity;
import com.lorvonia.asiamusic.ui.fragment.MediaFragment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class VideoColumnClickListener implements View.OnClickListener {
    public final MediaFragment fragment;
    public final HomeColumnBean bean;

    public VideoColumnClickListener(MediaFragment fragment, HomeColumnBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // The instrumentation enter and exit calls bracket the handler, so the activity launch
        // falls inside one tracked click event.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        Intent intent3 = new Intent(fragment.mActivity, AsianMusicVideoActivity.class);
        intent3.putExtra("NAME", bean.getName());
        intent3.putExtra("column_id", bean.getId());
        fragment.startActivity(intent3);
        NBSActionInstrumentation.onClickEventExit();
    }
}
