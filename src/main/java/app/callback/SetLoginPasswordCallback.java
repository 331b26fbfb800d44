/*
 * Handles a successful login password request from SetLoginPasswordActivity. It clears the local
 * "need_finish" flag and then asks the activity to fetch the user's profile.
 */
package app.callback;

import app.util2.AppUtils;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.SetLoginPasswordActivity;

public class SetLoginPasswordCallback extends HttpCallback {

    public final SetLoginPasswordActivity activity;

    public SetLoginPasswordCallback(SetLoginPasswordActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;


    }

    @Override
    public void onSucceed(Object o) {
        HttpData<Void> result = (HttpData<Void>) o;
        // The flag is cleared before the profile request so it is already false when the next step
        // runs.
        AppUtils.putLocalBoolean(activity, "need_finish", false);
        SetLoginPasswordActivity.requestUserInfo(activity);

    }
}
