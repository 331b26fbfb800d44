/*
 * Saves the current user's profile after MainActivity's user-info request succeeds. The uid,
 * phone, username, avatar and wallet go into the saved user info. The oauth value, the user id and
 * each is_* flag from the response are then written as separate user strings under matching keys.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.UserInfoBean;
import com.lorvonia.asiamusic.ui.activity.MainActivity;

public class UserInfoCallback extends HttpCallback<HttpData<UserInfoBean>> {

    public final MainActivity activity;

    public UserInfoCallback(MainActivity activity, OnHttpListener requestConfig) {
        super(requestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<UserInfoBean> data) {
        HttpData<UserInfoBean> model = ((HttpData<UserInfoBean>) data);
        // Assumes model.getData() is non-null, because a null data body throws here before
        // anything is saved.
        AppUtils.saveUserInfo(activity.getContext(), model.getData().getUid(), model.getData().getPhone(), model.getData().getUsername(), model.getData().getAvatar(), model.getData().getWallet());
        // Each flag is written in its own call, so a failure partway through leaves the earlier
        // keys already stored.
        AppUtils.putUserString(activity.getContext(), "is_phone", model.getData().getIs_phone());
        AppUtils.putUserString(activity.getContext(), "is_login_pwd", model.getData().getIs_login_pwd());
        AppUtils.putUserString(activity.getContext(), "is_pay_pwd", model.getData().getIs_pay_pwd());
        AppUtils.putUserString(activity.getContext(), "oauth", model.getData().getOauth());
        AppUtils.putUserString(activity.getContext(), "is_appid", model.getData().getIs_appid());
        AppUtils.putUserString(activity.getContext(), "is_fb", model.getData().getIs_fb());
        AppUtils.putUserString(activity.getContext(), "is_google_review", model.getData().getIs_google_review());
        // The user_id key stores the value from getId(), a different getter from the getUid()
        // value saved above.
        AppUtils.putUserString(activity.getContext(), "user_id", model.getData().getId());
        AppUtils.putUserString(activity.getContext(), "is_tiktok", model.getData().getIs_tiktok());
    }
}
