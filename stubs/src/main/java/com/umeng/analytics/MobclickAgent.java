// Stand-in for com.umeng.analytics.MobclickAgent (Umeng analytics): no statistics are sent, so the
// settings have no effect.
package com.umeng.analytics;

public final class MobclickAgent {

    public enum PageMode {
        AUTO,
        MANUAL
    }

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
