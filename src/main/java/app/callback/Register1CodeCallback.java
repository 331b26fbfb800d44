/*
 * Handles the verification-code request on Register1Activity. On success it records the phone
 * number and the returned tump token on the activity, starts the countdown view and shows a toast.
 * On failure it turns three server result codes into dialogs and leaves every other error to the
 * base class.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.exception.ResultException;
import com.hjq.toast.ToastUtils;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.model.ResultCode;
import com.lorvonia.asiamusic.http.response.RegisterBean;
import com.lorvonia.asiamusic.ui.activity.Register1Activity;

/**
 * Callback for verification code request on Register1Activity
 */
public class Register1CodeCallback extends HttpCallback<HttpData<RegisterBean>> {

    public final Register1Activity activity;
    /**
     * Phone number the code was requested for; it is copied to verifiedPhone only after the server
     * accepts the request.
     */
    public final String phone;

    public Register1CodeCallback(Register1Activity activity, OnHttpListener config, String phone) {
        super(config);
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onFail(Exception e) {
        // Only a ResultException carries an HttpData payload to inspect. Any other exception, or
        // an error thrown inside the try, falls back to super.onFail with the original exception.
        if (e instanceof ResultException) {
            try {
                ResultException httpException = (ResultException) e;
                HttpData data = (HttpData) httpException.getData();
                if (data != null && ResultCode.CODE_2027.equals(data.getCode())) {
                    Register1Activity.showRegisterDialog(activity, data.getMsg());
                } else if (data != null && (ResultCode.CODE_2012.equals(data.getCode()) || ResultCode.CODE_2029.equals(data.getCode()))) {
                    Register1Activity.showHintDialog(activity);
                } else {
                    super.onFail(e);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                super.onFail(e);
            }
        } else {
            super.onFail(e);
        }
    }

    @Override
    public void onSucceed(HttpData<RegisterBean> result) {
        HttpData data = (HttpData) result;
        // verifiedPhone and tumpToken are set together, and tumpToken is the value
        // Register1RequestCallback later passes on to Register2Activity.
        activity.verifiedPhone = phone;
        activity.tumpToken = ((RegisterBean) data.getData()).getTump_token();
        activity.countdownView.start();
        ToastUtils.show(R.string.common_code_send_hint);
    }
}
