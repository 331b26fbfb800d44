/*
 * Shows the scratch screen's promotion dialogs from the server's window list after the request
 * succeeds.
 */
package app.ui.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.WindowBean;
import com.lorvonia.asiamusic.ui.fragment.ScratchFragment;

import java.util.List;

public class WindowListCallback extends HttpCallback<HttpData<List<WindowBean>>> {
    public final ScratchFragment fragment;

    public WindowListCallback(ScratchFragment fragment, OnHttpListener listener) {
        super(listener);
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(HttpData<List<WindowBean>> data) {
        List<WindowBean> windows = data.getData();
        // Every window whose page is "2" and whose info is non-null gets its own dialog, in list
        // order, and an empty list shows none. For example, pages "1", "2", "2", all with info,
        // give two dialogs.
        for (int i = 0; i < windows.size(); i++) {
            WindowBean window = windows.get(i);
            if ("2".equals(window.getPage()) && window.getInfo() != null) {
                ScratchFragment.showPromotionDialog(fragment, window.getInfo());
            }
        }
    }
}
