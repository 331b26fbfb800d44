/*
 * Moves registration to step two. Once the step-one request succeeds, it starts Register2Activity
 * with the tump token, promotion details, activity money, serial number and self-activity flag
 * held on Register1Activity.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.Register1Activity;
import com.lorvonia.asiamusic.ui.activity.Register2Activity;

/**
 * Register step 1 request callback
 */
public class Register1RequestCallback extends HttpCallback {

    public final Register1Activity activity;

    public Register1RequestCallback(Register1Activity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData httpData = (HttpData) result;
        // tumpToken here is the value stored by Register1CodeCallback, so a code request must have
        // succeeded before this point.
        Register2Activity.start(activity,
                activity.tumpToken, activity.activityType, activity.promotionInfo,
                activity.activityMoney, activity.serialNumber, activity.isSelfActivity);
    }
}
