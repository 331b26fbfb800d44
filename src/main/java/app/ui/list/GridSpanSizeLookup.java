/*
 * Spans the last grid item across the whole row when the item count is odd; otherwise each item
 * takes one column.
 */
package app.ui.list;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lorvonia.asiamusic.ui.adapter.PromotionTopupOffersAdapter;

public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final GridLayoutManager layoutManager;

    public GridSpanSizeLookup(PromotionTopupOffersAdapter adapter, GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {

        if (layoutManager.getItemCount() % 2 == 0) {
            return 1;
        }
        // Example: 2 columns, 5 items: positions 0 to 3 fill two rows, and position 4 gets span 2.
        if (position == layoutManager.getItemCount() - 1) {
            return layoutManager.getSpanCount();
        }

        return 1;
    }
}
