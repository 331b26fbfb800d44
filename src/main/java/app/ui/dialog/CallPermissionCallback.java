/*
 * Receives the result of a CALL_PHONE permission request for one number. On grant it starts a call
 * to "tel:" plus that number through the dialog; on denial it only dismisses. In both cases the
 * dialog closes.
 */
package app.ui.dialog;

import android.content.Intent;
import android.net.Uri;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public class CallPermissionCallback implements OnPermissionCallback {
    public final String phone;
    public final BottomShowPhoneDialog dialog;

    public CallPermissionCallback(BottomShowPhoneDialog dialog, String phone){
        this.dialog = dialog;
        this.phone = phone;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        Intent phoneIntent = new Intent("android.intent.action.CALL");
        phoneIntent.setData(Uri.parse("tel:" + phone));
        dialog.startActivity(phoneIntent);
        dialog.dismiss();
    }

    @Override
    public void onDenied(List<String> permissions, boolean all) {
        dialog.dismiss();
    }
}
