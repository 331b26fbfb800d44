// Stand-in for com.scwang.smart.refresh.layout.util.SmartUtil (SmartRefreshLayout 2): dp to pixels.
package com.scwang.smart.refresh.layout.util;

import android.content.res.Resources;

public final class SmartUtil {

    private SmartUtil() {
    }

    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
