/*
 * Turns a successful purchase reply on the promotion discount screen into a scratch ticket. The id
 * from the reply's data and the three texts given at construction are passed to
 * ScratchActivity.startTicketByKey.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.PromotionProductDiscountActivity;
import com.lorvonia.asiamusic.ui.scratch.activity.ScratchActivity;
import com.lorvonia.asiamusic.ui.scratch.response.BuyCommodityBean;

public class BuyCommodityCallback2 extends HttpCallback<HttpData<BuyCommodityBean>> {

    public final PromotionProductDiscountActivity activity;
    /**
     * text1 to text3 are stored unchanged and passed, in the same order, as the last three
     * arguments of startTicketByKey.
     */
    public final String text1;
    public final String text2;
    public final String text3;

    public BuyCommodityCallback2(PromotionProductDiscountActivity activity, OnHttpListener config,
                                 String text1,
                                 String text2,
                                 String text3
    ) {
        super(config);
        this.activity = activity;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }

    @Override
    public void onSucceed(HttpData<BuyCommodityBean> bean) {

        ScratchActivity.startTicketByKey(activity.getContext(), bean.getData().getId(), text1, text2, text3);
    }
}
