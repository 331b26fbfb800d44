/*
 * Hosts a WebView that shows a plain URL, a game page or the top-up or withdraw payment page,
 * chosen from the launching Intent's extras. The static start and openTopupOrWithdraw helpers set
 * those extras. initData reads them, fixes the orientation, may place a draggable close button,
 * configures WebSettings and loads the page. When the payment URL template is not cached, it falls
 * back to loadPaymentPage. Pages call back through JsBridge, whose IsOrigin returns the login
 * token only while the current page host equals the first one. In game mode, Back opens a confirm
 * dialog whose confirm button reaches messageHandler, and onClick drops rapid repeat taps before
 * opening the promotion dialog.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.RotateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.action.HandlerAction;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.R;
import app.aop.ClickGuard;
import app.aop.SingleClick;
import com.lorvonia.asiamusic.app.AppActivity;
import app.config.AppConfig;
import com.lorvonia.asiamusic.http.glide.GlideApp;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.GameLogoutApi;
import com.lorvonia.asiamusic.http.request.GetActivityDialogApi;
import com.lorvonia.asiamusic.http.request.GetInitInfoApi;
import com.lorvonia.asiamusic.http.response.InitInfoBean;
import com.lorvonia.asiamusic.http.response.PromotionInfoBean;
import app.ui.dialog.DialogHolder;
import app.ui.dialog.DismissDialogClickListener;
import app.ui.dialog.HandlerMessageClickListener;
import app.ui.dialog.TopupActivityDialog;
import com.lorvonia.asiamusic.widget.BrowserView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;
import app.callback.DraggableTouchListener;
import app.callback.WebviewActivityClient;
import app.callback.WebviewBackClickListener;
import app.callback.WebviewChromeClient;
import app.callback.WebviewEmptyCallback;
import app.callback.WebviewPromotionCallback;

@NBSInstrumented
public class WebviewActivity extends AppActivity {
    public String tag = WebviewActivity.class.getSimpleName();

    /**
     * Set from the isTopup and is_withdraw extras. When both are true, initData treats the screen
     * as top-up because that branch is tested first.
     */
    public boolean topupFlag = false;
    public boolean withdrawFlag = false;

    public BrowserView webView;

    public TextView titleView;

    public ImageView loadingImage;

    public RelativeLayout clickableLayout;

    public RelativeLayout closeButtonLayout;
    public Button closeButton;

    /**
     * Holds the url extra. In withdraw mode it is overwritten with the resolved withdraw URL, so
     * onBackPressed can recognise the first withdraw page.
     */
    public String url;
    public String screenFlag = "";
    /**
     * 1 for portrait layouts (non-game pages, or games whose screen extra is "1") and 0 for
     * landscape games. It decides how initData orders the display sides for the close button.
     */
    public int orientationMode = 0;
    /**
     * String extras compared with "1"; is_show_back_btn and if_call are trimmed first. Null or any
     * other value means off.
     */
    public String showBackButtonFlag;
    public String ifCallFlag;
    public String screenRotationFlag;
    public String fullScreenFlag;

    public int screenHeight;
    public int screenWidth;
    public RotateAnimation rotateAnimation;
    public static Annotation onClickAnnotation;
    public static final JoinPoint.StaticPart onClickStaticPart;

    public boolean isMoved = false;
    public int downX;
    public int downY;
    public int lastX;
    public int lastY;
    public int touchOffsetX;
    public int touchOffsetY;

    /**
     * Game mode sets the orientation from the screen extras and makes Back ask for confirmation
     * instead of walking the page history.
     */
    public boolean gameFlag;

    //parameter
    public final static String SCREEN_ROTATION_KEY = "screen_rotation";
    public final static String LOGOUT_URL_KEY = "logout_url";
    public final static String STATUS_BAR_KEY = "status_bar";
    public final static String SHOW_BACK_BTN_KEY = "is_show_back_btn";
    public final static String IF_CALL_KEY = "if_call";
    public final static String IS_FULL_KEY = "is_full";
    public final static String SCREEN_KEY = "screen";
    public final static String GAME_ID_KEY = "GAME_ID";
    public final static String GAME_KEY = "GAME";

    /**
     * Keeps the last token that IsOrigin handed to a page.
     */
    public String originUrl;

    /** Hosts of the first page this screen loaded and of the page now shown, set as each page starts. */
    public volatile String originHost;
    public volatile String pageHost;

    /**
     * Promotion shown by the click-area dialog. While it is null, a tap on the click area only
     * runs the base onClick.
     */
    public PromotionInfoBean promotionInfo;

    static {
        // Builds the static join-point description of onClick once per class load; onClick pairs
        // it with each call's target and argument.
        Factory factory = new Factory("WebviewActivity.java", WebviewActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.lorvonia.asiamusic.ui.activity.WebviewActivity", "android.view.View", "v",
                        "", "void"), 624);
    }

    public static void start(Context context, String url) {
        // A null or empty URL starts nothing, and the caller gets no error.
        if (AppUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    //Topup or withdraw
    public static void openTopupOrWithdraw(Context context, boolean topupFlag, boolean withdrawFlag) {
        // With neither flag set there is no page to open, so nothing is started.
        if (!topupFlag && !withdrawFlag) {
            return;
        }
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("isTopup", topupFlag);
        intent.putExtra("is_withdraw", withdrawFlag);
        context.startActivity(intent);
    }

    /**
     * Fetches init info from the server and caches it through saveInitInfoWithUrls. It then loads
     * the top-up or withdraw URL from the payment service, with {token} and {lang} filled in.
     * initData calls it only when the cached template is empty, so the next visit can load
     * straight from the cache.
     */
    public final void loadPaymentPage(boolean isTopup, boolean isWithdraw) {
        //getInit
        PostRequest httpRequest = new PostRequest(this);
        // The channel id is fixed at "2", and the device is identified by its unique token.
        httpRequest.api(new GetInitInfoApi().setChannel_id("2").setUnique_token(AppUtils.getUniqueToken(this)));
        httpRequest.request(new HttpCallback<HttpData<InitInfoBean>>(this) {
            @Override
            public void onSucceed(HttpData<InitInfoBean> data) {
                AppUtils.saveInitInfoWithUrls(WebviewActivity.this.getContext(),
                        data.getData().getContact_number(),
                        data.getData().getAbout_us_page(),
                        data.getData().getPrivate_police(),
                        data.getData().getBit_rate(),
                        data.getData().getUser_agreement(),
                        data.getData().getKomsan_switch(),
                        data.getData().getUnit_topup_amount(),
                        data.getData().getUnit_withdraw_amount(),
                        data.getData().getUnit_transfer_amount(),
                        data.getData().getPayment_service().getTopup_url(),
                        data.getData().getPayment_service().getWithdraw_url());
                // For example, a template ending in ?t={token}&l={lang} with language en becomes
                // ?t=<user token>&l=en. replace swaps every occurrence of each placeholder.
                String pageUrl = (isTopup ? data.getData().getPayment_service().getTopup_url() : data.getData().getPayment_service().getWithdraw_url())
                        .replace("{token}", AppUtils.getToken(WebviewActivity.this)).replace("{lang}", AppConfig.getLanguage());
                // Only the withdraw case records the resolved URL; onBackPressed compares against
                // it to close the screen instead of going back.
                if (isWithdraw) {
                    WebviewActivity.this.url = pageUrl;
                }
                webView.loadUrl(pageUrl);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        setWindowEnable(true);
        webView = findViewById(R.id.browser_view);
        titleView = findViewById(R.id.title);
        findViewById(R.id.left_iv);
        loadingImage = findViewById(R.id.iv_loading);
        clickableLayout = findViewById(R.id.ll_click_area);
        // The looping loading image is cached on disk as a decoded resource.
        GlideApp.with(this).load(R.drawable.asia_game_loading).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(loadingImage);
        // Routes taps on the click area to onClick, which may open the promotion dialog.
        setOnClickListener(clickableLayout);
    }

    @Override
    public void initData() {
        // Each extra defaults to null or false. A bare Intent therefore gives a portrait, non-game
        // page with url left null.
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            topupFlag = getIntent().getBooleanExtra("isTopup", false);
            withdrawFlag = getIntent().getBooleanExtra("is_withdraw", false);
            //game id (not used)
            getIntent().getStringExtra(GAME_ID_KEY);
            gameFlag = getIntent().getBooleanExtra(GAME_KEY, false);
            screenFlag = getIntent().getStringExtra(SCREEN_KEY);
            showBackButtonFlag = getIntent().getStringExtra(SHOW_BACK_BTN_KEY);
            ifCallFlag = getIntent().getStringExtra(IF_CALL_KEY);
            // logout url (not used)
            getIntent().getStringExtra(LOGOUT_URL_KEY);
            // status bar (not used)
            getIntent().getStringExtra(STATUS_BAR_KEY);
            screenRotationFlag = getIntent().getStringExtra(SCREEN_ROTATION_KEY);
            fullScreenFlag = getIntent().getStringExtra(IS_FULL_KEY);
            // Games use portrait when screen is "1" and landscape otherwise, unless
            // screen_rotation is "1", which leaves the orientation as it is. Non-game pages are
            // locked to portrait.
            if (gameFlag) {
                if (screenFlag != null && screenFlag.trim().equals("1")) {
                    orientationMode = 1;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                } else {
                    orientationMode = 0;

                    if (screenRotationFlag == null || !screenRotationFlag.equals("1"))
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
            } else {
                orientationMode = 1;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            // && binds tighter than ||, so this reads: is_full is "1", or top-up, or withdraw. Any
            // of the three switches on ImmersionBar.
            if(fullScreenFlag != null && fullScreenFlag.equals("1") || topupFlag || withdrawFlag)
            {
                ImmersionBar.with(this).init();
            }
        }

        //back button
        if (showBackButtonFlag != null && showBackButtonFlag.trim().equals("1")) {
            closeButtonLayout = findViewById(R.id.ll_close_button);
            closeButton = findViewById(R.id.button_close_button);
            closeButton.setVisibility(View.VISIBLE);
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            screenHeight = displayMetrics.heightPixels;
            screenWidth = displayMetrics.widthPixels;
            closeButton.setOnClickListener(new WebviewBackClickListener(this));

            // The button is a 30 dp square placed 5 dp from the left and 60 dp from the top.
            int backButtonWidth = AppUtils.dpToPx(this, 30);
            int backButtonHeight = AppUtils.dpToPx(this, 30);

            int pageHeight;
            int pageWidth;

            // Orders the display sides by orientationMode, however the device is turned at this
            // moment. In mode 0 pageHeight takes the larger side and pageWidth the smaller; in
            // mode 1 it is the reverse. For a 1080 by 2340 display, mode 0 gives pageHeight 2340
            // and pageWidth 1080, and mode 1 gives 1080 and 2340.
            if (orientationMode == 0) {
                if(screenHeight > screenWidth){
                    pageHeight = screenHeight;
                    pageWidth = screenWidth;
                }
                else
                {
                    pageHeight = screenWidth;
                    pageWidth = screenHeight;
                }
            } else {
                if(screenHeight > screenWidth){
                    pageHeight = screenWidth;
                    pageWidth = screenHeight;
                }
                else
                {
                    pageHeight = screenHeight;
                    pageWidth = screenWidth;
                }
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(backButtonWidth, backButtonHeight);
            params.leftMargin = AppUtils.dpToPx(this, 5);
            params.topMargin = AppUtils.dpToPx(this, 60);
            closeButton.setLayoutParams(params);
            // These sizes go to the drag listener together with the button height, while the click
            // listener set above still handles taps.
            closeButton.setOnTouchListener(new DraggableTouchListener(
                    this,
                    pageHeight,
                    backButtonHeight,
                    pageWidth));
        }

        // An initial scale of 1 percent, together with wide viewport and overview mode, opens the
        // page zoomed out as far as allowed so it fits the view width.
        webView.setInitialScale(1);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Removes any object already registered under this name, so JSInterface is the bridge this
        // screen adds.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");

        webSettings.setTextZoom(100);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        webSettings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // 支持缩放，默认为true。是下面那个的前提。
        webSettings.setSupportZoom(true);
        // 设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setBuiltInZoomControls(true);
        // 隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        // 其他细节操作
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.supportMultipleWindows();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setNeedInitialFocus(true); //当webview调用requestFocus时为webview设置节点
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setAllowFileAccessFromFileURLs(false); //禁止通过file url加载的Javascript读取其他的本地文件
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setSavePassword(false); //不保存密码
        webSettings.setSaveFormData(false); //不保存表单数据
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webSettings.setBlockNetworkImage(false); //不阻止网络图片

        // Pages reach JsBridge as window.JSInterface. Its annotated methods run on a WebView
        // thread, not the main thread.
        webView.addJavascriptInterface(new JsBridge(), "JSInterface");
        webView.setWebChromeClient(new WebviewChromeClient(this));

        webView.setWebViewClient(new WebviewActivityClient(this));

        webView.requestFocus();

        // Top-up prefers the cached URL template and fetches init info only when the template is
        // missing. Withdraw does the same and also stores the resolved URL in url.
        if (topupFlag) {
            String topup_url = AppUtils.getInitInfo(this, "topup_url");
            if (!AppUtils.isEmpty(topup_url)) {
                topup_url = topup_url.replace("{token}", AppUtils.getToken(this));
                topup_url = topup_url.replace("{lang}", AppConfig.getLanguage());
                webView.loadUrl(topup_url);
            } else {
                loadPaymentPage(true, false);
            }

            // Top-up also requests the promotion dialog data, and the callback receives this
            // activity as both context and target.
            PostRequest httpRequest = new PostRequest(this);
            httpRequest.api(new GetActivityDialogApi());

            httpRequest.request(new WebviewPromotionCallback(this, this));
        } else if (withdrawFlag) {
            String withdraw_url = AppUtils.getInitInfo(this, "withdraw_url");
            if (!AppUtils.isEmpty(withdraw_url)) {
                withdraw_url = withdraw_url.replace("{token}", AppUtils.getToken(this));
                withdraw_url = withdraw_url.replace("{lang}", AppConfig.getLanguage());
                url = withdraw_url;
                webView.loadUrl(withdraw_url);
            } else {
                loadPaymentPage(false, true);
            }
        } else {
            // Plain mode loads the url extra unchanged.
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    /**
     * Code 0 comes from the exit dialog's confirm button; any other code is ignored.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // When if_call is "1", a logout request is sent before closing. finish runs
                    // right away without waiting for the reply.
                    if (ifCallFlag != null && (ifCallFlag.trim().equals("1"))) {
                        PostRequest httpRequest = new PostRequest(WebviewActivity.this);
                        httpRequest.api(new GameLogoutApi());
                        httpRequest.request(new WebviewEmptyCallback(WebviewActivity.this, WebviewActivity.this));
                    }
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Object exposed to page scripts; only methods marked JavascriptInterface can be called from
     * the page.
     */
    public class JsBridge {
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void ActivityScratchRegister() {
            // Opens phone login with isFormWebView set, then closes this screen.
            Intent intent = new Intent(WebviewActivity.this, PhoneLoginActivity.class);
            intent.putExtra("isFormWebView",true);
            startActivity(intent);
            finish();
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public String IsOrigin() {
            // The token goes only to a page on the host that this screen opened.
            if (pageHost == null || !pageHost.equals(originHost)) {
                // A page whose host is not yet known gets an empty string rather than the token,
                // and so does a page on any other host.
                return "";
            }
            // The token is also kept in originUrl.
            originUrl = AppUtils.getToken(WebviewActivity.this);
            return originUrl;
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void ActivityScratchData(String data) {
            try {
                // Missing keys become empty strings through optString. Malformed JSON is only
                // logged, and nothing is stored.
                JSONObject game_response = new JSONObject(data);
                String register_free_ticket_number = game_response.optString("serial_number");
                String free_ticket_payout_money = game_response.optString("pay_out_money");

                AppUtils.putLocalString(WebviewActivity.this, "register_free_ticket_number", register_free_ticket_number);
                AppUtils.putLocalString(WebviewActivity.this, "free_ticket_payout_money", free_ticket_payout_money);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void GoBack() {
            // finish is posted through HandlerAction.HANDLER instead of being called directly on
            // the bridge thread.
            HandlerAction.HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void TopupSuccess() {
            // Closes the screen the same way as GoBack once the page reports a finished top-up.
            HandlerAction.HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void Logout() {
            // Only closes the screen; this method sends no logout request.
            HandlerAction.HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Game pages ask before closing instead of navigating back through the page history.
        if (gameFlag) {
            String titleText = "";
            String messageText = "";
            String cancelText = "";
            String confirmText = "";

            // Only en and kh have texts; any other language leaves the dialog labels empty.
            String currentLanguage = AppConfig.getLanguage();

            if (currentLanguage.equals("en")) {
                titleText = "Note";
                messageText = "Close game?";
                cancelText = "Cancel";
                confirmText = "Confirm";

            } else if (currentLanguage.equals("kh")) {
                titleText = "សំគាល់";
                messageText = "ចាកចេញ?";
                cancelText = "លុបចោល";
                confirmText = "បញ្ជាក់";
            }

            Handler handler = messageHandler;
            // DialogHolder.dialog is a single static slot, so a dialog still showing from anywhere
            // is dismissed before this one replaces it.
            if (DialogHolder.dialog != null && DialogHolder.dialog.isShowing()) {
                DialogHolder.dialog.dismiss();
            }
            DialogHolder.dialog = new Dialog(this);
            DialogHolder.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View layout = LayoutInflater.from(this).inflate(R.layout.dialog_exit, null);
            DialogHolder.dialog.setContentView(layout);
            DialogHolder.dialog.setCancelable(true);
            DialogHolder.dialog.setCanceledOnTouchOutside(true);
            DialogHolder.dialog.show();

            // The views are looked up and filled after show, on the layout inflated above.
            TextView textViewTitle = layout.findViewById(R.id.tv_title);
            TextView textViewMessage = layout.findViewById(R.id.message);
            TextView textViewNegative = layout.findViewById(R.id.negative_btn);
            TextView textViewPositive = layout.findViewById(R.id.positive_btn);
            layout.findViewById(R.id.v_button_separator);

            textViewNegative.setText(cancelText);
            textViewPositive.setText(confirmText);
            textViewTitle.setText(titleText);
            textViewMessage.setText(messageText);
            // Cancel only dismisses the dialog. Confirm is given messageHandler and code 0, the
            // one code handleMessage acts on.
            textViewNegative.setOnClickListener(new DismissDialogClickListener());
            textViewPositive.setOnClickListener(new HandlerMessageClickListener(handler, 0));

        } else if (webView.canGoBack()) {
            String url = webView.getUrl();
            // In withdraw mode, coming back to the first withdraw page closes the screen. Slashes
            // are stripped before comparing, so pay/withdraw/ and pay/withdraw both become
            // paywithdraw and match.
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(this.url) && withdrawFlag && url.replace("/", "").equals(this.url.replace("/", ""))) {
                finish();
            } else {
                webView.goBack();
            }
        } else {
            // With no page history left, the base class handles Back.
            super.onBackPressed();
        }
    }

    /**
     * Filters repeat taps. The SingleClick annotation is read once by reflection and cached in
     * onClickAnnotation, and the View argument is taken from the join point. A tap on the same
     * view id within singleClick.value() milliseconds of the last accepted tap is only logged. An
     * accepted tap updates the shared ClickGuard, runs the base onClick and, on the click area,
     * opens the promotion dialog.
     */
    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            ClickGuard clickGuard = ClickGuard.aspectOf();
            Annotation annotation = onClickAnnotation;
            if (annotation == null) {
                annotation = WebviewActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }
            SingleClick singleClick = (SingleClick) annotation;
            Object[] args = joinPoint.getArgs();
            View clickedView = null;
            for (Object arg : args) {
                if (arg instanceof View) {
                    clickedView = (View) arg;
                }
            }
            if (clickedView != null) {
                // With a value of 1000, a second tap on the same view 400 ms later is dropped,
                // while a tap on a different view is accepted at once.
                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                // Ignore repeated clicks on the same view within the configured interval
                if (timeInMillis - clickGuard.lastClickTime < singleClick.value() && clickedView.getId() == clickGuard.lastClickViewId) {
                    Log.i("SingleClick", "\u53d1\u751f\u5feb\u901f\u70b9\u51fb");
                } else {
                    clickGuard.lastClickTime = timeInMillis;
                    clickGuard.lastClickViewId = clickedView.getId();
                    super.onClick(v);
                    // The dialog takes its title, validity range and amount list from
                    // promotionInfo, and it is marked as logged in.
                    if (v.getId() == R.id.ll_click_area && promotionInfo != null) {
                        TopupActivityDialog dialog = new TopupActivityDialog(this);
                        dialog.setStatusTitle(promotionInfo.getChild_type());
                        dialog.loggedIn = true;
                        dialog.setValidity(promotionInfo.getDate_range().getStart(), promotionInfo.getDate_range().getEnd(), promotionInfo.getChild_type());
                        dialog.setAmounts(promotionInfo.getConfig().getAmount_list());
                        dialog.show();
                    }
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves onClick unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onDestroy() {
        // After the base teardown, the WebView history and child views are cleared, and any
        // rotation animation is cancelled and dropped.
        super.onDestroy();

        if (webView != null) {
            webView.clearHistory();
            webView.removeAllViews();
        }
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
            rotateAnimation = null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Each lifecycle override brackets the base call with the instrumentation library's begin
        // and end markers, so the measured span covers the base work.
        NBSTraceEngine.startTracing(WebviewActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is recorded first, then handled by the base class as usual.
        NBSActionInstrumentation.onKeyDownAction(keyCode, WebviewActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(WebviewActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(WebviewActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // Start and stop are also reported to the instrumentation's application state monitor
        // before the base call.
        NBSApplicationStateMonitor.getInstance().activityStarted(WebviewActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(WebviewActivity.class.getName());
        super.onStop();
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
