/*
 * Scans the promotion windows returned for PhoneLoginActivity. It sets the activity's hasActivity
 * flag when any window carries info whose type is "1". This class only sets the flag to true, so a
 * response without such a window leaves the flag's earlier value as it was.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.PromotionInfoBean;
import com.lorvonia.asiamusic.http.response.WindowBean;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;

import java.util.List;

/**
 * Callback for promotional activity info on PhoneLoginActivity
 */
public class PhoneLoginPromotionCallback extends HttpCallback<HttpData<List<WindowBean>>> {

    public final PhoneLoginActivity activity;

    public PhoneLoginPromotionCallback(PhoneLoginActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<List<WindowBean>> result) {
        HttpData data = (HttpData) result;
        List<WindowBean> windowList = (List<WindowBean>) data.getData();
        // Windows with null info are skipped, and the loop stops at the first match because one
        // match is enough to set the flag.
        for (int i = 0; i < windowList.size(); i++) {
            PromotionInfoBean windowInfoBean = windowList.get(i).getInfo();
            if (windowInfoBean != null && "1".equals(windowInfoBean.getType())) {
                activity.hasActivity = true;
                break;
            }
        }
    }
}
