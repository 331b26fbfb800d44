/*
 * Builds the media home tab: a banner pager, shortcut buttons and a vertical stack of horizontally
 * scrolling columns, all filled from one GetHomeDatasApi response that is fetched on start and
 * again on pull-to-refresh. Banner taps and taps on rows of the common columns share one dispatch
 * on a string type. Video ids open the video player, audio ids are fetched and handed to
 * MusicPlayCallback, and commodities open a ticket or gift purchase dialog; banners can also open
 * singers or web pages. On start the screen may also fetch a list of activity windows and show at
 * most one promotion dialog, taking registration windows before top-up ones and top-up ones before
 * the rest. The banners list, the columns list and the two adapter maps are rebuilt on each load
 * and read by the click handlers and listener classes built with this fragment.
 */
package com.lorvonia.asiamusic.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.listener.HttpCallback;
import app.util2.AppUtils;
import app.config.AppConfig;
import com.app.music.util.ClickUtils;
import app.aop.SingleClick;
import app.ui.dialog.ImageDialog;
import app.ui.dialog.ImageDialogListener;
import app.ui.dialog.PromotionDialog;
import app.ui.dialog.PromotionListener;
import app.ui.dialog.RegisterDialog;
import app.ui.dialog.DialogCallback;
import app.ui.dialog.TopupActivityDialog;
import app.ui.callback.InitInfoCallback2;
import app.ui.callback.SingerItemClickListener;
import app.ui.callback.SingerColumnClickListener;
import app.ui.callback.VideoBarItemClickListener;
import app.ui.callback.VideoItemClickListener;
import app.ui.callback.VideoColumnClickListener;
import app.ui.callback.MusicBarItemClickListener;
import app.ui.callback.MusicItemClickListener;
import app.ui.callback.MusicColumnClickListener;
import app.ui.callback.MediaPayCallback;
import app.ui.callback.ScratchBuyDialogListener;
import app.ui.callback.BuyCommodityCallback2;
import app.ui.callback.MusicPlayCallback;
import app.scratch.dialog.BuyGiftDialog;
import app.scratch.dialog.BuyTicketsDialog;
import app.scratch.resource.ScratchResourceLoader;
import app.ui.input.RoundedCornersTransformation;
import app.util.Helpers;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppFragment;
import com.lorvonia.asiamusic.http.glide.GlideApp;
import com.lorvonia.asiamusic.http.glide.GlideRequest;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.GetActivityDialogApi;
import com.lorvonia.asiamusic.http.request.GetAudioDetailApi;
import com.lorvonia.asiamusic.http.request.GetHomeDatasApi;
import com.lorvonia.asiamusic.http.request.GetInitInfoApi;
import com.lorvonia.asiamusic.http.response.BannerBean;
import com.lorvonia.asiamusic.http.response.HomeColumnBean;
import com.lorvonia.asiamusic.http.response.HomeDataBean;
import com.lorvonia.asiamusic.http.response.PromotionInfoBean;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.http.response.WindowBean;
import com.lorvonia.asiamusic.ui.activity.CollectionActivity;
import com.lorvonia.asiamusic.ui.activity.CommonHomeMoreActivity;
import com.lorvonia.asiamusic.ui.activity.LanguageActivity;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.PersonalActivity;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;
import com.lorvonia.asiamusic.ui.activity.RankActivity;
import com.lorvonia.asiamusic.ui.activity.RecentlyActivity;
import com.lorvonia.asiamusic.ui.activity.RecommendActivity;
import com.lorvonia.asiamusic.ui.activity.Register1Activity;
import com.lorvonia.asiamusic.ui.activity.SearchActivity;
import com.lorvonia.asiamusic.ui.activity.SingerActivity;
import com.lorvonia.asiamusic.ui.activity.SongOfSingerActivity;
import com.lorvonia.asiamusic.ui.activity.WebviewActivity;
import com.lorvonia.asiamusic.ui.adapter.BannerVPAdapter;
import com.lorvonia.asiamusic.ui.adapter.HomeItemCommonAdapter;
import com.lorvonia.asiamusic.ui.adapter.HomeItemSingerAdapter;
import com.lorvonia.asiamusic.ui.adapter.MusicBarAdapter;
import com.lorvonia.asiamusic.ui.adapter.VideoBarAdapter;
import com.lorvonia.asiamusic.ui.player.VideoPlayerActivity;
import com.lorvonia.asiamusic.ui.scratch.request.BuyScratchCommodityApi;
import com.lorvonia.asiamusic.ui.scratch.response.CommodityBean;
import com.lorvonia.asiamusic.ui.scratch.response.RulesBean;
import com.lorvonia.asiamusic.widget.TextDrawable;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import com.hjq.http.request.PostRequest;
import com.zhpan.bannerview.utils.BannerUtils;

/**
 * Implements OnRefreshListener so the pull gesture on mRefreshLayout calls onRefresh, which
 * reloads the page with isRefresh set to true.
 */
public class MediaFragment extends AppFragment<MainActivity> implements OnRefreshListener {

    /**
     * Prefix of the tag passed to MainActivity.startToMusicPlayer; with a position of 3 it yields
     * "MediaFragment3".
     */
    public String tag = MediaFragment.class.getSimpleName();

    /**
     * Wraps the whole page; only its pull-to-refresh is used, because initView turns load-more
     * off.
     */
    public SmartRefreshLayout mRefreshLayout;
    public BannerViewPager<BannerBean> mViewPager;
    public TextView tvBanner;
    public LinearLayout mContainer;
    public ImageView ivAvatar;
    public RelativeLayout rlSearch;
    public LinearLayout llRecommend;
    public TextDrawable tvRecently, tv_singer, tv_rank, tv_collection;
    public ImageView iv_language;

    /**
     * Data behind mViewPager. Banner clicks index it by pager position, so it must match the list
     * last given to refreshData.
     */
    public ArrayList<BannerBean> banners = new ArrayList<>();
    /**
     * Columns of the latest home response, in server order. The index of each entry is stored as
     * the z tag on the views built for it.
     */
    public ArrayList<HomeColumnBean> columns = new ArrayList<>();
    /**
     * Bar adapters keyed by column id, not by position. Both maps are emptied on each load and
     * then hold only the music (type 4) or video (type 5) columns that were actually inflated;
     * singer and common columns get no entry.
     */
    public HashMap<Integer, VideoBarAdapter> videoAdapters = new HashMap<>();
    public HashMap<Integer, MusicBarAdapter> musicAdapters = new HashMap<>();
    /**
     * Windows with page "1" from the last showActivityDialog2 call; that method replaces this with
     * a new empty list before each request.
     */
    public List<WindowBean> windowBeanList;

    /**
     * The ids looked up in initView and handled in onClick must exist in this layout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.media_fragment;
    }

    @Override
    public void initView() {
        // statusBarDarkFont(false, ...) asks for light status bar icons over this header; init()
        // has to come after the settings for them to apply.
        final ImmersionBar statusBarConfig = mActivity.getStatusBarConfig();
        statusBarConfig.statusBarDarkFont(false, 0.2f);
        statusBarConfig.init();

        ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.rl_home_media);
        rlSearch = (RelativeLayout) findViewById(R.id.rl_search);
        llRecommend = (LinearLayout) findViewById(R.id.ll_recommend);
        tvBanner = (TextView) findViewById(R.id.tv_banner);
        tvRecently = (TextDrawable) findViewById(R.id.tv_recently);
        tv_singer = (TextDrawable) findViewById(R.id.tv_singer);
        tv_rank = (TextDrawable) findViewById(R.id.tv_rank);
        tv_collection = (TextDrawable) findViewById(R.id.tv_collection);
        mContainer = (LinearLayout) findViewById(R.id.ll_home_media);
        iv_language = (ImageView) findViewById(R.id.iv_title_language);

        // Any language other than "en" shows the kh icon, so a new language code falls into the
        // second branch.
        if (AppConfig.getLanguage().equals("en")){
            iv_language.setImageResource(R.drawable.language_en);
        }else{
            iv_language.setImageResource(R.drawable.language_kh);
        }

        // There is no load-more step, because loadHomeData always fetches the whole page at once.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);

        // The pager observes this fragment's lifecycle. create() at the end must run after every
        // setter and the click listener, so that the pager is built with them.
        mViewPager = (BannerViewPager<BannerBean>) findViewById(R.id.vp_home_media);
        getLifecycle().addObserver(mViewPager);
        mViewPager.setRoundCorner(BannerUtils.dp2px(5F));
        mViewPager.setIndicatorStyle(4);
        mViewPager.setIndicatorSlideMode(2);
        mViewPager.setIndicatorSliderColor(getResources().getColor(R.color.banner_indicator_normal), getResources().getColor(R.color.banner_indicator_checked));
        mViewPager.setIndicatorHeight(BannerUtils.dp2px(4f));
        mViewPager.setIndicatorSliderWidth(BannerUtils.dp2px(14f));
        mViewPager.setIndicatorSliderGap(BannerUtils.dp2px(10f));
        mViewPager.setAdapter(new BannerVPAdapter());
        mViewPager.setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(View clickedView, int position) {
                // ClickUtils.isFastClick(1000) gates repeated taps; when it reports a fast click,
                // the tap does nothing.
                if (ClickUtils.isFastClick(1000)) return;

                // The banner type is a string. Only "1", "2", "3", "4" and "6" have an effect; any
                // other value, including a missing one, does nothing.
                String type = banners.get(position).getType();
                if ("1".equals(type)) {
                    // video
                    VideoPlayerActivity.start(getContext(), Helpers.newBuilder("").append(banners.get(position).getSource_id()).toString());
                } else if ("3".equals(type)) {
                    // singer
                    SongOfSingerActivity.start(getContext(), banners.get(position).getSource_id());
                } else if ("2".equals(type)) {
                    // Music
                    long audio_id = banners.get(position).getSource_id();
                    // Audio banners don't play directly. The audio detail is fetched first, and
                    // MusicPlayCallback, given this fragment twice and the audio id, handles the
                    // reply.
                    PostRequest request = new PostRequest(mActivity);
                    request.api(new GetAudioDetailApi().setAudio_id(audio_id));
                    request.request(new MusicPlayCallback(MediaFragment.this, MediaFragment.this, audio_id));
                } else if ("4".equals(type)) {
                    // Commodity banners carry their CommodityBean in info. Without one, or unless
                    // AppUtils.isSwitchOn is true and the stored is_google_review value is "0",
                    // the tap has no effect.
                    CommodityBean commoditybean = banners.get(position).getInfo();
                    if (commoditybean != null) {
                        if (AppUtils.isSwitchOn(mActivity) && "0".equals(AppUtils.getUserString(getContext(), "is_google_review"))){

                            // Commodity type "1" opens BuyTicketsDialog and "2" opens
                            // BuyGiftDialog; any other commodity type is ignored.
                            String commodityType = commoditybean.getType();
                            if ("1".equals(commodityType)) {
                                // Rules are loaded by the commodity's scratch key; if none load,
                                // no dialog is shown at all.
                                RulesBean ruleList = ScratchResourceLoader.getInstance().loadRules(getContext(), commoditybean.getScratch_key());
                                if (ruleList != null) {
                                    // create prizes
                                    ArrayList<String> prizes = null;
                                    // Prizes are laid out in rows. With an even count the row
                                    // count is half of it, so 6 prizes give 3 rows; an odd count
                                    // goes through Helpers.sizeDivOffset. Each pass pairs prize
                                    // index-1 with Helpers.buildIntString(index, "-"). When the
                                    // item number returned by Helpers.appendAndAddSum still falls
                                    // inside the list, it also adds that prize. With no prizes,
                                    // prizes stays null.
                                    List<String> rawPrize = ruleList.getPrize();
                                    if (rawPrize != null && rawPrize.size() != 0) {
                                        prizes = new ArrayList<>();
                                        int rowSize = 0;
                                        if (rawPrize.size() % 2 == 0) rowSize = rawPrize.size() / 2;
                                        else rowSize = Helpers.sizeDivOffset(rawPrize, 2, 1);
                                        int item = 1;
                                        for (int index = 1; index <= rowSize; index++) {
                                            item = Helpers.appendAndAddSum(Helpers.buildIntString(index, "-"), rawPrize.get(index - 1), prizes, index, rowSize);
                                            if(item - 1 < rawPrize.size()) {
                                                Helpers.appendToList(Helpers.buildIntString(item, "-"), rawPrize.get(item - 1), prizes);
                                            }
                                        }
                                    }
                                    // create rules
                                    String finalRule = "";
                                    // getRule_khr is used only when the language is "kh"; every
                                    // other language uses getRule_en. Each rule except the last
                                    // goes through Helpers.appendTwo with "\r\n" as its second
                                    // piece, and the last one is appended with nothing after it.
                                    if ("kh".equals(AppConfig.getLanguage())) {
                                        for (int rule_index = 0; rule_index < ruleList.getRule_khr().size(); rule_index++) {
                                            if (rule_index == ruleList.getRule_khr().size() - 1)
                                                finalRule = Helpers.newBuilder(finalRule).append((String) ruleList.getRule_khr().get(rule_index)).toString();
                                            else {
                                                finalRule = Helpers.appendTwo(Helpers.newBuilder(finalRule), (String) ruleList.getRule_khr().get(rule_index), "\r\n");
                                            }
                                        }
                                    } else {
                                        for (int rule_index = 0; rule_index < ruleList.getRule_en().size(); rule_index++) {
                                            if (rule_index == ruleList.getRule_en().size() - 1)
                                                finalRule = Helpers.newBuilder(finalRule).append((String) ruleList.getRule_en().get(rule_index)).toString();
                                            else {
                                                finalRule = Helpers.appendTwo(Helpers.newBuilder(finalRule), (String) ruleList.getRule_en().get(rule_index), "\r\n");
                                            }
                                        }
                                    }

                                    // create ticket list
                                    List<CommodityBean.InfoBean.ListBean> titckets = commoditybean.getInfo().getList();
                                    // A null ticket list is replaced by an empty one, so the
                                    // default-ticket check below can call size() and get(0).
                                    if (titckets == null) {
                                        titckets = new ArrayList<>();
                                    }

                                    CommodityBean.InfoBean.ListBean defaulTicket = null;
                                    // When the list is empty or its first ticket's buy value isn't
                                    // "1", a ticket is built from the commodity's own id, amounts
                                    // and discount fields with buy "1". It is inserted at index 0,
                                    // so the first entry then always has buy "1".
                                    if (titckets.size() == 0 || !"1".equals(titckets.get(0).getBuy())) {
                                        defaulTicket = new CommodityBean.InfoBean.ListBean(
                                                commoditybean.getId(),
                                                commoditybean.getAmount(),
                                                commoditybean.getOld_amount(),
                                                "1", commoditybean.getDiscount_type(),
                                                commoditybean.getDiscount(),
                                                true);
                                        titckets.add(0, defaulTicket);
                                    }

                                    BuyTicketsDialog buyTicketsDialog = new BuyTicketsDialog(getContext());
                                    buyTicketsDialog.setTitle(commoditybean.getName());
                                    buyTicketsDialog.setPrizes(prizes);
                                    // The joined rules go into the dialog's public titleText view
                                    // rather than its title, which holds the commodity name.
                                    buyTicketsDialog.titleText.setText(finalRule);
                                    buyTicketsDialog.setPrices(titckets);

                                    buyTicketsDialog.setCommodity(commoditybean);
                                    // MediaPayCallback, built with this fragment, the commodity
                                    // type and the bean, becomes the dialog's buyListener before
                                    // show().
                                    buyTicketsDialog.buyListener = new MediaPayCallback(MediaFragment.this, commodityType, commoditybean);

                                    buyTicketsDialog.show();
                                }
                            } else if ("2".equals(commodityType)) {
                                // Type "2" needs no rules file. The dialog gets the name, the
                                // current and old amounts and the commodity's info object, and
                                // ScratchBuyDialogListener is set as its listener.
                                BuyGiftDialog.Builder buyGiftDialog = new BuyGiftDialog.Builder(getContext());
                                String titleName = commoditybean.getName();
                                buyGiftDialog.titleView.setText(titleName);
                                buyGiftDialog.setPrice(commoditybean.getAmount());
                                buyGiftDialog.setOriginalPrice(commoditybean.getOld_amount());
                                buyGiftDialog.setTicketList(commoditybean.getInfo());
                                buyGiftDialog.setCommodity(commoditybean);
                                buyGiftDialog.listener = new ScratchBuyDialogListener(MediaFragment.this, commoditybean, commodityType);
                                buyGiftDialog.show();
                            }

                        }
                    }
                } else if ("6".equals(type)) {
                    // External Link
                    String url = banners.get(position).getUrl();
                    // A link opens in WebviewActivity only when AppUtils.isEmpty reports that the
                    // url is not empty.
                    if(!AppUtils.isEmpty(url)){
                        WebviewActivity.start(getContext(), url);
                    }
                }
            }
        });
        mViewPager.create();

        // One onClick handles both the views passed here and the three views named by id on the
        // next line.
        setOnClickListener(ivAvatar, rlSearch, llRecommend, tvRecently, tv_singer, tv_rank, tv_collection);
        setOnClickListener(R.id.ll_title_language, R.id.iv_close_notice, R.id.rl_login);
    }

    @Override
    public void initData() {
        // tvBanner shows the current time formatted with the pattern "dd".
        tvBanner.setText(AppUtils.formatNow("dd"));
        // A single BannerBean built from -100 fills the pager until loadHomeData's success handler
        // clears the list and adds the server banners.
        banners.add(new BannerBean(-100));
        mViewPager.refreshData(banners);
        // The first load passes false, so the callback's own onStart and onEnd run instead of the
        // refresh-layout handling.
        loadHomeData(false);

        // Activity windows are fetched only when AppUtils.isSwitchOn is true. With an empty token,
        // the stored init value ip_switch must also be "1"; with a token, is_google_review must be
        // "0". This request runs alongside the home load, not after it.
        if (AppUtils.isSwitchOn(mActivity)) {
            if (TextUtils.isEmpty(AppUtils.getToken(mActivity))) {
                if ("1".equals(AppUtils.getInitInfo(mActivity, "ip_switch"))) {
                    showActivityDialog2();
                }
            } else {
                if ("0".equals(AppUtils.getUserString(mActivity, "is_google_review"))) {
                    showActivityDialog2();
                }
            }
        }
    }

    /**
     * Each case opens one screen, except iv_close_notice, which only stores close_notice as "1"
     * locally and changes no view here.
     */
    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avatar:
                // With no saved token the avatar leads to phone login; otherwise it leads to the
                // personal page.
                if (AppUtils.isEmpty(AppUtils.getToken(getContext())))
                    startActivity(PhoneLoginActivity.class);
                else startActivity(PersonalActivity.class);
                break;
            case R.id.rl_search:
                startActivity(SearchActivity.class);
                break;
            case R.id.ll_recommend:
                startActivity(RecommendActivity.class);
                break;
            case R.id.tv_recently:
                startActivity(RecentlyActivity.class);
                break;
            case R.id.tv_singer:
                startActivity(SingerActivity.class);
                break;
            case R.id.tv_rank:
                startActivity(RankActivity.class);
                break;
            case R.id.tv_collection:
                startActivity(CollectionActivity.class);
                break;
            case R.id.iv_close_notice:
                AppUtils.putLocalString(mActivity, "close_notice", "1");
                break;
            case R.id.ll_title_language:
                startActivity(LanguageActivity.class);
                break;
            // Opens Register1Activity with no extras, unlike RegisterActivityTimeEndClick, which
            // adds isRegisterDialog.
            case R.id.rl_login:
                Intent intent =  new Intent(mActivity, Register1Activity.class);
                startActivity(intent);

                break;
            default:
                break;
        }

    }

    /**
     * The avatar URL is read again on every resume, so a value saved while another screen was on
     * top shows when this tab returns. With no stored avatar, the view keeps whatever it had.
     * Glide crops the image to a circle and shows bg while loading and on error.
     */
    @Override
    public void onResume() {
        super.onResume();
        String avator = AppUtils.getUserString(getContext(), "avator");
        if (avator != null) {
            GlideApp.with(this).load(avator).placeholder(R.drawable.bg).error(R.drawable.bg).circleCrop().into(ivAvatar);
        }
    }

    /**
     * Reloads with isRefresh true, which skips the base callback's start and end handling and
     * finishes the refresh animation instead.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadHomeData(true);
    }

    /**
     * Posts GetHomeDatasApi and, on success, replaces banners and columns and rebuilds every
     * column view from scratch. isRefresh only changes how the request's start and end are
     * handled.
     */
    public final void loadHomeData(boolean isRefresh) {
        PostRequest request = new PostRequest(mActivity);
        request.api(new GetHomeDatasApi());
        request.request(new HttpCallback<HttpData<HomeDataBean>>(this) {
            @Override
            public void onSucceed(HttpData<HomeDataBean> result) {
                HomeDataBean data = result.getData();
                // The banners replace the placeholder (and the last load's banners).
                banners.clear();
                banners.addAll(data.getBanner());
                mViewPager.refreshData(banners);
                ArrayList<HomeColumnBean> new_columns = (ArrayList<HomeColumnBean>) data.getColumn();

                ArrayList<HomeColumnBean> old_columns = columns;
                if (new_columns == null || new_columns.size() != old_columns.size())
                    ;
                else {
                    int index = 0;
                    boolean same = true;
                    while (index < new_columns.size()) {
                        if (new_columns.get(index).getId() != old_columns.get(index).getId()) {
                            same = false;
                            break;
                        }
                        index++;
                    }
                }
                // A null column list leaves columns empty, and the return below then leaves
                // mContainer with no column views at all.
                columns.clear();
                if (new_columns != null) columns.addAll(new_columns);

                // All old column views and adapters are dropped before rebuilding, so a reload
                // never stacks columns and the maps keep no ids from the previous response.
                mContainer.removeAllViews();
                videoAdapters.clear();
                musicAdapters.clear();
                if (columns == null || columns.size() == 0) return;
                // column types: 1-3 common, 4 music bar, 5 video bar, 6 singers
                for (int z = 0; z < columns.size(); z++) {
                    int type = columns.get(z).getType();
                    if (type == 1) {
                        // Types 1, 2 and 3 share addCommonColumn; the int type is passed on so
                        // that MediaClickHandler keeps it as listType.
                        addCommonColumn(columns.get(z), z, type);
                    } else if (type == 2) {
                        addCommonColumn(columns.get(z), z, type);
                    } else if (type == 3) {
                        addCommonColumn(columns.get(z), z, type);
                    } else if (type == 4) {
                        HomeColumnBean bean = columns.get(z);

                        // Column views are built only while the fragment is attached; a response
                        // arriving after detach leaves that column out without an error.
                        if (getContext() != null && getActivity() != null) {
                            View view = LayoutInflater.from(getContext()).inflate(R.layout.column_music_bar, null);
                            mContainer.addView(view);

                            TextView tvTitle = (TextView) view.findViewById(R.id.tv_music_title);
                            TextView tvMore = (TextView) view.findViewById(R.id.tv_music_more);
                            RecyclerView bar = (RecyclerView) view.findViewById(R.id.rv_music_bar);

                            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            bar.setLayoutManager(layoutManager);
                            bar.setNestedScrollingEnabled(false);
                            tvTitle.setTag(z);
                            // The music bar is tagged with the column id while its title keeps the
                            // index z. The adapter also carries columnId and is registered in
                            // musicAdapters under that same id.
                            bar.setTag(bean.getId());
                            MusicBarAdapter adapter = new MusicBarAdapter(getContext());
                            adapter.columnId = bean.getId();
                            // Taps on the play icon and on the row itself go to separate listener
                            // classes, each given this fragment and the adapter.
                            adapter.setOnChildClickListener(R.id.iv_music_play, new MusicBarItemClickListener(MediaFragment.this, adapter));
                            adapter.setOnItemClickListener(new MusicItemClickListener(MediaFragment.this, adapter));
                            bar.setAdapter(adapter);
                            // The More view shows the column name, and its clicks go to
                            // MusicColumnClickListener with the whole column bean.
                            tvMore.setOnClickListener(new MusicColumnClickListener(MediaFragment.this, bean));
                            tvMore.setText(bean.getName());
                            // Rows are assigned straight to the adapter's data field, so
                            // notifyDataSetChanged is what makes them appear.
                            adapter.data = bean.getList();
                            adapter.notifyDataSetChanged();
                            musicAdapters.put(bean.getId(), adapter);
                        }
                    } else if (type == 5) {
                        HomeColumnBean bean = columns.get(z);
                        if (getContext() != null && getActivity() != null) {
                            View view = LayoutInflater.from(getContext()).inflate(R.layout.column_video_bar, null);
                            mContainer.addView(view);

                            TextDrawable tvTitle = (TextDrawable) view.findViewById(R.id.tv_video_title);
                            TextView tvMore = (TextView) view.findViewById(R.id.tv_video_more);
                            RecyclerView bar = (RecyclerView) view.findViewById(R.id.rv_video_bar);

                            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            bar.setLayoutManager(layoutManager);
                            bar.setNestedScrollingEnabled(false);
                            tvTitle.setTag(z);
                            // Unlike the music bar, the video bar is tagged with the index z,
                            // although videoAdapters is still keyed by column id.
                            bar.setTag(z);
                            VideoBarAdapter adapter = new VideoBarAdapter(getContext());
                            adapter.setOnChildClickListener(R.id.iv_mv_play, new VideoBarItemClickListener(MediaFragment.this, adapter));
                            adapter.setOnItemClickListener(new VideoItemClickListener(MediaFragment.this, adapter));
                            bar.setAdapter(adapter);
                            tvMore.setOnClickListener(new VideoColumnClickListener(MediaFragment.this, bean));
                            tvMore.setText(bean.getName());
                            adapter.data = bean.getList();
                            adapter.notifyDataSetChanged();
                            videoAdapters.put(bean.getId(), adapter);
                        }
                    } else if (type == 6) {
                        HomeColumnBean bean = columns.get(z);
                        if (getContext() != null && getActivity() != null) {
                            // Singer columns reuse the common column layout. Here the title text
                            // itself takes the column click, and the adapter is kept in neither
                            // map.
                            View view = LayoutInflater.from(getContext()).inflate(R.layout.column_common, null);
                            mContainer.addView(view);

                            TextView tvTitle = (TextView) view.findViewById(R.id.tv_column_title);
                            RecyclerView bar = (RecyclerView) view.findViewById(R.id.rv_column_bar);

                            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            bar.setLayoutManager(layoutManager);
                            bar.setNestedScrollingEnabled(false);
                            bar.setTag(z);
                            HomeItemSingerAdapter adapter = new HomeItemSingerAdapter(getContext());
                            adapter.setOnItemClickListener(new SingerItemClickListener(MediaFragment.this, adapter));
                            tvTitle.setOnClickListener(new SingerColumnClickListener(MediaFragment.this, bean));
                            bar.setAdapter(adapter);
                            tvTitle.setText(bean.getName());
                            adapter.data = bean.getList();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onStart(Call call) {
                if (!isRefresh) super.onStart(call);
            }

            @Override
            public void onEnd(Call call) {
                // Finishing the refresh in onEnd rather than onSucceed ties the end of the pull
                // gesture to the end of the request, not to a successful result.
                if (!isRefresh) super.onEnd(call);
                else mRefreshLayout.finishRefresh();

                // While initInfoLoaded is false, the end of each home load sends GetInitInfoApi
                // with channel id "2" and the value from AppUtils.getUniqueToken, handled by
                // InitInfoCallback2.
                if (!initInfoLoaded) {
                    PostRequest secondRequest = new PostRequest(mActivity);
                    secondRequest.api(new GetInitInfoApi().setChannel_id("2").setUnique_token(AppUtils.getUniqueToken(mActivity)));
                    secondRequest.request(new InitInfoCallback2(MediaFragment.this, MediaFragment.this));
                }
            }
        });
    }

    /**
     * Starts false and is only read in this class; being public, it can be set from outside to
     * stop the repeated init info request.
     */
    public boolean initInfoLoaded = false;

    /**
     * Appends one common column to mContainer. It returns without a view when the fragment is
     * detached or the column has no rows, so an empty common column never shows.
     */
    public final void addCommonColumn(HomeColumnBean bean, int z, int type) {
        if (getContext() == null || getActivity() == null || bean.getList() == null || bean.getList().size() == 0)
            return;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.column_common, null);
        mContainer.addView(view);

        LinearLayout title = (LinearLayout) view.findViewById(R.id.linearLayout);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_column_title);
        RecyclerView bar = (RecyclerView) view.findViewById(R.id.rv_column_bar);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bar.setLayoutManager(layoutManager);
        bar.setNestedScrollingEnabled(false);
        bar.setTag(z);
        HomeItemCommonAdapter adapter = new HomeItemCommonAdapter(getContext(), bean.getList());
        // The anonymous MediaClickHandler adds the row-tap method. Its String type parameter is
        // the row's own type, not the int column type kept in listType.
        adapter.clickListener = new MediaClickHandler(this, bean, type) {
            public void onClick(View v, String type, int position, long sourceId, CommodityBean info) {
                // Uses the same 1000 ms gate as the banner. Only row types "1", "2" and "4" act
                // here, so the singer and link types that banners support have no path from a
                // common column.
                if (ClickUtils.isFastClick(1000)) return;
                if ("1".equals(type)) {
                    VideoPlayerActivity.start(getContext(), Helpers.newBuilder("").append(sourceId).toString());
                } else if ("2".equals(type)) {
                    PostRequest request = new PostRequest(mActivity);
                    request.api(new GetAudioDetailApi().setAudio_id(sourceId));
                    request.request(new MusicPlayCallback(MediaFragment.this, MediaFragment.this, sourceId));
                } else if ("4".equals(type)) {
                    // Repeats the banner's commodity path: a null info, a switch that is off or an
                    // is_google_review value other than "0" leaves the tap with no effect.
                    if (info != null && AppUtils.isSwitchOn(mActivity) && "0".equals(AppUtils.getUserString(getContext(), "is_google_review"))) {
                        String commodityType = info.getType();
                        if ("1".equals(commodityType)) {
                            RulesBean ruleList = ScratchResourceLoader.getInstance().loadRules(getContext(), info.getScratch_key());
                            if (ruleList != null) {
                                // create prizes
                                ArrayList<String> prizes = null;
                                // Uses the same row layout as the banner path. For example, 4
                                // prizes give 2 rows; each pass adds prize index-1 and, when it is
                                // in range, the prize at the item number that
                                // Helpers.appendAndAddSum returns.
                                List<String> rawPrize = ruleList.getPrize();
                                if (rawPrize != null && rawPrize.size() != 0) {
                                    prizes = new ArrayList<>();
                                    int rowSize = 0;
                                    if (rawPrize.size() % 2 == 0) rowSize = rawPrize.size() / 2;
                                    else rowSize = Helpers.sizeDivOffset(rawPrize, 2, 1);
                                    int item = 1;
                                    for (int index = 1; index <= rowSize; index++) {
                                        item = Helpers.appendAndAddSum(Helpers.buildIntString(index, "-"), rawPrize.get(index - 1), prizes, index, rowSize);
                                        if(item - 1 < rawPrize.size()) {
                                            Helpers.appendToList(Helpers.buildIntString(item, "-"), rawPrize.get(item - 1), prizes);
                                        }
                                    }
                                }
                                // create rules
                                String finalRule = "";
                                if ("kh".equals(AppConfig.getLanguage())) {
                                    for (int rule_index = 0; rule_index < ruleList.getRule_khr().size(); rule_index++) {
                                        if (rule_index == ruleList.getRule_khr().size() - 1)
                                            finalRule = Helpers.newBuilder(finalRule).append((String) ruleList.getRule_khr().get(rule_index)).toString();
                                        else {
                                            finalRule = Helpers.appendTwo(Helpers.newBuilder(finalRule), (String) ruleList.getRule_khr().get(rule_index), "\r\n");
                                        }
                                    }
                                } else {
                                    for (int rule_index = 0; rule_index < ruleList.getRule_en().size(); rule_index++) {
                                        if (rule_index == ruleList.getRule_en().size() - 1)
                                            finalRule = Helpers.newBuilder(finalRule).append((String) ruleList.getRule_en().get(rule_index)).toString();
                                        else {
                                            finalRule = Helpers.appendTwo(Helpers.newBuilder(finalRule), (String) ruleList.getRule_en().get(rule_index), "\r\n");
                                        }
                                    }
                                }

                                // create ticket list
                                List<CommodityBean.InfoBean.ListBean> titckets = info.getInfo().getList();
                                if (titckets == null) {
                                    titckets = new ArrayList<>();
                                }

                                CommodityBean.InfoBean.ListBean defaulTicket = null;
                                // As in the banner path, a ticket with buy "1" built from info
                                // goes first when the list is empty or starts with a ticket whose
                                // buy isn't "1".
                                if (titckets.size() == 0 || !"1".equals(titckets.get(0).getBuy())) {
                                    defaulTicket = new CommodityBean.InfoBean.ListBean(info.getId(), info.getAmount(), info.getOld_amount(), "1", info.getDiscount_type(), info.getDiscount(), true);
                                    titckets.add(0, defaulTicket);
                                }

                                BuyTicketsDialog buyTicketsDialog = new BuyTicketsDialog(getContext());
                                buyTicketsDialog.setTitle(info.getName());
                                buyTicketsDialog.setPrizes(prizes);
                                buyTicketsDialog.titleText.setText(finalRule);
                                buyTicketsDialog.setPrices(titckets);
                                buyTicketsDialog.setCommodity(info);
                                buyTicketsDialog.buyListener = new MediaPayCallback(MediaFragment.this, commodityType, info);

                                buyTicketsDialog.show();
                            }
                        } else if ("2".equals(commodityType)) {
                            BuyGiftDialog.Builder buyGiftDialog = new BuyGiftDialog.Builder(getContext());
                            String titleName = info.getName();
                            buyGiftDialog.titleView.setText(titleName);
                            buyGiftDialog.setPrice(info.getAmount());
                            buyGiftDialog.setOriginalPrice(info.getOld_amount());
                            buyGiftDialog.setTicketList(info.getInfo());
                            buyGiftDialog.setCommodity(info);
                            buyGiftDialog.listener = new ScratchBuyDialogListener(MediaFragment.this, info, commodityType);
                            buyGiftDialog.show();
                        }
                    }
                }
            }
        };
        bar.setAdapter(adapter);
        // Tapping the column header opens CommonHomeMoreActivity with the column type, name and
        // id, taken from the bean this listener captured when the view was built.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, CommonHomeMoreActivity.class);
                intent.putExtra("TYPE", bean.getType());
                intent.putExtra("NAME", bean.getName());
                intent.putExtra("column_id", bean.getId());
                startActivity(intent);
            }
        });
        tvTitle.setText(bean.getName());
        adapter.videos = bean.getList();
        adapter.notifyDataSetChanged();
    }

    // play from Bar
    public static void playFromBar(MediaFragment fragment, int p, int position, VideoBean bean, ArrayList items) {
        // Forwards position, bean and items to the fragment's startMusicPlayer, so code holding
        // only a fragment reference can start playback through a static call.
        fragment.startMusicPlayer(position, bean, items);
    }

    //播放音乐
    public final void startMusicPlayer(int position, VideoBean itemData, ArrayList items) {
        // A tap within the 1000 ms gate is dropped before MainActivity is touched. mActivity is
        // cast to MainActivity, and the third argument is tag plus position: "MediaFragment" and 2
        // give "MediaFragment2".
        if (ClickUtils.isFastClick(1000)) {
            return;
        }
        MainActivity activity = (MainActivity) mActivity;

        activity.startToMusicPlayer(itemData, items, tag + position);
    }


    /**
     * Fetches activity windows, keeps those with page "1", and shows at most one: the first window
     * of type "1" if there is one, else the first of type "3", else the first of type "4". A
     * higher-ranked type blocks the lower ones even when its own window is then suppressed, so a
     * skipped registration window means no top-up window shows either.
     */
    public final void showActivityDialog2(){
        // The list is replaced before the request, so windows from an earlier call don't carry
        // over.
        windowBeanList = new ArrayList<>();
        PostRequest request = new PostRequest(mActivity);
        request.api(new GetActivityDialogApi());
        request.request(new HttpCallback<HttpData<List<WindowBean>>>(this) {
            @Override
            public void onSucceed(HttpData<List<WindowBean>> result) {
                int h;
                int e;
                int t;
                List<WindowBean> data = result.getData();
                // Windows stay in response order, so "first" below means first among the page "1"
                // windows in the response.
                for (h = 0; h < data.size(); h++) {
                    if ("1".equals(data.get(h).getPage())) {
                        windowBeanList.add(data.get(h));
                    }
                }
                // With no page "1" windows, nothing is shown.
                if (windowBeanList.size() != 0) {
                    boolean hasRegister = false;
                    for (h = 0; h < windowBeanList.size(); h++) {
                        if (Helpers.isTypeEqual(windowBeanList.get(h), "1")) {
                            hasRegister = true;
                            break;
                        }
                    }
                    if (hasRegister) {
                        Context context = getContext();
                        // Finding a type "1" window stores the current time in local config under
                        // the key on the line after the null check, using commit so it is written
                        // before the loop runs. The shared preferences object is created here when
                        // AppUtils has none yet.
                        long currentTimeMillis = System.currentTimeMillis();
                        if (AppUtils.localConfigPrefs == null) {
                            AppUtils.localConfigPrefs = context.getSharedPreferences("app_local_config_info", Context.MODE_PRIVATE);
                        }
                        AppUtils.localConfigPrefs.edit().putLong("注册活动", currentTimeMillis).commit();
                        for (e = 0; e < windowBeanList.size(); e++) {
                            if (Helpers.isTypeEqual(windowBeanList.get(e), "1")) {
                                PromotionInfoBean info = windowBeanList.get(e).getInfo();
                                boolean date_ = false;
                                // A window is skipped when its local flag is true and
                                // Helpers.isDateInRange, given the info and its start date,
                                // returns true; otherwise showPromotion runs. Each window type
                                // reads its own flag: register_dialog_register_now,
                                // topup_dialog_topup_now or other_dialog_enter_activity.
                                if (AppUtils.getLocalBoolean(mActivity, "register_dialog_register_now", false)) {
                                    date_ = Helpers.isDateInRange(info, info.getDate_range().getStart());
                                    if (date_) return;
                                }
                                showPromotion(info);
                                return;
                            }
                        }
                    } else {
                        boolean hasTopup = false;
                        for (h = 0; h < windowBeanList.size(); h++) {
                            if (Helpers.isTypeEqual(windowBeanList.get(h), "3")) {
                                hasTopup = true;
                                break;
                            }
                        }
                        if (hasTopup) {
                            for (t = 0; t < windowBeanList.size(); t++) {
                                if (Helpers.isTypeEqual(windowBeanList.get(t), "3")) {
                                    PromotionInfoBean info = windowBeanList.get(t).getInfo();
                                    boolean date_ = false;

                                    if (AppUtils.getLocalBoolean(mActivity, "topup_dialog_topup_now", false)) {
                                        date_ = Helpers.isDateInRange(info, info.getDate_range().getStart());
                                        if (date_) return;
                                    }

                                    showPromotion(windowBeanList.get(t).getInfo());
                                    return;
                                }
                            }
                        } else {
                            for (t = 0; t < windowBeanList.size(); t++) {
                                if (Helpers.isTypeEqual(windowBeanList.get(t), "4")) {
                                    PromotionInfoBean info = windowBeanList.get(t).getInfo();
                                    boolean date_ = false;

                                    // other_dialog_enter_activity is the flag that ImageDialog's
                                    // action sets in showPromotion, so once the user follows an
                                    // image window, this check can suppress it on later calls.
                                    if (AppUtils.getLocalBoolean(mActivity, "other_dialog_enter_activity", false)) {
                                        date_ = Helpers.isDateInRange(info, info.getDate_range().getStart());
                                        if (date_) return;
                                    }

                                    showPromotion(windowBeanList.get(t).getInfo());
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows the dialog for one promotion, chosen by its string type: "1" a registration dialog
     * (child type "2" only), "2" a PromotionDialog, "3" a top-up dialog and "4" an image dialog.
     * Any other type shows nothing.
     */
    public final void showPromotion(PromotionInfoBean info) {
        if ("1".equals(info.getType())) {
            if ("2".equals(info.getChild_type())) {
                // Before any dialog, the promotion is saved as JSON and its id is tracked. When
                // the stored id differs from this one, the two register_free_ticket values are
                // cleared so state from an earlier activity isn't reused; an empty stored id just
                // takes the new one.
                AppUtils.putLocalString(getActivity(), "RegisterActivityBean", new Gson().toJson(info));
                if (TextUtils.isEmpty(AppUtils.getLocalString(getActivity(), "RegisterActivityId", ""))) { // set RegisterActivity id
                    AppUtils.putLocalString(getActivity(), "RegisterActivityId", info.getId());
                } else {
                    if (!AppUtils.getLocalString(getActivity(), "RegisterActivityId", "").equals(info.getId())) {//注册活动变了，清空上次活动状态
                        AppUtils.putLocalString(getActivity(), "RegisterActivityId", info.getId());
                        AppUtils.putLocalString(getActivity(), "register_free_ticket_number", "");
                        AppUtils.putLocalString(getActivity(), "register_free_ticket_info", "");
                    }
                }
                // A stored user_login of "1" stops here, after the bookkeeping above, so the
                // latest promotion is still saved but no dialog appears.
                if ("1".equals(AppUtils.getLocalString(mActivity, "user_login", "0"))) return;
                RegisterDialog.Builder registerDialog = new RegisterDialog.Builder(mActivity);
                // RegisterCallback, built with this fragment and the promotion, becomes the
                // dialog's listener.
                registerDialog.listener = new RegisterCallback(this, info);
                //设置圆角
                String img_url = info.getConfig().getScratch_img();
                // The image gets 5 dp corners on all four sides, a transparent placeholder and
                // banner_loading on error, and Helpers.applyTransformError loads it into the
                // dialog's imageView.
                RoundedCornersTransformation transformation = new RoundedCornersTransformation(registerDialog.getContext(), AppUtils.dpToPx(registerDialog.getContext(), 5.0f));
                transformation.setSquareCorners(true, true, true, true);

                RequestOptions options = (RequestOptions) Helpers.placeholderRequest(R.drawable.transparent);

                GlideRequest<Drawable> request = GlideApp.with(registerDialog.getContext()).load(img_url);

                Helpers.applyTransformError(options, transformation, request, R.drawable.banner_loading).into(registerDialog.imageView);

                registerDialog.show();
            }

        } else if ("2".equals(info.getType())) { // promotion
            PromotionDialog promotionDialog = new PromotionDialog(mActivity);
            promotionDialog.bindPromotion(info);

            promotionDialog.listener = new PromotionListener() {
                @Override
                public void onAction() {
                    // The action's only effect here is setting the scratch_dialog_buy flag.
                    AppUtils.putLocalBoolean(getContext(), "scratch_dialog_buy", true);
                }
            };
            promotionDialog.show();
        } else if ("3".equals(info.getType())) {
            // Child type "4" needs a saved token, or nothing shows; every other child type shows
            // the same dialog without that check.
            if ("4".equals(info.getChild_type())) {
                if (AppUtils.isEmpty(AppUtils.getToken(mActivity))) return;
                TopupActivityDialog activityDialog = new TopupActivityDialog(mActivity);
                activityDialog.setStatusTitle(info.getChild_type());
                activityDialog.setValidity(info.getDate_range().getStart(), info.getDate_range().getEnd(), info.getChild_type());
                activityDialog.setAmounts(info.getConfig().getAmount_list());
                activityDialog.show();
            } else {
                TopupActivityDialog activityDialog = new TopupActivityDialog(mActivity);
                activityDialog.setStatusTitle(info.getChild_type());
                activityDialog.setValidity(info.getDate_range().getStart(), info.getDate_range().getEnd(), info.getChild_type());
                activityDialog.setAmounts(info.getConfig().getAmount_list());
                activityDialog.show();
            }
        } else if ("4".equals(info.getType())) {
            ImageDialog imageDialog = new ImageDialog(mActivity);
            // The background image and the button text both come from tips_info.
            imageDialog.loadImage(info.getTips_info().getBackground_img());
            String actionValue = info.getTips_info().getButton_value();
            imageDialog.actionView.setText(actionValue);

            imageDialog.listener = new ImageDialogListener() {
                @Override
                public void onAction() {
                    // Setting other_dialog_enter_activity feeds the type "4" suppression check in
                    // showActivityDialog2. Location "3" calls openTopupOrWithdraw with true and
                    // false, location "4" opens location_info in WebviewActivity, and any other
                    // location only sets the flag.
                    AppUtils.putLocalBoolean(mActivity, "other_dialog_enter_activity", true);
                    if ("3".equals(info.getLocation())) {   // top_up or withdraw
                        WebviewActivity.openTopupOrWithdraw(mActivity, true, false);
                    } else if ("4".equals(info.getLocation())) {
                        WebviewActivity.start(mActivity, info.getLocation_info());
                    }
                }
            };
            imageDialog.show();
        }
    }

    /**
     * Inner rather than static, so it reaches the fragment's mActivity and startActivity; it holds
     * the registration dialog it must close.
     */
    class RegisterActivityTimeEndClick implements DialogCallback {
        public RegisterActivityTimeEndClick(RegisterDialog.Builder registerDialog) {
            dialog = registerDialog;
        }

        public RegisterDialog.Builder dialog;

        @Override
        public void buy() {
            dialog.dismiss();
            // When user_login is "1", the tap only closes the dialog; otherwise Register1Activity
            // opens with isRegisterDialog set to true.
            if ("1".equals(AppUtils.getLocalString(mActivity, "user_login", "0"))) return;
            Intent intent = new Intent(getContext(), Register1Activity.class);
            intent.putExtra("isRegisterDialog", true);
            startActivity(intent);
        }

    }

    /**
     * Commodity purchase buy
     *
     * @param commodityId
     */
    public static void buyScratchCommodity(MediaFragment media, String commodityId, String birds$buyCount, String birds$paywayId) {
        // Static, so code holding only a fragment reference can start a purchase. It posts
        // BuyScratchCommodityApi for the id and hands the fragment, the id, the buy count and the
        // pay-way id to BuyCommodityCallback2.
        PostRequest request = new PostRequest(media.mActivity);
        request.api(new BuyScratchCommodityApi().setId(commodityId));
        request.request(new BuyCommodityCallback2(media, media, commodityId, birds$buyCount, birds$paywayId));
    }

    /** A column adapter's listener: its row taps reach this screen, the column and its type. */
    public static class MediaClickHandler implements HomeItemCommonAdapter.ClickListener {
        /**
         * Set once per common column by addCommonColumn: the screen, the column bean and the int
         * column type for that column.
         */
        public final MediaFragment fragment;
        public final HomeColumnBean section;
        public final int listType;

        public MediaClickHandler(MediaFragment fragment, HomeColumnBean section, int listType) {
            this.fragment = fragment;
            this.section = section;
            this.listType = listType;
        }
    }

    /** The registration dialog's listener: the promotion it shows and this screen. */
    public static class RegisterCallback implements DialogCallback {
        /**
         * Keeps the screen together with the promotion that showPromotion passed for this
         * registration dialog.
         */
        public final MediaFragment fragment;
        public final PromotionInfoBean data;

        public RegisterCallback(MediaFragment fragment, PromotionInfoBean data) {
            this.fragment = fragment;
            this.data = data;
        }
    }
}
