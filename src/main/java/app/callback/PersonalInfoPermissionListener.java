/*
 * Reacts to the two buttons of a dialog in PersonalInfoActivity by asking for runtime permissions
 * with XXPermissions. Confirm asks for image and video media access and then opens the image
 * picker. Cancel also asks for the camera and then starts the crop flow. A denial shows a toast. A
 * partial grant leaves all false and does nothing.
 */
package app.callback;

import app.ui.dialog.OnDialogButtonListener;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.ui.activity.PersonalInfoActivity;

import java.util.List;

public class PersonalInfoPermissionListener implements OnDialogButtonListener {

    public final PersonalInfoActivity activity;

    public PersonalInfoPermissionListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(BaseDialog dialog) {
        // The permissions are requested again each time the button is pressed, and the result only
        // comes back later through the callback.
        com.hjq.permissions.XXPermissions request = new com.hjq.permissions.XXPermissions(activity);
        request.permission("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        request.request(new com.hjq.permissions.OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // The picker opens only when every requested permission was granted; if only one
                // of the two is granted, no picker and no toast appear.
                if (all) {
                    PersonalInfoActivity.openImagePicker(activity);
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                com.hjq.toast.ToastUtils.show(R.string.Permission_is_not_open_please_check);
            }
        });
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        com.hjq.permissions.XXPermissions request = new com.hjq.permissions.XXPermissions(activity);
        // The camera permission is added here on top of the two media permissions, so all three
        // must be granted before startCrop runs.
        request.permission("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.CAMERA");
        request.request(new com.hjq.permissions.OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) PersonalInfoActivity.startCrop(activity);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                com.hjq.toast.ToastUtils.show(R.string.Permission_is_not_open_please_check);
            }
        });
    }
}
