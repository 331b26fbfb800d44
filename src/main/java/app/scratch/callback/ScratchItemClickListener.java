/*
 * Child-click handler for the view with id sl in each row of the record detail list. It flags the
 * detail activity for refresh and starts a ticket through ScratchActivity.startTicketByKey. It
 * passes the clicked row's scratch id, the order's product id and the activity's current product
 * type.
 */
package app.scratch.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.ui.scratch.activity.ScratchActivity;
import com.lorvonia.asiamusic.ui.scratch.activity.ScratchRecordDetailActivity;
import com.lorvonia.asiamusic.ui.scratch.adapter.ScratchRecordDetailAdapter;
import com.lorvonia.asiamusic.ui.scratch.response.ScratchOrderDataBean;

public class ScratchItemClickListener implements BaseAdapter.OnChildClickListener {
    public final ScratchOrderDataBean bean;
    public final ScratchRecordDetailActivity activity;
    public final ScratchRecordDetailAdapter adapter;

    public ScratchItemClickListener(ScratchRecordDetailActivity scratchRecordDetailActivity, ScratchRecordDetailAdapter scratchRecordDetailAdapter, ScratchOrderDataBean scratchOrderDataBean) {
        this.activity = scratchRecordDetailActivity;
        this.adapter = scratchRecordDetailAdapter;
        this.bean = scratchOrderDataBean;
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View view, int i2) {
        this.activity.needRefresh = true;
        // The position indexes the adapter's data list, which ScratchRecordDetailCallback fills
        // with the order's list before notifying the adapter.
        ScratchActivity.startTicketByKey(this.activity, this.adapter.data.get(i2).getScratch_id(), this.bean.getInfo().getProduct_id(), this.activity.orderData.getInfo().getP_type(), null);
    }
}
