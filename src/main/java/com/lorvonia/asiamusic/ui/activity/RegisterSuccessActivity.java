/*
 * Shows the reward screen after registration and lets the user open a game, share a link or go to
 * the main screen. initData reads the "activity_info" extra and a locally stored free-ticket
 * amount. A stored amount shows the ticket layout; otherwise the reward amount and game image come
 * from activityInfo. Tapping the game views posts GetGameUrlApi, clears the stored amount, opens
 * WebviewActivity, and after one second runs clearStackTask. Sharing uses the Facebook SDK's
 * ShareDialog with the share URL and is shown only when that URL is non-empty.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;

import app.manager.ActivityStack;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.request.GetGameUrlApi;
import com.lorvonia.asiamusic.http.response.GameUrlBean;
import com.lorvonia.asiamusic.http.response.RegisterBean;

import okhttp3.Call;
import com.hjq.http.listener.HttpCallback;

public class RegisterSuccessActivity extends AppActivity {

    public RelativeLayout ticketLayout;
    public TextView ticketText;
    public TextView gameButton;
    public RelativeLayout amountLayout;
    public TextView amountText;
    public ImageView gameImage;
    public TextView gameText;
    public TextView goMainButton;
    public RelativeLayout shareLayout;

    /**
     * Read from local storage under "free_ticket_payout_money" with "" as default; an empty value
     * picks the amount layout.
     */
    public String freeTicketMoney;
    
    /**
     * Comes from the intent and is null when the extra is absent; the amount branch and both game
     * taps read it.
     */
    public RegisterBean.ActivityInfoBean activityInfo;
    public String shareUrl;
    @Override
    public int getLayoutId() {
        return R.layout.activity_register_success;
    }

    @Override
    public void initView() {
        ticketLayout = findViewById(R.id.ticketLayout);
        ticketText = findViewById(R.id.ticketText);
        gameButton = findViewById(R.id.gameButton);
        amountLayout = findViewById(R.id.amountLayout);
        amountText = findViewById(R.id.amountText);
        gameImage = findViewById(R.id.gameImage);
        gameText = findViewById(R.id.gameText);
        goMainButton = findViewById(R.id.goMainButton);
        shareLayout = findViewById(R.id.shareLayout);

        gameButton.setOnClickListener(this);
        gameText.setOnClickListener(this);
        goMainButton.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Without the extra, shareUrl stays null, which hides the share row below.
        activityInfo = (RegisterBean.ActivityInfoBean) getIntent().getSerializableExtra("activity_info");
        if (activityInfo != null) {
            shareUrl = activityInfo.getShare_url();
        }
        freeTicketMoney = app.util2.AppUtils.getLocalString(this, "free_ticket_payout_money", "");
        // A stored value such as "5" shows the currency symbol, a space and "5"; only one of the
        // ticket and amount layouts is visible.
        if (!TextUtils.isEmpty(freeTicketMoney)) {
            ticketLayout.setVisibility(View.VISIBLE);
            amountLayout.setVisibility(View.GONE);
            ticketText.setText(getString(R.string.currency_symbol) + " " + freeTicketMoney);
        } else {
            ticketLayout.setVisibility(View.GONE);
            amountLayout.setVisibility(View.VISIBLE);
            amountText.setText(String.format(getString(R.string.register_reward_amount),activityInfo.getInfo().getAmount()));
            String s_img = activityInfo.getInfo().getS_img();
            // Skips the memory cache but keeps everything on disk, first shows a thumbnail at a
            // tenth of the size, then center-crops with 10 px rounded corners.
            Glide.with(this).load(s_img).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.placeholder_banner)
                .error(R.drawable.ic_load_error)
                .transform(new CenterCrop(), new RoundedCorners(10))
                .thumbnail(0.1f)
                .into(gameImage);
        }
        //分享
        if (TextUtils.isEmpty(shareUrl)) {
            // An empty or null share URL hides the row, so the share handler is reachable only
            // with a URL.
            shareLayout.setVisibility(View.GONE);
        } else {
            shareLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks ActivityStack to finish activities with these four classes as arguments; it is run
     * later through postDelayed after the game page starts.
     */
    public final Runnable clearStackTask = new Runnable() {
        @Override
        public void run() {
            ActivityStack.getInstance().finishAllActivities(MainActivity.class,SettingActivity.class,
                    AccountSecurityActivity.class, WebviewActivity.class);
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.gameButton) {
            // Both game views start the same request with the game id from activityInfo.
            requestGameUrl(activityInfo.getInfo().getGame_id());
        }else if (v.getId() == R.id.gameText) {
            requestGameUrl(activityInfo.getInfo().getGame_id());
        }else if (v.getId() == R.id.goMainButton) {
            Intent intent = new Intent(this,MainActivity.class);
            // Opens page 2, unlike the avatar step's page 0, and finishes only this activity.
            intent.putExtra("page_item",2);
            intent.putExtra("is register",true);
            startActivity(intent);
            finish();
        }else if (v.getId() == R.id.shareLayout) {
            // Each tap makes a new callback manager and dialog, replacing the previous ones; the
            // callbacks only show toasts.
            shareData = new com.facebook.internal.CallbackManagerImpl();
            shareHelper = new ShareDialog(this);
            shareHelper.registerCallback(shareData, new FacebookCallback() {
                @Override
                public void onCancel() {
                    ToastUtils.show(getString(R.string.share_cancelled_toast));
                }

                @Override
                public void onError(FacebookException shareError) {
                    ToastUtils.show(getString(R.string.facebook_error_toast));
                }

                @Override
                public void onSuccess(Object shareSuccess) {
                    ToastUtils.show(getString(R.string.share_success_toast));
                }
            });

            // When ShareDialog.j rejects ShareLinkContent, the method returns without building or showing any content.
            if(!ShareDialog.canShow(ShareLinkContent.class))return;

            // The shared content carries only the content URL built from shareUrl.
            ShareLinkContent.Builder martiniBuilder = new ShareLinkContent.Builder();
            martiniBuilder.setContentUrl(Uri.parse(shareUrl));
            final ShareLinkContent shareContent = martiniBuilder.build();

            shareHelper.show(shareContent);
        }
    }

    /**
     * Both are null until the share row is tapped.
     */
    public CallbackManager shareData;
    public ShareDialog shareHelper;
    /**
     * Posts the game id; the loading dialog is shown in onStart and hidden in onEnd, so it closes
     * whether the call succeeds or fails.
     */
    public final void requestGameUrl(String gameId) {
        PostRequest request = new PostRequest(this);
        request.api(new GetGameUrlApi().setGame_id(gameId));
        request.request(new HttpCallback<HttpData<GameUrlBean>>(RegisterSuccessActivity.this) {

            @Override
            public void onEnd(Call call) {
                RegisterSuccessActivity.this.hideDialog();
            }

            @Override
            public void onStart(Call call) {
                RegisterSuccessActivity.this.showDialog();
            }

            @Override
            public void onSucceed(HttpData<GameUrlBean> result) {
                // A null result or null data does nothing, so no page opens and the stored amount
                // is kept.
                if (result != null && result.getData() != null) {
                    // Clearing the amount means a later visit to this screen shows the amount
                    // layout instead of the ticket.
                    app.util2.AppUtils.putLocalString(RegisterSuccessActivity.this,"free_ticket_payout_money","");
                            // Each extra copies one field of GameUrlBean under a WebviewActivity
                            // key; gameId comes from the method argument.
                            Intent intent = new Intent(getActivity(),WebviewActivity.class);
                            intent.putExtra("url",result.getData().getUrl());
                            intent.putExtra(WebviewActivity.GAME_KEY,true);
                            intent.putExtra(WebviewActivity.GAME_ID_KEY,gameId);
                            intent.putExtra(WebviewActivity.SCREEN_KEY,result.getData().getScreen_direction());
                            intent.putExtra(WebviewActivity.SHOW_BACK_BTN_KEY,result.getData().getIf_btn());
                            intent.putExtra(WebviewActivity.IF_CALL_KEY,result.getData().getIf_call());
                            intent.putExtra(WebviewActivity.LOGOUT_URL_KEY,result.getData().getLogout_url());
                            intent.putExtra(WebviewActivity.STATUS_BAR_KEY,result.getData().getStatus_bar());
                            intent.putExtra(WebviewActivity.SCREEN_ROTATION_KEY,result.getData().getScreen_rotation());
                            intent.putExtra(WebviewActivity.IS_FULL_KEY,result.getData().getIs_full());
                            startActivity(intent);
                            // The 1000 ms delay schedules clearStackTask after startActivity has
                            // been issued for the game page.
                            postDelayed(clearStackTask,1000);

                }
            }

        });

    }
}
