/*
 * Once the current payment password check succeeds, opens the screen for modifying the payment
 * password, whatever the reply holds.
 */
package app.callback;

import android.content.Intent;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.CurrentPayPwdActivity;
import com.lorvonia.asiamusic.ui.activity.ModifyPayPwdActivity;

/**
 * Raw HttpCallback, so onSucceed receives Object and casts it to HttpData.
 */
public class CurrentPayPwdCallback extends HttpCallback {

    public final CurrentPayPwdActivity activity;

    public CurrentPayPwdCallback(CurrentPayPwdActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData<Object> bean = (HttpData<Object>) result;

        activity.startActivity(new Intent(activity, ModifyPayPwdActivity.class));
    }
}
