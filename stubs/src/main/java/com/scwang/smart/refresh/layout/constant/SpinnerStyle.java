// Stand-in for com.scwang.smart.refresh.layout.constant.SpinnerStyle (SmartRefreshLayout 2): how a
// header or footer is placed while pulled.
package com.scwang.smart.refresh.layout.constant;

public final class SpinnerStyle {

    /** Moves in with the content, like a part of the list. */
    public static final SpinnerStyle Translate = new SpinnerStyle(true);
    /** Slides in over the content, which stays in place. */
    public static final SpinnerStyle FixedFront = new SpinnerStyle(false);

    /** Whether the content moves along with the component. */
    public final boolean translateContent;

    private SpinnerStyle(boolean translateContent) {
        this.translateContent = translateContent;
    }
}
