/*
 * Fills the personal screen from a successful user info response: it sets the username field and
 * its text box, stores the avatar URL and reloads the avatar, then saves the profile through
 * AppUtils.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.UserInfoBean;
import com.lorvonia.asiamusic.ui.activity.PersonalActivity;

public class PersonalUserInfoCallback extends HttpCallback<HttpData<UserInfoBean>> {
    public final PersonalActivity activity;

    public PersonalUserInfoCallback(PersonalActivity activity, OnHttpListener requestConfig) {
        super(requestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<UserInfoBean> result) {
        HttpData data = (HttpData) result;
        activity.username = ((UserInfoBean) (data.getData())).getUsername();
        activity.usernameEdit.setText(((UserInfoBean) (data.getData())).getUsername());
        // avatarUrl is assigned just before loadAvatar is called.
        activity.avatarUrl = ((UserInfoBean) (data.getData())).getAvatar();
        activity.loadAvatar();
        // The wallet argument is null here, while OldUserInfoCallback passes getWallet() to the
        // same method.
        AppUtils.saveUserInfo(activity, ((UserInfoBean) (data.getData())).getUid(),
                ((UserInfoBean) (data.getData())).getPhone(),
                ((UserInfoBean) (data.getData())).getUsername(),
                ((UserInfoBean) (data.getData())).getAvatar(), null);
    }
}
