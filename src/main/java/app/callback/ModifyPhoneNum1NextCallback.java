/*
 * Moves from ModifyPhoneNum1Activity to ModifyPhoneNum2Activity once the request succeeds. The
 * response content is ignored. On failure no navigation happens, and the default HttpCallback
 * handling runs.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.ModifyPhoneNum1Activity;
import com.lorvonia.asiamusic.ui.activity.ModifyPhoneNum2Activity;

public class ModifyPhoneNum1NextCallback extends HttpCallback {

    public final ModifyPhoneNum1Activity activity;

    public ModifyPhoneNum1NextCallback(ModifyPhoneNum1Activity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object data) {
        HttpData httpData = (HttpData) data;
        // No finish call follows, so this callback leaves ModifyPhoneNum1Activity open.
        activity.startActivity(ModifyPhoneNum2Activity.class);
    }

}
