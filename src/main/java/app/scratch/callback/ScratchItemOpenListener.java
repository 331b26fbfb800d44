/*
 * Row-click handler that ScratchRecordDetailCallback sets for orders whose product type is not
 * "1". The clicked position indexes the adapter's data list. Rows whose status is not "0" open
 * TicketDataShowActivity with that row's scratch id, and other rows do nothing.
 */
package app.scratch.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.ui.scratch.activity.ScratchRecordDetailActivity;
import com.lorvonia.asiamusic.ui.scratch.activity.TicketDataShowActivity;
import com.lorvonia.asiamusic.ui.scratch.adapter.ScratchRecordDetailAdapter;

public class ScratchItemOpenListener implements BaseAdapter.OnItemClickListener {
    public final ScratchRecordDetailAdapter adapter;
    public final ScratchRecordDetailActivity activity;

    public ScratchItemOpenListener(ScratchRecordDetailActivity scratchRecordDetailActivity, ScratchRecordDetailAdapter scratchRecordDetailAdapter) {
        this.activity = scratchRecordDetailActivity;
        this.adapter = scratchRecordDetailAdapter;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int i2) {
        // Items with status "0" have no ticket to show
        if (!"0".equals(this.adapter.data.get(i2).getStatus())) {
            TicketDataShowActivity.start(this.activity, this.adapter.data.get(i2).getScratch_id());
        }
    }
}
