package app.callback;

import common.http.listener.HttpCallback;
import common.http.listener.HttpRequestConfig;
import common.util.AppUtils;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.UserInfoBean;
import com.lorvonia.asiamusic.ui.activity.AccountSecurityActivity;

/**
 * Caches the user's account fields in preferences and redraws AccountSecurityActivity.
 */
public class UserInfoCallback2 extends HttpCallback {

    public final AccountSecurityActivity activity;

    public UserInfoCallback2(AccountSecurityActivity activity, HttpRequestConfig config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData<UserInfoBean> bean = (HttpData<UserInfoBean>) result;

        // All four keys are written before refreshData runs.
        AppUtils.savePref(activity.getContext(), "is_fb", bean.getData().getIs_fb());
        AppUtils.savePref(activity.getContext(), "is_tiktok", bean.getData().getIs_tiktok());
        AppUtils.savePref(activity.getContext(), "phone", bean.getData().getPhone());
        AppUtils.savePref(activity.getContext(), "user_id", bean.getData().getId());
        //更新数据
        AccountSecurityActivity.refreshData(activity);
    }
}
