/*
 * Turns the two buttons of a dialog into permission requests: confirm asks for storage read and
 * write and opens the gallery, cancel asks for the same plus camera and opens the camera. Each
 * action runs only when every requested permission is granted, and a denial shows the
 * permission-denied toast.
 */
package app.callback;

import com.lorvonia.asiamusic.R;
import app.ui.dialog.OnDialogButtonListener;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.PersonalActivity;

import java.util.List;

public class PersonalPermissionListener implements OnDialogButtonListener {
    public final PersonalActivity activity;

    public PersonalPermissionListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(BaseDialog dialog) {
        XXPermissions permissionRequest = new XXPermissions(activity);
        permissionRequest.permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        permissionRequest.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // all is false after a partial grant, so the gallery opens only when both storage
                // permissions were granted.
                if (all) {
                    PersonalActivity.openGallery(activity);
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // The never flag is not checked, so the same toast shows whether or not the user
                // chose never to be asked again.
                ToastUtils.show(R.string.permission_denied_toast);
            }
        });
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        XXPermissions permissionRequest = new XXPermissions(activity);
        // The camera path needs the two storage permissions as well as CAMERA, and openCamera runs
        // only if all three are granted.
        permissionRequest.permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA");
        permissionRequest.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    PersonalActivity.openCamera(activity);
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                ToastUtils.show(R.string.permission_denied_toast);
            }
        });
    }
}
