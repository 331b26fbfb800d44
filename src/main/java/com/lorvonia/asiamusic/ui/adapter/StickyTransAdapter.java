package com.lorvonia.asiamusic.ui.adapter;

import android.content.Context;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.lorvonia.asiamusic.http.response.TransactionOutBean;

import java.util.List;

/**
 * Grouped adapter over outgoing transactions. The list is kept by reference, so later changes the
 * caller makes to it are what this adapter sees.
 */
public class StickyTransAdapter extends GroupedRecyclerViewAdapter {

    public Context context;
    public List<TransactionOutBean> transactions;
    public TransactionListener listener;

    public StickyTransAdapter(Context context, List<TransactionOutBean> transactions){
        super(context);
        this.context = context;
        this.transactions = transactions;
    }


    public interface TransactionListener{
    }
}
