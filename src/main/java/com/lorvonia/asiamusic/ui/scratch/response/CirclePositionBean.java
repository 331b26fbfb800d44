/*
 * Holds the four edges of a prize circle's rectangle as public ints, readable and writable either
 * directly or through the getters and setters; the empty constructor leaves all four at 0.
 */
package com.lorvonia.asiamusic.ui.scratch.response;

/**
 * Screen position of a prize circle on a ticket.
 */
public class CirclePositionBean {

    public int left;
    public int top;
    public int right;
    public int bottom;

    public CirclePositionBean() {
    }

    /**
     * Takes the edges in left, top, right, bottom order; nothing checks that left <= right or top
     * <= bottom.
     */
    public CirclePositionBean(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }
}
