// Stand-in for com.rd.animation.type.AnimationType (PageIndicatorView): how the selected dot moves;
// DROP lets it drop out of the row, so the indicator needs room around the dots.
package com.rd.animation.type;

public enum AnimationType {
    NONE,
    DROP
}
