/*
 * Sets up a screen whose initView styles the status bar, sizes a spacer to the status bar height,
 * wires pull-to-refresh, starts the loading and banner animations, and builds a wrapping category
 * list and a three-column commodity grid. initData appends ten fixed labels to menuItems and posts
 * a ProductMenuApi request, whose result goes to a ScratchHomeCallback that is given this
 * activity. onClick handles two buttons. The more button builds a MorePopup's window from the
 * popup's stored settings and shows it under headerLayout. The back button calls onBackPressed.
 * The remaining lifecycle and key overrides call super between instrumentation hooks.
 */
package com.lorvonia.asiamusic.ui.scratch.test;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BasePopupWindow;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hjq.base.BaseAdapter;
import app.aop.SingleClick;
import app.download.source.MorePopup;
import app.download.source.MorePopupListener;
import app.download.source.ScratchHomeCallback;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.ui.scratch.adapter.CategaryAdapter;
import com.lorvonia.asiamusic.ui.scratch.adapter.CommodityAdapter;
import com.lorvonia.asiamusic.ui.scratch.request.ProductMenuApi;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import com.hjq.http.request.PostRequest;

@NBSInstrumented
public class ScratchHomeActivity extends AppActivity implements OnRefreshListener {
    /**
     * These view fields are public and stay null until initView looks them up. headerLayout later
     * serves as the anchor for the popup in onClick.
     */
    public RelativeLayout headerLayout;
    public View statusBarSpace;
    public ImageView bannerImage, loadingImage;
    public SmartRefreshLayout refreshLayout;

    public RecyclerView categoryList;
    public CategaryAdapter categoryAdapter;
    public ArrayList<String> menuItems = new ArrayList<>();

    public RecyclerView commodityList;
    public CommodityAdapter commodityAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scrapping_home;
    }

    @Override
    public void initView() {
        // The colour and font settings go onto the same ImmersionBar object, and init() applies
        // them, so init() has to stay last.
        ImmersionBar statusBarConfig = getStatusBarConfig();
        statusBarConfig.statusBarColor(R.color.scratch_home_status_bar);
        statusBarConfig.statusBarDarkFont(false, 0.2F);
        statusBarConfig.init();

        // Every later step in this method uses these references, so the lookups must come first.
        // An id missing from the layout would leave its field null and fail at first use.
        refreshLayout = findViewById(R.id.refresh_layout);
        headerLayout = findViewById(R.id.header_layout);
        statusBarSpace = findViewById(R.id.status_bar_space);
        bannerImage = findViewById(R.id.img_banner);
        loadingImage = findViewById(R.id.img_loading);
        categoryList = findViewById(R.id.category_list);
        commodityList = findViewById(R.id.commodity_list);

        // The status bar height comes from the platform's internal dimen id, read through
        // reflection and resolved to pixels. If any step throws, the public "android" dimen
        // identifier is used instead, or 0 when that is missing too.
        int statusBarHeight1 = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            // The reflected field holds an int resource id. Its string form is parsed back to an
            // int and then resolved to pixels on the next line.
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusBarHeight1 = getResources().getDimensionPixelSize(height);
        }catch (Exception e){
            e.printStackTrace();
            int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight1 = resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
        }

        // A height of -1 would equal LayoutParams.MATCH_PARENT, which the fallback above avoids.
        // These params only apply while the spacer's parent is a LinearLayout.
        statusBarSpace.setLayoutParams(new LinearLayout.LayoutParams(-1, statusBarHeight1));


        // With load-more switched off, only pull-to-refresh gestures reach onRefresh.
        refreshLayout.setEnableLoadMore(false);
        // The activity implements OnRefreshListener and registers itself here, so refresh events arrive in q
        // below.
        refreshLayout.setOnRefreshListener(this);

        // The rotate animation is attached and started at once, so the loading image spins without
        // waiting for any data.
        final Animation imgAnimRotate= AnimationUtils.loadAnimation(getContext(), R.anim.rotate_image);
        loadingImage.setAnimation(imgAnimRotate);
        loadingImage.startAnimation(imgAnimRotate);

        // Banner Image
        bannerImage.setScaleType(ImageView.ScaleType.MATRIX);
        // Under ScaleType.MATRIX the image is drawn through this matrix, so it is shifted 10
        // pixels right and not scaled. The scale animation then runs on top of that placement.
        Matrix matrix = new Matrix();
        matrix.setTranslate(10, 0);
        bannerImage.setImageMatrix(matrix);
        Animation animControl = AnimationUtils.loadAnimation(getContext(), R.anim.scale_image);
        bannerImage.setAnimation(animControl);
        bannerImage.startAnimation(animControl);

        // Items are laid out in rows that wrap onto a new line when the next item no longer fits,
        // so items of different widths flow like words in text.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        categoryList.setLayoutManager(layoutManager);
        categoryAdapter = new CategaryAdapter(this);
        categoryAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // A tap only records the selected position in the adapter. Nothing in this class
                // sends a request or changes the commodity grid in response.
                categoryAdapter.setSelectedPosition(position);
            }
        });

        categoryList.setAdapter(categoryAdapter);

        // The grid has three columns per row. setOrientation restates GridLayoutManager's default
        // vertical scrolling.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 3);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commodityList.setLayoutManager(linearLayoutManager);
        commodityAdapter = new CommodityAdapter(this);
        commodityAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            }
        });


        commodityList.setAdapter(commodityAdapter);

        setOnClickListener(
            R.id.iv_more,  R.id.iv_back,
            R.id.tv_getAllCommodity, R.id.tv_getPromotionCommodity);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // This enter call is paired with onClickEventExit at the end of the method. A return added
        // inside the switch would skip the exit call.
        NBSActionInstrumentation.onClickEventEnter(view, this);

        switch (view.getId()) {

            case R.id.iv_more:
                // A new MorePopup is created on every tap, so the isCreated() check below runs
                // against a fresh object each time.
                MorePopup popup = new MorePopup(this);
                popup.listener = new MorePopupListener() {
                };

                RelativeLayout anchor = headerLayout;
                Activity popupActivity = popup.activity;
                // Only show while the owning activity is still alive
                if (popupActivity == null || !popupActivity.isFinishing() && !popupActivity.isDestroyed()) {
                    if (!popup.isCreated()) {
                        if (popup.contentView == null) {
                            // The popup cannot be built without a content view, so creation stops
                            // here with an IllegalArgumentException.
                            throw new IllegalArgumentException("are you ok?");
                        }
                        PopupWindow shownWindow = popup.popupWindow;
                        // A window that is still showing is dismissed before a new BasePopupWindow
                        // replaces it in popupWindow.
                        if (shownWindow != null && shownWindow.isShowing()) {
                            popup.dismiss();
                        }
                        // TOP|START is replaced by CENTER before the animation is chosen. As a
                        // result, that combination never reaches the switch below.
                        if (popup.gravity == (Gravity.TOP | Gravity.START)) {
                            popup.gravity = Gravity.CENTER;
                        }
                        // Without an explicit animation, pick one that matches the gravity
                        if (popup.animStyle == -1) {
                            // For example, gravity BOTTOM yields ANIM_BOTTOM, while CENTER falls
                            // to the default case and leaves animStyle at -1. Gravity.START is not
                            // equal to Gravity.LEFT, so START also lands in the default case.
                            switch (popup.gravity) {
                                case Gravity.LEFT:
                                    popup.animStyle = com.hjq.base.action.AnimAction.ANIM_LEFT;
                                    break;
                                case Gravity.RIGHT:
                                    popup.animStyle = com.hjq.base.action.AnimAction.ANIM_RIGHT;
                                    break;
                                case Gravity.TOP:
                                    popup.animStyle = com.hjq.base.action.AnimAction.ANIM_TOP;
                                    break;
                                case Gravity.BOTTOM:
                                    popup.animStyle = com.hjq.base.action.AnimAction.ANIM_BOTTOM;
                                    break;
                                default:
                                    popup.animStyle = -1;
                                    break;
                            }
                        }
                        Context context = popup.context;
                        // Each setting is copied from the popup's fields before showAsDropDown, so
                        // the very first show already uses them.
                        popup.popupWindow = new BasePopupWindow(context);
                        popup.popupWindow.setContentView(popup.contentView);
                        popup.popupWindow.setWidth(popup.width);
                        popup.popupWindow.setHeight(popup.height);
                        popup.popupWindow.setAnimationStyle(popup.animStyle);
                        popup.popupWindow.setFocusable(popup.focusable);
                        popup.popupWindow.setTouchable(popup.touchable);
                        popup.popupWindow.setOutsideTouchable(popup.outsideTouchable);
                        // ColorDrawable(0) is a fully transparent background.
                        popup.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                        List<BasePopupWindow.OnShowListener> popupListeners = popup.popupListeners;
                        // Null listener lists are skipped, which leaves the window with no show or
                        // dismiss listeners of its own.
                        if (popupListeners != null) {
                            popup.popupWindow.setOnShowListeners(popupListeners);
                        }
                        List<BasePopupWindow.OnDismissListener> popupCallbacks = popup.popupCallbacks;
                        if (popupCallbacks != null) {
                            popup.popupWindow.setOnDismissListeners(popupCallbacks);
                        }
                        popup.popupWindow.setBackgroundDimAmount(0.0F);
                    }
                    // The window opens below headerLayout with no offset and is aligned by the
                    // popup's gravity. This line also runs when isCreated() was already true and
                    // the existing window is reused.
                    popup.popupWindow.showAsDropDown(anchor, 0, 0, popup.gravity);
                }
                break;

            case R.id.iv_back:
                onBackPressed();
                break;
        }

        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void initData() {
        // The list is never cleared, so each call to initData appends the same ten labels again
        // and creates duplicates.
        menuItems.add("All");
        menuItems.add("Promotion");
        menuItems.add("Cash");
        menuItems.add("X?");
        menuItems.add("YeaySom");
        menuItems.add("2,000");
        menuItems.add("4,000");
        menuItems.add("1,000");
        menuItems.add("8,000");
        menuItems.add("6,000");

        /* Get Product Menu */
        PostRequest menuRequest = new PostRequest(this);
        // The menu is fetched only here. onRefresh does not send this request again.
        menuRequest.api(new ProductMenuApi());
        menuRequest.request(new ScratchHomeCallback(this, this));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The refresh loads no data: the indicator simply closes after a fixed 1000 ms. The cast
        // holds for the SmartRefreshLayout that initView registers as the source of these events.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ((SmartRefreshLayout) refreshLayout).finishRefresh();
            }

        }, 1000);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // startTracing runs before super.onCreate and activityCreateEndIns runs after it, so the
        // two calls bracket the base class's creation work.
        NBSTraceEngine.startTracing(ScratchHomeActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,ScratchHomeActivity.class.getName());
        return super.onKeyDown( keyCode, event );
    }
    @Override
    public void onRestart() {
        // Each lifecycle override below brackets its super call the same way, with a begin or
        // state call before it and an end call after. onStop is the exception, with only the call
        // before.
        NBSAppInstrumentation.activityRestartBeginIns(ScratchHomeActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ScratchHomeActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    @Override
    public void onStart()
    {
        NBSApplicationStateMonitor.getInstance().activityStarted(ScratchHomeActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    public void onStop()
    {
        NBSApplicationStateMonitor.getInstance().activityStopped(ScratchHomeActivity.class.getName());
        super.onStop();
    }

}
