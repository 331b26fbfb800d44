/*
 * Computes per-item offsets for a RecyclerView. Without a GridLayoutManager, every item gets only
 * a bottom gap. In a grid, the horizontal gap is shared out across the columns, and every row
 * except the last content row gets a bottom gap. The header count shifts positions so that grid
 * math starts at the first content item. Header and footer counts together leave those items out
 * when the last content row is found.
 */
package com.lorvonia.asiamusic.ui.scratch.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * <p>Custom recyclerView divider</p>
 * */
public class CustomDecoration extends RecyclerView.ItemDecoration {
    public int verticalSpacing;
    public int horizontalSpacing;
    public int headerCount;
    public int footerCount;


    public CustomDecoration(int verticalSpacing, int horizontalSpacing, int headerCount, int footerCount) {
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
        this.headerCount = headerCount;
        this.footerCount = footerCount;

    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int childCount = parent.getAdapter().getItemCount();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null || !(layoutManager instanceof GridLayoutManager)) {
            outRect.bottom = verticalSpacing;
            return;
        }
        int offsetPosition = position - headerCount;//减去头部数量
        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
        int columns = gridLayoutManager.getSpanCount();
        // flag is the 1-based column. With 3 columns and horizontalSpacing 30, columns 1, 2 and 3
        // get left/right of 0/20, 10/10 and 20/0. Every cell gives up 20 px in total, and each gap
        // between columns adds up to 30.
        int flag = offsetPosition % columns + 1;
        if (columns == 1)  return;
        // Header items get no spacing either.
        if (offsetPosition < 0) return;
        // Items in the last row of the grid get no bottom gap.
        if (offsetPosition / columns < (childCount - headerCount - footerCount - 1) / columns) {
            // Example with 10 items, 1 header, no footer and 3 columns: the last content index is
            // 8, which is row 2. Offsets 0 to 5 get the bottom gap and offsets 6 to 8 do not.
            outRect.top = 0;
            outRect.bottom = verticalSpacing;
            outRect.left = (flag - 1) * horizontalSpacing / columns;
            outRect.right = (columns - flag) * horizontalSpacing / columns;
        } else {
            outRect.top = 0;
            outRect.bottom = 0;
            outRect.left = (flag - 1) * horizontalSpacing / columns;
            outRect.right = (columns - flag) * horizontalSpacing / columns;
        }
    }
}
