/*
 * Lays out a RecyclerView list through LinearLayoutManager and remembers the attached RecyclerView
 * so onMeasure can read its minimum size. Before each horizontal or vertical scroll step, and
 * after each real layout pass, it walks the children and measures their distance from the centre
 * line. It then lets the superclass do the actual scrolling and layout.
 */
package com.lorvonia.asiamusic.other;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PickerLayoutManager extends LinearLayoutManager {

    public RecyclerView recyclerView;


    protected PickerLayoutManager() {
        // LinearLayoutManager's one-argument constructor takes a Context and sets vertical
        // orientation; here null is passed as that Context.
        super(null);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }


    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        // Lets children scroll into the padding area instead of being clipped at its edge.
        recyclerView.setClipToPadding(false);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerView = null;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Item counts are never negative, so this runs after every layout except the pre-layout
        // pass used for predictive animations.
        if (getItemCount() >= 0 && !state.isPreLayout()) {
            centerItemHorizontal();
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        centerItemHorizontal();
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        centerItemVertical();
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
        int width;
        int height;

        // chooseSize returns the spec size for EXACTLY, the larger of padding and minimum width
        // for UNSPECIFIED, and that value capped at the spec size for AT_MOST. Children are not
        // measured here.
        width = chooseSize(widthSpec, getPaddingLeft() + getPaddingRight(), ViewCompat.getMinimumWidth(recyclerView));
        height = chooseSize(heightSpec, getPaddingTop() + getPaddingBottom(), ViewCompat.getMinimumHeight(recyclerView));

        state.getItemCount();

        setMeasuredDimension(width,height);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
    }


    /**
     * Computes each child's distance from the vertical center; the result is not used.
     */
    public final void centerItemVertical() {

        float midpoint = getHeight() / 2.f;

        for (int i=0; i<getChildCount(); i++) {
            View child = getChildAt(i);
            if(child!=null){
                float childMidpoint = (getDecoratedBottom(child) + getDecoratedTop(child)) / 2.0f;
                Math.min(midpoint, Math.abs(midpoint - childMidpoint));
            }
        }
    }


    /**
     * Computes each child's distance from the horizontal center; the result is not used.
     */
    public final void centerItemHorizontal() {
        float midpoint = getWidth() / 2f;

        for (int i=0; i<getChildCount(); i++) {
            View child = getChildAt(i);
            if(child!=null){
                float childMidpoint = (getDecoratedRight(child) + getDecoratedLeft(child)) / 2.0f;
                Math.min(midpoint, Math.abs(midpoint - childMidpoint));
            }
        }
    }
}
