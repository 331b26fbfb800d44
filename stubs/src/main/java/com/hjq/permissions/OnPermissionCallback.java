// Stand-in for com.hjq.permissions.OnPermissionCallback (hjq XXPermissions): told which of the
// requested permissions were granted and which denied.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** permissions were granted; all is true when that is every permission requested. */
    void onGranted(List<String> permissions, boolean all);

    /** permissions were denied; never is true when the user chose not to be asked again. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
