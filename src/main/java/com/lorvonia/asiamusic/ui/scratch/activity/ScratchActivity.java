/*
 * Shows a single scratch-card ticket and runs its reveal, claim and purchase flow. Ticket data
 * comes from the server, or for the registration free ticket from a stored copy. The ticket's
 * scratch key locates a local resource folder with bitmaps and a JSON template. setupTicket then
 * stacks views in ticketContainer and puts a ScratchTicketLayer in scratchContainer over them,
 * scaling both to the screen. The draw methods are chosen by template "type" and list shape, and
 * they fill the shared circlePositions list that RedCircleView shows once more than half is
 * scratched. The action button's text decides what a click does next.
 */
package com.lorvonia.asiamusic.ui.scratch.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.aop.SingleClick;
import app.config.AppConfig;
import app.ui.input.RoundedCornersTransformation;
import app.ui.dialog.PrizeActionDialog;
import app.ui.dialog.RegisterWinPrizeDialog;
import app.scratch.callback.BalanceCallback;
import app.scratch.callback.BuyTicketCallback;
import app.scratch.callback.ClaimResultCallback;
import app.scratch.callback.CommodityDialogListener;
import app.scratch.callback.ScratchDialogListener;
import app.scratch.callback.ScratchDialogListener2;
import app.scratch.callback.TicketDataCallback;
import app.scratch.dialog.BuyGiftDialog;
import app.scratch.dialog.BuyTicketsDialog;
import app.scratch.resource.ScratchResourceLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hjq.http.listener.HttpCallback;

import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;
import com.hjq.toast.ToastUtils;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.glide.GlideApp;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.GetBanlanceApi;
import com.lorvonia.asiamusic.http.request.GetFreeTicketApi;
import com.lorvonia.asiamusic.http.response.PromotionInfoBean;
import com.lorvonia.asiamusic.ui.activity.Register1Activity;
import com.lorvonia.asiamusic.ui.activity.WebviewActivity;
import com.lorvonia.asiamusic.ui.scratch.request.BuyScratchCommodityApi;
import com.lorvonia.asiamusic.ui.scratch.request.ClaimPayoutApi;
import com.lorvonia.asiamusic.ui.scratch.request.GetCommodityInfoApi;
import com.lorvonia.asiamusic.ui.scratch.request.GetTicketDataApi;
import com.lorvonia.asiamusic.ui.scratch.response.CirclePositionBean;
import com.lorvonia.asiamusic.ui.scratch.response.ClaimPayoutBean;
import com.lorvonia.asiamusic.ui.scratch.response.CommodityBean;
import com.lorvonia.asiamusic.ui.scratch.response.RulesBean;
import com.lorvonia.asiamusic.ui.scratch.response.TicketDataBean;
import com.lorvonia.asiamusic.ui.scratch.widget.RedCircleView;
import com.lorvonia.asiamusic.ui.scratch.widget.ScratchTicketLayer;
import com.lorvonia.asiamusic.ui.scratch.widget.SerialCodeView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class ScratchActivity extends AppActivity {
    public String tag = ScratchActivity.class.getSimpleName();
    /**
     * Holds the drawn ticket face: background, drawFrame, serial code view and the red circle
     * overlay. setupTicket sizes it to the open bitmap plus 4dp and scales it to fit the screen.
     */
    public ShapeFrameLayout ticketContainer;
    /**
     * Holds only the scratch layer. setupTicket gives it the same size and scale as
     * ticketContainer, so the layer lines up over the drawn face.
     */
    public ShapeFrameLayout scratchContainer;
    /**
     * Its displayed text is the state that onClick reads to choose the next action, so any code
     * that changes the text must use the same string resources. It is made unclickable while
     * commodity info loads, and clickable again when a request ends.
     */
    public TextView actionButton;
    /**
     * Read from the "is_register" extra. When true, the screen takes the free-ticket path: the
     * bottom bar is hidden, onResume skips the balance request, and the action button shows the
     * result locally instead of claiming a payout.
     */
    public boolean isRegister;
    public TextView balanceView;
    /**
     * loadedTicketKey records whose preview is currently shown in ticketImageView, so setupTicket
     * reloads the image only when the key changes. It is reset to null when preloading the preview
     * fails in initView.
     */
    public String ticketId, commodityId, loadedTicketKey;
    /**
     * Read from the "ticket_info" extra. In the register flow it supplies the scratch key, the
     * name shown in the rules dialog and the share link, and it is dereferenced without a null
     * check there.
     */
    public PromotionInfoBean promotionInfo;
    /**
     * The ticket currently shown. setupTicket reads its scratch key, info and serial number, and
     * every draw method treats a non-empty getPrize_level as meaning the ticket has won.
     */
    public TicketDataBean ticketData;
    /**
     * Read by the continue branch of onClick, whose id is passed to requestTicketData to load the
     * next ticket.
     */
    public ClaimPayoutBean claimPayout;
    /**
     * Shows the processed preview of the current ticket type, loaded through loadTicketImage.
     */
    public ImageView ticketImageView;
    /**
     * Makes setupTicket play the first-start sound only once per activity instance, on the first
     * ticket it builds.
     */
    public boolean firstStart = true;
    /**
     * availableWidth and availableHeight are set in initView and form the box that setupTicket
     * fits the ticket into while keeping its aspect ratio.
     */
    public int availableWidth = 0;
    public int availableHeight = 0;
    /**
     * Recreated by every setupTicket call. The register branch of the action button disables it to
     * reveal the whole ticket.
     */
    public ScratchTicketLayer scratchLayer = null;
    public RedCircleView redCircleView = null;
    /**
     * previewBitmaps holds the original preview per scratch key and scaledBitmaps the processed
     * copy. Both are filled together under the same key, so a hit in one implies an entry in the
     * other.
     */
    public HashMap<String,Bitmap> previewBitmaps = new HashMap<>();
    public HashMap<String,Bitmap> scaledBitmaps = new HashMap<>();
    /**
     * Win-circle rectangles in template pixel coordinates. setupTicket clears the list, the draw
     * methods append to it, and the same list object is handed to RedCircleView.
     */
    public ArrayList<CirclePositionBean> circlePositions = new ArrayList<>();
    /**
     * Raw balance string, possibly with thousands commas. The commas are stripped before parsing,
     * and balanceRunner stores the new total back here when it finishes.
     */
    public String balanceText = "";
    /**
     * Amount added to the balance by balanceRunner. It also sets the step size of the count-up.
     */
    public int prizeAmount = 0;
    /**
     * animationBase and animationStep carry the count-up state between runs of balanceRunner. Both
     * return to 0 when it finishes, so the next run starts fresh.
     */
    public double animationBase = 0;
    public int animationStep = 0;
    public LinearLayout bottomBar;
    public ConstraintLayout rootLayout;
    /** Shown by ClaimResultCallback when the claimed ticket has won. */
    public View prizeLayout;
    /**
     * Counts the shown balance up toward balanceText plus prizeAmount in about 20 frames. Step 0
     * captures the base, and steps 1 to 19 show base plus seed times (step minus 1) plus a random
     * offset below seed, where seed is prizeAmount / 20. The final run shows the exact sum and
     * saves it. Example: base 1000 and prize 100 give seed 5. The first frame shows 1000 to 1004,
     * the nineteenth shows 1090 to 1094, and the last shows 1100.
     */
    public Runnable balanceRunner = new Runnable() {
        @Override
        public void run() {
            // The base is parsed only on the first run, so later frames all step from the same
            // starting value even though balanceText is not updated until the end.
            if (animationStep == 0) {
                animationBase = Double.parseDouble(balanceText.replace(",", ""));
            }
            // Each frame reschedules itself 35 ms later through the activity's postDelayed.
            // Nineteen frames therefore pass before the final exact value.
            if (animationStep < 19) {
                animationStep++;
                // When prizeAmount is below 20, integer division gives seed 0. nextInt would
                // reject a bound of 0, so the offset is 0 and every intermediate frame shows the
                // unchanged base.
                int seed = prizeAmount / 20;
                int offset = seed > 0 ? new Random().nextInt(seed) : 0;
                double result = animationBase + seed * (animationStep - 1) + offset;
                balanceView.setText(AppUtils.formatAmount("" + result));
                postDelayed(balanceRunner, 35L);
            } else {
                // The counters are reset before the final value is written, so a later post of
                // this runnable starts a new count-up from the updated balanceText.
                animationStep = 0;
                animationBase = 0;
                double result = Double.parseDouble(balanceText.replace(",", "")) + prizeAmount;
                balanceText = "" + result;
                balanceView.setText(AppUtils.formatAmount("" + result));
                removeCallbacks(balanceRunner);
            }
        }
    };

    // media player
    public MediaPlayer scratchSound = new MediaPlayer();
    /**
     * Each player is created with the activity, loaded from an asset in initData, and stopped and
     * released in onDestroy.
     */
    public MediaPlayer firstStartSound = new MediaPlayer();
    public MediaPlayer loseSound = new MediaPlayer();
    public MediaPlayer winSound = new MediaPlayer();

    /**
     * Static entry point that lets a caller holding only the activity reload a ticket by id
     * through requestTicketData.
     */
    public static void loadTicket(ScratchActivity activity, String ticketId) {
        activity.requestTicketData(ticketId);
    }

    /**
     * Opens the purchase dialog that matches the commodity's type. Type "1" is a ticket with
     * prizes, rules and price options. Type "2" is a gift bundle showing its price, original price
     * and ticket list. Any other type shows nothing.
     */
    public static void showCommodityDialog(ScratchActivity activity, CommodityBean commodityBean) {
        String commodityType = commodityBean.getType();
        if ("1".equals(commodityType)) {
            RulesBean rulesBean =
                    ScratchResourceLoader.getInstance().loadRules(activity.getContext(), commodityBean.getScratch_key());
            // requestCommodityInfo made the button unclickable before this call. Here missing
            // rules re-enable it, so the user can retry after the early return.
            if (rulesBean == null) {
                activity.actionButton.setClickable(true);
                return;
            }
            // The prize list is reordered into two-column order for the dialog. A null or empty
            // prize list gives null.
            ArrayList<String> prizeArrayList = activity.interleavePrizeList(rulesBean.getPrize());
            // When the app language is "kh", the getRule_khr lines are used, otherwise getRule_en.
            // The lines are joined with CRLF and get no trailing separator, so ["A","B","C"]
            // becomes "A\r\nB\r\nC".
            String currentLang = AppConfig.getLanguage();
            String rule = "";
            if ("kh".equals(currentLang)) {
                for (int i = 0; i < rulesBean.getRule_khr().size(); i++) {
                    if (i == rulesBean.getRule_khr().size() - 1) {
                        rule = rule + rulesBean.getRule_khr().get(i);
                    } else {
                        rule = rule + rulesBean.getRule_khr().get(i) + "\r\n";
                    }
                }
            } else {
                for (int i = 0; i < rulesBean.getRule_en().size(); i++) {
                    if (i == rulesBean.getRule_en().size() - 1) {
                        rule = rule + rulesBean.getRule_en().get(i);
                    } else {
                        rule = rule + rulesBean.getRule_en().get(i) + "\r\n";
                    }
                }
            }
            // A null price list is replaced with an empty one so the check below can insert into
            // it.
            List<CommodityBean.InfoBean.ListBean> list = commodityBean.getInfo().getList();
            if (list == null) {
                list = new ArrayList<>();
            }
            // Makes the first price option a single ticket. If the list is empty, or its first
            // entry's buy count is not "1", an entry built from the commodity's own id, amount,
            // old amount and discount, with buy "1", is inserted at index 0. Example: options for
            // "5" and "10" become "1", "5", "10".
            if (list.size() == 0 || !"1".equals(list.get(0).getBuy())) {
                list.add(0, new CommodityBean.InfoBean.ListBean(
                        commodityBean.getId(),
                        commodityBean.getAmount(),
                        commodityBean.getOld_amount(),
                        "1", commodityBean.getDiscount_type(), commodityBean.getDiscount(), true));
            }
            // The dialog is filled with title, prizes, rules, prices, preview and commodity. Its
            // buy listener then calls back into this activity.
            BuyTicketsDialog ticketsDialog = new BuyTicketsDialog(activity.getContext());
            ticketsDialog.setTitle(commodityBean.getName());
            ticketsDialog.setPrizes(prizeArrayList);
            ticketsDialog.rulesView.setText(rule);
            ticketsDialog.setPrices(list);
            ticketsDialog.setPreviewImage(commodityBean.getScratch_key());
            ticketsDialog.setCommodity(commodityBean);
            ticketsDialog.buyListener = new ScratchDialogListener(activity);
            ticketsDialog.show();
        } else if ("2".equals(commodityType)) {
            BuyGiftDialog.Builder giftDialog = new BuyGiftDialog.Builder(activity.getContext());
            String title = commodityBean.getName();
            giftDialog.titleView.setText(title);
            giftDialog.setPrice(commodityBean.getAmount());
            giftDialog.setOriginalPrice(commodityBean.getOld_amount());
            giftDialog.setTicketList(commodityBean.getInfo());

            giftDialog.setCommodity(commodityBean);
            // The rate and limit rows are hidden for gift bundles.
            giftDialog.rateView.setVisibility(View.GONE);
            giftDialog.limitView.setVisibility(View.GONE);
            giftDialog.listener = new CommodityDialogListener(activity, commodityBean);
            giftDialog.show();
        }
    }

    // 购买刮刮乐
    public static void buyCommodity(ScratchActivity scratchActivity, String commodityId) {
        // Posts a purchase request for the commodity id. BuyTicketCallback gets the activity
        // twice: once as the request's lifecycle owner and once as the screen it updates.
        PostRequest request = new PostRequest(scratchActivity);
        request.api(new BuyScratchCommodityApi().setId(commodityId));
        request.request(new BuyTicketCallback(scratchActivity, scratchActivity));
    }

    /**
     * Starts this screen for the registration free ticket. The extra keys must match exactly what
     * initView reads, including "is_register" and "ticket_info".
     */
    public static void startTicketForRegister(
            Context context,
            PromotionInfoBean promotionInfoBean,
            boolean isRegister,
            String ticketId) {
        Intent intent = new Intent(context, ScratchActivity.class);
        intent.putExtra("ticket_info", promotionInfoBean);
        intent.putExtra("is_register", isRegister);
        intent.putExtra("ticketId", ticketId);
        context.startActivity(intent);
    }

    /**
     * Starts this screen for a bought ticket. The "commodity id" and "commodity type" keys contain
     * spaces and must match initView exactly. The scratch key lets initView show the preview
     * before the ticket data arrives.
     */
    public static void startTicketByKey(
            Context context,
            String ticketId,
            String commodityId,
            String commodityType,
            String scratchKey) {
        Intent intent = new Intent(context, ScratchActivity.class);
        intent.putExtra("ticketId", ticketId);
        intent.putExtra("commodity id", commodityId);
        intent.putExtra("commodity type", commodityType);
        intent.putExtra("ticket_key", scratchKey);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scratch;
    }

    /**
     * A flag in the "MY_NOTCH_SP" preferences marks a notch screen. On such screens this returns
     * false. Otherwise it returns true.
     */
    @Override
    public boolean isStatusBarEnabled() {
        SharedPreferences sharedPreferences = getSharedPreferences("MY_NOTCH_SP", MODE_PRIVATE);
        boolean isNotchScreen = sharedPreferences.getBoolean("KEY_IS_NOTCH_SCREEN", false);
        if (isNotchScreen) {    // 判断是否刘海屏
            return false;
        }
        return true;
    }

    // 该activity全屏无标题栏
    @Override
    public void initView() {
        // The notch flag is read again here. FLAG_FULLSCREEN is set only when the screen is not
        // marked as a notch screen.
        SharedPreferences sharedPreferences = getSharedPreferences("MY_NOTCH_SP", MODE_PRIVATE);
        boolean isNotchScreen = sharedPreferences.getBoolean("KEY_IS_NOTCH_SCREEN", false);
        if (!isNotchScreen) {    // 判断是否刘海屏,隐藏状态栏
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        FrameLayout headerBar = findViewById(R.id.header_bar);

        ticketContainer = findViewById(R.id.ticket_container);
        scratchContainer = findViewById(R.id.scratch_container);
        actionButton = findViewById(R.id.action_button);
        balanceView = findViewById(R.id.wallet_balance);
        ticketImageView = findViewById(R.id.img_ticket_preview);
        bottomBar = findViewById(R.id.bottom_bar);
        rootLayout = findViewById(R.id.root_layout);
        prizeLayout = findViewById(R.id.prize_layout);

        // The stored wallet string becomes both the raw balanceText and the formatted label.
        // onResume may refresh it later through BalanceCallback.
        String balanceString = AppUtils.getUserString(getContext(), "wallet");
        balanceText = balanceString;

        balanceView.setText(AppUtils.formatAmount(balanceString));
        // The action button, return view, top-up button and rules icon all route to onClick.
        setOnClickListener(R.id.action_button, R.id.return_view, R.id.btn_top_up_or_withdraw, R.id.rules_icon);

        if (getIntent() != null) {
            ticketId = getIntent().getStringExtra("ticketId");
            String commodityType = getIntent().getStringExtra("commodity type");
            commodityId = getIntent().getStringExtra("commodity id");
            isRegister = getIntent().getBooleanExtra("is_register", false);
            promotionInfo = (PromotionInfoBean) getIntent().getSerializableExtra("ticket_info");
            String scratchKey = getIntent().getStringExtra("ticket_key");
            // When a scratch key arrived, the preview is preloaded so it shows before the network
            // reply. It needs the key's folder and its "<key>_pre" bitmap. The original and a copy
            // from AppUtils.blurBitmapStupid are cached under the key. If either lookup fails,
            // loadedTicketKey is reset so setupTicket loads the image later.
            if (!AppUtils.isEmpty(scratchKey)) {
                loadedTicketKey = scratchKey;
                String dirPath = ScratchResourceLoader.getInstance().findScratchDir(this, scratchKey);
                if (dirPath == null) {
                    loadedTicketKey = null;
                } else {
                    Bitmap previewBitmap = ScratchResourceLoader.getInstance().loadBitmap(scratchKey + "_pre", dirPath);
                    if (previewBitmap == null) {
                        loadedTicketKey = null;
                    } else {
                        previewBitmaps.put(scratchKey, previewBitmap);
                        Bitmap scaledPreview = AppUtils.blurBitmapStupid(getContext(), previewBitmap, 1.0f);
                        scaledBitmaps.put(scratchKey, scaledPreview);
                        loadTicketImage(scaledPreview);
                    }
                }
            }
            // INVISIBLE rather than GONE keeps the bar's space in the layout while hiding it.
            if (isRegister) {
                bottomBar.setVisibility(View.INVISIBLE);
            }
        }
        // Example: on a 1080 x 2340 px screen at density 3, if dpToPx gives 54 for 18dp, the width
        // is 1080 - 108 = 972. If 55, 76 and 20 dp give 165, 228 and 60, the height is 2340 - 453
        // = 1887.
        availableWidth = getResources().getDisplayMetrics().widthPixels -
                AppUtils.dpToPx(this, 18.0f) * 2;
        availableHeight = getResources().getDisplayMetrics().heightPixels -
                AppUtils.dpToPx(this, 55.0f) -
                AppUtils.dpToPx(this, 76.0f) -
                AppUtils.dpToPx(this, 20.0f);
        // For registration, an empty "register_free_ticket_number" means no free ticket has been
        // fetched yet. The promotion's scratch key is then requested as a free ticket, and
        // TicketDataCallback handles the reply. ticketId takes the scratch key in this case.
        if (isRegister) {
            if (TextUtils.isEmpty(AppUtils.getLocalString(this, "register_free_ticket_number", ""))) {
                String promoId = promotionInfo.getConfig().getScratch_key();
                ticketId = promoId;
                PostRequest request = new PostRequest(this);
                request.api(new GetFreeTicketApi().setScratch_type(promoId));
                request.request(new TicketDataCallback(this, this));
            } else {
                // A free ticket already fetched is rebuilt from the JSON stored under
                // "register_free_ticket_info". The ticket is drawn without any request and the
                // button goes straight to the detect state.
                ticketData = new Gson().fromJson(
                        AppUtils.getLocalString(this, "register_free_ticket_info", ""),
                        TicketDataBean.class);
                setupTicket();
                actionButton.setText(getString(R.string.scratch_action_text_detect));
                actionButton.setClickable(true);
            }
        } else {
            // Ordinary tickets are always fetched by id. The ticket id may be null if the intent
            // lacked it.
            requestTicketData(ticketId);
        }
    }

    /**
     * Loads the four sounds from app assets. Each uses the asset's descriptor with its start
     * offset and length, because assets share one packed file. The descriptor is closed once the
     * data source is set, and prepare runs synchronously. An IOException is only printed, and the
     * remaining sounds still load.
     */
    @Override
    public void initData() {
        // 刮
        AssetManager assetManager = getAssets();
        try {
            AssetFileDescriptor descriptor = assetManager.openFd("scratch_sound.mp3");
            scratchSound.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            scratchSound.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 弹出即刮
        AssetManager assetManager2 = getAssets();
        try {
            AssetFileDescriptor descriptor = assetManager2.openFd("scratch_first_start.mp3");
            firstStartSound.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            firstStartSound.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 输了
        AssetManager assetManager3 = getAssets();
        try {
            AssetFileDescriptor descriptor = assetManager3.openFd("scratch_lose.mp3");
            loseSound.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            loseSound.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 赢了
        AssetManager assetManager4 = getAssets();
        try {
            AssetFileDescriptor descriptor = assetManager4.openFd("scratch_win.mp3");
            winSound.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            winSound.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 根据类型绘制
    public final void setupTicket() {
        // Rebuilds the whole ticket face from ticketData, which must be set first. The steps run
        // in a fixed order: reset, find the resource folder, get the preview, read the template,
        // draw by type, add the serial code and circles, scale, add the scratch layer, then play
        // the first-start sound. Any early return leaves the containers partly or fully empty.
        circlePositions.clear();
        ticketContainer.removeAllViews();
        scratchContainer.removeAllViews();
        scratchLayer = null;
        redCircleView = null;

        String key = ticketData.getScratch_key();
        ticketData.toString();
        // Without the resource folder nothing can be drawn, so the user gets a toast and both
        // containers stay empty.
        String dirPath = ScratchResourceLoader.getInstance().findScratchDir(this, key);
        if (dirPath == null) {
            ToastUtils.show(R.string.pic_load_failed);
            return;
        }

        Bitmap previewBitmap;
        Bitmap previewBitmapScaled;
        // A preview preloaded in initView, or built by an earlier call, is reused. Otherwise it is
        // loaded from the folder and cached only if the load succeeds.
        if (previewBitmaps.containsKey(key)) {
            previewBitmap = previewBitmaps.get(key);
            previewBitmapScaled = scaledBitmaps.get(key);
        } else {
            previewBitmap = ScratchResourceLoader.getInstance().loadBitmap(key + "_pre", dirPath);
            previewBitmapScaled = AppUtils.blurBitmapStupid(getContext(), previewBitmap, 1.0f);
        }
        if (previewBitmap == null) {
            ToastUtils.show(R.string.pic_load_failed);
            return;
        } else if (!previewBitmaps.containsKey(key)) {
            previewBitmaps.put(key, previewBitmap);
            scaledBitmaps.put(key, previewBitmapScaled);
        }
        // The preview image is reloaded only when the scratch key changes. Consecutive tickets of
        // the same type keep the current image.
        if (!key.equals(loadedTicketKey)) {
            loadedTicketKey = key;
            loadTicketImage(previewBitmapScaled);
        }

        // The template is the folder's JSON layout. Without it there are no coordinates to draw,
        // so the method toasts and stops.
        String templateString = ScratchResourceLoader.getInstance().loadTemplate(dirPath);
        if (AppUtils.isEmpty(templateString)) {
            ToastUtils.show(R.string.pic_load_failed);
            return;
        }

        // scratch_info is already deserialized into an object. It is turned back into JSON with
        // the loader's shared Gson, created lazily here, so the draw methods can read it with
        // org.json.
        Object info = ticketData.getScratch_info();
        ScratchResourceLoader loader = ScratchResourceLoader.getInstance();
        if (loader.gson == null) {
            loader.gson = new Gson();
        }
        Gson gson = loader.gson;
        String ticketString = gson.toJson(info);
        // All bitmaps in the folder, keyed by name. The face background is "<key>_open", and the
        // draw methods look up "<key>_icon_<id>" and "<key>_money_<id>".
        HashMap<String,Bitmap> hashMap = ScratchResourceLoader.getInstance().loadBitmaps(dirPath);
        Bitmap openBitmap = hashMap.get(key + "_open");
        if (openBitmap == null) {
            ToastUtils.show(R.string.pic_load_failed);
            return;
        }

        // The open bitmap's pixel size defines the template coordinate space. Every template
        // coordinate is a position inside this bitmap, and the views are placed at that size and
        // scaled afterwards.
        int scaledWidth = openBitmap.getWidth();
        int scaledHeight = openBitmap.getHeight();

        // 4dp is added so that each child's 2dp margin on every side leaves an area exactly the
        // bitmap's size.
        FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(
                AppUtils.dpToPx(getContext(), 4.0f) + scaledWidth,
                AppUtils.dpToPx(getContext(), 4.0f) + scaledHeight);
        containerLayoutParams.gravity = Gravity.CENTER;
        ticketContainer.setLayoutParams(containerLayoutParams);

        ImageView backgroundImage = new ImageView(getContext());

        // The background is drawn with 10dp rounded corners through Glide, with a placeholder
        // shown while it loads.
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(
                getContext(),
                AppUtils.dpToPx(getContext(), 10.0f));
        transformation.setSquareCorners(true, true, true, true);
        GlideApp.with(this)
                .load(openBitmap)
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder_img)
                        .transform(transformation))
                .into(backgroundImage);

        FrameLayout.LayoutParams backgroundParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        backgroundParams.setMargins(
                AppUtils.dpToPx(getContext(), 2.0f),
                AppUtils.dpToPx(getContext(), 2.0f),
                AppUtils.dpToPx(getContext(), 2.0f),
                AppUtils.dpToPx(getContext(), 2.0f));
        backgroundImage.setLayoutParams(backgroundParams);
        ticketContainer.addView(backgroundImage);

        // drawFrame receives every drawn element. Its 2dp margins match the background's, so
        // template coordinate (0,0) is the bitmap's top-left corner.
        FrameLayout drawFrame = new FrameLayout(getContext());
        FrameLayout.LayoutParams drawFrameParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        drawFrameParams.setMargins(
                AppUtils.dpToPx(getContext(), 2.0f),
                AppUtils.dpToPx(getContext(), 2.0f),
                AppUtils.dpToPx(getContext(), 2.0f),
                AppUtils.dpToPx(getContext(), 2.0f));
        ticketContainer.addView(drawFrame, drawFrameParams);

        String serialNumberCoord = null;
        try {
            // The template root must hold "serial_number", a space-separated coordinate string,
            // and "type" as a string. A missing key throws and is handled by the outer catch.
            JSONObject rootObject = new JSONObject(templateString);
            serialNumberCoord = (String) rootObject.get("serial_number");

            String arrType = (String) rootObject.get("type");

            // For types "1" and "2", the shape of the list entries picks the drawer. A plain
            // string means a simple layout. An object with string "data" means a region layout. An
            // object with array "data" means a multi-icon layout. Each drawing branch breaks, so
            // at most one drawer runs.
            if ("1".equals(arrType) || "2".equals(arrType)) {
                JSONArray jsonArray = rootObject.getJSONArray("list");
                int length = jsonArray.length();
                String arrString = jsonArray.toString();

                // An empty list returns before the serial code, circle view and scratch layer are
                // added.
                if (length == 0) {
                    return;
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    Object object = jsonArray.get(i);
                    object.toString();

                    if (object instanceof String) {
                        drawSimpleTicket(templateString, ticketString, key, hashMap, drawFrame);
                        break;
                    } else if (object instanceof JSONObject) {
                        JSONObject ticketData_Item = new JSONObject(jsonArray.getString(i));
                        Object ticketData_data = ticketData_Item.get("data");
                        String ticketData_money = (String) ticketData_Item.get("money");
                        ticketData_data.toString();

                        if (ticketData_data instanceof String) {
                            String str = "---》模板List中 data是字符串" + ticketData_data;
                            drawRegionTickets(templateString, ticketString, key, hashMap, drawFrame);
                            break;
                        } else if (ticketData_data instanceof JSONArray) {
                            ArrayList list = new ArrayList();
                            for (int j = 0; j < ((JSONArray) ticketData_data).length(); j++) {
                                list.add(((JSONArray) ticketData_data).getString(j));
                            }
                            list.toString();
                            drawTicketWithDataArray(templateString, ticketString, key, hashMap, drawFrame);
                            break;
                        }
                    } else {
                        object.toString();
                        break;
                    }
                }
            } else if ("3".equals(arrType)) {
                try {
                    JSONObject jsonObject = new JSONObject(templateString);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    JSONArray jsonArray2 = new JSONArray(ticketString);
                    jsonArray2.toString();
                    for (int i = 0; i < jsonArray2.length(); i++) {
                        drawTicketByType(dirPath,
                                jsonArray.getJSONObject(i),
                                jsonArray2.getJSONObject(i),
                                key,
                                hashMap,
                                drawFrame);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    e.getMessage().toString();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            e.getMessage();
            ToastUtils.show(R.string.load_scratch_fail);
            return;
        }

        // The serial coordinate has five fields: centre x, centre y, box width, box height and
        // text size. It is split once here and reused for the scratch layer below.
        String serialNumber = ticketData.getSerial_number();
        String[] arr = serialNumberCoord.split(" ");
        SerialCodeView serialCodeView = new SerialCodeView(this, serialNumber, arr);
        FrameLayout.LayoutParams serialParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        serialParams.setMargins(
                AppUtils.dpToPx(getContext(), 2.0f),
                AppUtils.dpToPx(getContext(), 2.0f),
                AppUtils.dpToPx(getContext(), 2.0f),
                AppUtils.dpToPx(getContext(), 2.0f));
        ticketContainer.addView(serialCodeView, serialParams);

        // The circle view gets the same list that the draw methods filled. It stays GONE until the
        // scratch listener sees more than half scratched.
        redCircleView = new RedCircleView(this, circlePositions);
        FrameLayout.LayoutParams redCircleParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        redCircleParams.setMargins(
                AppUtils.dpToPx(getContext(), 2.0f),
                AppUtils.dpToPx(getContext(), 2.0f),
                AppUtils.dpToPx(getContext(), 2.0f),
                AppUtils.dpToPx(getContext(), 2.0f));
        redCircleView.setVisibility(View.GONE);
        ticketContainer.addView(redCircleView, redCircleParams);

        // 按可用区域等比缩放
        float ticketWidth = scaledWidth;
        float ticketHeight = scaledHeight;
        float targetWidth = availableWidth;
        float targetHeight = availableHeight;
        // Fits the ticket into the available box while keeping its aspect ratio. Example: a 600 x
        // 900 bitmap in 972 x 1887 gives a fitted height of 972 / 600 * 900 = 1458, which fits, so
        // both scales are 1.62. A 600 x 1500 bitmap gives 2430, which is too tall, so the width
        // shrinks to 972 * 1887 / 2430 = 754.8 and both scales are about 1.258.
        float fittedHeight = targetWidth / ticketWidth * ticketHeight;
        if (fittedHeight > targetHeight) {
            targetWidth *= targetHeight / fittedHeight;
        } else {
            targetHeight = fittedHeight;
        }

        // The two ratios are joined into one string and split back. Float text round-trips
        // exactly, so scaleXResult and scaleYResult equal the computed ratios.
        String scaleString = targetWidth / ticketWidth + "HORIZON" + targetHeight / ticketHeight;
        float scaleXResult = Float.parseFloat(scaleString.split("HORIZON")[0]);
        float scaleYResult = Float.parseFloat(scaleString.split("HORIZON")[1]);
        animateScale(ticketContainer, scaleXResult, scaleYResult);

        // The scratch container gets the same size and the same scale animation as the ticket
        // container, so the layer covers the face exactly.
        FrameLayout.LayoutParams scratchContainerParams = new FrameLayout.LayoutParams(
                AppUtils.dpToPx(getContext(), 4.0f) + scaledWidth,
                AppUtils.dpToPx(getContext(), 4.0f) + scaledHeight);
        scratchContainerParams.gravity = Gravity.CENTER;
        scratchContainer.setLayoutParams(scratchContainerParams);

        // The layer draws from the original preview bitmap, not the processed copy, and writes the
        // serial number into its fill box. The box is centred on the serial coordinate. Example:
        // "300 50 200 40 24" gives left 200, top 30, right 400 and bottom 70, with text size 24.
        ScratchTicketLayer newScratchLayer = new ScratchTicketLayer(this, null);
        newScratchLayer.sourceBitmap = previewBitmap;
        newScratchLayer.text = serialNumber;
        newScratchLayer.textX = Integer.parseInt(arr[0]);
        newScratchLayer.textY = Integer.parseInt(arr[1]);
        newScratchLayer.textSize = Integer.parseInt(arr[4]);
        float coordWidth = Integer.parseInt(arr[2]);
        float coordHeight = Integer.parseInt(arr[3]);
        float textX = newScratchLayer.textX;
        float halfWidth = coordWidth / 2.0f;
        newScratchLayer.fillLeft = textX - halfWidth;
        float textY = newScratchLayer.textY;
        float halfHeight = coordHeight / 2.0f;
        newScratchLayer.fillTop = textY - halfHeight;
        newScratchLayer.fillRight = textX + halfWidth;
        newScratchLayer.fillBottom = textY + halfHeight;
        scratchLayer = newScratchLayer;

        FrameLayout.LayoutParams scratchLayerParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        scratchLayerParams.setMargins(
                AppUtils.dpToPx(getContext(), 2.0f),
                AppUtils.dpToPx(getContext(), 2.0f),
                AppUtils.dpToPx(getContext(), 2.0f),
                AppUtils.dpToPx(getContext(), 2.0f));
        scratchContainer.addView(scratchLayer, scratchLayerParams);
        animateScale(scratchContainer, scaleXResult, scaleYResult);

        // Pausing rather than stopping the scratch sound lets the next stroke resume a prepared
        // player. Circles appear once the scratched share passes 0.5, and they stay visible after
        // that.
        scratchLayer.setOnScratchListener(new ScratchSoundListener(this) {
            public void onScratched(float scratchedPercentage) {
                // 刮开过半后显示中奖圈
                if (scratchedPercentage > 0.5f) {
                    redCircleView.setVisibility(View.VISIBLE);
                }
            }

            public void onStartScratch() {
                if (scratchSound != null && !scratchSound.isPlaying()) {
                    scratchSound.start();
                }
            }

            public void onStopScratch() {
                if (scratchSound != null && scratchSound.isPlaying()) {
                    scratchSound.pause();
                }
            }
        });

        // The first-start sound plays only for the first ticket built by this activity instance.
        if (firstStart) {
            if (firstStartSound != null && !firstStartSound.isPlaying()) {
                firstStartSound.start();
            }
            firstStart = false;
        }
    }

    /**
     * Shows the given bitmap in the preview view, cropped to fill it. The memory cache is skipped,
     * and a placeholder image is used while loading and on error.
     */
    public final void loadTicketImage(Bitmap previewBitmap) {
        Glide.with(this)
                .load(previewBitmap)
                .error(R.drawable.image_placeholder_img)
                .placeholder(R.drawable.image_placeholder_img)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .centerCrop()
                .skipMemoryCache(true)
                .into(ticketImageView);
    }

    /**
     * Draws one part of a type "3" composite ticket. Sub-template type "4" goes to
     * drawBattleTicket and "5" to drawMatchTicket. Other types use the same list-shape test as
     * setupTicket, except that array "data" goes straight to drawTicketContent with the parsed
     * objects. An empty "list" returns before the type is checked, so types 4 and 5 also need a
     * non-empty list.
     */
    public final void drawTicketByType(String str1,
                                       JSONObject json_template,
                                       JSONObject json_ticket,
                                       String key,
                                       HashMap<String, Bitmap> hashMap,
                                       FrameLayout drawFrame) {
        Gson gson = new Gson();
        try {
            JSONArray jsonArray = json_template.getJSONArray("list");
            int length = jsonArray.length();
            String arrString = jsonArray.toString();

            if (jsonArray.length() == 0) {
                return;
            }
            String gameType = (String) json_template.get("type");
            if ("4".equals(gameType)) {
                drawBattleTicket(json_template.toString(),
                        json_ticket.toString(),
                        key,
                        hashMap,
                        drawFrame);
            } else if ("5".equals(gameType)) {
                drawMatchTicket(json_template.toString(),
                        json_ticket.toString(),
                        key,
                        hashMap,
                        drawFrame);
            } else {
                for (int i = 0; i < jsonArray.length(); i++) {
                    Object object = jsonArray.get(i);
                    object.toString();  // 可能是字符串，可能是JSONObject
                    if (object instanceof String) {
                        drawSimpleTicket(json_template.toString(),
                                json_ticket.toString(),
                                key,
                                hashMap,
                                drawFrame);
                        break;    //字符串只绘制一次

                    } else if (object instanceof JSONObject) {
                        JSONObject ticketData_Item = new JSONObject(jsonArray.getString(i));
                        Object ticketData_data = ticketData_Item.get("data");
                        String ticketData_money = (String) ticketData_Item.get("money");
                        ticketData_data.toString();
                        if (ticketData_data instanceof String) {             // 不同区域的玩法
                            String str = "---》drawDifferentRegionPlayMethod模板List中 data是字符串" + ticketData_data;
                            drawRegionTickets(json_template.toString(),
                                    json_ticket.toString(),
                                    key,
                                    hashMap,
                                    drawFrame);
                            break;
                        } else if (ticketData_data instanceof JSONArray) {
                            ArrayList list = new ArrayList();
                            for (int j = 0; j < ((JSONArray) ticketData_data).length(); j++) {
                                list.add(((JSONArray) ticketData_data).getString(j));
                            }
                            list.toString();
                            drawTicketContent(json_template, json_ticket, key, hashMap, drawFrame);
                            break;
                        }
                    } else {
                        object.toString();
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the template's "a" part. If "a" is a single coordinate string, it is paired with the
     * ticket's "a" string. If "a" is an array, each non-empty coordinate is paired by index with
     * the ticket's "a" array. A JSON error is printed and stops the remaining items.
     */
    public final void drawIcons(JSONObject json_template, JSONObject json_data, HashMap<String, Bitmap> hashMap, String key, FrameLayout drawFrame) {
        try {
            //绘制 a 部分
            Object a_data = json_template.get("a");
            if (a_data != null && a_data instanceof String) {
                String a = (String) json_template.get("a");
                if (!AppUtils.isEmpty(a)) {
                    String a_value = (String) json_data.get("a");
                    drawLabelOrIcon(a, a_value, hashMap, key, drawFrame);
                }

            } else if (a_data != null && a_data instanceof JSONArray) {
                JSONArray a_values = (JSONArray) json_data.get("a");
                for (int j = 0; j < ((JSONArray) a_data).length(); j++) {
                    String a = (String) ((JSONArray) a_data).get(j);
                    if (!AppUtils.isEmpty(a)) {
                        String a_value = (String) a_values.get(j);
                        drawLabelOrIcon(a, a_value, hashMap, key, drawFrame);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The number of fields in the coordinate decides what is drawn. "x y size" draws black text
     * centred horizontally on x with its bottom at y. "x y w h" draws the icon
     * "<key>_icon_<value>" centred on (x,y). Other field counts draw nothing. Example: x 200, y
     * 100 and measured text 60 x 20 give left 170 and top 80.
     */
    public final void drawLabelOrIcon(String a, String a_value, HashMap<String, Bitmap> hashMap, String key, FrameLayout drawFrame) {
        String[] arr = a.split(" ");
        if (arr.length == 3) {
            String textContentValue = a_value;
            String[] coord_arr = a.split(" ");
            TextView textView = new TextView(this);
            textView.setTextColor(Color.BLACK);   // 黑色
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(coord_arr[2]));
            textView.setText(textContentValue);

            Rect bounds = new Rect();
            Paint textPaint = textView.getPaint();
            textPaint.getTextBounds(textContentValue, 0, textContentValue.length(), bounds);
            int textWidth = bounds.width();
            int textHeight = bounds.height();
            FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.leftMargin = Integer.parseInt(coord_arr[0]) - textWidth / 2;             //从中心点变成了textView布局的左边位置
            textParams.topMargin = Integer.parseInt(coord_arr[1]) - textHeight;                   //从中心点变成了textView布局的顶部位置
            drawFrame.addView(textView, textParams);

        } else if (arr.length == 4) {

            // Example: "200 100 80 60" gives an 80 x 60 view at left 160 and top 70. Both sizes
            // are halved separately so that non-square icons are centred correctly.
            Bitmap iconBitmap = hashMap.get(key + "_icon_" + a_value);
            ImageView iconImageView = new ImageView(this);
            iconImageView.setImageBitmap(iconBitmap);
            iconImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(
                    Integer.parseInt(arr[2]), Integer.parseInt(arr[3]));
            iconParams.leftMargin = Integer.parseInt(arr[0]) - Integer.parseInt(arr[2]) / 2;
            iconParams.topMargin = Integer.parseInt(arr[1]) - Integer.parseInt(arr[3]) / 2;
            drawFrame.addView(iconImageView, iconParams);
        }
    }

    //绘制币图标
    public final void drawMoneyIcon(String moneyData, String moneyTemplateData, String key, HashMap<String, Bitmap> hashMap, FrameLayout drawFrame) {
        // Draws the money bitmap "<key>_money_<value>" centred on the coordinate. Four fields fit
        // the image inside the box. A fifth field is a rotation in degrees, applied through an
        // animated rotate, and the image is then centred without enlarging it. Other field counts
        // draw nothing.
        Bitmap moneyIcon = hashMap.get(key + "_money_" + moneyData);  // 实际数据
        String[] moneyCoord = moneyTemplateData.split(" ");       // 对应的模板

        if (moneyCoord.length == 4) {
            ImageView moneyImageView = new ImageView(this);
            moneyImageView.setImageBitmap(moneyIcon);
            moneyImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            FrameLayout.LayoutParams moneyParams = new FrameLayout.LayoutParams(
                    Integer.parseInt(moneyCoord[2]), Integer.parseInt(moneyCoord[3]));
            moneyParams.leftMargin = Integer.parseInt(moneyCoord[0]) - Integer.parseInt(moneyCoord[2]) / 2;
            moneyParams.topMargin = Integer.parseInt(moneyCoord[1]) - Integer.parseInt(moneyCoord[3]) / 2;
            drawFrame.addView(moneyImageView, moneyParams);

        } else if (moneyCoord.length == 5) {
            ImageView moneyImageView = new ImageView(this);
            moneyImageView.setImageBitmap(moneyIcon);
            moneyImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            moneyImageView.animate().rotation(Float.parseFloat(moneyCoord[4]));
            FrameLayout.LayoutParams moneyParams = new FrameLayout.LayoutParams(
                    Integer.parseInt(moneyCoord[2]), Integer.parseInt(moneyCoord[3]));
            moneyParams.leftMargin = Integer.parseInt(moneyCoord[0]) - Integer.parseInt(moneyCoord[2]) / 2;
            moneyParams.topMargin = Integer.parseInt(moneyCoord[1]) - Integer.parseInt(moneyCoord[3]) / 2;
            drawFrame.addView(moneyImageView, moneyParams);
        }
    }

    // 绘制文字或图标，并返回其底边坐标
    public final CirclePositionBean drawRivalElement(String drawingContentData, String a_template_Data, String key, HashMap<String, Bitmap> hashMap, FrameLayout drawFrame) {
        // Draws a rival value as text or as an icon, like drawLabelOrIcon, and returns a bean with
        // only its bottom edge set. The battle drawer uses that edge to close a win circle.
        // Example: text at y 300 with height 20 gives bottom 10 + 300 + 30 = 340. An icon at y 300
        // with height 60 gives top 270 and bottom 330.
        CirclePositionBean circlePositonBean = new CirclePositionBean();
        String a_arr[] = a_template_Data.split(" ");

        if (a_arr.length == 3) {

            String textContentValue = drawingContentData;
            TextView textView = new TextView(this);
            textView.setTextColor(Color.BLACK);   // 黑色
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(a_arr[2]));
            textView.setText(textContentValue);

            Rect bounds = new Rect();
            Paint textPaint = textView.getPaint();
            textPaint.getTextBounds(textContentValue, 0, textContentValue.length(), bounds);
            int textWidth = bounds.width();
            int textHeight = bounds.height();
            FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.leftMargin = Integer.parseInt(a_arr[0]) - textWidth / 2;             //从中心点变成了textView布局的左边位置
            textParams.topMargin = Integer.parseInt(a_arr[1]) - textHeight;                   //从中心点变成了textView布局的顶部位置
            drawFrame.addView(textView, textParams);

            int drawY = Integer.parseInt(a_arr[1]);
            circlePositonBean.setBottom(textHeight / 2 + drawY + 20 + 10);

        } else if (a_arr.length == 4) {
            Bitmap iconBitmap = hashMap.get(key + "_icon_" + drawingContentData);
            ImageView iconImageView = new ImageView(this);
            iconImageView.setImageBitmap(iconBitmap);
            iconImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(
                    Integer.parseInt(a_arr[2]), Integer.parseInt(a_arr[3]));
            iconParams.leftMargin = Integer.parseInt(a_arr[0]) - Integer.parseInt(a_arr[2]) / 2;   //防止非正方形图标换算位置错误
            iconParams.topMargin = Integer.parseInt(a_arr[1]) - Integer.parseInt(a_arr[3]) / 2;
            drawFrame.addView(iconImageView, iconParams);

            int drawY = iconParams.topMargin;
            circlePositonBean.setBottom(Integer.parseInt(a_arr[3]) + drawY);
        }
        return circlePositonBean;
    }


    //绘制常规刮刮乐
    public final void drawSimpleTicket(String str1, String str2, String key, HashMap hashMap, FrameLayout drawFrame) {
        // Simple layout: the template list holds one coordinate string per money slot, and the
        // ticket list holds the money values by the same index. The ticket list must be at least
        // as long. When AppUtils.isEmpty(prize_level) is false, every slot whose value is in the win list
        // gets a circle centred on its coordinates.
        try {
            // The "min" field is read into minArrays for a string, or for an array when the type
            // is "1".
            JSONObject json_template = new JSONObject(str1);
            JSONArray jsonArray = json_template.getJSONArray("list");     //模板list    币的坐标

            JSONObject json_ticket = new JSONObject(str2);
            JSONArray jsonArray2 = json_ticket.getJSONArray("list");     //票面list   所有币的金额

            String gameType = (String) json_template.get("type");
            Object min_object = json_template.get("min");
            ArrayList minArrays = new ArrayList();
            if (min_object instanceof JSONArray) {
                JSONArray minNum_arr = json_template.getJSONArray("min");
                if ("1".equals(gameType)) {
                    if (minNum_arr != null && minNum_arr.length() > 0) {
                        for (int i = 0; i < minNum_arr.length(); i++) {
                            minArrays.add(minNum_arr.getString(i));
                        }
                    }
                }
            } else {

                if (!AppUtils.isEmpty((String) min_object)) {
                    String min = (String) min_object;
                    minArrays.add(min);
                }
            }
            List<String> winArrays = null; // 中奖区域绘制
            boolean isWinTicket = false;  // 是不是中奖的票
            // The win list comes from parseWinIcons, either from the template's "a_w" or from the
            // ticket's own "a" values.
            if(!AppUtils.isEmpty(ticketData.getPrize_level())){
                winArrays = parseWinIcons(json_template, json_ticket);
                winArrays.toString();
                isWinTicket = true;
            }

            // When the template's "m" coordinate is non-empty, the ticket's "m" text is drawn
            // there first.
            String m = (String) json_template.get("m");                 //绘制默认文字
            if (!AppUtils.isEmpty(m)) {
                drawMessage(m, json_ticket, drawFrame);
            }
            //绘制币图标
            for (int i = 0; i < jsonArray.length(); i++) {
                String money_data_string = jsonArray2.getString(i);

                String money_data_template = jsonArray.getString(i);    //模板   坐标

                Bitmap moneyIcon = (Bitmap) hashMap.get(key + "_money_" + money_data_string);  // 实际数据
                String moneyCoord[] = money_data_template.split(" ");
                ImageView moneyImageView = new ImageView(this);
                moneyImageView.setImageBitmap(moneyIcon);
                moneyImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                        Integer.parseInt(moneyCoord[2]),
                        Integer.parseInt(moneyCoord[3]));
                param.leftMargin = Integer.parseInt(moneyCoord[0]) - Integer.parseInt(moneyCoord[2]) / 2;
                param.topMargin = Integer.parseInt(moneyCoord[1]) - Integer.parseInt(moneyCoord[3]) / 2;
                drawFrame.addView(moneyImageView, param);

                //中奖区域绘制
                if (isWinTicket && winArrays.contains(money_data_string)) {
                    int drawY = Integer.parseInt(moneyCoord[1]);
                    int drawX = Integer.parseInt(moneyCoord[0]);
                    // The circle box comes from "win_size" as "w h". Example: a slot at (200,300)
                    // with win_size "120 80" gives left 140, top 260, right 260 and bottom 340.
                    // Equal money values in several slots each get a circle.
                    String winSizeArr[] = ((String) json_template.get("win_size")).split(" ");
                    int winSize_x = Integer.parseInt(winSizeArr[0]);
                    int winSize_y = Integer.parseInt(winSizeArr[1]);

                    circlePositions.add(new CirclePositionBean(drawX - winSize_x / 2, drawY - winSize_y / 2,
                            drawX + winSize_x / 2, drawY + winSize_y / 2));
                }
                circlePositions.toString();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            e.getMessage().toString();
        }
    }

    // 绘制不同区域的玩法，每组 data 为单个图标
    public final void drawRegionTickets(String str1, String str2, String key, HashMap hashMap, FrameLayout drawFrame) {
        // Region layout: template and ticket "list" entries are paired by index, each holding
        // "data" and "money". The data coordinate draws the ticket's data as an icon (4 fields) or
        // as text (3 fields). The money is always stretched to fill its box. When the ticket has
        // won and its data value is in the win list, a circle of "win_size" is centred on the data
        // coordinate, not the money.
        try {
            JSONObject json_template = new JSONObject(str1);
            JSONArray jsonArray = json_template.getJSONArray("list");

            JSONObject json_ticket = new JSONObject(str2);
            JSONArray jsonArray2 = json_ticket.getJSONArray("list");

            boolean isWinTicket = false; // 是不是中奖的票
            List<String> winArrays = null;  // 中奖区域绘制
            if (!AppUtils.isEmpty(ticketData.getPrize_level())) {
                winArrays = parseWinIcons(json_template, json_ticket);
                winArrays.toString();
                isWinTicket = true;
            }

            String m_data = (String) json_template.get("m");         //绘制默认文字
            if (!AppUtils.isEmpty(m_data)) {
                drawMessage(m_data, json_ticket, drawFrame);
            }

            //不同区域的玩法，绘制a部分
            drawIcons(json_template, json_ticket, hashMap, key, drawFrame);

            //绘制其他币图标
            for (int i = 0; i < jsonArray.length(); i++) {

                // The ticket's list must be at least as long as the template's, because the loop
                // runs over the template's entries and reads both lists by the same index.
                JSONObject ticketData_Item = new JSONObject(jsonArray2.getString(i));
                String ticketData_data = (String) ticketData_Item.get("data");
                String ticketData_money = (String) ticketData_Item.get("money");

                JSONObject object = new JSONObject(jsonArray.getString(i));
                String template_data = (String) object.get("data");
                String template_money = (String) object.get("money");

                Bitmap gameIcon = (Bitmap) hashMap.get(key + "_icon_" + ticketData_data);
                Bitmap moneyIcon = (Bitmap) hashMap.get(key + "_money_" + ticketData_money);

                String template_dataIcon[] = template_data.split(" ");       //对应的模板图标坐标
                String template_moneyCoord[] = template_money.split(" ");    //对应的模板币坐标

                if (template_dataIcon.length == 4) {
                    ImageView gameIconImageView = new ImageView(this);
                    gameIconImageView.setImageBitmap(gameIcon);
                    gameIconImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    FrameLayout.LayoutParams dataParam = new FrameLayout.LayoutParams(
                            Integer.parseInt(template_dataIcon[2]),
                            Integer.parseInt(template_dataIcon[3]));
                    dataParam.leftMargin = Integer.parseInt(template_dataIcon[0]) - Integer.parseInt(template_dataIcon[2]) / 2;
                    dataParam.topMargin = Integer.parseInt(template_dataIcon[1]) - Integer.parseInt(template_dataIcon[3]) / 2;
                    drawFrame.addView(gameIconImageView, dataParam);

                    int icon_width = Integer.parseInt(template_dataIcon[2]);    //图标有可能不是正方形
                    int icon_height = Integer.parseInt(template_dataIcon[3]);

                } else if (template_dataIcon.length == 3) {

                    String textContentValue = ticketData_data;
                    TextView textView = new TextView(this);
                    textView.setTextColor(Color.BLACK);   // 黑色
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(template_dataIcon[2]));
                    textView.setText(textContentValue);

                    Rect bounds = new Rect();
                    Paint textPaint = textView.getPaint();
                    textPaint.getTextBounds(textContentValue, 0, textContentValue.length(), bounds);
                    int textWidth = bounds.width();
                    int textHeight = bounds.height();
                    FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.leftMargin = Integer.parseInt(template_dataIcon[0]) - textWidth / 2;             //从中心点变成了textView布局的左边位置
                    param.topMargin = Integer.parseInt(template_dataIcon[1]) - textHeight;                   //从中心点变成了textView布局的顶部位置
                    drawFrame.addView(textView, param);


                }
                ImageView moneyImageView = new ImageView(this);
                moneyImageView.setImageBitmap(moneyIcon);
                moneyImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                FrameLayout.LayoutParams param2 = new FrameLayout.LayoutParams(
                        Integer.parseInt(template_moneyCoord[2]),
                        Integer.parseInt(template_moneyCoord[3]));
                param2.leftMargin = Integer.parseInt(template_moneyCoord[0]) - Integer.parseInt(template_moneyCoord[2]) / 2;
                param2.topMargin = Integer.parseInt(template_moneyCoord[1]) - Integer.parseInt(template_moneyCoord[3]) / 2;
                drawFrame.addView(moneyImageView, param2);

                if (isWinTicket) {
                    winArrays.toString();
                    winArrays.contains(ticketData_data);
                    if (winArrays.contains(ticketData_data)) {
                        int drawY = Integer.parseInt(template_dataIcon[1]);
                        int drawX = Integer.parseInt(template_dataIcon[0]);
                        int drawY2 = Integer.parseInt(template_moneyCoord[1]);
                        int drawX2 = Integer.parseInt(template_moneyCoord[0]);
                        int iconWidth = Integer.parseInt(template_moneyCoord[2]);
                        int iconHeight = Integer.parseInt(template_moneyCoord[3]);
                        String winSizeArr[] = ((String) json_template.get("win_size")).split(" ");
                        int winSize_x = Integer.parseInt(winSizeArr[0]);
                        int winSize_y = Integer.parseInt(winSizeArr[1]);

                        circlePositions.add(new CirclePositionBean(drawX - winSize_x / 2, drawY - winSize_y / 2,
                                drawX + winSize_x / 2, drawY + winSize_y / 2));
                    }
                }
                circlePositions.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            e.getMessage().toString();
        }
    }

    // 绘制多找一或一找多的玩法
    public final void drawTicketWithDataArray(String str1, String str2, String key, HashMap hashMap, FrameLayout drawFrame) {
        // Parses both JSON strings and passes them to drawTicketContent. A parse failure is only
        // printed and draws nothing.
        try {
            JSONObject json_template = new JSONObject(str1);
            JSONObject json_ticket = new JSONObject(str2);
            drawTicketContent(json_template, json_ticket, key, hashMap, drawFrame);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Multi-icon layout: each entry holds a "data" array of values and a "money" value, matched by
     * index with the template's coordinate arrays. The win rules depend on the type. Type "1"
     * checks a minimum count per win icon. Type "2" with is_group "1" circles a whole row that
     * holds every win icon. Nested "min" arrays count group icons across all rows. When the win
     * list is empty, the first value in a row repeated enough times is circled.
     */
    public final void drawTicketContent(JSONObject json_template, JSONObject json_data, String key, HashMap<String, Bitmap> hashMap, FrameLayout drawFrame) {
        if (json_data == null) {
            return;
        }
        try {
            JSONArray jsonArray_template = json_template.getJSONArray("list");
            JSONArray jsonArray_ticket = json_data.getJSONArray("list");
            String str_data = "---->drawTicketData2Content  jsonArray_template:" + jsonArray_template;
            str_data = "---->drawTicketData2Content  jsonArray_ticket:" + jsonArray_ticket;

            String gameType = (String) json_template.get("type");

            // 中奖所需个数
            Object min_object = json_template.get("min");
            // minArrays holds the per-row minimum counts. minArrays2 holds the group minimums
            // taken from the second nested array. A plain string "min" gives a single minimum. An
            // array "min" is read only when the type is "1". Nested arrays mark a different-region
            // ticket.
            ArrayList<String> minArrays = new ArrayList<>();
            ArrayList<String> minArrays2 = new ArrayList<>();
            boolean isDifferentRegionTicket = false;

            if (min_object instanceof JSONArray) {
                JSONArray minNum_arr = json_template.getJSONArray("min");
                if ("1".equals(gameType)) {
                    if (minNum_arr != null && minNum_arr.length() > 0) {
                        for (int i = 0; i < minNum_arr.length(); i++) {
                            Object minItem = minNum_arr.get(i);
                            if (minItem instanceof String) {
                                String minNum_data = minNum_arr.getString(i);
                                minArrays.add(minNum_data);
                            } else if (minItem instanceof JSONArray) {      // 多找多 [["2","2"],["1","1"]]
                                // Only the first two nested arrays are used. Index 0 goes to
                                // minArrays and index 1 to minArrays2, and any later ones are
                                // ignored.
                                if (i == 0) {
                                    for (int j = 0; j < ((JSONArray) minItem).length(); j++) {
                                        minArrays.add(((JSONArray) minItem).getString(j));
                                    }
                                } else if (i == 1) {
                                    for (int j = 0; j < ((JSONArray) minItem).length(); j++) {
                                        minArrays2.add(((JSONArray) minItem).getString(j));
                                    }
                                }
                                isDifferentRegionTicket = true;
                            }
                        }
                    }
                }
            } else {
                if (!AppUtils.isEmpty((String) min_object)) {
                    String min = (String) min_object;
                    minArrays.add(min);
                }
            }

            minArrays.toString();
            minArrays2.toString();
            // type=2 is_group=1 时按组绘制
            boolean isMinTimesInGroupDraw = false;
            // Type "2" must carry "is_group". getString throws if it is missing, which ends the
            // whole drawing in the catch.
            if ("2".equals(gameType)) {
                String is_group = json_template.getString("is_group");
                if ("1".equals(is_group)) {
                    isMinTimesInGroupDraw = true;
                }
            }
            boolean isWinTicket = false; // 是不是中奖的票
            List<String> winArrays = null; // 中奖区域绘制
            List<String> winArrays_group = null;
            if (!AppUtils.isEmpty(ticketData.getPrize_level())) {
                // For a different-region ticket, "a_w" must be a pair of arrays. The first gives
                // the per-row win icons and the second the group icons counted across rows.
                if (!isDifferentRegionTicket) {
                    winArrays = parseWinIcons(json_template, json_data);
                } else {
                    winArrays = new ArrayList<>();
                    winArrays_group = new ArrayList<>();
                    JSONArray winArraysAGroup = json_template.getJSONArray("a_w");
                    JSONArray inGroupArray = winArraysAGroup.getJSONArray(0);
                    for (int j = 0; j < inGroupArray.length(); j++) {
                        winArrays.add(inGroupArray.getString(j));
                    }
                    JSONArray groupArray = winArraysAGroup.getJSONArray(1);
                    for (int j = 0; j < groupArray.length(); j++) {
                        winArrays_group.add(groupArray.getString(j));
                    }
                    winArrays_group.toString();
                }
                winArrays.toString();
                isWinTicket = true;
            }

            String str_data2 = "---->isWinTicket:" + isWinTicket + "    winIcons:" + winArrays;

            String m = (String) json_template.get("m");         //绘制默认文字
            if (!AppUtils.isEmpty(m)) {
                drawMessage(m, json_data, drawFrame);
            }

            //不同区域的玩法，绘制a部分
            drawIcons(json_template, json_data, hashMap, key, drawFrame);
            HashMap<String, Integer> gdbType_AllTimes = new HashMap<>();
            HashMap<String, ArrayList<CirclePositionBean>> gdbType_Rursl = new HashMap<>();

            boolean wuluohuizheTimes_enough = false;
            // When a type "1" ticket has won with a minimum but no listed win icons, any value
            // that repeats often enough within a row wins. The search below then runs for each
            // row.
            if (isWinTicket && "1".equals(gameType) && minArrays.size() > 0) {
                if (winArrays == null || winArrays.size() == 0) {
                    wuluohuizheTimes_enough = true;
                }
            }
            for (int i = 0; i < jsonArray_template.length(); i++) {
                JSONObject ticketData_Item = new JSONObject(jsonArray_ticket.getString(i));
                Object ticketData_data = ticketData_Item.get("data");
                String ticketData_money = "" + ticketData_Item.get("money");
                ArrayList<String> list_data = new ArrayList<>();
                for (int j = 0; j < ((JSONArray) ticketData_data).length(); j++) {
                    list_data.add(((JSONArray) ticketData_data).getString(j));
                }
                String str = "---->drawableTicketData2   data_data:" + ticketData_data + "   money_data:" + ticketData_money + "   datas_data:" + list_data;

                JSONObject object = new JSONObject(jsonArray_template.getString(i));
                Object template_data = object.get("data");
                String template_money_str = (String) object.get("money");

                ArrayList<String> list_data2 = new ArrayList<>();
                for (int j = 0; j < ((JSONArray) template_data).length(); j++) {
                    list_data2.add(((JSONArray) template_data).getString(j));
                }
                String str2 = "---->drawableTicketData2   data_layout:" + template_data + "   money_layout:" + template_money_str + "   datas_layout:" + list_data2;
                boolean isWinTicket_Item = false;

                // A type "1" row wins if any win icon appears at least its paired minimum number
                // of times. This check needs exactly one minimum per win icon. Example: min ["3"],
                // win ["7"] and row ["7","2","7","7"] give a count of 3, so the row wins.
                if (isWinTicket && "1".equals(gameType) && minArrays.size() > 0 && minArrays.size() == winArrays.size()) {
                    for (int j = 0; j < minArrays.size(); j++) {
                        int currentMinNum = Integer.parseInt(minArrays.get(j));        //当前数据对应的模板的中奖个数
                        String currentWinData = winArrays.get(j);                //当前中奖数据
                        int currentWinCount = 0;

                        for (int k = 0; k < list_data.size(); k++) {
                            String value = list_data.get(k);
                            if (value.equals(currentWinData)) {
                                currentWinCount++;
                            }
                        }
                        if (currentWinCount >= currentMinNum) {
                            isWinTicket_Item = true;
                        }
                    }
                }
                // The group icon counts add up across all rows in gdbType_AllTimes. They are
                // compared with minArrays2 only after the last row.
                if (isWinTicket && isDifferentRegionTicket) {                //统计每个分组中奖图标出现的次数
                    for (int j = 0; j < winArrays_group.size(); j++) {
                        String winIcon = winArrays_group.get(j);
                        String strWin = "---->winIcon:" + winIcon + "   gdbType_AllTimes:" + gdbType_AllTimes;
                        int currentWinTimes;
                        if (gdbType_AllTimes.containsKey(winIcon)) {
                            currentWinTimes = gdbType_AllTimes.get(winIcon);
                        } else {
                            currentWinTimes = 0;
                        }
                        for (int k = 0; k < list_data.size(); k++) {
                            String value = list_data.get(k);
                            if (value.equals(winIcon)) {
                                currentWinTimes++;
                            }
                        }
                        gdbType_AllTimes.put(winIcon, currentWinTimes);
                    }
                }
                CirclePositionBean circlePositonBean = null;//当前位置绘制结果圈
                // In group mode, a row wins only if it holds every win icon at least once. Its
                // circle is built from the first element's left, top and bottom edges and the
                // money's right edge.
                if (isWinTicket && isMinTimesInGroupDraw) {             //一组中包含全部中奖图标
                    int currentWinIconSize = 0;
                    for (int j = 0; j < winArrays.size(); j++) {
                        String currentWinData = winArrays.get(j);
                        for (int k = 0; k < list_data.size(); k++) {
                            String value = list_data.get(k);
                            if (value.equals(currentWinData)) {
                                currentWinIconSize++;
                                break;
                            }
                        }
                    }
                    if (currentWinIconSize == winArrays.size()) {
                        circlePositonBean = new CirclePositionBean();
                        isWinTicket_Item = true;
                    }
                }
                // 找出出现次数达到要求的图标
                String targetWiluohuizheStr = null;
                // The first value in the row that occurs at least minArrays.get(0) times becomes
                // the target to circle. Example: min "3" and row ["5","8","5","5"] give target
                // "5", so all three 5s are circled.
                if (wuluohuizheTimes_enough) {
                    String strCash = "---->isCashTigerTypeWin:" + wuluohuizheTimes_enough + "  datas_data:" + list_data
                            + "   minArrays.get(0):" + minArrays.get(0);
                    for (int j = 0; j < list_data.size(); j++) {
                        String candidate = list_data.get(j);
                        int sameCount = 0;
                        for (int k = 0; k < list_data.size(); k++) {
                            if (list_data.get(k).equals(candidate)) {
                                sameCount++;
                            }
                        }
                        if (sameCount >= Integer.parseInt(minArrays.get(0))) {
                            targetWiluohuizheStr = candidate;
                            break;
                        }
                    }
                }
                //绘制图标--即游戏标志
                for (int j = 0; j < list_data.size(); j++) {
                    String winGroupIcon = null;
                    boolean isWinGroupIcon = false;
                    // Finds whether this element is one of the group icons. winGroupIcon keeps the
                    // matching icon when the loop breaks, and it is used as the key for collecting
                    // circles.
                    if (isWinTicket && isDifferentRegionTicket) {
                        for (int k = 0; k < winArrays_group.size(); k++) {
                            winGroupIcon = winArrays_group.get(k);
                            if (list_data.get(j).equals(winGroupIcon)) {
                                isWinGroupIcon = true;
                                break;
                            }
                        }
                    }

                    String a_arr[] = list_data2.get(j).split(" ");
                    if (a_arr.length == 3) {
                        String textContentValue = list_data.get(j);
                        TextView textView = new TextView(this);
                        textView.setTextColor(Color.BLACK);   // 黑色
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(a_arr[2]));
                        textView.setText(textContentValue);

                        Rect bounds = new Rect();
                        Paint textPaint = textView.getPaint();
                        textPaint.getTextBounds(textContentValue, 0, textContentValue.length(), bounds);
                        int textWidth = bounds.width();
                        int textHeight = bounds.height();
                        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        textParams.leftMargin = Integer.parseInt(a_arr[0]) - textWidth / 2;             //从中心点变成了textView布局的左边位置
                        textParams.topMargin = Integer.parseInt(a_arr[1]) - textHeight;                   //从中心点变成了textView布局的顶部位置

                        drawFrame.addView(textView, textParams);

                        // Single-element circles are drawn on winning tickets outside group mode.
                        // Without a minimum every row qualifies. With a minimum only rows that
                        // passed the count check qualify. Then only elements whose value is in the
                        // win list get a circle.
                        if ((isWinTicket && minArrays.size() == 0 && !isMinTimesInGroupDraw)
                                || (isWinTicket_Item && !isMinTimesInGroupDraw)) {
                            if (winArrays.contains(textContentValue)) {
                                int drawY = Integer.parseInt(a_arr[1]);
                                int drawX = Integer.parseInt(a_arr[0]);
                                String winSizeArr[] = ((String) json_template.get("win_size")).split(" ");
                                int winSize_x = Integer.parseInt(winSizeArr[0]);
                                int winSize_y = Integer.parseInt(winSizeArr[1]);
                                circlePositions.add(new CirclePositionBean(drawX - winSize_x / 2, drawY - winSize_y / 2,
                                        drawX + winSize_x / 2, drawY + winSize_y / 2));
                            }
                        }
                        // The group circle is opened at the first element. For text, left is moved
                        // 5 px outward and bottom is set to twice the text height below the top.
                        if (isWinTicket_Item && isMinTimesInGroupDraw && j == 0) {
                            circlePositonBean.setLeft(textParams.leftMargin - 5);
                            circlePositonBean.setTop(textParams.topMargin);
                            circlePositonBean.setBottom(textHeight * 2 + textParams.topMargin);
                        }
                        if (wuluohuizheTimes_enough && textContentValue.equals(targetWiluohuizheStr)) {
                            int drawY = Integer.parseInt(a_arr[1]);
                            int drawX = Integer.parseInt(a_arr[0]);
                            String winSizeArr[] = ((String) json_template.get("win_size")).split(" ");
                            int winSize_x = Integer.parseInt(winSizeArr[0]);
                            int winSize_y = Integer.parseInt(winSizeArr[1]);
                            circlePositions.add(new CirclePositionBean(drawX - winSize_x / 2, drawY - winSize_y / 2,
                                    drawX + winSize_x / 2, drawY + winSize_y / 2));
                        }
                        // Group-icon circles are collected per icon rather than added at once.
                        // They count only if that icon's total across rows reaches its minimum
                        // after the loop.
                        if (isWinGroupIcon) {
                            ArrayList<CirclePositionBean> groupPositions;
                            if (gdbType_Rursl.containsKey(winGroupIcon)) {
                                groupPositions = gdbType_Rursl.get(winGroupIcon);
                            } else {
                                groupPositions = null;
                            }
                            if (groupPositions == null) {
                                groupPositions = new ArrayList<>();
                            }
                            int drawY = Integer.parseInt(a_arr[1]);
                            int drawX = Integer.parseInt(a_arr[0]);
                            String winSizeArr[] = ((String) json_template.get("win_size")).split(" ");
                            int winSize_x = Integer.parseInt(winSizeArr[0]);
                            int winSize_y = Integer.parseInt(winSizeArr[1]);
                            groupPositions.add(new CirclePositionBean(drawX - winSize_x / 2, drawY - winSize_y / 2,
                                    drawX + winSize_x / 2, drawY + winSize_y / 2));
                            gdbType_Rursl.put(winGroupIcon, groupPositions);
                        }

                    } else if (a_arr.length == 4) {
                        String drawingContentData = list_data.get(j);  //Icon图标ID
                        Bitmap iconBitmap = hashMap.get(key + "_icon_" + drawingContentData);
                        ImageView iconImageView = new ImageView(this);
                        iconImageView.setImageBitmap(iconBitmap);
                        iconImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(
                                Integer.parseInt(a_arr[2]),
                                Integer.parseInt(a_arr[3]));
                        iconParams.leftMargin = Integer.parseInt(a_arr[0]) - Integer.parseInt(a_arr[2]) / 2;   //防止非正方形图标换算位置错误
                        iconParams.topMargin = Integer.parseInt(a_arr[1]) - Integer.parseInt(a_arr[3]) / 2;

                        drawFrame.addView(iconImageView, iconParams);

                        if ((isWinTicket && minArrays.size() == 0 && !isMinTimesInGroupDraw)
                                || (isWinTicket_Item && !isMinTimesInGroupDraw)) {
                            if (winArrays.contains(drawingContentData)) {
                                int drawY = Integer.parseInt(a_arr[1]);
                                int drawX = Integer.parseInt(a_arr[0]);
                                String winSizeArr[] = ((String) json_template.get("win_size")).split(" ");
                                int winSize_x = Integer.parseInt(winSizeArr[0]);
                                int winSize_y = Integer.parseInt(winSizeArr[1]);
                                circlePositions.add(new CirclePositionBean(drawX - winSize_x / 2, drawY - winSize_y / 2,
                                        drawX + winSize_x / 2, drawY + winSize_y / 2));
                            }
                        }
                        // For an icon as first element, the group circle takes the icon's left and
                        // top edges and its bottom edge from top plus height.
                        if (isWinTicket_Item && isMinTimesInGroupDraw && j == 0) {
                            circlePositonBean.setLeft(iconParams.leftMargin);
                            circlePositonBean.setTop(iconParams.topMargin);
                            circlePositonBean.setBottom(iconParams.topMargin + Integer.parseInt(a_arr[3]));
                        }
                        if (wuluohuizheTimes_enough && drawingContentData.equals(targetWiluohuizheStr)) {
                            int drawY = Integer.parseInt(a_arr[1]);
                            int drawX = Integer.parseInt(a_arr[0]);
                            String winSizeArr[] = ((String) json_template.get("win_size")).split(" ");
                            int winSize_x = Integer.parseInt(winSizeArr[0]);
                            int winSize_y = Integer.parseInt(winSizeArr[1]);
                            circlePositions.add(new CirclePositionBean(drawX - winSize_x / 2, drawY - winSize_y / 2,
                                    drawX + winSize_x / 2, drawY + winSize_y / 2));
                        }
                        if (isWinGroupIcon) {
                            ArrayList<CirclePositionBean> groupPositions;
                            if (gdbType_Rursl.containsKey(winGroupIcon)) {
                                groupPositions = gdbType_Rursl.get(winGroupIcon);
                            } else {
                                groupPositions = null;
                            }
                            if (groupPositions == null) {
                                groupPositions = new ArrayList<>();
                            }
                            int drawY = Integer.parseInt(a_arr[1]);
                            int drawX = Integer.parseInt(a_arr[0]);
                            String winSizeArr[] = ((String) json_template.get("win_size")).split(" ");
                            int winSize_x = Integer.parseInt(winSizeArr[0]);
                            int winSize_y = Integer.parseInt(winSizeArr[1]);
                            groupPositions.add(new CirclePositionBean(drawX - winSize_x / 2, drawY - winSize_y / 2,
                                    drawX + winSize_x / 2, drawY + winSize_y / 2));
                            gdbType_Rursl.put(winGroupIcon, groupPositions);
                        }
                    }
                }

                //绘制币图标
                Bitmap moneyIcon = hashMap.get(key + "_money_" + ticketData_money);
                // The money field count picks the drawing, as in drawMoneyIcon. In a winning group
                // row, the money's right edge closes the row's circle.
                String[] moneyCoord = template_money_str.split(" ");
                if (moneyCoord.length == 4) {
                    ImageView moneyImageView = new ImageView(this);
                    moneyImageView.setImageBitmap(moneyIcon);
                    moneyImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    FrameLayout.LayoutParams moneyParams = new FrameLayout.LayoutParams(
                            Integer.parseInt(moneyCoord[2]), Integer.parseInt(moneyCoord[3]));
                    moneyParams.leftMargin = Integer.parseInt(moneyCoord[0]) - Integer.parseInt(moneyCoord[2]) / 2;
                    moneyParams.topMargin = Integer.parseInt(moneyCoord[1]) - Integer.parseInt(moneyCoord[3]) / 2;
                    drawFrame.addView(moneyImageView, moneyParams);
                    if (isWinTicket_Item && isMinTimesInGroupDraw) {
                        circlePositonBean.setRight(moneyParams.leftMargin + Integer.parseInt(moneyCoord[2]));
                    }
                } else if (moneyCoord.length == 5) {
                    ImageView moneyImageView = new ImageView(this);
                    moneyImageView.setImageBitmap(moneyIcon);
                    moneyImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    moneyImageView.animate().rotation(Float.parseFloat(moneyCoord[4]));
                    FrameLayout.LayoutParams moneyParams = new FrameLayout.LayoutParams(
                            Integer.parseInt(moneyCoord[2]), Integer.parseInt(moneyCoord[3]));
                    moneyParams.leftMargin = Integer.parseInt(moneyCoord[0]) - Integer.parseInt(moneyCoord[2]) / 2;
                    moneyParams.topMargin = Integer.parseInt(moneyCoord[1]) - Integer.parseInt(moneyCoord[3]) / 2;
                    drawFrame.addView(moneyImageView, moneyParams);
                    if (isWinTicket_Item && isMinTimesInGroupDraw) {
                        circlePositonBean.setRight(moneyParams.leftMargin + Integer.parseInt(moneyCoord[2]));
                    }
                }
                // Only a winning group row has a circle bean to add. Rows in other modes leave it
                // null and add nothing here.
                if (isWinTicket_Item && isMinTimesInGroupDraw) {
                    circlePositions.add(circlePositonBean);
                }
            }
            // 分组中奖次数达到要求时，加入该组的中奖圈
            if (isWinTicket && isDifferentRegionTicket) {
                // Group minimums and group icons are paired by index. When an icon's total reaches
                // its minimum, all its collected circles are added. Example: minArrays2 ["2"] with
                // icon "9" once in row 0 and once in row 2 gives a total of 2, so both circles are
                // added.
                for (int i = 0; i < minArrays2.size(); i++) {
                    int minTimes = Integer.parseInt(minArrays2.get(i));
                    String winIcon = winArrays_group.get(i);
                    int winTimes = gdbType_AllTimes.containsKey(winIcon) ? gdbType_AllTimes.get(winIcon) : 0;
                    if (winTimes >= minTimes) {
                        ArrayList<CirclePositionBean> groupPositions = gdbType_Rursl.get(winIcon);
                        groupPositions.toString();
                        if (groupPositions.size() != 0) {
                            circlePositions.addAll(groupPositions);
                        }
                    }
                }
            }
            circlePositions.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            e.getMessage().toString();
        }
    }


    // 绘制拼队
    public final void drawBattleTicket(String str1, String str2, String key, HashMap hashMap, FrameLayout drawFrame) {
        // Battle layout: for each row, the "me" values are summed and compared with a rival score.
        // battle_type "1" wins when the sum is higher and "2" when it is lower. Winning rows get a
        // circle from the first element to the money or rival. The award gets a circle once at
        // least "min" rows have won. Example: me ["3","4"] sums to 7 against rival "5", so a type
        // "1" row wins.
        try {
            JSONObject json_template = new JSONObject(str1);
            JSONArray jsonArray = json_template.getJSONArray("list");

            JSONObject json_data = new JSONObject(str2);
            JSONArray jsonArray2 = json_data.getJSONArray("list");
            String arrString = jsonArray.toString();
            String arrString2 = jsonArray2.toString();

            boolean isWinTicket = false; // 是不是中奖的票
            ArrayList winArrays1 = null;
            ArrayList winArrays2 = null;
            // A non-empty prize level marks the ticket as a winner. The "a_w" pair is read here,
            // and a failure to read it is only printed.
            if (!AppUtils.isEmpty(ticketData.getPrize_level())) {
                winArrays1 = new ArrayList();
                winArrays2 = new ArrayList();
                try {
                    JSONArray winArraysAGrup = json_template.getJSONArray("a_w");
                    JSONArray array = winArraysAGrup.getJSONArray(0);
                    for (int j = 0; j < array.length(); j++) {
                        winArrays1.add(array.getString(j));
                    }
                    JSONArray array2 = winArraysAGrup.getJSONArray(1);
                    for (int j = 0; j < array2.length(); j++) {
                        winArrays2.add(array2.getString(j));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                winArrays2.toString();
                winArrays1.toString();
                isWinTicket = true;
            }

            String m = (String) json_template.get("m");         //绘制默认文字
            if (!AppUtils.isEmpty(m)) {
                drawMessage(m, json_data, drawFrame);
            }

            //不同区域的玩法，绘制a部分
            drawIcons(json_template, json_data, hashMap, key, drawFrame);
            // A non-empty template "rival" means a single shared rival. It is drawn once and
            // overrides every row's own rival value when scores are compared.
            String rivalData = null;
            if (!AppUtils.isEmpty((String) json_template.get("rival"))) {
                rivalData = (String) json_data.get("rival");
                drawRivalElement(rivalData, (String) json_template.get("rival"), key, hashMap, drawFrame);
            }
            // "min" and "battle_type" must both be strings. A missing key throws, and the catch
            // below ends the drawing.
            String teamNum = (String) json_template.get("min");
            String battleType = (String) json_template.get("battle_type");
            int num = 0;  // 中奖的组数
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject ticketData_Item = new JSONObject(jsonArray2.getString(i));
                Object ticketData_data = ticketData_Item.get("me");
                String ticketData_money = "" + ticketData_Item.get("money");
                String ticketData_rivalData = "" + ticketData_Item.get("rival");
                ArrayList list_data = new ArrayList();
                for (int j = 0; j < ((JSONArray) ticketData_data).length(); j++) {
                    list_data.add(((JSONArray) ticketData_data).getString(j));
                }
                String str = "---->drawType4TicketDatas   data_data:" + ticketData_data + "   money_data:" + ticketData_money
                        + "   rival_data:" + ticketData_rivalData + "   datas_data:" + list_data;
                JSONObject object = new JSONObject(jsonArray.getString(i));
                Object layout_data = object.get("me");
                String layout_money_str = (String) object.get("money");
                String layout_rival_data = (String) object.get("rival");

                ArrayList list_layout_data = new ArrayList();
                for (int j = 0; j < ((JSONArray) layout_data).length(); j++) {
                    list_layout_data.add(((JSONArray) layout_data).getString(j));
                }
                String str3 = "---->drawType4TicketDatas   data_layout:" + layout_data + "   money_layout:" + layout_money_str
                        + "   rival_layout:" + layout_rival_data + "   datas_layout:" + list_layout_data;
                boolean isWinTicket_Item = false;
                CirclePositionBean circlePositonBean = null;//当前位置绘制结果圈
                // Scores are compared only on winning tickets. Each "me" value must parse as an
                // integer, and so must the rival used.
                if (isWinTicket) {
                    int myScore = 0;
                    for (int j = 0; j < list_data.size(); j++) {
                        myScore += Integer.parseInt((String) list_data.get(j));
                    }

                    int rivalScore;
                    if (!AppUtils.isEmpty(rivalData)) {
                        rivalScore = Integer.parseInt(rivalData);
                    } else {
                        rivalScore = Integer.parseInt(ticketData_rivalData);
                    }
                    if ("1".equals(battleType)) {
                        if (myScore > rivalScore) {
                            isWinTicket_Item = true;
                            circlePositonBean = new CirclePositionBean();
                            num++;
                        }
                    } else if ("2".equals(battleType)) {
                        if (myScore < rivalScore) {
                            isWinTicket_Item = true;
                            circlePositonBean = new CirclePositionBean();
                            num++;
                        }
                    }

                }

                //绘制图标--即游戏标志
                for (int j = 0; j < list_data.size(); j++) {

                    String drawingContentData = (String) list_data.get(j);  //Icon图标ID
                    String a_arr[] = ((String) list_layout_data.get(j)).split(" ");
                    if (a_arr.length == 3) {
                        String textContentValue = drawingContentData;
                        TextView textView = new TextView(this);
                        textView.setTextColor(Color.BLACK);   // 黑色
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(a_arr[2]));
                        textView.setText(textContentValue);

                        Rect bounds = new Rect();
                        Paint textPaint = textView.getPaint();
                        textPaint.getTextBounds(textContentValue, 0, textContentValue.length(), bounds);
                        int textWidth = bounds.width();
                        int textHeight = bounds.height();
                        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        textParams.leftMargin = Integer.parseInt(a_arr[0]) - textWidth / 2;             //从中心点变成了textView布局的左边位置
                        textParams.topMargin = Integer.parseInt(a_arr[1]) - textHeight;                   //从中心点变成了textView布局的顶部位置

                        drawFrame.addView(textView, textParams);
                        if (isWinTicket_Item) {
                            // The circle opens at the first "me" element. Text gets 20 px of
                            // padding on the sides and a top raised by half the text height plus
                            // 30. Without a row rival, the first element also sets the bottom.
                            // With a rival, the bottom comes from drawRivalElement below.
                            if (j == 0) {
                                circlePositonBean.setLeft(textParams.leftMargin - 20);
                                circlePositonBean.setTop(Integer.parseInt(a_arr[1]) - textHeight / 2 - 20 - 10);
                                if (AppUtils.isEmpty(ticketData_rivalData)) {
                                    circlePositonBean.setBottom(textParams.topMargin + textHeight);
                                    circlePositonBean.setRight(textParams.leftMargin + textWidth + 20);
                                } else {
                                    circlePositonBean.setRight(textParams.leftMargin + textWidth + 20);
                                }
                            }
                        }

                    } else if (a_arr.length == 4) {
                        Bitmap iconBitmap = (Bitmap) hashMap.get(key + "_icon_" + drawingContentData);
                        ImageView iconImageView = new ImageView(this);
                        iconImageView.setImageBitmap(iconBitmap);
                        iconImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(
                                Integer.parseInt(a_arr[2]),
                                Integer.parseInt(a_arr[3]));
                        iconParams.leftMargin = Integer.parseInt(a_arr[0]) - Integer.parseInt(a_arr[2]) / 2;   //防止非正方形图标换算位置错误
                        iconParams.topMargin = Integer.parseInt(a_arr[1]) - Integer.parseInt(a_arr[3]) / 2;
                        drawFrame.addView(iconImageView, iconParams);

                        if (isWinTicket_Item) {
                            // For icons the circle edges come straight from the first icon's box,
                            // with no padding.
                            if (j == 0) {
                                circlePositonBean.setLeft(iconParams.leftMargin);
                                circlePositonBean.setTop(iconParams.topMargin);
                                if (AppUtils.isEmpty(ticketData_rivalData)) {
                                    circlePositonBean.setBottom(iconParams.topMargin + Integer.parseInt(a_arr[3]));
                                    circlePositonBean.setRight(iconParams.leftMargin + Integer.parseInt(a_arr[2]));
                                } else {
                                    circlePositonBean.setRight(iconParams.leftMargin + Integer.parseInt(a_arr[2]));
                                }

                            }
                        }
                    }

                }

                // The row's rival is drawn when present, and its returned bottom edge extends a
                // winning row's circle down over it.
                if (!AppUtils.isEmpty(ticketData_rivalData)) {
                    CirclePositionBean circlePositonBean2 = drawRivalElement(ticketData_rivalData, layout_rival_data, key, hashMap, drawFrame);
                    if (isWinTicket_Item) {
                        int iconBottomY = circlePositonBean2.getBottom();
                        circlePositonBean.setBottom(iconBottomY);
                    }
                }

                //绘制币图标
                if (!AppUtils.isEmpty(ticketData_money)) {
                    drawMoneyIcon(ticketData_money, layout_money_str, key, hashMap, drawFrame);
                }

                if (isWinTicket_Item) {
                    circlePositions.add(circlePositonBean);
                }
            }
            //绘制 Award
            String awardTemplate = (String) json_template.get("award");
            // The award money is drawn whenever the template gives its coordinate. It is circled
            // with "award_win_size" only when enough rows won and the coordinate has four fields.
            // Example: award at (400,600) with size "160 100" gives left 320, top 550, right 480
            // and bottom 650.
            if (!AppUtils.isEmpty(awardTemplate)) {
                String award = (String) json_data.get("award");
                drawMoneyIcon(award, awardTemplate, key, hashMap, drawFrame);

                if (isWinTicket && !AppUtils.isEmpty(teamNum) && num >= Integer.parseInt(teamNum)) {
                    CirclePositionBean circlePositonBean = new CirclePositionBean();
                    String[] moneyCoord = awardTemplate.split(" ");            // 对应的模板   坐标
                    String num_arr[] = ((String) json_template.get("award_win_size")).split(" ");
                    try {
                        int num_x = Integer.parseInt(num_arr[0]);
                        int num_y = Integer.parseInt(num_arr[1]);

                        if (moneyCoord.length == 4) {
                            circlePositonBean.setLeft(Integer.parseInt(moneyCoord[0]) - num_x / 2);
                            circlePositonBean.setTop(Integer.parseInt(moneyCoord[1]) - num_y / 2);
                            circlePositonBean.setRight(Integer.parseInt(moneyCoord[0]) + num_x / 2);
                            circlePositonBean.setBottom(Integer.parseInt(moneyCoord[1]) + num_y / 2);

                            circlePositions.add(circlePositonBean);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        e.getMessage();
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    /**
     * Match layout: the ticket's "a" array lists the indexes of winning entries, and it alone
     * decides winning, independent of prize level. A value starting with "#" also draws the money
     * bitmap for the value without "#" over the same box. The icon lookup uses the full value.
     */
    public final void drawMatchTicket(String str1, String str2, String key, HashMap hashMap, FrameLayout drawFrame) {
        try {
            JSONObject json_template = new JSONObject(str1);
            JSONArray jsonArray = json_template.getJSONArray("list");

            JSONObject json_ticket = new JSONObject(str2);
            JSONArray jsonArray2 = json_ticket.getJSONArray("list");
            String arrString = jsonArray.toString();
            String arrString2 = jsonArray2.toString();

            JSONArray winIconIndexes = json_ticket.getJSONArray("a"); // 中奖项的下标
            boolean isWinTicket = false; // 是不是中奖的票
            if (winIconIndexes.length() > 0) {
                isWinTicket = true;
            }

            //绘制a部分
            drawIcons(json_template, json_ticket, hashMap, key, drawFrame);

            for (int i = 0; i < jsonArray.length(); i++) {
                String drawingContentData = jsonArray2.getString(i);  //以"#"开头时同时绘制币图标
                String a_template_data = jsonArray.getString(i);     //模板   坐标
                Bitmap gameIcon = (Bitmap) hashMap.get(key + "_icon_" + drawingContentData);
                Bitmap moneyIcon = null;
                if (drawingContentData.startsWith("#")) {
                    moneyIcon = (Bitmap) hashMap.get(key + "_money_" + drawingContentData.replace("#", ""));
                }

                String a_arr[] = a_template_data.split(" ");

                if (a_arr.length == 4) {
                    ImageView iconImageView = new ImageView(this);
                    iconImageView.setImageBitmap(gameIcon);
                    iconImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                            Integer.parseInt(a_arr[2]),
                            Integer.parseInt(a_arr[3]));
                    param.leftMargin = Integer.parseInt(a_arr[0]) - Integer.parseInt(a_arr[2]) / 2;
                    param.topMargin = Integer.parseInt(a_arr[1]) - Integer.parseInt(a_arr[3]) / 2;

                    drawFrame.addView(iconImageView, param);
                    int icon_width = Integer.parseInt(a_arr[2]);    //图标有可能不是正方形
                    int icon_height = Integer.parseInt(a_arr[3]);

                } else if (a_arr.length == 3) {
                    String textContentValue = drawingContentData;
                    TextView textView = new TextView(this);
                    textView.setTextColor(Color.BLACK);   // 黑色
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(a_arr[2]));
                    textView.setText(textContentValue);

                    Rect bounds = new Rect();
                    Paint textPaint = textView.getPaint();
                    textPaint.getTextBounds(textContentValue, 0, textContentValue.length(), bounds);
                    int textWidth = bounds.width();
                    int textHeight = bounds.height();
                    FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.leftMargin = Integer.parseInt(a_arr[0]) - textWidth / 2;             //从中心点变成了textView布局的左边位置
                    param.topMargin = Integer.parseInt(a_arr[1]) - textHeight;                   //从中心点变成了textView布局的顶部位置

                    drawFrame.addView(textView, param);
                }
                if (moneyIcon != null) {
                    ImageView moneyImageView = new ImageView(this);
                    moneyImageView.setImageBitmap(moneyIcon);
                    moneyImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                            Integer.parseInt(a_arr[2]),
                            Integer.parseInt(a_arr[3]));
                    param.leftMargin = Integer.parseInt(a_arr[0]) - Integer.parseInt(a_arr[2]) / 2;
                    param.topMargin = Integer.parseInt(a_arr[1]) - Integer.parseInt(a_arr[3]) / 2;

                    drawFrame.addView(moneyImageView, param);
                }

                //中奖区域绘制
                if (isWinTicket) {
                    for (int k = 0; k < winIconIndexes.length(); k++) {
                        // Each entry index is compared with every winning index, so "a" ["0","3"]
                        // circles entries 0 and 3 with a "win_size" box centred on their
                        // coordinates.
                        if (i == Integer.parseInt((String) winIconIndexes.get(k))) {
                            int drawY = Integer.parseInt(a_arr[1]);
                            int drawX = Integer.parseInt(a_arr[0]);
                            String b_arr[] = ((String) json_template.get("win_size")).split(" ");
                            int b_x = Integer.parseInt(b_arr[0]);
                            int b_y = Integer.parseInt(b_arr[1]);

                            circlePositions.add(new CirclePositionBean(drawX - b_x / 2, drawY - b_y / 2,
                                    drawX + b_x / 2, drawY + b_y / 2));
                        }
                    }
                }
                circlePositions.toString();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reorders prizes for a two-column grid read row by row. Item j is paired with item j + half,
     * where half is rounded up, and each item is prefixed with its 1-based number. Example:
     * [A,B,C,D,E] gives half 3 and returns [1-A,4-D,2-B,5-E,3-C]. A null or empty list returns
     * null.
     */
    public final ArrayList<String> interleavePrizeList(List<String> samplesList) {
        if (samplesList == null || samplesList.size() == 0) {
            return null;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        int circleNumFlag = samplesList.size() % 2;
        int circleNum;
        if (circleNumFlag == 0) {
            circleNum = samplesList.size() / 2;
        } else {
            circleNum = samplesList.size() / 2 + 1;
        }
        // 两列排列：第 j 项与第 j + circleNum 项成对
        for (int j = 1; j <= circleNum; j++) {
            arrayList.add(j + "-" + samplesList.get(j - 1));
            int pairedNum = j + circleNum;
            int pairedIndex = pairedNum - 1;
            if (pairedIndex < samplesList.size()) {
                arrayList.add(pairedNum + "-" + samplesList.get(pairedIndex));
            }
        }
        return arrayList;
    }

    // 获取中奖图标
    public final List<String> parseWinIcons(JSONObject json_template, JSONObject json_data) {
        // Returns the values that count as winning. An empty "a_w" string means the ticket's own
        // "a" value or values win. Otherwise "a_w" itself, as a string or an array, lists them. A
        // JSON error returns what was collected so far, and the result is never null.
        ArrayList<String> arrayList = new ArrayList();
        try {
            Object a_win_data = json_template.get("a_w");
            if (a_win_data instanceof String && AppUtils.isEmpty((String) a_win_data)) {
                Object a_data = json_data.get("a");
                if (a_data instanceof String) {
                    arrayList.add((String) a_data);
                } else if (a_data instanceof JSONArray) {
                    for (int j = 0; j < ((JSONArray) a_data).length(); j++) {
                        arrayList.add((String) ((JSONArray) a_data).get(j));
                    }
                }
            } else {
                if (a_win_data instanceof String) {
                    arrayList.add((String) a_win_data);
                } else if (a_win_data instanceof JSONArray) {
                    for (int j = 0; j < ((JSONArray) a_win_data).length(); j++) {
                        arrayList.add(((JSONArray) a_win_data).getString(j));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * The template "m" field is "x y size", and the ticket's "m" string is drawn there in black.
     * It is centred on x with its bottom at y. A missing ticket "m" is printed and skipped.
     */
    public final void drawMessage(String messageString, JSONObject json_ticket, FrameLayout drawFrame) {
        try {
            String messageDataString = (String) json_ticket.get("m");
            String messageCoord[] = messageString.split(" ");
            String textContentValue = messageDataString;
            TextView textView = new TextView(this);
            textView.setTextColor(Color.BLACK);   // 黑色
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(messageCoord[2]));
            textView.setText(textContentValue);

            Rect bounds = new Rect();
            Paint textPaint = textView.getPaint();
            textPaint.getTextBounds(textContentValue, 0, textContentValue.length(), bounds);
            int textWidth = bounds.width();
            int textHeight = bounds.height();
            FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.leftMargin = Integer.parseInt(messageCoord[0]) - textWidth / 2;             //从中心点变成了textView布局的左边位置
            textParams.topMargin = Integer.parseInt(messageCoord[1]) - textHeight;                   //从中心点变成了textView布局的顶部位置
            drawFrame.addView(textView, textParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a network connection this returns at once, and the button is left as it was.
     * Otherwise the button is made unclickable until the request fails or showCommodityDialog
     * handles the reply.
     */
    public final void requestCommodityInfo(String commodityId) {
        if (!AppUtils.isNetworkAvailable(this)) {
            return;
        }
        actionButton.setClickable(false);
        PostRequest request = new PostRequest(this);
        request.api(new GetCommodityInfoApi().setProduct_id(commodityId));
        request.request(new HttpCallback<HttpData<CommodityBean>>(this) {

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                actionButton.setClickable(true);
            }

            @Override
            public void onSucceed(HttpData<CommodityBean> commodityBeanHttpData) {
                showCommodityDialog(ScratchActivity.this, commodityBeanHttpData.getData());
            }
        });
    }

    /**
     * The rules icon opens a rules-and-records dialog. The top-up button opens the top-up page.
     * The return view goes back. The action button's behaviour depends on its current text.
     */
    @Override
    @SingleClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rules_icon: { // 玩法规则
                // Outside the register flow, the rules need a loaded ticket. In the register flow,
                // the promotion's scratch key is used even before any ticket exists.
                if (!isRegister && ticketData == null) {
                    break;
                }
                String scratchKey = isRegister ? promotionInfo.getConfig().getScratch_key() : ticketData.getScratch_key();
                RulesBean rulesBean = ScratchResourceLoader.getInstance().loadRules(this, scratchKey);
                if (rulesBean == null) {
                    break;
                }
                ArrayList<String> prizeArrayList = interleavePrizeList(rulesBean.getPrize());
                String currentLang = AppConfig.getLanguage();
                String rule = "";
                // The rules are joined exactly as in showCommodityDialog, with the language "kh"
                // choosing getRule_khr and CRLF between lines.
                if ("kh".equals(currentLang)) {
                    for (int i = 0; i < rulesBean.getRule_khr().size(); i++) {
                        if (i == rulesBean.getRule_khr().size() - 1) {
                            rule = rule + rulesBean.getRule_khr().get(i);
                        } else {
                            rule = rule + rulesBean.getRule_khr().get(i) + "\r\n";
                        }
                    }
                } else {
                    for (int i = 0; i < rulesBean.getRule_en().size(); i++) {
                        if (i == rulesBean.getRule_en().size() - 1) {
                            rule = rule + rulesBean.getRule_en().get(i);
                        } else {
                            rule = rule + rulesBean.getRule_en().get(i) + "\r\n";
                        }
                    }
                }
                if (isRegister) {
                    BuyTicketsDialog ticketsDialog = new BuyTicketsDialog(this);
                    ticketsDialog.setTitle(promotionInfo.getConfig().getScratch_name());
                    ticketsDialog.setPrizes(prizeArrayList);
                    ticketsDialog.rulesView.setText(rule);
                    ticketsDialog.showRecords();
                    ticketsDialog.show();
                } else {
                    BuyTicketsDialog ticketsDialog = new BuyTicketsDialog(this);
                    ticketsDialog.setTitle(ticketData.getName());
                    ticketsDialog.setPrizes(prizeArrayList);
                    ticketsDialog.rulesView.setText(rule);
                    ticketsDialog.showRecords();
                    ticketsDialog.show();
                }
                break;
            }
            case R.id.btn_top_up_or_withdraw: {
                WebviewActivity.openTopupOrWithdraw(this, true, false);
                break;
            }
            case R.id.return_view: {
                onBackPressed();
                break;
            }
            // The button text is compared with localized string resources, so the current locale's
            // strings decide which branch runs.
            case R.id.action_button: {
                String actionText = actionButton.getText().toString();
                if (getString(R.string.scratch_action_text_detect).equals(actionText)) {
                    // In the register flow the result is shown locally. The scratch layer is
                    // disabled and redrawn, the background changes and the button is disabled for
                    // good. A non-empty prize level then plays the win sound and opens the prize
                    // dialog. Otherwise the lose sound plays.
                    if (isRegister) {
                        ScratchTicketLayer toReveal = scratchLayer;
                        if (toReveal != null) {
                            toReveal.disabled = true;
                            toReveal.postInvalidate();
                        }
                        rootLayout.setBackgroundResource(R.drawable.bg_split_red_gold_up_tran);
                        actionButton.setTextColor(Color.WHITE);
                        actionButton.setEnabled(false);
                        if (!AppUtils.isEmpty(ticketData.getPrize_level())) {
                            if (winSound != null && !winSound.isPlaying()) {
                                winSound.start();
                            }
                            RegisterWinPrizeDialog winDialog = new RegisterWinPrizeDialog(this);
                            String estimateAmount = ticketData.getPay_out_money();
                            winDialog.titleText.setText(String.format(winDialog.getResources().getString(R.string.scratch_register_win_tip,
                                    AppUtils.formatAmount(estimateAmount))));
                            winDialog.subtitleText.setText(winDialog.getString(R.string.dialog_register_win_prize_title) + AppUtils.formatAmount(estimateAmount));

                            String shareLink = promotionInfo.getConfig().getShare_url();
                            if (!TextUtils.isEmpty(shareLink)) {
                                // Every "{lang}" in the share link becomes the current language
                                // code, for example "en". With no link, the share icon and footer
                                // are hidden but keep their space.
                                winDialog.shareLink = shareLink.replace("{lang}", AppConfig.getLanguage());
                                winDialog.shareIcon.setVisibility(View.VISIBLE);
                                winDialog.footerText.setVisibility(View.VISIBLE);
                            } else {
                                winDialog.shareIcon.setVisibility(View.INVISIBLE);
                                winDialog.footerText.setVisibility(View.INVISIBLE);
                            }

                            winDialog.listener = new ScratchDialogListener2(this);
                            winDialog.show();
                        } else {
                            if (loseSound != null && !loseSound.isPlaying()) {
                                loseSound.start();
                            }
                            PrizeActionDialog actionDialog = new PrizeActionDialog(this);
                            // The lose dialog's action opens registration. It passes the
                            // promotion, the payout money and the serial number with an
                            // "activity_type" of "ticket".
                            actionDialog.listener = () -> {
                                Intent intent = new Intent(this, Register1Activity.class);
                                intent.putExtra("activity_type", "ticket");
                                intent.putExtra("activity_data", promotionInfo);
                                intent.putExtra("activity_money", ticketData.getPay_out_money());
                                intent.putExtra("activity_serial_number", ticketData.getSerial_number());
                                startActivity(intent);
                            };
                            actionDialog.show();
                        }
                    } else {
                        // claim payout
                        String ticketId = this.ticketId;
                        PostRequest request = new PostRequest(this);
                        request.api(new ClaimPayoutApi().setId(ticketId));
                        request.request(new ClaimResultCallback(this, this));
                    }
                } else if (getString(R.string.scratch_action_text_continue).equals(actionText)) {
                    // 获取最新的票面信息
                    requestTicketData(claimPayout.getId());
                } else if (getString(R.string.scratch_action_text_close).equals(actionText)) {
                    onBackPressed();
                } else if (getString(R.string.scratch_action_text_buy).equals(actionText)) {
                    // 购买商品
                    requestCommodityInfo(commodityId);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * All four players are stopped and released, and any pending balance frame is removed so it
     * cannot touch views after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        scratchSound.stop();
        scratchSound.release();
        firstStartSound.stop();
        firstStartSound.release();
        loseSound.stop();
        loseSound.release();
        winSound.stop();
        winSound.release();
        removeCallbacks(balanceRunner);
    }

    /**
     * ticketId is stored before the request, so a later claim uses the new id even while the reply
     * is pending. Success replaces ticketData, rebuilds the face and resets the button to the
     * detect state. Failure only makes the button clickable again.
     */
    public final void requestTicketData(String ticketId) {
        this.ticketId = ticketId;
        PostRequest request = new PostRequest(this);
        request.api(new GetTicketDataApi().setId(ticketId));
        request.request(new HttpCallback<HttpData<TicketDataBean>>(this) {

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                actionButton.setClickable(true);
            }

            @Override
            public void onSucceed(HttpData<TicketDataBean> ticketDataBeanHttpData) {
                ticketData = ticketDataBeanHttpData.getData();
                String tag = ScratchActivity.this.tag;
                ticketData.toString();
                setupTicket();

                actionButton.setText(getString(R.string.scratch_action_text_detect));
                actionButton.setClickable(true);
            }
        });
    }

    /**
     * Outside the register flow, the balance is requested again on every resume and
     * BalanceCallback handles the reply. The instrumentation begin and end calls wrap the
     * lifecycle call.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ScratchActivity.class.getName());
        super.onResume();
        if (!isRegister) {
            PostRequest request = new PostRequest(this);
            request.api(new GetBanlanceApi());
            request.request(new BalanceCallback(this, this));
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * The parameter names are misleading: startScale is the final X scale and endScale the final Y
     * scale. Both animate together from 1 with deceleration and the default animator duration.
     */
    public final void animateScale(View view, float startScale, float endScale) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1f, startScale);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1f, endScale);

        animatorSet.setInterpolator(new DecelerateInterpolator());

        animatorSet.play(animatorX).with(animatorY);
        animatorSet.start();
    }

    /**
     * The remaining lifecycle overrides only wrap the super calls with tracing hooks from the
     * instrumentation library.
     */
    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(ScratchActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i, ScratchActivity.class.getName());
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ScratchActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ScratchActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ScratchActivity.class.getName());
        super.onStop();
    }

    /** The scratch layer's listener: it plays the scratch sound of this screen (activity). */
    public static class ScratchSoundListener implements ScratchTicketLayer.ScratchListener {
        /**
         * The anonymous subclass in setupTicket reaches the sound players and circle view through
         * the enclosing activity instance.
         */
        public final ScratchActivity activity;

        public ScratchSoundListener(ScratchActivity activity) {
            this.activity = activity;
        }
    }
}
