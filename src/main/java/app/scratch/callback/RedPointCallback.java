/*
 * Toggles the red-dot indicator on the scratch record screen from the server's red-point reply.
 * The activity's imageView is shown when order_dot is "1" and hidden for any other value.
 */
package app.scratch.callback;

import android.view.View;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.RedPointBean;
import com.lorvonia.asiamusic.ui.scratch.activity.ScratchRecordActivity;

import okhttp3.Call;

public class RedPointCallback extends HttpCallback<HttpData<RedPointBean>> {
    public final ScratchRecordActivity activity;

    public RedPointCallback(ScratchRecordActivity scratchRecordActivity, OnHttpListener httpRequestConfig) {
        super(httpRequestConfig);
        this.activity = scratchRecordActivity;
    }

    @Override
    public void onSucceed(HttpData<RedPointBean> obj) {
        HttpData httpData = (HttpData) obj;
        // A null reply or null data leaves the indicator unchanged rather than hiding it.
        if (httpData != null && httpData.getData() != null) {
            if ("1".equals(((RedPointBean) httpData.getData()).getOrder_dot())) {
                this.activity.imageView.setVisibility(View.VISIBLE);
            } else {
                this.activity.imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * onEnd and onStart have empty bodies and never call super, so the base HttpCallback's start
     * and end steps do not run for this request.
     */
    @Override
    public void onEnd(Call call) {
    }

    @Override
    public void onStart(Call call) {
    }
}
