// Stand-in for com.donkingliang.groupedadapter.holder.BaseViewHolder (GroupedRecyclerViewAdapter):
// the view holder of headers, children and footers.
package com.donkingliang.groupedadapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
