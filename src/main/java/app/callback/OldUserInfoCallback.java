package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;
import c.k.d.d_2;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.UserInfoBean;
import com.lorvonia.asiamusic.ui.activity.OldUser_SetPayPwd2Activity;

import okhttp3.Call;

public class OldUserInfoCallback extends a {
    public final OldUser_SetPayPwd2Activity activity;

    public OldUserInfoCallback(OldUser_SetPayPwd2Activity activity, c_2 requestConfig) {
        super(requestConfig);
        this.activity = activity;
    }

    @Override
    public void onEnd(Call call) {
        // Posting from onEnd rather than onSucceed ties the 1000 ms delayed runnable to the end of
        // the request, not to the payload.
        super.onEnd(call);
        activity.postDelayed(activity.navigateBackRunnable, 1000L);
    }

    @Override
    public void onSucceed(Object result) {
        HttpData data = (HttpData) result;
        // Assumes getData() is a non-null UserInfoBean; a null payload throws here, before any of
        // the flags below are stored.
        d_2.D0(activity.getContext(),
                ((UserInfoBean)(data.getData())).getUid(),
                ((UserInfoBean)(data.getData())).getPhone(),
                ((UserInfoBean)(data.getData())).getUsername(),
                ((UserInfoBean)(data.getData())).getAvatar(),
                ((UserInfoBean)(data.getData())).getWallet()
        );
        // Each account flag is stored under its own string key; readers elsewhere must use exactly
        // these key strings.
        d_2.E0(activity.getContext(), "is_phone", ((UserInfoBean)(data.getData())).getIs_phone());
        d_2.E0(activity.getContext(), "is_login_pwd", ((UserInfoBean)(data.getData())).getIs_login_pwd());
        d_2.E0(activity.getContext(), "is_pay_pwd", ((UserInfoBean)(data.getData())).getIs_pay_pwd());
        d_2.E0(activity.getContext(), "oauth", ((UserInfoBean)(data.getData())).getOauth());
        d_2.E0(activity.getContext(), "is_appid", ((UserInfoBean)data.getData()).getIs_appid());
        d_2.E0(activity.getContext(), "is_fb", ((UserInfoBean)data.getData()).getIs_fb());
        d_2.E0(activity.getContext(), "is_google_review", ((UserInfoBean)data.getData()).getIs_google_review());
        d_2.E0(activity.getContext(), "user_id", ((UserInfoBean)data.getData()).getId());
        d_2.E0(activity.getContext(), "is_tiktok", ((UserInfoBean)data.getData()).getIs_tiktok());

    }
}
