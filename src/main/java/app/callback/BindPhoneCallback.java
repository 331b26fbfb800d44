/*
 * Handles the reply to a phone-binding request made from BindPhoneActivity. A success opens
 * SendSMSCodeActivity with the phone number and the withdraw flag. A failure is checked for a few
 * server result codes, each with its own message display, and anything else goes to the
 * HttpCallback base class.
 */
package app.callback;

import android.content.Intent;

import com.hjq.http.exception.ResultException;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.model.ResultCode;
import com.lorvonia.asiamusic.ui.activity.BindPhoneActivity;
import com.lorvonia.asiamusic.ui.activity.SendSMSCodeActivity;

public class BindPhoneCallback extends HttpCallback {

    /**
     * The activity that started the request; it is used for dialogs and intents, and its
     * isWithdraw flag is forwarded on success.
     */
    public final BindPhoneActivity activity;
    /**
     * The number being bound, passed on so the SMS code screen knows which phone to verify.
     */
    public final String phoneNumber;

    public BindPhoneCallback(BindPhoneActivity activity, OnHttpListener config, String phoneNumber) {
        super(config);
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }
    @Override
    public void onFail(Exception e) {
        // Only a ResultException carries the server's HttpData body, so only it can be matched
        // against the result codes.
        if (e instanceof ResultException) {
            try {

                // 获取接口错误返回结果
                HttpData model = (HttpData)((ResultException)e).getData();
                // CODE_2027 gets a blocking error dialog with the server message, while CODE_2012
                // and CODE_2029 only get a toast.
                if (model != null && ResultCode.CODE_2027.equals(model.getCode())) {

                    BindPhoneActivity.showErrorDialog(activity,model.getMsg());
                }else if(model != null && ResultCode.CODE_2012.equals(model.getCode()) || ResultCode.CODE_2029.equals(model.getCode())){
                    com.hjq.toast.ToastUtils.show(model.getMsg());
                }else {
                    super.onFail(e);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                // 如果没有特殊处理的必要，转交给上层处理
                super.onFail(e);
            }
        } else {
            // 如果没有特殊处理的必要，转交给上层处理
            super.onFail(e);
        }
    }


    @Override
    public void onSucceed(Object data) {
        HttpData<Void> result = (HttpData<Void>) data;

        Intent intent = new Intent(activity, SendSMSCodeActivity.class);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("is_withdraw", activity.isWithdraw );
        activity.startActivity(intent);
    }
}
