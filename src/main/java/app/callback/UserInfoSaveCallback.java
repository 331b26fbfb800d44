/*
 * Handles a user info response for BindPhone_SetPayPwdActivity. onSucceed writes the profile
 * fields and account flags to user storage. onEnd shows a success dialog with the message given at
 * construction and schedules the activity's navigateRunnable. The dialog text therefore comes from
 * the constructor, not from this response.
 */
package app.callback;

import app.ui.dialog.ToastDialog;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.UserInfoBean;
import com.lorvonia.asiamusic.ui.activity.BindPhone_SetPayPwdActivity;

import okhttp3.Call;

public class UserInfoSaveCallback extends HttpCallback<HttpData<UserInfoBean>> {

    public final BindPhone_SetPayPwdActivity activity;
    /**
     * message is the text of the success dialog and is fixed when the callback is built.
     */
    public final String message;

    public UserInfoSaveCallback(BindPhone_SetPayPwdActivity activity, OnHttpListener config, String message) {
        super(config);
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onEnd(Call call) {
        // The default end handling runs before the dialog is built.
        super.onEnd(call);

        final ToastDialog dialog = new ToastDialog(activity);
        dialog.iconView.setImageResource(R.drawable.request_success_ic);
        dialog.messageView.setText(message);
        dialog.show();

        // navigateRunnable runs after a delay of 1000 through postDelayed, so the dialog stays on
        // screen for that time first.
        activity.postDelayed(activity.navigateRunnable, 1000);
    }

    @Override
    public void onSucceed(HttpData<UserInfoBean> data) {
        HttpData httpData = (HttpData) data;
        // Unlike LoginCallback and Register2Callback, this call saves a real wallet value as the
        // fifth argument.
        AppUtils.saveUserInfo(activity.getContext(), ((UserInfoBean) httpData.getData()).getUid(), ((UserInfoBean) httpData.getData()).getPhone(), ((UserInfoBean) httpData.getData()).getUsername(), ((UserInfoBean) httpData.getData()).getAvatar(), ((UserInfoBean) httpData.getData()).getWallet());
        // Each following flag is stored as returned under its own key, ending with the user id and
        // is_tiktok. Later reads of these keys see the values from this response.
        AppUtils.putUserString(activity.getContext(), "is_phone", ((UserInfoBean) httpData.getData()).getIs_phone());
        AppUtils.putUserString(activity.getContext(), "is_login_pwd", ((UserInfoBean) httpData.getData()).getIs_login_pwd());
        AppUtils.putUserString(activity.getContext(), "is_pay_pwd", ((UserInfoBean) httpData.getData()).getIs_pay_pwd());
        AppUtils.putUserString(activity.getContext(), "oauth", ((UserInfoBean) httpData.getData()).getOauth());
        AppUtils.putUserString(activity.getContext(), "is_appid", ((UserInfoBean) httpData.getData()).getIs_appid());
        AppUtils.putUserString(activity.getContext(), "is_fb", ((UserInfoBean) httpData.getData()).getIs_fb());
        AppUtils.putUserString(activity.getContext(), "is_google_review", ((UserInfoBean) httpData.getData()).getIs_google_review());
        AppUtils.putUserString(activity.getContext(), "user_id", ((UserInfoBean) httpData.getData()).getId());
        AppUtils.putUserString(activity.getContext(), "is_tiktok", ((UserInfoBean) httpData.getData()).getIs_tiktok());
    }

}
