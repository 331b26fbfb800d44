/*
 * A single instance, INSTANCE, forwards permission grants, with the granted list and the
 * all-granted flag, to MainActivity.emptyAction. The private constructor keeps this the only
 * instance.
 */
package app.callback;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;

import com.lorvonia.asiamusic.ui.activity.MainActivity;

import java.util.List;

public final class MainPermissionCallback implements OnPermissionCallback {
    public final static MainPermissionCallback INSTANCE = new MainPermissionCallback();
    private MainPermissionCallback() {super();}

    @Override
    public final void onGranted(@NonNull List<String> list, boolean isAll) {
        MainActivity.emptyAction(list, isAll);
    }
}
