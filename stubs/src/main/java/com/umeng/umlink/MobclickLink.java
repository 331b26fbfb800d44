// Stand-in for com.umeng.umlink.MobclickLink (Umeng U-Link): deep links. A link's query parameters
// go to onLink with its path; there are no install parameters here (no U-Link service records the
// link an install came from), so getInstallParams answers onInstall with none.
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public final class MobclickLink {

    private MobclickLink() {
    }

    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        HashMap<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        String path = uri.getPath() != null ? uri.getPath() : "";
        new Handler(Looper.getMainLooper()).post(() -> listener.onLink(path, params));
    }

    public static void getInstallParams(Context context, UMLinkListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInstall(new HashMap<>(), Uri.EMPTY));
    }
}
