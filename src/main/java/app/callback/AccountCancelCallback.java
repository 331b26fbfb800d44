/*
 * Handles the reply to an account-cancel request from the account security screen and picks one of
 * four outcomes by the reply's code. SUCCESS opens the cancel-success screen, and UN_LOGIN shows
 * the server message and opens phone login. CODE_2025, CODE_2026 and CODE_2028 pass the whole
 * reply to AccountSecurityActivity.showCancelResult, and any other code only shows the message as
 * a toast.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;

import com.lorvonia.asiamusic.http.model.HttpData_SelfDeal;
import com.lorvonia.asiamusic.http.model.ResultCode;
import com.lorvonia.asiamusic.ui.activity.AccountCancel_SuccessActivity;
import com.lorvonia.asiamusic.ui.activity.AccountSecurityActivity;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;

public class AccountCancelCallback extends HttpCallback<HttpData_SelfDeal> {

    /**
     * Screen that starts the next activity and that receives showCancelResult; this callback keeps
     * it for as long as the callback lives.
     */
    public final AccountSecurityActivity activity;

    public AccountCancelCallback(AccountSecurityActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData_SelfDeal result) {
        HttpData_SelfDeal bean = (HttpData_SelfDeal) result;

        if (ResultCode.SUCCESS.equals(bean.getCode())) {
            // 注销成功
            activity.startActivity(AccountCancel_SuccessActivity.class);
        } else if (bean.getCode().equals(ResultCode.UN_LOGIN)) {
            ToastUtils.show(bean.getMsg());
            activity.startActivity(PhoneLoginActivity.class);
        } else if (ResultCode.CODE_2025.equals(bean.getCode()) ||
                ResultCode.CODE_2026.equals(bean.getCode()) ||
                ResultCode.CODE_2028.equals(bean.getCode())
        ) {
            // Codes 2025, 2026 and 2028 go to showCancelResult with the whole response; any other
            // code only shows a toast.
            AccountSecurityActivity.showCancelResult(activity, bean);
        } else {
            ToastUtils.show(bean.getMsg());
        }
    }
}
