/*
 * Copies four fields of the user-info reply into stored user strings under is_fb, is_tiktok, phone
 * and user_id, then calls refreshStatus on the account security screen.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.UserInfoBean;
import com.lorvonia.asiamusic.ui.activity.AccountSecurityActivity;

public class UserInfoCallback2 extends HttpCallback<HttpData<UserInfoBean>> {

    /**
     * Screen whose context is used for storage and which refreshStatus receives.
     */
    public final AccountSecurityActivity activity;

    public UserInfoCallback2(AccountSecurityActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<UserInfoBean> bean) {

        // All four keys are written before refreshStatus runs.
        AppUtils.putUserString(activity.getContext(), "is_fb", bean.getData().getIs_fb());
        AppUtils.putUserString(activity.getContext(), "is_tiktok", bean.getData().getIs_tiktok());
        AppUtils.putUserString(activity.getContext(), "phone", bean.getData().getPhone());
        AppUtils.putUserString(activity.getContext(), "user_id", bean.getData().getId());
        //更新数据
        AccountSecurityActivity.refreshStatus(activity);
    }
}
