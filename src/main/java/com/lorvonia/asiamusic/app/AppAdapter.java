package com.lorvonia.asiamusic.app;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's list adapters: keeps the rows in data. Rows bind through
 * BaseAdapter.ViewHolder, inflated from their own layout.
 */
public abstract class AppAdapter<T> extends BaseAdapter {

    /** The rows, in display order. */
    public List<T> data = new ArrayList<>();
    /** The context the rows are inflated with. */
    public Context context;
    /** Set when the server has no further page for this list. */
    public boolean noMoreData;

    public AppAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Replaces all rows; null clears the list.
     */
    public void setData(List<T> rows) {
        data = rows == null ? new ArrayList<>() : rows;
        notifyDataSetChanged();
    }

    /**
     * Appends a page of rows.
     */
    public void addData(List<T> rows) {
        if (rows == null || rows.isEmpty()) {
            return;
        }
        data.addAll(rows);
        notifyDataSetChanged();
    }

    /**
     * Replaces the row at position and redraws it.
     */
    public void setItem(int position, T item) {
        data.set(position, item);
        notifyItemChanged(position);
    }

    public void removeItem(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }
}
