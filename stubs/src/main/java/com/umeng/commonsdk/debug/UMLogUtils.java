// Stand-in for com.umeng.commonsdk.debug.UMLogUtils (Umeng common SDK): integration-log helpers.
package com.umeng.commonsdk.debug;

public final class UMLogUtils {

    private UMLogUtils() {
    }

    /** The address as a web link: "https://" is added when it has no scheme. */
    public static String makeUrl(String address) {
        return address.contains("://") ? address : "https://" + address;
    }
}
