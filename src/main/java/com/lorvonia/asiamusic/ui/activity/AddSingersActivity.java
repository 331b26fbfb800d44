/*
 * Lets the user pick singers from a server list shown in a three-column grid and submit the picks
 * in one request. The adapter holds the same singers list that loadSingers fills, so every change
 * to the list is followed by an adapter notify. The first load and pull-to-refresh replace the
 * list, while load-more appends a page keyed by the last singer's song number. A tap toggles a
 * selection flag on that item, and confirm collects the flagged ids.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.AddCollectionApi;
import com.lorvonia.asiamusic.http.request.GetMediaSourceApi;
import com.lorvonia.asiamusic.http.response.MediaSourceBean;
import com.lorvonia.asiamusic.ui.adapter.AddSingersAdapter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import app.callback.AddSingersResultCallback;

@NBSInstrumented
public class AddSingersActivity extends AppActivity implements OnRefreshLoadMoreListener {

    public ImageView backButton;
    public TextView confirmText;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView singerList;
    public AddSingersAdapter adapter;
    public List<MediaSourceBean.Singer> singers;

    /**
     * The two flags change only the callback's lifecycle handling. When either is true, the base
     * onStart is skipped and onEnd finishes the refresh and load-more indicators instead of
     * calling the base onEnd.
     */
    public final void loadSingers(boolean forceRequest, boolean loadMore, String number){
        PostRequest httpRequest = new PostRequest(this);
        httpRequest
                .api(new GetMediaSourceApi()
                        .setType(3)
                        .setData_type(2)
                        .setNumber(number));
        httpRequest.request(new HttpCallback<HttpData<MediaSourceBean>>(this){
            @Override
            public void onSucceed(HttpData<MediaSourceBean> httpData) {
                if (loadMore){
                    if (httpData.getData().getSinger() != null) {
                        singers.addAll(httpData.getData().getSinger());
                    }
                    // A null or empty page ends paging by marking the layout as having no more
                    // data.
                    if (httpData.getData().getSinger() == null || httpData.getData().getSinger().size() == 0){
                        //没有更多数据
                        refreshLayout.finishLoadMore();
                        refreshLayout.setNoMoreData(true);
                    }
                }else {
                    // Replaces the whole list in place. The adapter keeps this same list object,
                    // so it must be cleared rather than reassigned.
                    singers.clear();
                    singers.addAll(httpData.getData().getSinger());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onStart(Call call) {
                if(forceRequest || loadMore){
                }else {
                    super.onStart(call);
                }
            }

            @Override
            public void onEnd(Call call) {
                if(forceRequest || loadMore){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }else {
                    super.onEnd(call);
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next page is keyed by the last loaded singer's song number, so the list order must
        // follow the server's paging order.
        MediaSourceBean.Singer singer = singers.get(singers.size() - 1);
        loadSingers(false, true, singer.getSong_number());
    }

    @Override
    public void initData() {
        loadSingers(true, false, null);
    }

    @Override
    public void initView() {
        singers = new ArrayList<>();
        backButton = findViewById(R.id.back_btn);
        refreshLayout = findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(false);
        singerList = findViewById(R.id.singer_list);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        singerList.setLayoutManager(layoutManager);
        adapter = new AddSingersAdapter(this, singers);
        singerList.setAdapter(adapter);
        confirmText = findViewById(R.id.confirm_text);
        setOnClickListener(confirmText, backButton);
        // Redraws only the tapped row. The selection lives on the bean, so a refresh that replaces
        // the list drops every selection.
        adapter.listener = index -> {
            MediaSourceBean.Singer singer = singers.get(index);
            singer.setSelect(!singer.isSelect());
            adapter.notifyItemChanged(index);
        };
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_btn) {
            finish();
        }else if (view.getId() == R.id.confirm_text){
            ArrayList<String> ids = new ArrayList<>();
            for (int i = 0; i < singers.size(); i++) {
                if (singers.get(i).isSelect()){
                    ids.add(singers.get(i).getId());
                }
            }
            // No selection sends no request.
            if (ids.size() == 0){
                return;
            }
            // Joins ids with commas and no trailing separator; for example ids 12, 40 and 7 give
            // "12,40,7".
            StringBuilder allIds = new StringBuilder();
            for (int i = 0; i < ids.size(); i++) {
                allIds.append(ids.get(i));
                if (i != ids.size() - 1){
                    allIds.append(",");
                }
            }
            String all = allIds.toString();
            PostRequest httpRequest = new PostRequest(this);
            httpRequest
                    .api(new AddCollectionApi().setType(3).setId(all));
            httpRequest.request(new AddSingersResultCallback(this, this));
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadSingers(true, false, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.add_singers_activity;
    }
}
