package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;
import c.k.d.d_2;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.UserInfoBean;
import com.lorvonia.asiamusic.ui.activity.PersonalActivity;

public class PersonalUserInfoCallback extends a {
    public final PersonalActivity activity;

    public PersonalUserInfoCallback(PersonalActivity activity, c_2 requestConfig) {
        super(requestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData data = (HttpData) result;
        // The field and the edit box are set together so both hold the username from the server.
        activity.username = ((UserInfoBean) (data.getData())).getUsername();
        activity.usernameEdit.setText(((UserInfoBean) (data.getData())).getUsername());
        activity.avatarUrl = ((UserInfoBean) (data.getData())).getAvatar();
        // avatarUrl must be assigned before loadAvatar runs.
        activity.loadAvatar();
        // Passes null in the last slot, where OldUserInfoCallback passes the wallet.
        d_2.D0(activity, ((UserInfoBean) (data.getData())).getUid(),
                ((UserInfoBean) (data.getData())).getPhone(),
                ((UserInfoBean) (data.getData())).getUsername(),
                ((UserInfoBean) (data.getData())).getAvatar(), null);
    }
}
