/*
 * Reads the promotion windows returned to Register1Activity and sets up the registration promotion
 * on that activity. The first window whose info type is "1" is used, and the loop stops there.
 * That window's child type picks a money reward, a ticket reward, or a hidden label. The choice is
 * written into the activity's public fields for later steps to read.
 */
package app.callback;

import android.view.View;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.PromotionInfoBean;
import com.lorvonia.asiamusic.http.response.WindowBean;
import com.lorvonia.asiamusic.ui.activity.Register1Activity;

import java.util.List;

public class Register1PromotionCallback extends HttpCallback<HttpData<List<WindowBean>>> {

    public final Register1Activity activity;

    public Register1PromotionCallback(Register1Activity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;

    }

    @Override
    public void onSucceed(HttpData<List<WindowBean>> result) {
        List<WindowBean> windows = result.getData();
        // Windows are scanned in server order; an empty list leaves every activity field untouched
        // and hasActivityType unset.
        for (int i = 0; i < windows.size(); i++) {
            WindowBean windowBean = windows.get(i);
            PromotionInfoBean info = windowBean.getInfo();
            // Windows without info, or whose type is not "1", are skipped, so a list like [type
            // "2", type "1"] uses the second entry.
            if (info == null || !"1".equals(info.getType())) {
                continue;
            }
            activity.promotionInfo = info;

            // Child type "1" is a cash reward whose amount fills the formatted label text; "2" is
            // a ticket that also keeps its scratch image URL; any other child type hides the
            // label.
            if ("1".equals(info.getChild_type())) {
                activity.activityType = "money";
                activity.activityMoney = info.getConfig().getMoney();
                activity.activityMoneyText.setVisibility(View.VISIBLE);
                activity.activityMoneyText.setText(String.format(activity.getString(R.string.top_up_immediately_on_register_and_receive), activity.activityMoney));

            } else if ("2".equals(info.getChild_type())) {
                activity.activityType = "ticket";
                activity.activityMoney = info.getConfig().getFace_amount();
                activity.ticketImageUrl = info.getConfig().getScratch_img();
                activity.activityMoneyText.setVisibility(View.VISIBLE);
                activity.activityMoneyText.setText(activity.getString(R.string.Successfully_claimed));
            } else {
                activity.activityMoneyText.setVisibility(View.GONE);
            }

            // Set even when the child type matched neither case, so it marks only that a type-"1"
            // window was found.
            activity.hasActivityType = true;
            break;

        }

    }
}
