// Stand-in for com.zhpan.bannerview.BaseBannerAdapter (zhpan BannerViewPager): makes and binds the
// banner pages - one page per item of the data list, inflated from getLayoutId.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> {

    protected final List<T> mList = new ArrayList<>();

    public int getItemCount() {
        return mList.size();
    }

    void setData(List<T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
    }

    @LayoutRes
    public abstract int getLayoutId(int viewType);

    protected abstract void bindData(BaseViewHolder<T> holder, T data);

    BaseViewHolder<T> createViewHolder(@NonNull ViewGroup parent) {
        return new BaseViewHolder<>(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(0), parent, false));
    }
}
