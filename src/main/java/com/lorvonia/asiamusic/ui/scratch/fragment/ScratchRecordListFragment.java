/*
 * Shows a paged list of scratch-ticket order records for one page type and keeps it filled through
 * a pull-to-refresh layout. The type comes from the fragment arguments in onCreate and is sent
 * with every list request. Paging uses the id of the last adapter item as a cursor. Opening a
 * row's check button, or certain rows, marks that row as pending. When the user returns, onResume
 * then sends one order-info request for that row. The base callback's start and end hooks run only
 * for the first load, not for refresh or load-more.
 */
package com.lorvonia.asiamusic.ui.scratch.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.BaseRequest;
import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppFragment;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.Get1ScratchOrderInfoApi;
import com.lorvonia.asiamusic.ui.scratch.activity.ScratchActivity;
import com.lorvonia.asiamusic.ui.scratch.activity.ScratchRecordActivity;
import com.lorvonia.asiamusic.ui.scratch.activity.ScratchRecordDetailActivity;
import com.lorvonia.asiamusic.ui.scratch.adapter.ScratchRecordAdapter;
import com.lorvonia.asiamusic.ui.scratch.request.GetScratchRecordsApi;
import com.lorvonia.asiamusic.ui.scratch.response.ScratchRecordBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import okhttp3.Call;
import app.scratch.record.ScratchRecordCallback;

public class ScratchRecordListFragment extends AppFragment<ScratchRecordActivity> implements OnRefreshLoadMoreListener {

    /**
     * Stores the type under the "page type" argument key, which onCreate reads back into pageType,
     * so the key must match in both places.
     */
    public static ScratchRecordListFragment newInstance(String type) {
        ScratchRecordListFragment fragment = new ScratchRecordListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("page type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public ScratchRecordAdapter adapter;
    /**
     * Set when a row opens another screen; onResume consumes it once and clears it.
     */
    public boolean pendingOrderInfo = false;
    /**
     * Adapter position of the row that set pendingOrderInfo, or -1 for none; it is only checked
     * against the item count later, in onResume.
     */
    public int selectedPosition = -1;

    /**
     * Sent as the type of each records request; stays null if the fragment was created without
     * arguments.
     */
    public String pageType;

    @Override
    public int getLayoutId() {
        return R.layout.scratch_record_list_fragment;
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.rv_scratch_record_list);

        adapter = new ScratchRecordAdapter(getContext());
        // The check button marks the row as pending for every record type, unlike the item click
        // below.
        adapter.setOnChildClickListener(R.id.tv_scratch_order_check, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View view, int position) {
                pendingOrderInfo = true;
                selectedPosition = position;
                ScratchActivity.startTicketByKey(mActivity, adapter.data.get(position).getScratch_id(),
                        adapter.data.get(position).getProduct_id(), adapter.data.get(position).getP_type(), null);
            }
        });
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position) {
                String t = adapter.data.get(position).getType();
                // Only records of type "0" or "2" are marked for the order-info request on return;
                // other types still open the detail screen.
                if ("0".equals(t) || "2".equals(t)) {
                    pendingOrderInfo = true;
                    selectedPosition = position;
                }
                ScratchRecordDetailActivity.start(mActivity, adapter.data.get(position).getId());
            }
        });
        recyclerView.setAdapter(adapter);

        // The fragment itself handles both pull-to-refresh and load-more through onRefresh and
        // onLoadMore.
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initData() {
        // First load: not a refresh and no cursor, so the adapter data is replaced and the base
        // start and end hooks run.
        loadRecords(false, null);
    }

    /**
     * An empty or null lastId replaces the adapter data; any other value appends. isRefresh only
     * decides whether the base hooks run. Example: with the last item's id "57", load-more passes
     * "57", skips the hooks and appends the page.
     */
    public final void loadRecords(final boolean isRefresh, final String lastId) {
        BaseRequest<PostRequest> request = new PostRequest(mActivity).api(new GetScratchRecordsApi()
                .setLast_id(lastId)
                .setType(pageType));
        ((PostRequest) request).request(new HttpCallback<HttpData<List<ScratchRecordBean>>>(this) {
            @Override
            public void onStart(Call call) {
                // Base start hook only for the initial load; refresh and load-more show the
                // refresh layout's own indicator instead.
                if (!isRefresh && lastId == null) {
                    super.onStart(call);
                }
            }

            @Override
            public void onSucceed(HttpData<List<ScratchRecordBean>> data) {
                if (AppUtils.isEmpty(lastId)) {
                    adapter.data = data.getData();
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.addData(data.getData());
                }
            }

            @Override
            public void onEnd(Call call) {
                if (!isRefresh && lastId == null) {
                    super.onEnd(call);
                }
                // Both finish calls run at the end of every request, whichever gesture started it,
                // so the layout's indicators stop.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // In the fragment lifecycle this runs before the view is created.
            pageType = getArguments().getString("page type");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reload the order that was opened from this list
        if (pendingOrderInfo) {
            // Cleared first, so the request fires at most once per return even if the stored
            // position is no longer valid.
            pendingOrderInfo = false;
            // With 5 items, positions 0 to 4 pass; if a refresh shrank the list, a stale position
            // is dropped and reset to -1.
            if (adapter != null && selectedPosition >= 0 && selectedPosition <= adapter.getItemCount() - 1) {
                PostRequest request = new PostRequest(mActivity);
                request.api(new Get1ScratchOrderInfoApi()
                        .setOrder_list_id(adapter.getItem(selectedPosition).getId()));
                // The fragment is passed twice; the result handling lives in
                // ScratchRecordCallback.
                request.request(new ScratchRecordCallback(this, this));
            } else {
                selectedPosition = -1;
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {

        // A refresh reloads the first page without a cursor, so the list is replaced rather than
        // extended.
        loadRecords(true, null);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        // Pages from the id of the last item currently in the adapter; an empty list has no
        // cursor, so loading ends at once.
        if (adapter.getItemCount() == 0) {
            layout.finishLoadMore();
            return;
        }
        // With 20 items, the item at index 19 supplies the cursor.
        loadRecords(false, adapter.getItem(adapter.getItemCount() - 1).getId());
    }
}
