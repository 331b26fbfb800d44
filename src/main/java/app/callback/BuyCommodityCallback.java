/*
 * Turns a successful purchase response into navigation. The purchase id from the BuyCommodityBean
 * is combined with the song id, name and key captured at construction, and all of them go to
 * ScratchActivity.startTicketByKey. The wrapped listener's onSucceed is not called.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.PromotionOnlyForYouActivity;
import com.lorvonia.asiamusic.ui.scratch.activity.ScratchActivity;
import com.lorvonia.asiamusic.ui.scratch.response.BuyCommodityBean;

public class BuyCommodityCallback extends HttpCallback<HttpData<BuyCommodityBean>> {
    public final PromotionOnlyForYouActivity activity;
    public final String commodityName;
    public final String commodityKey;
    public final String songId;

    public BuyCommodityCallback(PromotionOnlyForYouActivity activity, OnHttpListener config, String songId, String commodityName, String commodityKey) {
        super(config);
        this.activity = activity;
        this.songId = songId;
        this.commodityName = commodityName;
        this.commodityKey = commodityKey;
    }

    @Override
    public void onSucceed(HttpData<BuyCommodityBean> data) {
        HttpData httpData = (HttpData) data;
        // The three strings come from the constructor, so each purchase request needs its own
        // callback instance carrying that song's id, name and key.
        ScratchActivity.startTicketByKey(activity.getContext(), ((BuyCommodityBean) httpData.getData()).getId(), songId, commodityName, commodityKey);
    }
}
