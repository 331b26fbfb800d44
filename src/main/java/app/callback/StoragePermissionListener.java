/*
 * Answers a two-button dialog in Register4Activity by requesting runtime permissions and then
 * opening a picture source. Confirm requests read and write external storage and then opens the
 * gallery. Cancel requests the same two plus the camera and then opens the camera. In both cases
 * the action runs only when every requested permission is granted, and a denial shows a
 * permission-failure toast.
 */
package app.callback;

import app.ui.dialog.OnDialogButtonListener;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.ui.activity.Register4Activity;

import java.util.List;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;

public class StoragePermissionListener implements OnDialogButtonListener {

    public final Register4Activity activity;

    public StoragePermissionListener(Register4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(BaseDialog dialog) {
        new XXPermissions(activity)
                .permission(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // When only some permissions are granted, all is false and the gallery is
                        // not opened.
                        if (all) {
                            Register4Activity.openGallery(activity);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // The never flag is ignored, so the same toast shows whether or not the
                        // user chose not to be asked again.
                        ToastUtils.show(R.string.common_permission_fail);
                    }
                });
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        // Unlike confirm, the camera permission is added here, so all three must be granted before
        // openCamera runs.
        new XXPermissions(activity)
                .permission(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            Register4Activity.openCamera(activity);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtils.show(R.string.common_permission_fail);
                    }
                });
    }

}
