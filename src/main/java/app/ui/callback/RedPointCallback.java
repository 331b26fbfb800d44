/*
 * Shows or hides the two red-dot badges on the scratch screen from the server's red-point flags,
 * and does nothing if the response or its data is null.
 */
package app.ui.callback;

import android.view.View;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.RedPointBean;
import com.lorvonia.asiamusic.ui.fragment.ScratchFragment;

import okhttp3.Call;

public class RedPointCallback extends HttpCallback<HttpData<RedPointBean>> {
    public final ScratchFragment fragment;

    public RedPointCallback(ScratchFragment fragment, OnHttpListener listener) {
        super(listener);
        this.fragment = fragment;
    }

    @Override
    public void onStart(Call call) {

    }

    @Override
    public void onEnd(Call call) {

    }

    @Override
    public void onSucceed(HttpData<RedPointBean> data) {
        if (data != null && data.getData() != null) {
            // Only the string "1" shows a badge; "0", any other value or null hides it. For
            // example, an order_dot of "0" sets inviteImage to GONE.
            if ("1".equals(data.getData().getOrder_dot())) {
                fragment.inviteImage.setVisibility(View.VISIBLE);
            } else {
                fragment.inviteImage.setVisibility(View.GONE);
            }
            if ("1".equals(data.getData().getTopup_dot())) {
                fragment.giftImage.setVisibility(View.VISIBLE);
            } else {
                fragment.giftImage.setVisibility(View.GONE);
            }
        }
    }
}
