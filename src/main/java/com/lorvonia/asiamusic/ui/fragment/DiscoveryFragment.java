/*
 * Shows a discovery screen with games in two lists: hot games in a two-column grid and regular
 * games in a vertical list. initView creates both adapters over empty lists that the fragment
 * owns, wires pull-to-refresh and item taps, and picks a language-specific header icon. initData
 * starts loadGames, which posts DiscoveryApi, sorts the returned games by type into the two lists,
 * shows or hides the hot section, and ends any pull-to-refresh. Tapping a game posts GetGameUrlApi
 * with its id, and GameUrlCallback handles the reply. initView must run before loadGames, because
 * the callbacks use the views and lists it creates.
 */
package com.lorvonia.asiamusic.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.action.KeyboardAction;
import app.config.AppConfig;
import app.report.SoftKeyboardObserver;
import app.ui.callback.GameUrlCallback;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.TitleBarFragment;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.DiscoveryApi;
import com.lorvonia.asiamusic.http.request.GetGameUrlApi;
import com.lorvonia.asiamusic.http.response.GameBean;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.adapter.GameListAdapter;
import com.lorvonia.asiamusic.ui.adapter.HotGameListAdapter;
import com.lorvonia.asiamusic.ui.scratch.widget.CustomDecoration;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class DiscoveryFragment extends TitleBarFragment<MainActivity> implements KeyboardAction,
        SoftKeyboardObserver.KeyboardVisibilityListener{

    public ImageView icon;
    public RecyclerView hotGameList, gameList;
    public SmartRefreshLayout refreshLayout;
    public GameListAdapter gameAdapter;
    public HotGameListAdapter hotGameAdapter;
    /**
     * Created once in initView and shared by reference with the adapters. loadGames clears and
     * refills them in place, so the adapters keep displaying the same list objects.
     */
    public List<GameBean> games, hotGames;
    public TextView hotGameTitle;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discovery;
    }

    @Override
    public void initView() {
        LinearLayout login = findViewById(R.id.loginBtn);
        icon = findViewById(R.id.icon);
        hotGameTitle = findViewById(R.id.hotGameTitle);

        hotGames = new ArrayList<>();
        games = new ArrayList<>();

        hotGameAdapter = new HotGameListAdapter(mActivity, hotGames);
        hotGameList = findViewById(R.id.hotGameList);
        hotGameList.setLayoutManager(new GridLayoutManager(mActivity, 2));
        hotGameList.addItemDecoration(new CustomDecoration(15, 15, 0, 0));
        hotGameList.setAdapter(hotGameAdapter);

        gameAdapter = new GameListAdapter(mActivity, games);
        gameList = findViewById(R.id.gameList);
        gameList.setLayoutManager(new LinearLayoutManager(mActivity));
        gameList.setAdapter(gameAdapter);

        refreshLayout = findViewById(R.id.refreshLayout);
        // A pull re-runs the same loadGames used on first load. Both the success and failure
        // callbacks call finishRefresh, so the indicator stops either way.
        refreshLayout.setOnRefreshListener(layout -> refreshGames(this));

        // Positions index the fragment's own lists, which are the same objects the adapters show,
        // so a tapped position maps to the displayed game.
        gameAdapter.itemListener = position -> {
            GameBean item = games.get(position);

            openGame(this, item.getId());
        };

        hotGameAdapter.itemListener = position -> {
            GameBean item = hotGames.get(position);

            openGame(this, item.getId());
        };

        switchIcon();
    }

    private void switchIcon(){
        // Only the exact language value "kh" selects the alternate icon. Every other value falls
        // back to the default drawable.
        if (AppConfig.getLanguage().equals("kh")){
            icon.setImageResource(R.drawable.discover_1);
        } else {
            icon.setImageResource(R.drawable.discover);
        }
    }

    @Override
    public void initData() {
        loadGames();
    }

    @Override
    public void onClick(View v) {
        // Only the instrumentation enter and exit calls run here; no view click triggers any
        // action.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Static entry point used by the refresh listener. It simply forwards to the instance
     * loadGames.
     */
    public static void refreshGames(DiscoveryFragment fragment){
        fragment.loadGames();
    }

    /**
     * Shows the activity dialog first. Both callbacks hide it again, so the dialog is cleared on
     * success and on failure.
     */
    public final void loadGames(){
        showActivityDialog();

        PostRequest httpRequest = new PostRequest(this);

        DiscoveryApi apiRequest = new DiscoveryApi();

        httpRequest.api(apiRequest);

        httpRequest.request(new HttpCallback<HttpData<List<GameBean>>>(this) {
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                hideActivityDialog();
                // Ends the pull-to-refresh on failure too. Without this, a failed reload would
                // leave the refresh indicator running. The lists keep their previous contents.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSucceed(HttpData<List<GameBean>> resp) {

                hideActivityDialog();

                // A null response or null data is treated as empty. Both lists are cleared and the
                // hot section is hidden.
                if (resp != null && resp.getData() != null){
                    List<GameBean> list = resp.getData();

                    games.clear();
                    hotGames.clear();

                    // Type "1" is a regular game, type "2" a hot game
                    for (int i = 0; i < list.size(); i++){
                        // Entries whose type is neither "1" nor "2", including null, are dropped;
                        // the constant-first equals avoids a null dereference. For example, types
                        // [1, 2, 3, 1] give two regular games and one hot game.
                        if (("1").equals(list.get(i).getType())){
                            games.add(list.get(i));
                        } else if (("2").equals(list.get(i).getType())){
                            hotGames.add(list.get(i));
                        }
                    }

                    // The hot title and grid are hidden together when no hot games came back, so
                    // an empty header is never shown.
                    if (hotGames.size() == 0){
                        hotGameTitle.setVisibility(View.GONE);
                        hotGameList.setVisibility(View.GONE);
                    } else {
                        hotGameTitle.setVisibility(View.VISIBLE);
                        hotGameList.setVisibility(View.VISIBLE);
                    }

                } else {
                    games.clear();
                    hotGames.clear();
                    hotGameTitle.setVisibility(View.GONE);
                    hotGameList.setVisibility(View.GONE);
                }

                // Both adapters are notified only after both lists are fully rebuilt. The
                // full-data-set notify rebinds every visible row.
                gameAdapter.notifyDataSetChanged();
                hotGameAdapter.notifyDataSetChanged();

                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Static helper shared by both item listeners. The same gameId goes into the request body and
     * into GameUrlCallback, which also receives the fragment in two argument positions.
     */
    public static void openGame(DiscoveryFragment fragment, String gameId){
        PostRequest request = new PostRequest(fragment);
        GetGameUrlApi item = new GetGameUrlApi().setGame_id(gameId);
        request.api(item);
        request.request(new GameUrlCallback(fragment, fragment, gameId));
    }

    /**
     * Keyboard visibility callbacks are required by the listener interface and do nothing on this
     * screen.
     */
    @Override
    public void onKeyboardOpened(int keyBoardHeight) {

    }

    @Override
    public void onKeyboardClosed() {

    }
}
