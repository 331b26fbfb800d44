/*
 * Fills PersonalInfoActivity from the user info response. It stores the username and avatar path
 * on the activity, shows the nickname and uid, and shows either the phone number or the bind-phone
 * prompt. It then loads the avatar and saves uid, phone, username and avatar through
 * AppUtils.saveUserInfo.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.UserInfoBean;
import com.lorvonia.asiamusic.ui.activity.PersonalInfoActivity;

public class UserInfoCallback3 extends HttpCallback<HttpData<UserInfoBean>> {
    public final PersonalInfoActivity activity;

    public UserInfoCallback3(PersonalInfoActivity activity, OnHttpListener httpRequestConfig) {
        super(httpRequestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<UserInfoBean> result) {
        HttpData temp = (HttpData) result;
        activity.username = ((UserInfoBean)temp.getData()).getUsername();
        activity.nicknameEdit.setText(((UserInfoBean)temp.getData()).getUsername());
        activity.infoView.setText(((UserInfoBean)temp.getData()).getUid());
        activity.avatarPath = ((UserInfoBean)temp.getData()).getAvatar();

        // A null or empty phone shows the bind-phone prompt and hides the phone text. Otherwise
        // the phone number is shown and the prompt is hidden.
        if(TextUtils.isEmpty(((UserInfoBean)temp.getData()).getPhone())) {
            activity.bindPhoneView.setVisibility(View.VISIBLE);
            activity.phoneView.setVisibility(View.GONE);
        } else {
            activity.bindPhoneView.setVisibility(View.GONE);
            activity.phoneView.setVisibility(View.VISIBLE);
            activity.phoneView.setText(((UserInfoBean)temp.getData()).getPhone());
        }
        // avatarPath is assigned above, before loadAvatar runs.
        PersonalInfoActivity.loadAvatar(activity);
        // The last argument of saveUserInfo is passed as null here, as in the logout flow.
        AppUtils.saveUserInfo(activity, ((UserInfoBean)temp.getData()).getUid(),
                ((UserInfoBean)temp.getData()).getPhone(),
                ((UserInfoBean)temp.getData()).getUsername(),
                ((UserInfoBean)temp.getData()).getAvatar(),
                null);
    }
}
