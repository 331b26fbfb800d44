// Stand-in for com.rd.draw.data.Orientation (PageIndicatorView): the direction the dots run in.
package com.rd.draw.data;

public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
