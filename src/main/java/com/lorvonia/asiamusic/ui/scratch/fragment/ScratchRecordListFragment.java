package com.lorvonia.asiamusic.ui.scratch.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import c.k.c.i.a;
import c.k.c.k.c_2;
import c.k.c.k.g_2;
import c.k.d.d_2;
import c.o.a.a.b.b.f_2;
import c.o.a.a.b.d.h_2;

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

/**
 * Record list for one page type. A tapped row is remembered so its order info can be fetched again
 * when the fragment resumes.
 */
public class ScratchRecordListFragment extends AppFragment<ScratchRecordActivity> implements h_2 {

    public static ScratchRecordListFragment newInstance(String type) {
        ScratchRecordListFragment fragment = new ScratchRecordListFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in onCreate, or pageType stays null.
        bundle.putString("page type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public ScratchRecordAdapter adapter;
    /**
     * Set by either click handler and cleared on the next onResume, so each return triggers the
     * reload only once.
     */
    public boolean pendingOrderInfo = false;
    public int selectedPosition = -1;

    public String pageType;

    @Override
    public int b() {
        return R.layout.scratch_record_list_fragment;
    }

    @Override
    public void i() {
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.rv_scratch_record_list);

        adapter = new ScratchRecordAdapter(getContext());
        adapter.a(R.id.tv_scratch_order_check, new BaseAdapter.a() {
            @Override
            public void a(RecyclerView recyclerView, View view, int position) {
                // Marks the row so onResume fetches its order info after the ticket screen.
                pendingOrderInfo = true;
                selectedPosition = position;
                ScratchActivity.startTicketByKey(a_4, adapter.items.get(position).getScratch_id(),
                        adapter.items.get(position).getProduct_id(), adapter.items.get(position).getP_type(), null);
            }
        });
        adapter.b(new BaseAdapter.c_2() {
            @Override
            public void a(RecyclerView recyclerView, View view, int position) {
                String t = adapter.items.get(position).getType();
                // Only types "0" and "2" mark the row for a reload; other types just open the
                // detail screen.
                if ("0".equals(t) || "2".equals(t)) {
                    pendingOrderInfo = true;
                    selectedPosition = position;
                }
                ScratchRecordDetailActivity.start(a_4, adapter.items.get(position).getId());
            }
        });
        recyclerView.setAdapter(adapter);

        // Passes this fragment, whose q and c start a refresh and a next-page load.
        refreshLayout.u(this);
    }

    @Override
    public void f() {
        loadRecords(false, null);
    }

    /**
     * lastId is null for the first load and for a refresh, and the last shown item's id for
     * paging.
     */
    public final void loadRecords(final boolean isRefresh, final String lastId) {
        c_2<g_2> request = new g_2(a_4).a(new GetScratchRecordsApi()
                .setLast_id(lastId)
                .setType(pageType));
        ((g_2) request).f(new a<HttpData<List<ScratchRecordBean>>>(this) {
            @Override
            public void onStart(Call call) {
                // Only the first load from f reaches the base start and end handling; refresh and
                // paging skip it.
                if (!isRefresh && lastId == null) {
                    super.onStart(call);
                }
            }

            @Override
            public void onSucceed(HttpData<List<ScratchRecordBean>> data) {
                if (d_2.h0(lastId)) {
                    adapter.items = data.getData();
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.addItems(data.getData());
                }
            }

            @Override
            public void onEnd(Call call) {
                if (!isRefresh && lastId == null) {
                    super.onEnd(call);
                }
                // Runs after every request, whatever started it.
                refreshLayout.h();
                refreshLayout.j();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments pageType stays null and requests go out with no type set.
        if (getArguments() != null) {
            pageType = getArguments().getString("page type");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reload the order that was opened from this list
        if (pendingOrderInfo) {
            // Cleared before the checks so a failed check cannot repeat on the next resume.
            pendingOrderInfo = false;
            // The list may have been replaced by a refresh meanwhile, so the stored position is
            // checked against the current count.
            if (adapter != null && selectedPosition >= 0 && selectedPosition <= adapter.getItemCount() - 1) {
                g_2 request = new g_2(a_4);
                request.a(new Get1ScratchOrderInfoApi()
                        .setOrder_list_id(adapter.getItem(selectedPosition).getId()));
                request.f(new ScratchRecordCallback(this, this));
            } else {
                selectedPosition = -1;
            }
        }
    }

    @Override
    public void q(@NonNull f_2 layout) {

        loadRecords(true, null);
    }

    @Override
    public void c(@NonNull f_2 layout) {
        // Pages from the id of the last item currently in the adapter.
        loadRecords(false, adapter.getItem(adapter.getItemCount() - 1).getId());
    }
}
