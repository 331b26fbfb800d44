/*
 * Handles the commodity-info request of the scratch screen. On success it hides the loading dialog
 * and shows the commodity dialog with the response data. On failure it runs the base failure
 * handling and then hides the dialog.
 */
package app.ui.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.fragment.ScratchFragment;
import com.lorvonia.asiamusic.ui.scratch.response.CommodityBean;

public class ScratchCallback extends HttpCallback<HttpData<CommodityBean>> {
    public final ScratchFragment fragment;

    public ScratchCallback(ScratchFragment fragment, OnHttpListener listener) {
        super(listener);
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(HttpData<CommodityBean> data) {
        fragment.hideActivityDialog();
        ScratchFragment.showCommodityDialog(fragment, data.getData());
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        fragment.hideActivityDialog();
    }
}
