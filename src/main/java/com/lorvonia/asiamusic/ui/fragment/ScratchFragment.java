/*
 * Runs the scratch-card home screen inside MainActivity: it fetches the home payload and fills the
 * banner pager, the special column, two horizontal product rows, a category strip and a
 * three-column commodity grid. Pull-to-refresh reloads the payload. Load-more pages the grid by
 * passing the selected category id and the id of the last commodity shown. Every product tap goes
 * through showCommodityDialog, which first checks that local scratch resources exist for the
 * product, asks checkUpgrade to fetch them if not, and otherwise opens a ticket or gift purchase
 * dialog whose callbacks call back into this fragment. Login state, balance, the notice bar and
 * popup activity dialogs are refreshed from stored user values each time the fragment resumes.
 */
package com.lorvonia.asiamusic.ui.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.action.HandlerAction;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.PostRequest;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import app.aop.SingleClick;
import app.util2.AppUtils;
import app.config.AppConfig;
import com.app.music.util.ClickUtils;
import app.ui.dialog.DownloadResourceDialog;
import app.ui.dialog.ImageDialog;
import app.ui.dialog.PromotionDialog;
import app.ui.callback.ScratchPromotionAction;
import app.ui.callback.ScratchCallback;
import app.ui.callback.ScratchFinishListener;
import app.ui.callback.ScratchBannerListener;
import app.ui.callback.ScratchPayCallback;
import app.ui.callback.ScratchConfirmCallback;
import app.ui.callback.BuyCommodityCallback;
import app.ui.callback.RedPointCallback;
import app.ui.callback.WindowListCallback;
import app.ui.callback.ScratchConfigAction;
import app.scratch.dialog.BuyGiftDialog;
import app.scratch.dialog.BuyTicketsDialog;
import app.scratch.resource.ScratchResourceLoader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.TitleBarFragment;
import com.lorvonia.asiamusic.http.glide.GlideApp;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.GetActivityDialogApi;
import com.lorvonia.asiamusic.http.request.GetBanlanceApi;
import com.lorvonia.asiamusic.http.request.GetRedPointApi;
import com.lorvonia.asiamusic.http.request.ScratchHomeApi;
import com.lorvonia.asiamusic.http.response.PromotionInfoBean;
import com.lorvonia.asiamusic.http.response.ScratchHomeDataBean;
import com.lorvonia.asiamusic.http.response.ScratchHomeDataBean.BannerBean;
import com.lorvonia.asiamusic.http.response.ScratchHomeDataBean.ColumnBean;
import com.lorvonia.asiamusic.http.response.UserInfoBean;
import com.lorvonia.asiamusic.ui.activity.LoginActivity;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.Register1Activity;
import com.lorvonia.asiamusic.ui.activity.ScanActivity;
import com.lorvonia.asiamusic.ui.activity.WebviewActivity;
import com.lorvonia.asiamusic.ui.adapter.ScratchBannerVPAdapter;
import com.lorvonia.asiamusic.ui.adapter.ScratchPromotionAdapter;
import com.lorvonia.asiamusic.ui.adapter.ScratchRecommendAdapter;
import com.lorvonia.asiamusic.ui.scratch.activity.ScratchRecordActivity;
import com.lorvonia.asiamusic.ui.scratch.adapter.CategaryAdapter;
import com.lorvonia.asiamusic.ui.scratch.adapter.CommodityAdapter;
import com.lorvonia.asiamusic.ui.scratch.request.BuyScratchCommodityApi;
import com.lorvonia.asiamusic.ui.scratch.request.DownloadSourceApi;
import com.lorvonia.asiamusic.ui.scratch.request.GetCommodityInfoApi;
import com.lorvonia.asiamusic.ui.scratch.request.GetCommodityListApi;
import com.lorvonia.asiamusic.ui.scratch.response.CommodityBean;
import com.lorvonia.asiamusic.ui.scratch.response.CommodityBean.InfoBean.ListBean;
import com.lorvonia.asiamusic.ui.scratch.response.DownloadSourceBean;
import com.lorvonia.asiamusic.ui.scratch.response.RulesBean;
import com.lorvonia.asiamusic.widget.loopviewpager.LoopViewPager;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util.Helpers;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import okhttp3.Call;

/**
 * Registers itself as MainActivity's navigation callback in initView and as the refresh layout's
 * refresh and load-more listener.
 */
@NBSInstrumented
public class ScratchFragment extends TitleBarFragment<MainActivity> implements OnRefreshLoadMoreListener, MainActivity.NavigationCallback {

    public String tag = ScratchFragment.class.getSimpleName();
    /**
     * scrollView
     */
    public NestedScrollView scrollView;
    /**
     * smartRefreshLayout
     */
    public SmartRefreshLayout refreshLayout;
    /**
     * content layout
     */
    public ConstraintLayout contentLayout;
    /**
     * user info
     */
    public ImageView avatarImage;
    public ConstraintLayout userInfoLayout;
    public TextView usernameText;
    public TextView balanceText;
    public TextView loginText;
    public ImageView serviceImage;
    /**
     * banner
     */
    public LoopViewPager bannerPager;
    public ScratchBannerVPAdapter bannerAdapter;
    public CircleIndicator bannerIndicator;
    public ArrayList<BannerBean> banners = new ArrayList<>();
    /**
     * 定时跳转切换banner
     */
    public int bannerInterval = 3000;
    /**
     * Delay in milliseconds between automatic banner flips. The handler is HandlerAction's shared
     * handler, so code here removes only bannerRunnable by reference and never clears the whole
     * queue.
     */
    public Handler handler = HandlerAction.HANDLER;
    /**
     * Self-reposting flip loop. Each run moves one page forward and posts itself again after
     * bannerInterval, so only one post may be pending at a time; loadHome removes the runnable
     * before posting, and onPause removes it.
     */
    public Runnable bannerRunnable = new Runnable() {
        @Override
        public void run() {
            // The modulo wraps the last page back to the first: with 3 banners on item 2, (2 + 1)
            // % 3 = 0.
            bannerPager.setCurrentItem((bannerPager.getCurrentItem() + 1) % banners.size());
            handler.postDelayed(bannerRunnable, bannerInterval);
        }
    };
    /**
     * recommend
     */
    public ConstraintLayout recommendSection;
    public RecyclerView topRecommendRecycler;
    public ScratchRecommendAdapter topRecommendAdapter;
    /**
     * Despite its name, recommendAdapter is fed the payload's promotion list and shown inside
     * promotionSection, while topRecommendAdapter holds the recommend list.
     */
    public RecyclerView recommendRecycler;
    public ScratchRecommendAdapter recommendAdapter;

    /**
     * promotion
     */
    public ConstraintLayout promotionSection;
    /**
     * notice
     */
    public RelativeLayout noticeLayout;
    public TextView noticeText;
    /**
     * gift and invite
     */
    public ImageView giftImage;
    public ImageView inviteImage;
    /**
     * special column
     */
    public RelativeLayout columnLayout;
    public TextView columnTitle;
    public TextView columnDate;
    public RecyclerView columnRecycler;
    public ScratchPromotionAdapter columnAdapter;
    /**
     * product category recycler
     */
    public RecyclerView categoryRecycler;
    public CategaryAdapter categoryAdapter;
    /**
     * product commodity
     */
    public RecyclerView commodityRecycler;
    public CommodityAdapter commodityAdapter;

    /**
     * Created at most once by checkUpgrade and then reused, so later upgrade responses show the
     * dialog built from the first response.
     */
    public DownloadResourceDialog upgradeDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scratch;
    }

    /**
     * Binds every view and wires each adapter and its click handling; initData relies on these
     * fields being set, so it must run after this. The fragment also sets itself as MainActivity's
     * callback here.
     */
    @Override
    public void initView() {
        ((MainActivity) mActivity).callback = this;

        scrollView = findViewById(R.id.scroll_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        /**
         * content
         */
        contentLayout = findViewById(R.id.layout_content);
        /**
         * userinfo
         */
        avatarImage = findViewById(R.id.avator_image);
        userInfoLayout = findViewById(R.id.layout_userinfo);
        usernameText = findViewById(R.id.username_text);
        balanceText = findViewById(R.id.balance_text);
        loginText = findViewById(R.id.login_text);
        serviceImage = findViewById(R.id.service_image);

        /**
         * banner
         */
        bannerPager = findViewById(R.id.banner_pager);
        bannerIndicator = findViewById(R.id.banner_indicator);
        bannerIndicator.setScaleX(1);
        bannerIndicator.setScaleY(1);

        /**
         * recommend
         */
        topRecommendRecycler = findViewById(R.id.top_recommend_recycler);
        recommendRecycler = findViewById(R.id.recommend_recycler);
        /**
         * category
         */
        categoryRecycler = findViewById(R.id.category_recycler);

        /**
         * commodity
         */
        commodityRecycler = findViewById(R.id.commodity_recycler);

        // Recommend Section
        recommendSection = findViewById(R.id.recommend_layout);
        // Promotion Section
        promotionSection = findViewById(R.id.promotion_layout);

        /**
         * notice
         */
        noticeLayout = findViewById(R.id.notice_layout);
        noticeText = findViewById(R.id.notice_text);
        ImageView noticeCloseImage = findViewById(R.id.notice_close_image);

        /**
         * gift and invite
         */
        giftImage = findViewById(R.id.gift_image);
        inviteImage = findViewById(R.id.invite_image);

        /**
         * special column
         */
        columnLayout = findViewById(R.id.column_layout);
        columnTitle = findViewById(R.id.title);
        columnDate = findViewById(R.id.date_range);
        columnRecycler = findViewById(R.id.column_recycler);
        RelativeLayout secondColumnLayout = findViewById(R.id.column2_layout);
        TextView secondColumnTitle = findViewById(R.id.title2);
        TextView secondColumnDate = findViewById(R.id.date_range2);
        RecyclerView secondColumnRecycler = findViewById(R.id.column2_recycler);

        /**
         * initialize data
         */
        LinearLayoutManager topRecommendLayoutManager = new LinearLayoutManager(getContext());
        // Both recommend rows and the column row scroll horizontally; each tap is guarded by a
        // 1000 ms fast-click check.
        topRecommendLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topRecommendRecycler.setLayoutManager(topRecommendLayoutManager);

        topRecommendAdapter = new ScratchRecommendAdapter(getContext());
        topRecommendAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Clicks that ClickUtils.isFastClick(1000) reports as fast are dropped.
                if (ClickUtils.isFastClick(1000)) return;
                // Recommend items wrap their commodity, so the dialog gets getInfo(), while column
                // and grid items are passed to it directly.
                showCommodityDialog(ScratchFragment.this, topRecommendAdapter.data.get(position).getInfo());
            }
        });
        topRecommendRecycler.setAdapter(topRecommendAdapter);

        LinearLayoutManager columnLayoutManager = new LinearLayoutManager(getContext());
        columnLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        columnRecycler.setLayoutManager(columnLayoutManager);

        columnAdapter = new ScratchPromotionAdapter(getContext());
        columnAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                if (ClickUtils.isFastClick(1000)) return;
                showCommodityDialog(ScratchFragment.this, columnAdapter.data.get(position));
            }
        });
        columnRecycler.setAdapter(columnAdapter);

        LinearLayoutManager recommenLayoutManager = new LinearLayoutManager(getContext());
        recommenLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendRecycler.setLayoutManager(recommenLayoutManager);

        recommendAdapter = new ScratchRecommendAdapter(getContext());
        recommendAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                if (ClickUtils.isFastClick(1000)) return;
                showCommodityDialog(ScratchFragment.this, recommendAdapter.data.get(position).getInfo());
            }
        });
        recommendRecycler.setAdapter(recommendAdapter);

        // Category chips flow left to right and wrap onto new lines.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mActivity);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        categoryRecycler.setLayoutManager(flexboxLayoutManager);
        categoryRecycler.setAdapter(categoryAdapter);

        // A category tap marks it selected and reloads the grid from the first page, because a
        // null last_id makes loadCommodities replace the list instead of appending to it.
        categoryAdapter = new CategaryAdapter(mActivity);
        categoryAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                categoryAdapter.setSelectedPosition(position);
                loadCommodities(categoryAdapter.data.get(position).getId(), null);
            }
        });
        categoryRecycler.setAdapter(categoryAdapter);

        // The commodity grid has three columns and scrolls vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commodityRecycler.setLayoutManager(gridLayoutManager);

        commodityAdapter = new CommodityAdapter(mActivity);
        commodityAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @SingleClick
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                if (ClickUtils.isFastClick(1000)) return;
                showCommodityDialog(ScratchFragment.this, commodityAdapter.data.get(position));
            }
        });
        commodityRecycler.setAdapter(commodityAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(this);

        // Clicks for these views are routed to onClick by id.
        setOnClickListener(loginText, serviceImage);
        setOnClickListener(R.id.data_text, R.id.scan_image, R.id.notice_close_image, R.id.notice_layout);
    }

    /**
     * When the switch is on and the stored is_google_review value is "0", the scroll view is
     * hidden and the home payload is loaded; otherwise only the scroll view is shown. The
     * red-point request runs in both cases.
     */
    @Override
    public void initData() {

        // The same check is repeated in onResume, so both methods must agree on which view is
        // shown.
        if (AppUtils.isSwitchOn(mActivity) && "0".equals(AppUtils.getUserString(mActivity, "is_google_review"))) {
            scrollView.setVisibility(View.GONE);
            // 首页数据
            loadHome(false);
        } else {
            scrollView.setVisibility(View.VISIBLE);
        }

        PostRequest request = new PostRequest(this);
        request.api(new GetRedPointApi());
        request.request(new RedPointCallback(this, this));
    }

    /**
     * Dispatches every registered click by view id. The scan and record entries send a user with
     * no stored token to the login screen first.
     */
    @SingleClick
    @Override
    public void onClick(@NonNull View view) {
        switch (view.getId()) {
            // Storing "1" under close_notice makes onResume keep the notice hidden from then on.
            case R.id.notice_close_image: { // 关闭通知
                noticeLayout.setVisibility(View.GONE);
                AppUtils.putLocalString(mActivity, "close_notice", "1");
                break;
            }
            case R.id.scan_image: { // 扫码
                if (AppUtils.isEmpty(AppUtils.getToken(getContext()))) {
                    startActivity(LoginActivity.class);
                    break;
                }
                // The scanner starts only if every requested permission is granted; a denial of
                // any kind only shows a toast.
                XXPermissions permissionRequest = new XXPermissions(mActivity);
                permissionRequest.permission("android.permission.CAMERA");
                permissionRequest.request(new com.hjq.permissions.OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            startActivity(ScanActivity.class);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtils.show(R.string.scan_need_camera_permission);
                    }
                });
                break;
            }
            case R.id.service_image: // 充值取款
                WebviewActivity.openTopupOrWithdraw(mActivity, true, false);
                break;
            // Tapping the notice bar opens registration; onResume shows that bar only to users
            // with no token.
            case R.id.notice_layout:
                startActivity(Register1Activity.class);
                break;
            case R.id.login_text: // 登录
                startActivity(LoginActivity.class);
                break;
            case R.id.data_text: { // 游戏记录
                if (AppUtils.isEmpty(AppUtils.getToken(getContext()))) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(ScratchRecordActivity.class);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadHome(true);
    }

    /**
     * Loads the next page of the selected category. The last commodity's id is the paging cursor,
     * so an empty category or grid ends the load-more at once, because there is no category or
     * cursor to send.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (categoryAdapter.getItemCount() == 0 || commodityAdapter.getItemCount() == 0) {
            ((SmartRefreshLayout) refreshLayout).finishLoadMore();
            return;
        }
        // Example: with category "7" selected and 20 items shown, the request asks for the items
        // after the 20th item's id, and loadCommodities appends them.
        String category_id = categoryAdapter.getItem(categoryAdapter.selectedPosition).getId();
        String last_id = commodityAdapter.getItem(commodityAdapter.getItemCount() - 1).getId();
        loadCommodities(category_id, last_id);
    }

    /**
     * Restarts the banner loop, refreshes the avatar, the login views, the balance and the popup
     * dialogs, and decides whether the notice bar shows.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppUtils.isSwitchOn(mActivity) && "0".equals(AppUtils.getUserString(getContext(), "is_google_review"))) {
            // Auto-flip runs only when there is more than one banner page; onPause cancels it.
            if (bannerAdapter != null && bannerAdapter.getCount() > 1) { // 轮播
                handler.postDelayed(bannerRunnable, bannerInterval);
            }

            if (avatarImage != null) {
                String avator = AppUtils.getUserString(getContext(), "avator");
                if (avator == null || avator.isEmpty()) {
                    GlideApp.with(this).load(R.drawable.default_user).placeholder(R.drawable.default_user).error(R.drawable.default_user).circleCrop().into(avatarImage);
                } else {
                    GlideApp.with(this).load(avator).placeholder(R.drawable.default_user).error(R.drawable.default_user).circleCrop().into(avatarImage);
                }
                // With no token, the login prompt replaces the user block; INVISIBLE keeps the
                // block's space in the layout.
                if (AppUtils.isEmpty(AppUtils.getToken(getContext()))) {
                    loginText.setVisibility(View.VISIBLE);
                    userInfoLayout.setVisibility(View.INVISIBLE);
                } else {
                    loginText.setVisibility(View.GONE);
                    userInfoLayout.setVisibility(View.VISIBLE);
                    usernameText.setText(AppUtils.getUserString(getContext(), "username"));
                    balanceText.setText(AppUtils.formatAmount(AppUtils.getUserString(getContext(), "wallet")));
                    // Shows the stored wallet value right away, then asks the server for a fresh
                    // balance.
                    refreshBalance();
                    // A visible scroll view here means the home content has not been loaded, so it
                    // is swapped out, the payload is loaded and resources are checked without
                    // showing the dialog, since clickDialog is true.
                    if (scrollView.getVisibility() == View.VISIBLE) {
                        scrollView.setVisibility(View.GONE);
                        loadHome(false);
                        checkUpgrade(true, null);
                    }
                }
            }

            // Popup activity dialogs are not requested while is_force_update is stored as "1".
            if (!"1".equals(AppUtils.getLocalString(mActivity, "is_force_update", "0"))) {
                PostRequest request = new PostRequest(mActivity);
                request.api(new GetActivityDialogApi());
                request.request(new WindowListCallback(this, this));
            }
        } else {
            scrollView.setVisibility(View.VISIBLE);
        }

        // Missing keys default to "0", so the notice shows only when close_notice is not "1", no
        // token is stored and need_show_tips is "1".
        String needShowTips = AppUtils.getLocalString(mActivity, "need_show_tips", "0");
        if (!"1".equals(AppUtils.getLocalString(mActivity, "close_notice", "0"))) {
            if (AppUtils.isEmpty(AppUtils.getToken(getContext()))) {
                if ("1".equals(needShowTips)) {
                    noticeLayout.setVisibility(View.VISIBLE);
                    noticeText.setText(AppUtils.getLocalString(mActivity, "show_tips_content", ""));
                } else {
                    noticeLayout.setVisibility(View.GONE);
                }
            } else {
                noticeLayout.setVisibility(View.GONE);
            }
        } else {
            noticeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-flip while the fragment is not visible; onResume posts it again.
        handler.removeCallbacks(bannerRunnable);
    }

    /**
     * checkUpgrade calls onComplete when no resource download is needed.
     */
    public interface Callback {
        void onComplete();
        void onCancel();
    }

    /**
     * Asks the server whether scratch resources newer than the stored ticket_resource_version
     * exist, sending "0" when none is stored. If an upgrade list comes back, the download dialog
     * is built once and shown only when clickDialog is false, and the callback is not called here;
     * the holder keeps the callback for the dialog's finish listener. In every other case,
     * including isUpgrade not being "1" or an empty list, the callback's onComplete runs if a
     * callback was given.
     */
    public final void checkUpgrade(boolean clickDialog, Callback callback) {
        // 检测刮刮卡资源是否需要更新
        String scratch_version = AppUtils.getScratchInfo(getContext(), "ticket_resource_version");
        if (scratch_version == null) scratch_version = "0";
        PostRequest request = new PostRequest(mActivity);
        request.api(new DownloadSourceApi().setVersion(scratch_version));
        request.request(new DownloadFinishHolder(this, callback) {
            @Override
            public void onSucceed(HttpData<DownloadSourceBean> result) {
                result.getData().toString();
                // Example: isUpgrade "1" with two entries opens the dialog path, while isUpgrade
                // "1" with an empty list falls through to onComplete.
                if ("1".equals(result.getData().getIsUpgrade())) {
                    if (result.getData().getUpgradeList() != null) {
                        if (result.getData().getUpgradeList().size() > 0) {
                            if (upgradeDialog == null) {
                                DownloadResourceDialog dialog = new DownloadResourceDialog(mActivity);
                                dialog.downloadUpgrades(result.getData());
                                // The listener gets the holder itself, which carries
                                // completionCallback.
                                dialog.finishListener = new ScratchFinishListener(this);
                                upgradeDialog = dialog;
                            }
                            if (!clickDialog) {
                                upgradeDialog.show();
                            }
                            // Returning skips onComplete, so the caller's flow continues only
                            // through the dialog's finish listener.
                            return;
                        }
                    }
                }
                if (callback != null) {
                    callback.onComplete();
                }
            }

        });
    }

    /**
     * Fetches the balance, stores the balance as wallet and also stores available_cash, and
     * updates balanceText if it has been bound.
     */
    public final void refreshBalance() {
        PostRequest request = new PostRequest(mActivity);
        request.api(new GetBanlanceApi());
        request.request(new HttpCallback<HttpData<UserInfoBean>>(this) {

            @Override
            public void onSucceed(HttpData<UserInfoBean> data) {
                AppUtils.putUserString(ScratchFragment.this.getContext(), "wallet", data.getData().getBalance());
                AppUtils.putUserString(ScratchFragment.this.getContext(), "available_cash", data.getData().getAvailable_cash());
                if (balanceText != null) {
                    balanceText.setText(AppUtils.formatAmount(data.getData().getBalance()));
                }
            }

            // The empty overrides drop the base callback's start and end handling, which loadHome
            // and loadCommodities keep for their first loads.
            @Override
            public void onStart(Call call) {
            }

            @Override
            public void onEnd(Call call) {

            }
        });
    }

    /**
     * Fetches the home payload and fills every section. For refresh true, which is
     * pull-to-refresh, the base start and end hooks are skipped and only the refresh indicator is
     * finished.
     */
    public final void loadHome(boolean refresh) {
        PostRequest request = new PostRequest(mActivity);
        request.api(new ScratchHomeApi());
        request.request(new HttpCallback<HttpData<ScratchHomeDataBean>>(this) {
            @Override
            public void onSucceed(HttpData<ScratchHomeDataBean> data) {
                contentLayout.setVisibility(View.VISIBLE);
                // Since && binds tighter than ||, banners are rebuilt when no adapter exists yet,
                // or when a refresh brings a non-null banner list. A first load with no banners
                // leaves the adapter null, so the next load tries again, while a refresh without a
                // banner field keeps the current pages.
                if (bannerAdapter == null || data.getData().getBanner() != null && refresh) {
                    List<BannerBean> banner = data.getData().getBanner();
                    if (banner == null || banner.size() == 0) {
                        bannerPager.setVisibility(View.GONE);
                        bannerIndicator.setVisibility(View.GONE);
                    } else {
                        bannerPager.setVisibility(View.VISIBLE);
                        bannerIndicator.setVisibility(View.VISIBLE);
                        // The pager adapter gets this same list, so it is cleared and refilled
                        // instead of being replaced.
                        if (banners == null) banners = new ArrayList<>();
                        else banners.clear();
                        banners.addAll(banner);
                        bannerAdapter = new ScratchBannerVPAdapter(banners);
                        bannerAdapter.clickListener = new ScratchBannerListener(ScratchFragment.this);
                        bannerPager.setAdapter(bannerAdapter);
                        bannerIndicator.setViewPager(bannerPager);
                        bannerPager.setCurrentItem(0);
                        bannerAdapter.registerDataSetObserver(bannerIndicator.getDataSetObserver());
                        // Removing first keeps a single flip loop running after repeated loads.
                        handler.removeCallbacks(bannerRunnable);
                        handler.postDelayed(bannerRunnable, bannerInterval);
                    }
                }
                // Only the first column is shown; a null or empty column list, a null first entry
                // or an empty item list hides the whole block.
                if (data.getData().getColumn() != null) {
                    if (data.getData().getColumn().size() > 0) {
                        ColumnBean columnBean = data.getData().getColumn().get(0);
                        if (columnBean != null) {
                            if (columnBean.getList().size() > 0) {
                                columnLayout.setVisibility(View.VISIBLE);
                                columnTitle.setText(columnBean.getTitle());
                                // Both times are formatted as dd-MM-yyyy and joined as "From
                                // <start> to <end>".
                                String start = AppUtils.formatTimestamp(columnBean.getStart_time(), "dd-MM-yyyy");
                                String end = AppUtils.formatTimestamp(columnBean.getEnd_time(), "dd-MM-yyyy");
                                columnDate.setText(String.format("From %s to %s", start, end));
                                columnAdapter.data = columnBean.getList();
                                columnAdapter.notifyDataSetChanged();
                            } else columnLayout.setVisibility(View.GONE);
                        } else columnLayout.setVisibility(View.GONE);
                    } else columnLayout.setVisibility(View.GONE);
                } else columnLayout.setVisibility(View.GONE);

                // Each row is hidden when its list is null or empty, so stale items stay in the
                // adapter but out of view.
                if (data.getData().getRecommend() != null) {
                    if (data.getData().getRecommend().size() > 0) {
                        recommendSection.setVisibility(View.VISIBLE);
                        topRecommendAdapter.data = data.getData().getRecommend();
                        topRecommendAdapter.notifyDataSetChanged();
                    } else recommendSection.setVisibility(View.GONE);
                } else recommendSection.setVisibility(View.GONE);

                if (data.getData().getPromotion() != null) {
                    if (data.getData().getPromotion().size() > 0) {
                        promotionSection.setVisibility(View.VISIBLE);
                        recommendAdapter.data = data.getData().getPromotion();
                        recommendAdapter.notifyDataSetChanged();
                    } else promotionSection.setVisibility(View.GONE);
                } else promotionSection.setVisibility(View.GONE);

                // Categories are assigned even when null; the early returns then leave the
                // commodity grid and the selection untouched.
                categoryAdapter.data = data.getData().getMenu();
                categoryAdapter.notifyDataSetChanged();
                if (data.getData().getMenu() == null) return;
                if (data.getData().getMenu().size() == 0) return;

                // A fresh payload resets the selection to the first category and fills the grid
                // with the payload's product list.
                categoryAdapter.setSelectedPosition(0);
                commodityAdapter.data = data.getData().getProduct();
                commodityAdapter.notifyDataSetChanged();
            }

            @Override
            public void onStart(Call call) {
                if (!refresh) {
                    super.onStart(call);
                }
            }

            @Override
            public void onEnd(Call call) {
                if (!refresh) {
                    super.onEnd(call);
                }
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Requests one page of commodities for a category. An empty or null last_id replaces the grid,
     * while any other value appends to it. Only a null last_id runs the base start and end hooks,
     * and finishLoadMore is always called, including for category taps.
     */
    public final void loadCommodities(String category_id, String last_id) {
        PostRequest request = new PostRequest(mActivity);
        request.api(new GetCommodityListApi()
                .setMenu_id(category_id)
                .setLast_id(last_id));
        request.request(new HttpCallback<HttpData<List<CommodityBean>>>(this) {
            @Override
            public void onSucceed(HttpData<List<CommodityBean>> data) {
                if (AppUtils.isEmpty(last_id)) {
                    commodityAdapter.data = data.getData();
                    commodityAdapter.notifyDataSetChanged();
                } else {
                    commodityAdapter.addData(data.getData());
                }
            }

            @Override
            public void onStart(Call call) {
                if (last_id == null) {
                    super.onStart(call);
                }
            }

            @Override
            public void onEnd(Call call) {
                if (last_id == null) {
                    super.onEnd(call);
                }
                refreshLayout.finishLoadMore();
            }

        });
    }

    /**
     * Shows a popup for an activity item by type: "2" opens a PromotionDialog, but only for a user
     * with a stored token; "4" opens an image dialog whose button text comes from the tips info;
     * any other type shows nothing.
     */
    public static void showPromotionDialog(ScratchFragment fragment, PromotionInfoBean bean) {
        if ("2".equals(bean.getType())) {
            if (!AppUtils.isEmpty(AppUtils.getToken(fragment.getContext()))) {
                PromotionDialog promotionDialog = new PromotionDialog(fragment.mActivity);
                promotionDialog.bindPromotion(bean);
                promotionDialog.listener = new ScratchConfigAction(fragment, bean);
                promotionDialog.show();
            }
        } else if ("4".equals(bean.getType())
                && !(AppUtils.getLocalBoolean(fragment.mActivity, "other_dialog_enter_activity", false)
                && Helpers.isDateInRange(bean, bean.getDate_range().getStart()))) {
            // Type "4" reaches here unless other_dialog_enter_activity is stored as true and
            // Helpers.isDateInRange also holds for the start date; both must be true to skip the
            // dialog.
            ImageDialog imageDialog = new ImageDialog(fragment.mActivity);
            imageDialog.loadImage(bean.getTips_info().getBackground_img());
            String button_value = bean.getTips_info().getButton_value();
            imageDialog.actionView.setText(button_value);
            imageDialog.listener = new ScratchPromotionAction(fragment, bean);
            imageDialog.show();
        }
    }

    /**
     * Opens the purchase dialog for a commodity once its scratch resources are found locally. Type
     * "1" needs the resource for its own scratch_key, and every other type needs it for each
     * ticket in its info list. On the first missing resource a toast is shown and
     * checkUpgrade(false, null) runs, which shows the download dialog if the server reports an
     * upgrade. Type "1" then opens BuyTicketsDialog, type "2" opens BuyGiftDialog, and other types
     * open nothing.
     */
    public static void showCommodityDialog(ScratchFragment fragment, CommodityBean data) {
        boolean hasResource = true;
        if (!"1".equals(data.getType())) {
            List<ListBean> lists = data.getInfo().getList();
            if (lists != null && lists.size() > 0) {
                // The loop stops at the first missing directory, so at most one toast is shown. A
                // null or empty ticket list passes the check.
                for (int i = 0; i < lists.size(); i++) {
                    if (ScratchResourceLoader.getInstance().findScratchDir(fragment.mActivity, lists.get(i).getScratch_key()) == null) {
                        hasResource = false;
                        ToastUtils.show(R.string.no_resource_please_upgrade);
                        break;
                    }
                }
            }
        } else {
            hasResource = ScratchResourceLoader.getInstance().findScratchDir(fragment.mActivity, data.getScratch_key()) != null;
            if (!hasResource) {
                ToastUtils.show(R.string.no_resource_please_upgrade);
            }
        }

        // Nothing is shown until the resources are present; the user has to tap again after the
        // download.
        if (!hasResource) {
            fragment.checkUpgrade(false, null);
            return;
        }

        String product_type = data.getType();
        if ("1".equals(product_type)) {
            RulesBean rulesBean = ScratchResourceLoader.getInstance().loadRules(fragment.getContext(), data.getScratch_key());
            // If the rules cannot be loaded for this scratch_key, no dialog is opened.
            if (rulesBean != null) {
                List<String> prizes = rulesBean.getPrize();
                ArrayList<String> formated_prizes = null;
                // Prizes are listed in pairs: for an even count, mid is half the size, for example
                // 6 prizes give mid 3 and a loop for i from 1 to 3. For an odd count, mid comes
                // from Helpers.sizeDivOffset. formated_prizes stays null when there are no prizes.
                if (prizes != null && prizes.size() != 0) {
                    formated_prizes = new ArrayList<>();
                    int mid = 0;
                    if (prizes.size() % 2 == 0) mid = prizes.size() / 2;
                    else mid = Helpers.sizeDivOffset(prizes, 2, 1);
                    for (int i = 1; i <= mid; i++) {
                        int offset = Helpers.appendAndAddSum(Helpers.buildIntString(i, "-"), prizes.get(i - 1), formated_prizes, i, mid);
                        offset -= 1; // 数组偏移
                        // The offset returned by appendAndAddSum, less one, is used as an index
                        // into prizes, so the paired entry is added only when that index is within
                        // the list.
                        if (offset < prizes.size()) Helpers.appendToList(Helpers.buildIntString(offset + 1, "-"), prizes.get(offset), formated_prizes);
                    }
                }

                // The "kh" language setting takes rule_khr and every other setting takes rule_en;
                // each rule except the last goes through appendTwo with a CRLF argument, and the
                // last is appended alone.
                String language = AppConfig.getLanguage();
                String rules = "";
                if ("kh".equals(language)) {
                    for (int i = 0; i < rulesBean.getRule_khr().size(); i++) {
                        if (i == rulesBean.getRule_khr().size() - 1) rules = Helpers.newBuilder(rules).append(rulesBean.getRule_khr().get(i)).toString();
                        else rules = Helpers.appendTwo(Helpers.newBuilder(rules), rulesBean.getRule_khr().get(i), "\r\n");
                    }
                } else {
                    for (int i = 0; i < rulesBean.getRule_en().size(); i++) {
                        if (i == rulesBean.getRule_en().size() - 1) rules = Helpers.newBuilder(rules).append(rulesBean.getRule_en().get(i)).toString();
                        else rules = Helpers.appendTwo(Helpers.newBuilder(rules), rulesBean.getRule_en().get(i), "\r\n");
                    }
                }


                List<ListBean> listBeans = data.getInfo().getList();

                // The price list must start with an entry built from the commodity's own id,
                // amount, old amount and discount, with buy set to "1"; it is inserted at the
                // front when the list is empty or its first entry's buy is not "1".
                if(listBeans == null) {
                    listBeans = new ArrayList<>();
                }
                if(listBeans.size() != 0) {// 优惠信息默认为第一个
                    if (!"1".equals(listBeans.get(0).getBuy())) {
                        listBeans.add(0, new ListBean(data.getId(), data.getAmount(), data.getOld_amount(), "1", data.getDiscount_type(), data.getDiscount(), true));
                    }
                }else{
                    listBeans.add(0, new ListBean(data.getId(), data.getAmount(), data.getOld_amount(), "1", data.getDiscount_type(), data.getDiscount(), true));
                }

                // The pay listener gets the fragment, the type and the commodity so the purchase
                // result can be handled here.
                BuyTicketsDialog buyTicketsDialog = new BuyTicketsDialog(fragment.getContext());
                buyTicketsDialog.setTitle(data.getName());
                buyTicketsDialog.setPrizes(formated_prizes);
                buyTicketsDialog.rulesView.setText(rules);
                buyTicketsDialog.setPrices(listBeans);
                buyTicketsDialog.setPreviewImage(data.getScratch_key());

                buyTicketsDialog.setCommodity(data);
                buyTicketsDialog.buyListener = new ScratchPayCallback(fragment, product_type, data);
                buyTicketsDialog.show();
            }
        } else if ("2".equals(product_type)) {
            // Gift packs show the price, the original price and the tickets in the commodity's
            // info; the confirm callback carries the fragment, the commodity and the type.
            BuyGiftDialog.Builder buyGiftDialog = new BuyGiftDialog.Builder(fragment.getContext());
            String name = data.getName();
            buyGiftDialog.titleView.setText(name);
            buyGiftDialog.setPrice(data.getAmount());
            buyGiftDialog.setOriginalPrice(data.getOld_amount());
            buyGiftDialog.setTicketList(data.getInfo());
            buyGiftDialog.setCommodity(data);
            buyGiftDialog.listener = new ScratchConfirmCallback(fragment, data, product_type);
            buyGiftDialog.show();
        }
    }


    /**
     * Fetches full details for a product after showing the fragment's activity dialog;
     * ScratchCallback gets the fragment both as the target and as the request lifecycle owner.
     */
    public static void loadCommodityInfo(ScratchFragment fragment, String product_id) {
        // The request is sent only when ClickUtils.isFastClick() returns false.
        if (!ClickUtils.isFastClick()) {
            fragment.showActivityDialog();
            PostRequest request = new PostRequest(fragment);
            request.api(new GetCommodityInfoApi().setProduct_id(product_id));
            request.request(new ScratchCallback(fragment, fragment));
        }
    }

    /**
     * Sends the purchase of one price entry by its id; product_type and scratch_key go only to
     * BuyCommodityCallback, for use after the purchase.
     */
    public void buyCommodity(String listBean_id, String product_type, String scratch_key) {
        ScratchFragment fragment = this;
        BaseActivity activity = fragment.mActivity;
        PostRequest request = new PostRequest(activity);
        request.api(new BuyScratchCommodityApi()
                .setId(listBean_id));
        request.request(new BuyCommodityCallback(fragment, fragment, listBean_id, product_type, scratch_key));
    }

    /**
     * Static entry point used by callers that hold a fragment reference; refresh true only changes
     * the loading hooks, as described in loadHome.
     */
    public static void refreshHome(ScratchFragment fragment, boolean refresh) {
        fragment.loadHome(refresh);
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    /** checkUpgrade's request callback; the download dialog tells completionCallback when it is done. */
    public static class DownloadFinishHolder extends HttpCallback<HttpData<DownloadSourceBean>> {
        public final Callback completionCallback;

        /**
         * completionCallback may be null, which is what checkUpgrade passes from onResume and from
         * showCommodityDialog.
         */
        public DownloadFinishHolder(OnHttpListener listener, Callback completionCallback) {
            super(listener);
            this.completionCallback = completionCallback;
        }
    }
}
