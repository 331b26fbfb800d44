/*
 * Saves the refreshed user profile after a successful request from the old-user pay password
 * screen, then schedules the activity's navigateBackRunnable once the request ends. Core profile
 * fields go to AppUtils.saveUserInfo, and nine further flags and ids are stored one by one as user
 * strings.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.UserInfoBean;
import com.lorvonia.asiamusic.ui.activity.OldUser_SetPayPwd2Activity;

import okhttp3.Call;

public class OldUserInfoCallback extends HttpCallback<HttpData<UserInfoBean>> {
    public final OldUser_SetPayPwd2Activity activity;

    public OldUserInfoCallback(OldUser_SetPayPwd2Activity activity, OnHttpListener requestConfig) {
        super(requestConfig);
        this.activity = activity;
    }

    @Override
    public void onEnd(Call call) {
        // onEnd is the request's closing hook in the HTTP library, so the delayed navigation is
        // posted whether or not onSucceed ran; super is called first to keep the base end
        // handling.
        super.onEnd(call);
        // postDelayed takes milliseconds, so 1000L runs the runnable about one second later on the
        // activity's handler.
        activity.postDelayed(activity.navigateBackRunnable, 1000L);
    }

    @Override
    public void onSucceed(HttpData<UserInfoBean> result) {
        HttpData data = (HttpData) result;
        AppUtils.saveUserInfo(activity.getContext(),
                ((UserInfoBean)(data.getData())).getUid(),
                ((UserInfoBean)(data.getData())).getPhone(),
                ((UserInfoBean)(data.getData())).getUsername(),
                ((UserInfoBean)(data.getData())).getAvatar(),
                ((UserInfoBean)(data.getData())).getWallet()
        );
        // Each key string must match the key used wherever the value is read back; a misspelled
        // key would silently store under a new name.
        AppUtils.putUserString(activity.getContext(), "is_phone", ((UserInfoBean)(data.getData())).getIs_phone());
        AppUtils.putUserString(activity.getContext(), "is_login_pwd", ((UserInfoBean)(data.getData())).getIs_login_pwd());
        AppUtils.putUserString(activity.getContext(), "is_pay_pwd", ((UserInfoBean)(data.getData())).getIs_pay_pwd());
        AppUtils.putUserString(activity.getContext(), "oauth", ((UserInfoBean)(data.getData())).getOauth());
        AppUtils.putUserString(activity.getContext(), "is_appid", ((UserInfoBean)data.getData()).getIs_appid());
        AppUtils.putUserString(activity.getContext(), "is_fb", ((UserInfoBean)data.getData()).getIs_fb());
        AppUtils.putUserString(activity.getContext(), "is_google_review", ((UserInfoBean)data.getData()).getIs_google_review());
        AppUtils.putUserString(activity.getContext(), "user_id", ((UserInfoBean)data.getData()).getId());
        AppUtils.putUserString(activity.getContext(), "is_tiktok", ((UserInfoBean)data.getData()).getIs_tiktok());

    }
}
