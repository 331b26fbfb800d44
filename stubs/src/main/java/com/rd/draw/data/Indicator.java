// Stand-in for com.rd.draw.data.Indicator (PageIndicatorView): the sizes and settings of a dot
// indicator, from which the dot coordinates are worked out.
package com.rd.draw.data;

import com.rd.animation.type.AnimationType;

public class Indicator {

    private int count;
    private int radius;
    private int stroke;
    private int padding;
    private int paddingLeft;
    private int paddingTop;
    private AnimationType animationType = AnimationType.NONE;
    private Orientation orientation = Orientation.HORIZONTAL;

    /** Number of dots. */
    public int getCount() {
        return count;
    }

    public int getRadius() {
        return radius;
    }

    /** Width of a dot's outline. */
    public int getStroke() {
        return stroke;
    }

    /** Space between two dots. */
    public int getPadding() {
        return padding;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public AnimationType getAnimationType() {
        return animationType;
    }

    public Orientation getOrientation() {
        return orientation;
    }
}
