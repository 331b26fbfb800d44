/*
 * Opens the full music list for a home column when its header is tapped, passing the column's name
 * and id as the NAME and column_id extras.
 */
package app.ui.callback;

import android.content.Intent;
import android.view.View;

import com.lorvonia.asiamusic.http.response.HomeColumnBean;
import com.lorvonia.asiamusic.ui.activity.AsianMusicMusicActivity;
import com.lorvonia.asiamusic.ui.fragment.MediaFragment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class MusicColumnClickListener implements View.OnClickListener {
    public final MediaFragment fragment;
    public final HomeColumnBean bean;

    public MusicColumnClickListener(MediaFragment fragment, HomeColumnBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // The instrumentation agent's enter and exit calls bracket the whole handler, so the
        // launch falls inside one tracked click event.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        Intent intent2 = new Intent(fragment.mActivity, AsianMusicMusicActivity.class);
        intent2.putExtra("NAME", bean.getName());
        intent2.putExtra("column_id", bean.getId());
        fragment.startActivity(intent2);
        NBSActionInstrumentation.onClickEventExit();
    }
}
