// Stand-in for com.zhpan.bannerview.BaseViewHolder (zhpan BannerViewPager): holds one banner page's
// view, with a cache of the child views looked up in it.
package com.zhpan.bannerview;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;

public class BaseViewHolder<T> {

    @NonNull
    public final View itemView;
    /** Child views of itemView by id, filled by whoever looks them up. */
    public final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(@NonNull View itemView) {
        this.itemView = itemView;
    }
}
