// Stand-in for com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter: a RecyclerView
// adapter over groups, each shown as an optional header row, its child rows and an optional footer
// row. Subclasses describe the groups (counts, which have headers and footers, the row layouts) and
// bind the rows; without that the list is empty.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

/**
 * Walks the groups in order on every lookup to turn a flat position into a header, child or footer
 * row, then inflates and binds that row through the describing methods. Those methods have bodies
 * here that return 0, false or nothing, whereas the library declares them abstract, so a subclass
 * here need not implement each one.
 */
public class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    protected final Context mContext;

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public int getGroupCount() {
        return 0;
    }

    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    public boolean hasHeader(int groupPosition) {
        return false;
    }

    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @LayoutRes
    public int getHeaderLayout(int viewType) {
        return 0;
    }

    @LayoutRes
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @LayoutRes
    public int getChildLayout(int viewType) {
        return 0;
    }

    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
    }

    private int groupSize(int group) {
        return getChildrenCount(group) + (hasHeader(group) ? 1 : 0) + (hasFooter(group) ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            count += groupSize(group);
        }
        return count;
    }

    /** {group, row type, child index} of an adapter position. */
    private int[] locate(int position) {
        for (int group = 0; group < getGroupCount(); group++) {
            int size = groupSize(group);
            if (position < size) {
                if (hasHeader(group)) {
                    if (position == 0) {
                        return new int[]{group, TYPE_HEADER, -1};
                    }
                    position--;
                }
                if (position < getChildrenCount(group)) {
                    return new int[]{group, TYPE_CHILD, position};
                }
                return new int[]{group, TYPE_FOOTER, -1};
            }
            position -= size;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1];
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? getHeaderLayout(viewType)
                : viewType == TYPE_FOOTER ? getFooterLayout(viewType) : getChildLayout(viewType);
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, at[0]);
        } else if (at[1] == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, at[0]);
        } else {
            onBindChildViewHolder(holder, at[0], at[2]);
        }
    }
}
