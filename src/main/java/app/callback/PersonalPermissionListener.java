package app.callback;

import app.ui.dialog.OnDialogButtonListener;

import c.k.e.f_2;
import c.k.e.x;
import c.k.g.l;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.ui.activity.PersonalActivity;

import java.util.List;

/**
 * Confirm leads to the image picker after storage permissions; cancel leads to the camera, which
 * also needs CAMERA.
 */
public class PersonalPermissionListener implements OnDialogButtonListener {
    public final PersonalActivity activity;

    public PersonalPermissionListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(BaseDialog dialog) {
        x permissionRequest = new x(activity);
        permissionRequest.b("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        permissionRequest.c(new f_2() {
            @Override
            public void a(List<String> permissions, boolean all) {
                // Opens only when every requested permission was granted; a partial grant does
                // nothing.
                if (all) {
                    PersonalActivity.openImagePicker(activity);
                }
            }

            @Override
            public void b(List<String> permissions, boolean never) {
                // The same message is shown whether or not the denial is permanent.
                l.a(2131755149);
            }
        });
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        x permissionRequest = new x(activity);
        // The camera path asks for both storage permissions plus CAMERA.
        permissionRequest.b("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA");
        permissionRequest.c(new f_2() {
            @Override
            public void a(List<String> permissions, boolean all) {
                if (all) {
                    PersonalActivity.openCamera(activity);
                }
            }

            @Override
            public void b(List<String> permissions, boolean never) {
                l.a(2131755149);
            }
        });
    }
}
