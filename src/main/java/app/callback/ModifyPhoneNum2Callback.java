/*
 * Completes a phone change from ModifyPhoneNum2Activity. On success it stores the activity's
 * originalPhone under the user's "phone" key. It then shows the server message in a success
 * ToastDialog and schedules the activity's navigateBackTask.
 */
package app.callback;

import app.ui.dialog.ToastDialog;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.ModifyPhoneNum2Activity;

public class ModifyPhoneNum2Callback extends HttpCallback {

    public final ModifyPhoneNum2Activity activity;

    public ModifyPhoneNum2Callback(ModifyPhoneNum2Activity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onSucceed(final Object data) {
        HttpData httpData = (HttpData) data;
        AppUtils.putUserString(activity.getApplicationContext(), "phone", activity.originalPhone);
        final ToastDialog dialog = new ToastDialog(activity);
        dialog.iconView.setImageResource(R.drawable.request_success_ic);
        dialog.messageView.setText(httpData.getMsg());
        dialog.show();
        // navigateBackTask runs after a delay of 1000 through postDelayed, so the dialog stays up
        // for that time before the task fires.
        activity.postDelayed(activity.navigateBackTask, 1000);
    }

}
