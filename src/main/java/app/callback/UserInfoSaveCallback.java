package app.callback;

import app.ui.dialog.ToastDialog;

import c.k.c.i.a;
import c.k.c.i.c_2;
import c.k.d.d_2;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.UserInfoBean;
import com.lorvonia.asiamusic.ui.activity.BindPhone_SetPayPwdActivity;

import okhttp3.Call;

public class UserInfoSaveCallback extends a {

    public final BindPhone_SetPayPwdActivity activity;
    public final String message;

    public UserInfoSaveCallback(BindPhone_SetPayPwdActivity activity, c_2 config, String message) {
        super(config);
        this.activity = activity;
        this.message = message;
    }

    /**
     * The success toast and the delayed navigation run from onEnd rather than onSucceed, after
     * super.onEnd has run first.
     */
    @Override
    public void onEnd(Call call) {
        super.onEnd(call);

        final ToastDialog dialog = new ToastDialog(activity);
        dialog.iconView.setImageResource(R.drawable.request_success_ic);
        dialog.messageView.setText(message);
        dialog.p();

        // Navigation waits 1000 ms, so the toast stays on screen for about a second first.
        activity.postDelayed(activity.navigateRunnable, 1000);
    }

    /**
     * The profile goes through d_2.D0 and each account flag through d_2.E0 under its own key.
     * These key names must match those the stored values are read back with.
     */
    @Override
    public void onSucceed(Object data) {
        HttpData httpData = (HttpData) data;
        d_2.D0(activity.getContext(), ((UserInfoBean) httpData.getData()).getUid(), ((UserInfoBean) httpData.getData()).getPhone(), ((UserInfoBean) httpData.getData()).getUsername(), ((UserInfoBean) httpData.getData()).getAvatar(), ((UserInfoBean) httpData.getData()).getWallet());
        d_2.E0(activity.getContext(), "is_phone", ((UserInfoBean) httpData.getData()).getIs_phone());
        d_2.E0(activity.getContext(), "is_login_pwd", ((UserInfoBean) httpData.getData()).getIs_login_pwd());
        d_2.E0(activity.getContext(), "is_pay_pwd", ((UserInfoBean) httpData.getData()).getIs_pay_pwd());
        d_2.E0(activity.getContext(), "oauth", ((UserInfoBean) httpData.getData()).getOauth());
        d_2.E0(activity.getContext(), "is_appid", ((UserInfoBean) httpData.getData()).getIs_appid());
        d_2.E0(activity.getContext(), "is_fb", ((UserInfoBean) httpData.getData()).getIs_fb());
        d_2.E0(activity.getContext(), "is_google_review", ((UserInfoBean) httpData.getData()).getIs_google_review());
        d_2.E0(activity.getContext(), "user_id", ((UserInfoBean) httpData.getData()).getId());
        d_2.E0(activity.getContext(), "is_tiktok", ((UserInfoBean) httpData.getData()).getIs_tiktok());
    }

}
