/*
 * Opens the singer list for a home column when its header is tapped, passing the column's type,
 * name and id as the TYPE, NAME and column_id extras.
 */
package app.ui.callback;

import android.content.Intent;
import android.view.View;

import com.lorvonia.asiamusic.http.response.HomeColumnBean;
import com.lorvonia.asiamusic.ui.activity.AsiaMusicSingerActivity;
import com.lorvonia.asiamusic.ui.fragment.MediaFragment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SingerColumnClickListener implements View.OnClickListener {
    public final MediaFragment fragment;
    public final HomeColumnBean bean;

    public SingerColumnClickListener(MediaFragment fragment, HomeColumnBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // Unlike the music and video column listeners, this one also sends the column type; the
        // instrumentation calls bracket the handler as they do in those listeners.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        Intent intent1 = new Intent(fragment.mActivity, AsiaMusicSingerActivity.class);
        intent1.putExtra("TYPE", bean.getType());
        intent1.putExtra("NAME", bean.getName());
        intent1.putExtra("column_id", bean.getId());
        fragment.startActivity(intent1);
        NBSActionInstrumentation.onClickEventExit();
    }
}
