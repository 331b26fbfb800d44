/*
 * Handles the reply to a scratch-guide payout request on the main screen. A not-logged-in reply
 * stores guideInfo in the scratch_guide_info preferences and opens phone login. Any other reply
 * clears the saved guide and shows a guide dialog; on SUCCESS it also refreshes the balance
 * through the current navigation callback. The clipboard is cleared when the request ends, and the
 * saved guide is cleared on failure.
 */
package app.callback;

import android.content.Context;
import android.content.SharedPreferences;

import app.ui.dialog.GuidePayoutDialog;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.http.model.HttpData_SelfDeal;
import com.lorvonia.asiamusic.http.model.ResultCode;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;
import com.lorvonia.asiamusic.ui.fragment.ScratchFragment;
import com.lorvonia.asiamusic.ui.scratch.response.ScanPayoutBean;

import okhttp3.Call;

public class ScratchGuideCallback extends HttpCallback<HttpData_SelfDeal<ScanPayoutBean>> {

    public final MainActivity activity;
    public final String guideInfo;

    public ScratchGuideCallback(MainActivity activity, OnHttpListener config, String guideInfo) {
        super(config);
        this.activity = activity;
        this.guideInfo = guideInfo;
    }

    @Override
    public void onEnd(Call call) {
        super.onEnd(call);
        AppUtils.clearClipboard(activity.getContext());
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        AppUtils.clearScratchGuide(activity.getContext());
    }

    @Override
    public void onSucceed(HttpData_SelfDeal<ScanPayoutBean> result) {
        HttpData_SelfDeal<ScanPayoutBean> bean = (HttpData_SelfDeal<ScanPayoutBean>) result;

        // An open dialog is closed first, because activity.dialog is replaced on the non-login
        // path.
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }

        if (bean.getCode().equals(ResultCode.UN_LOGIN)) {
            // 保存引导信息，登录后继续
            Context context = activity.getContext();
            // apply queues the write without blocking the calling thread.
            SharedPreferences.Editor editor = context.getSharedPreferences("scratch_guide_info", Context.MODE_PRIVATE).edit();
            editor.putString("guideInfo", guideInfo);
            editor.apply();
            activity.startActivity(PhoneLoginActivity.class);
        } else {
            // Every reply other than UN_LOGIN clears the stored guide, so only the login branch
            // keeps it.
            AppUtils.clearScratchGuide(activity.getContext());
            String code = bean.getCode();
            GuidePayoutDialog guideDialog = new GuidePayoutDialog(activity);
            guideDialog.setPayoutStatus(code, bean.getMsg(), bean.getData());
            activity.dialog = guideDialog.create();
            activity.dialog.show();
            if (ResultCode.SUCCESS.equals(code)) {
                MainActivity.NavigationCallback listener = activity.callback;
                // A null callback skips the refresh; a non-null callback must be a
                // ScratchFragment, or the cast throws ClassCastException.
                if (listener != null) {
                    ((ScratchFragment) listener).refreshBalance();
                }
            }
        }
    }
}
