// Stand-in for com.umeng.umlink.MobclickLink (Umeng U-Link): deep links. A link's query parameters
// go to onLink with its path. Install parameters are those of the link the app was installed from,
// which the U-Link service would have recorded: here the system property asiamusic.umlink.install
// holds that link (unset: installed from no link); getInstallParams answers onInstall with its query
// parameters and the link itself, or with none and an empty link.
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
        HashMap<String, String> params = params(uri);
        String path = uri.getPath() != null ? uri.getPath() : "";
        new Handler(Looper.getMainLooper()).post(() -> listener.onLink(path, params));
    }

    public static void getInstallParams(Context context, UMLinkListener listener) {
        String link = System.getProperty("asiamusic.umlink.install", "");
        Uri uri = link.isEmpty() ? Uri.EMPTY : Uri.parse(link);
        HashMap<String, String> params = params(uri);
        new Handler(Looper.getMainLooper()).post(() -> listener.onInstall(params, uri));
    }

    private static HashMap<String, String> params(Uri uri) {
        HashMap<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
