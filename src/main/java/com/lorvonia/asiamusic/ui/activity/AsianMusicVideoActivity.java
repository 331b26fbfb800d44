/*
 * Shows a two-column grid of videos for one column, whose id and title arrive in the launching
 * intent, and lets the user search, pick a sort option and page through the list. initView must
 * bind the views and create the list and adapter before initData reads the intent, sets the title
 * and issues the first request. The initial load, pull-to-refresh and load-more all go through
 * requestVideos. Its refresh and loadMore flags decide which loading indicator is driven and
 * whether results replace or extend videoList before the adapter is notified. Search posts its own
 * request with a separate callback class.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.hjq.base.action.KeyboardAction;
import app.report.SoftKeyboardObserver;
import app.callback.AsianMusicVideoCallback;
import app.ui.dialog.ChooseSortDialog;
import app.ui.dialog.SortListener;

import com.hjq.widget.view.ClearEditText;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.GetColumnDatasApi;
import com.lorvonia.asiamusic.http.request.SearchApi;
import com.lorvonia.asiamusic.http.response.MediaBean;
import com.lorvonia.asiamusic.http.response.SearchResultBean;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.adapter.AsiaMusicVideoAdapter;
import com.lorvonia.asiamusic.ui.scratch.widget.CustomDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import com.hjq.http.listener.HttpCallback;
import app.util.Helpers;

public class AsianMusicVideoActivity extends AppActivity implements KeyboardAction
        , SoftKeyboardObserver.KeyboardVisibilityListener {

    public ImageView backButton;
    public TextView titleView;
    public ClearEditText searchInput;
    public LinearLayout filterLayout;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public AsiaMusicVideoAdapter adapter;
    public int selectedIndex;
    public String selectedValue;

    public List<VideoBean> videoList ;
    public String categoryName;
    public int columnId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_asian_music_video;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // If the intent were null, the title stays unset and columnId stays 0, yet the request
        // below still runs.
        if (intent !=null){
            categoryName = intent.getStringExtra("NAME");
            // A missing column_id yields 0, which requestVideos still sends as the column.
            columnId = getIntent().getIntExtra("column_id",0);
            titleView.setText(categoryName);
        }
        // Both flags false marks the initial load: the base callback's start and end handling run,
        // and on success the list is replaced.
        requestVideos(false, false, null);
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        searchInput = findViewById(R.id.et_search);
        filterLayout = findViewById(R.id.ll_filter_container);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);

        // Setup RecyclerView 2-column grid
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // Add custom decoration for spacing
        int spacing = AppUtils.dpToPx(this, 10.0F);
        // The same pixel value, 10 dp scaled to the device density, goes in the first two spacing
        // arguments and zero in the other two.
        CustomDecoration itemDecoration = new CustomDecoration(
                spacing,
                spacing,
                0,
                0
        );
        recyclerView.addItemDecoration(itemDecoration);

        // This instance is never reassigned; requestVideos clears and refills it in place and then
        // notifies the adapter.
        videoList = new ArrayList<>();
        adapter = new AsiaMusicVideoAdapter(this,videoList);
        recyclerView.setAdapter(adapter);

        // Handle search functionality
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // A search action is consumed (returns true) even when the box is empty, in which
                // case nothing is sent; any other action returns false so default handling
                // applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Hide keyboard when search is clicked
                    if (!AppUtils.isTextEmpty(searchInput)) {
                        // hide keyboard
                        hideKeyboard(searchInput);

                        // request search
                        searchMusic(searchInput.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });

        // Set up refresh and load listeners
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refresh) {
                // Pull-to-refresh passes refresh=true and no last id, so the fetched page replaces
                // the whole list.
                refreshVideos(AsianMusicVideoActivity.this, true, false, null);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refresh) {
                StringBuilder sb = new StringBuilder();
                // get video last Id
                VideoBean video = (VideoBean) Helpers.getFromEnd(videoList, 1);
                String lastId = Helpers.appendVideoId(video, sb, "");
                // loadMore=true appends the response to videoList and finishes the footer
                // indicator instead of the base loading handling.
                requestVideos(false,true, lastId);
            }
        });

        // Set up adapter listener
        adapter.listener = new ItemClickHandler(this) {
        };

        SoftKeyboardObserver observer = new SoftKeyboardObserver(this);
        observer.keyboardVisibilityListener = this;

        // Both views send clicks to onClick below, which tells them apart by view id.
        setOnClickListener(backButton, filterLayout);
    }

    @Override
    public void onKeyboardOpened(int keyboardHeight) {
    }

    @Override
    public void onKeyboardClosed() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.ll_filter_container) {
           showFilterBottomDialog();
        }
    }

    private void showFilterBottomDialog(){
        // show dialog choose filter bottom
        ChooseSortDialog dialog = new ChooseSortDialog(this);
        // The dialog opens on the last chosen index; before any choice that is 0, the int default.
        dialog.setSelectedSort(selectedIndex);
        dialog.listener = new SortListener() {
            @Override
            public void onSelect(int selectedIndex1, String value) {
                // The picked index is saved so the next dialog opens on it.
                selectedIndex = selectedIndex1;
                selectedValue = value;
            }
        };
        dialog.show();

    }

    private void searchMusic(String searchQuery) {

        // The response goes to AsianMusicVideoCallback, not to the inline callback used by
        // requestVideos.
        PostRequest cRequest = new PostRequest(this);
        cRequest.api(new SearchApi().setKeyword(searchQuery));
        cRequest.request(new AsianMusicVideoCallback(this, this));

    }

    public static void showSearchResult(AsianMusicVideoActivity activity, SearchResultBean response) {
        activity.onSearchEnded();
    }

    public final void onSearchEnded(){
    }


    /**
     * lastId is null for the initial load and for refresh, and is built from the last list item
     * only for load-more.
     */
    public final void requestVideos(final boolean refresh, final boolean loadMore, final String lastId){

        PostRequest cRequest = new PostRequest(this);
        cRequest.api(new GetColumnDatasApi().setColumn_id(columnId).setLast_id(lastId));
        cRequest.request(new HttpCallback<HttpData<MediaBean>>(this) {

            @Override
            public void onStart(Call call) {
                // Only the initial load (both flags false) runs the base start handling; refresh
                // and load-more already show SmartRefreshLayout's own indicator.
                if (!refresh){
                    if (!loadMore){
                        super.onStart(call);
                    }
                }
            }

            @Override
            public void onEnd(Call call) {
                // Both finish calls run whichever flag is set, so neither header nor footer is
                // left spinning; the base end handling runs only for the initial load, pairing
                // with onStart.
                if (refresh || loadMore){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } else {
                    super.onEnd(call);
                }
            }

            @Override
            public void onSucceed(HttpData<MediaBean> response) {
                // Example: with 20 items shown, a load-more returning 10 gives 30, while a refresh
                // returning 10 leaves exactly 10; a null list outside load-more empties the grid.
                if (loadMore){
                    if (response.getData().getList() != null) {
                        videoList.addAll(response.getData().getList());
                    }
                    // A null or empty load-more page also finishes both indicators here.
                    if (response.getData().getList() ==null || response.getData().getList().size() ==0){
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }else{
                    videoList.clear();
                    if (response.getData().getList() != null) {
                        videoList.addAll(response.getData().getList());
                    }
                }

                // A full-data notify covers every branch, since the list may have been cleared,
                // appended or left as is.
                adapter.notifyDataSetChanged();
            }

        });

    }

    /**
     * lastId is ignored and null is always passed, so the request always starts from the top; the
     * two flags are forwarded as given.
     */
    public static void refreshVideos(AsianMusicVideoActivity activity, boolean refresh, boolean loadMore, String lastId){
        activity.requestVideos(refresh, loadMore, null);
    }

    /** The adapter's listener: its row click handler reaches this screen through activity. */
    public static class ItemClickHandler implements AsiaMusicVideoAdapter.ItemListener {
        public final AsianMusicVideoActivity activity;

        public ItemClickHandler(AsianMusicVideoActivity activity) {
            this.activity = activity;
        }
    }
}
