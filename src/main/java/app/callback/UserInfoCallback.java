package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;
import c.k.d.d_2;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.UserInfoBean;
import com.lorvonia.asiamusic.ui.activity.MainActivity;

/**
 * Stores the user profile and account flags from the user-info response.
 */
public class UserInfoCallback extends a {

    public final MainActivity activity;

    public UserInfoCallback(MainActivity activity, c_2 requestConfig) {
        super(requestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object data) {
        HttpData<UserInfoBean> model = ((HttpData<UserInfoBean>) data);
        // getData() is used unchecked, so a response without data throws before anything is saved.
        d_2.D0(activity.getContext(), model.getData().getUid(), model.getData().getPhone(), model.getData().getUsername(), model.getData().getAvatar(), model.getData().getWallet());
        // Each flag is written with d_2.E0 under its own key. Code that reads them back must use
        // the same key strings.
        d_2.E0(activity.getContext(), "is_phone", model.getData().getIs_phone());
        d_2.E0(activity.getContext(), "is_login_pwd", model.getData().getIs_login_pwd());
        d_2.E0(activity.getContext(), "is_pay_pwd", model.getData().getIs_pay_pwd());
        d_2.E0(activity.getContext(), "oauth", model.getData().getOauth());
        d_2.E0(activity.getContext(), "is_appid", model.getData().getIs_appid());
        d_2.E0(activity.getContext(), "is_fb", model.getData().getIs_fb());
        d_2.E0(activity.getContext(), "is_google_review", model.getData().getIs_google_review());
        d_2.E0(activity.getContext(), "user_id", model.getData().getId());
        d_2.E0(activity.getContext(), "is_tiktok", model.getData().getIs_tiktok());
    }
}
