/*
 * Card-style dialog that shows the contact number stored under the key "contact_number" by
 * AppUtils.getInitInfo, together with a call button. Tapping the button requests CALL_PHONE. On
 * grant it dials the number currently shown, and on denial it only closes. A click whose id is
 * target_dialog_close_button goes through dismissIfAutoDismiss, with autoDismiss set to true in
 * the constructor.
 */
package app.ui.dialog;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.util2.AppUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lorvonia.asiamusic.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 *   @desc : 联系客服号码
 */
@NBSInstrumented
public final class ContactDialog extends CardBaseDialog<ContactDialog> {
    public Context context;
    public TextView phoneView;
    public Button callButton;

    public ContactDialog(Context context){
        super(context);
        this.context = context;
        addLayout(R.layout.contact_dialog);
        autoDismiss = true;
        setCardStyle();
        phoneView = findViewById(R.id.tv_phone);
        callButton = findViewById(R.id.bt_call);

        phoneView.setText(AppUtils.getInitInfo(context,"contact_number"));

        setOnClickListener(callButton);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id==R.id.target_dialog_close_button){
            dismissIfAutoDismiss();
        }else if(id==R.id.bt_call){
            // The permission request runs on every tap of the call button, and both outcomes close
            // the dialog.
            XXPermissions permissionRequest = new XXPermissions(context);
            permissionRequest.permission(Manifest.permission.CALL_PHONE);
            permissionRequest.request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    Intent phoneIntent = new Intent("android.intent.action.CALL");
                    // The number is read from the text view when permission is granted, with
                    // surrounding spaces trimmed. Changing the view's text therefore changes the
                    // number dialed.
                    phoneIntent.setData(Uri.parse("tel:"
                            + phoneView.getText().toString().trim()));
                    startActivity(phoneIntent);
                    ContactDialog.this.dismiss();
                }
                @Override
                public void onDenied(List<String> permissions, boolean all) {
                    ContactDialog.this.dismiss();
                }
            });
        }

    }
}
