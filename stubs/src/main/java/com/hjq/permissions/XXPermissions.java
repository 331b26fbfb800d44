// Stand-in for com.hjq.permissions.XXPermissions (hjq XXPermissions): asks the platform for the
// permissions not yet granted and reports to the callback what is granted and what denied once the
// activity gets the answer (BaseActivity hands it on); without an activity it reports at once.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {

    /** Requests waiting for their activity's answer, by request code. */
    private static final SparseArray<XXPermissions> PENDING = new SparseArray<>();
    private static int sNextRequestCode = 0x5A00;

    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();
    private OnPermissionCallback mCallback;

    public XXPermissions(Context context) {
        mContext = context;
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (!mPermissions.contains(permission)) {
                mPermissions.add(permission);
            }
        }
        return this;
    }

    public void request(OnPermissionCallback callback) {
        mCallback = callback;
        List<String> denied = deniedOf(mContext);
        Activity activity = findActivity(mContext);
        if (denied.isEmpty() || activity == null) {
            report(activity);
            return;
        }
        int requestCode = sNextRequestCode++;
        PENDING.put(requestCode, this);
        activity.requestPermissions(denied.toArray(new String[0]), requestCode);
    }

    /** Called with the activity's answer to a request made here; other request codes are ignored. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode) {
        XXPermissions request = PENDING.get(requestCode);
        if (request != null) {
            PENDING.remove(requestCode);
            request.report(activity);
        }
    }

    private void report(Activity activity) {
        List<String> denied = deniedOf(activity != null ? activity : mContext);
        List<String> granted = new ArrayList<>(mPermissions);
        granted.removeAll(denied);
        if (!granted.isEmpty()) {
            mCallback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            for (String permission : denied) {
                if (activity != null && !activity.shouldShowRequestPermissionRationale(permission)) {
                    never = true;
                }
            }
            mCallback.onDenied(denied, never);
        }
    }

    private List<String> deniedOf(Context context) {
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
