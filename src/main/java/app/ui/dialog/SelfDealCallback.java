/*
 * Handles the HTTP reply to a request made from SingerSongsShareDialog. It reports start and end
 * to the host's listener and reacts to the result code. A failure only shows the exception message
 * as a toast.
 */
package app.ui.dialog;

import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData_SelfDeal;
import com.lorvonia.asiamusic.http.model.ResultCode;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;

import okhttp3.Call;

public class SelfDealCallback implements OnHttpListener<HttpData_SelfDeal> {
    public final SingerSongsShareDialog host;

    public SelfDealCallback(SingerSongsShareDialog host){
        this.host = host;
    }

    @Override
    public void onEnd(Call call) {
        // Runs on every outcome and closes the bracket that onStart opened.
        if(host.listener!=null){
            host.listener.onEnd(host.getDialog());
        }
    }

    @Override
    public void onFail(Exception e) {
        e.getMessage();
        ToastUtils.show(e.getMessage());
    }

    @Override
    public void onStart(Call call) {
        if(host.listener!=null){
            // Passes the built dialog from host.getDialog(), so the listener receives the dialog
            // itself rather than the builder.
            host.listener.onStart(host.getDialog());
        }
    }

    @Override
    public void onSucceed(HttpData_SelfDeal result) {
        HttpData_SelfDeal resultBean = (HttpData_SelfDeal) result;

        resultBean.getMsg();

        // On SUCCESS, collectState is set to "0" and the icon changes before onCancel and c().
        // UN_LOGIN opens PhoneLoginActivity. Any other code only passes on the message.
        if(resultBean.getCode().equals(ResultCode.SUCCESS)){
            // Each branch calls equals on getCode(), so the reply must carry a non-null code.
            ToastUtils.show(resultBean.getMsg());
            host.collectIcon.setImageResource(R.drawable.icon_already_collect);
            host.collectState = "0";
            if(host.listener!=null){
                host.listener.onCancel(host.getDialog());
            }
            // Dismissal follows the listener call, so onCancel runs while the dialog is still
            // open.
            host.dismiss();
        }else if(resultBean.getCode().equals(ResultCode.UN_LOGIN)){
            ToastUtils.show(R.string.unlogin_hint);
            // Opens the login screen and closes the dialog, leaving collectState and the icon
            // unchanged.
            host.startActivity(PhoneLoginActivity.class);
            host.dismiss();
        }else {
            ToastUtils.show(resultBean.getMsg());
        }
    }
}
