/*
 * Feeds a grouped RecyclerView in which each TransactionOutBean is one group: a header row showing
 * that group's date, then one child row per record in its list. Headers are bound here. Child rows
 * reuse TransactionAdapter's row binding by pointing the shared rows adapter at the group's list
 * just before each child is bound. Group and child counts are read live from transactions, so that
 * list should change only together with a notify call.
 */
package com.lorvonia.asiamusic.ui.adapter;

import android.content.Context;
import android.widget.TextView;
import app.ui.list.TransactionItemClickListener;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.response.TransactionOutBean;

import java.util.List;

public class StickyTransAdapter extends GroupedRecyclerViewAdapter {

    public Context context;
    public List<TransactionOutBean> transactions;
    public TransactionListener listener;
    /** Binds each day's rows as the transaction row adapter does. */
    public final TransactionAdapter rows;

    public StickyTransAdapter(Context context, List<TransactionOutBean> transactions){
        super(context);
        this.context = context;
        this.transactions = transactions;
        rows = new TransactionAdapter(context);
    }

    /** One group per day: a header with the date, then that day's records. */
    @Override
    public int getGroupCount() {
        return transactions.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return transactions.get(groupPosition).getList().size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.transaction_header;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.transaction_item;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        // The date is built as day-month-year joined by hyphens, with each part exactly as the
        // bean returns it; no zero padding is added here.
        TransactionOutBean day = transactions.get(groupPosition);
        ((TextView) holder.itemView.findViewById(R.id.tv_trans_date))
                .setText(day.getDay() + "-" + day.getMonth() + "-" + day.getYear());
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // rows.data is shared by every child bind, so it must be pointed at this group's list
        // first. onBindView reads data.get(childPosition), and a list left over from another day
        // would show the wrong record or go out of range.
        rows.data = transactions.get(groupPosition).getList();
        // The holder wraps the itemView the grouped adapter already inflated from transaction_item
        // instead of inflating a new one, so the same field lookups and binding apply.
        rows.new TransactionViewHolder(holder.itemView).onBindView(childPosition);
        // The click listener is set again on every bind so a recycled row points at the record it
        // now shows, not the one it showed before.
        holder.itemView.setOnClickListener(new TransactionItemClickListener(this, rows.data.get(childPosition)));
    }


    public interface TransactionListener{
    }
}
