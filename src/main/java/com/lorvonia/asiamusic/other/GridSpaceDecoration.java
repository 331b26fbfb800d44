/*
 * Sets per-item offsets for a RecyclerView grid. It clears the right edge on the last column, the
 * top on the first row, and the bottom and left on every item. Its draw methods are empty, so it
 * draws nothing.
 */
package com.lorvonia.asiamusic.other;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpaceDecoration extends RecyclerView.ItemDecoration{

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        int index = parent.getChildAdapterPosition(view); // 获取 View 在 RecyclerView 中的位置
        // Casts without a check, so the RecyclerView must use a GridLayoutManager. With 3 columns,
        // index 5 gives (5+1)%3 == 0 and counts as last column, and indexes 0 to 2 fall in the
        // first row.
        int total = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount(); //获取总列数
        if ((index + 1) % total == 0) outRect.right = 0;

        // The first row gets no top spacing
        if (index < total) {
            outRect.top = 0;
        }
        outRect.bottom = 0;
        outRect.left = 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

    }


}
