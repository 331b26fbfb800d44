/*
 * Handles the response to a phone-change code request for ChangePhoneNumberActivity. On success it
 * stores the returned pwd_token on the activity, starts the send-code view and shows a success
 * toast. A server result error with code CODE_2027 shows the server's message in a dialog instead
 * of the default failure handling, and every other failure goes to the base handler.
 */
package app.callback;

import com.hjq.http.exception.ResultException;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.model.ResultCode;
import com.lorvonia.asiamusic.http.response.RegisterBean;
import com.lorvonia.asiamusic.ui.activity.ChangePhoneNumberActivity;

public class ChangePhoneCallback extends HttpCallback<HttpData<RegisterBean>> {

    public final ChangePhoneNumberActivity activity;

    public ChangePhoneCallback(ChangePhoneNumberActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onFail(Exception e) {
        // Errors other than ResultException skip the code check and go straight to the base
        // handling.
        if (!(e instanceof ResultException)) {
            super.onFail(e);
            return;
        }
        try {
            HttpData data = (HttpData) ((ResultException) e).getData();
            if (data != null) {
                if (ResultCode.CODE_2027.equals(data.getCode())) {
                    ChangePhoneNumberActivity.showMessageDialog(activity, data.getMsg());
                    return;
                }
            }
            super.onFail(e);
        } catch (Exception ex) {
            ex.printStackTrace();
            super.onFail(e);
        }
    }

    @Override
    public void onSucceed(HttpData<RegisterBean> model) {
        // Assumes the response data is non-null, because a null data body would throw here.
        activity.pwdToken = model.getData().getPwd_token();
        activity.sendCodeView.start();
        ToastUtils.show(R.string.requestSuccess);
    }
}
