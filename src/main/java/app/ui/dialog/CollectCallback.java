/*
 * Handles the response of the collect request that the singer share dialog posts. It reports the
 * request's start and end to that dialog's ShareActionListener. On a success code it marks the
 * dialog collected by changing the icon and setting collectState to "1". An UN_LOGIN code opens
 * phone login and dismisses the dialog, while any other code or a failure only shows a toast.
 */
package app.ui.dialog;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData_SelfDeal;
import com.lorvonia.asiamusic.http.model.ResultCode;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;

import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;
import okhttp3.Call;

/**
 * DESC：收藏回调
 */
public class CollectCallback implements OnHttpListener<HttpData_SelfDeal> {
    /**
     * The dialog whose listener, collectIcon and collectState this callback reads and writes.
     */
    public final SingerSongsShareDialog dialog;

    public CollectCallback(SingerSongsShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStart(Call call) {
        ShareActionListener listener = dialog.listener;
        if (listener != null){
            listener.onStart(dialog.getDialog());
        }
    }

    @Override
    public void onSucceed(HttpData_SelfDeal result) {
        //收藏结果
        HttpData_SelfDeal data = (HttpData_SelfDeal) result;
        if (data.getCode().equals(ResultCode.SUCCESS)){
            data.getMsg();
            ToastUtils.show(data.getMsg());
            dialog.collectIcon.setImageResource(R.drawable.ic_collect_down);
            // Keeps collectState in step with the icon, so the next tap on the collect row in
            // SingerSongsShareDialog.onClick takes the remove branch.
            dialog.collectState = "1";
            ShareActionListener listener = dialog.listener;
            if (listener != null){
                listener.onSucceed(dialog.getDialog());
            }
        }else if (data.getCode().equals(ResultCode.UN_LOGIN)){
            ToastUtils.show(R.string.login_failed);
            // The user must log in before collecting, so the sheet is closed and the phone login
            // screen is opened instead.
            dialog.startActivity(PhoneLoginActivity.class);
            dialog.dismiss();
        }else{
            ToastUtils.show(data.getMsg());
        }
    }

    @Override
    public void onFail(Exception e) {
        e.getMessage();
        ToastUtils.show(e.getMessage());
    }

    @Override
    public void onEnd(Call call) {
        // Reported after each request ends, so a listener can undo whatever it set up in onStart.
        ShareActionListener listener = dialog.listener;
        if (listener != null){
            listener.onEnd(dialog.getDialog());
        }
    }
}
