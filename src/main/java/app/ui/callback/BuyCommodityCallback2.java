/*
 * On a successful purchase request, it opens the scratch-ticket screen for the returned item id,
 * passing along the source type, id and name given when the callback was built.
 */
package app.ui.callback;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.fragment.MediaFragment;
import com.lorvonia.asiamusic.ui.scratch.activity.ScratchActivity;
import com.lorvonia.asiamusic.ui.scratch.response.BuyCommodityBean;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class BuyCommodityCallback2  extends HttpCallback<HttpData<BuyCommodityBean>> {

    public final MediaFragment fragment;
    public final  String sourceType;
    public final  String sourceName;
    public final  String sourceId;

    public BuyCommodityCallback2(MediaFragment fragment, OnHttpListener httpRequestConfig, String sourceType, String sourceId, String sourceName) {
        super(httpRequestConfig);
        this.fragment = fragment;
        this.sourceType = sourceType;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
    }

    @Override
    public void onSucceed(HttpData<BuyCommodityBean> result) {
        // getData() is read without a null check, so a success reply must carry a body with an id.
        ScratchActivity.startTicketByKey(fragment.getContext() , result.getData().getId() , sourceType , sourceId , sourceName);
    }
}
