// Stand-in for com.umeng.umlink.UMLinkListener (Umeng U-Link): gets the parameters of a deep link
// and of the link the app was installed from.
package com.umeng.umlink;

import android.net.Uri;

import java.util.HashMap;

public interface UMLinkListener {

    void onLink(String path, HashMap<String, String> params);

    void onInstall(HashMap<String, String> params, Uri uri);

    void onError(String error);
}
