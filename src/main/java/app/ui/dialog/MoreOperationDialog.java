/*
 * Builds the bottom sheet of more operations for one song, with a cover, titles and collect,
 * share, hide and add buttons. Callers set songId, sourceType, listener and the collect state
 * before the user taps. A collect tap posts an add or a remove request, chosen by collectState.
 * The remove path reports start, success and end to the DialogLifecycleListener2 and keeps
 * collectState and the button icon in step. The add path hands its response to SelfDealCallback2.
 * Share and hide only forward to the listener and dismiss.
 */
package app.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData_SelfDeal;
import com.lorvonia.asiamusic.http.model.ResultCode;
import com.lorvonia.asiamusic.http.request.RemoveCollectionApi;
import com.lorvonia.asiamusic.ui.activity.LoginActivity;
import com.lorvonia.asiamusic.widget.TextDrawable;

import app.aop.SingleClick;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;
import app.util.Helpers;
import okhttp3.Call;

/**
 * DESC：更多操作弹框
 */
public final class MoreOperationDialog extends BaseDialog.Builder<MoreOperationDialog> {

    public ImageView coverView;
    public TextView titleView;//标题
    public TextView subtitleView;//第二标题

    public TextDrawable collectButton;//收藏按钮
    public TextDrawable shareButton;//分享按钮
    public TextDrawable hideButton;//隐藏按钮
    public TextDrawable addButton;//添加按钮

    /**
     * Holds "1" when the song is collected; any other value, null included, counts as not
     * collected.
     */
    public String collectState;//收藏状态
    /**
     * Sent as the id of both the add and the remove request; the add request gets it as a decimal
     * string.
     */
    public long songId;//歌曲ID
    /**
     * Passed to Helpers.addCollectionApi to pick the add request; the remove request does not use
     * it.
     */
    public int sourceType;//来源
    /**
     * Optional; every call on it is null-checked.
     */
    public DialogLifecycleListener2 listener;
    public AppCompatActivity activity;

    /**
     * When true, a successful removal also dismisses the sheet; the default false keeps it open.
     */
    public boolean dismissAfterAction = false;

    public MoreOperationDialog(AppCompatActivity activity) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.more_operation_dialog);
        setAnimStyle(com.hjq.base.action.AnimAction.ANIM_BOTTOM);
        setGravity(Gravity.BOTTOM);

        coverView = findViewById(R.id.coverView);
        titleView = findViewById(R.id.titleView);
        subtitleView = findViewById(R.id.subtitleView);

        collectButton = findViewById(R.id.collectButton);
        shareButton = findViewById(R.id.shareButton);
        hideButton = findViewById(R.id.hideButton);
        addButton = findViewById(R.id.addButton);

        // coverView works as a close area; titleView and subtitleView get no listener.
        setOnClickListener(coverView,collectButton,shareButton,hideButton,addButton);
    }

    //判断交互的按钮样式
    public MoreOperationDialog showAddButton(boolean isAddButton){
        // Shows exactly one of the two buttons. A tap on the add button always removes the
        // collection, while a tap on the collect button toggles by collectState.
        if (isAddButton){
            addButton.setVisibility(View.VISIBLE);
            collectButton.setVisibility(View.GONE);
        }else{
            collectButton.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.GONE);
        }
        return this;
    }

    //设置收藏状态
    public MoreOperationDialog setCollectState(String state){
        this.collectState = state;
        // Only the exact string "1" means collected, so null or "0" shows the uncollected icon.
        if ("1".equals(collectState)){
            collectButton.setDrawableLeft(R.drawable.ic_collect_down);
        }else{
            collectButton.setDrawableLeft(R.drawable.ic_more_uncollect);
        }
        return this;
    }

    public MoreOperationDialog hideTitle(){
        // Removes only the hide button from the layout; titleView stays visible.
        hideButton.setVisibility(View.GONE);
        return this;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Closes the sheet without telling the listener.
            case R.id.coverView:
                dismiss();
                break;
            case R.id.shareButton:
                // c() runs before onDismiss here, the reverse of the hide branch. Every listener
                // shares in onDismiss and queues the song in onRetry.
                dismiss();
                if (listener != null){
                    listener.onDismiss(getDialog());
                }
                break;
            case R.id.hideButton:
                // The listener hears onRetry before c() runs.
                if (listener != null){
                    listener.onRetry(getDialog());
                }
                dismiss();
                break;
            case R.id.collectButton:
                // The branch rests on the cached collectState, not on a fresh check with the
                // server.
                if ("1".equals(collectState)){//已收藏
                    removeCollection(songId);
                }else{
                    // The add response goes to SelfDealCallback2 with this dialog; this branch
                    // itself changes neither collectState nor the icon.
                    PostRequest request = new PostRequest(activity);
                    request.api(Helpers.addCollectionApi(sourceType).setId("" + songId));
                    request.request(new SelfDealCallback2(MoreOperationDialog.this));
                }
                break;
            case R.id.addButton:
                // Removes the collection whatever collectState holds.
                removeCollection(songId);
                break;
        }
    }

    //移除收藏
    public final void removeCollection(long songId){
        // Uses the songId argument rather than the field, so a caller may remove a different song.
        // The anonymous listener below wraps each result between onStart and onEnd calls on the
        // listener.
        PostRequest request = new PostRequest(activity);
        request.api(new RemoveCollectionApi().setId(songId));
        request.request(new OnHttpListener<HttpData_SelfDeal>() {
            @Override
            public void onStart(Call call) {
                if (listener != null){
                    listener.onStart(getDialog());
                }
            }

            @Override
            public void onSucceed(HttpData_SelfDeal result) {
                HttpData_SelfDeal data = (HttpData_SelfDeal) result;
                data.getMsg();
                // On success the button and collectState switch to uncollected, so the next
                // collect tap adds again, and then the listener hears onCancel.
                if (data.getCode().equals(ResultCode.SUCCESS)){
                    ToastUtils.show(data.getMsg());
                    collectButton.setDrawableLeft(R.drawable.ic_more_uncollect);
                    collectState = "0";
                    if (listener != null){
                        listener.onCancel(getDialog());
                    }
                    // Success dismisses the sheet only on request; the UN_LOGIN branch below
                    // always dismisses.
                    if (dismissAfterAction){
                        MoreOperationDialog.this.dismiss();
                    }
                }else if (data.getCode().equals(ResultCode.UN_LOGIN)){
                    // Opens LoginActivity, whereas the singer share dialog opens the phone login
                    // screen for the same code.
                    ToastUtils.show(R.string.login_failed);
                    startActivity(LoginActivity.class);
                    MoreOperationDialog.this.dismiss();
                }else{
                    ToastUtils.show(data.getMsg());
                }
            }

            @Override
            public void onFail(Exception e) {
                // Failures only show the exception message; collectState and the icon keep their
                // values.
                e.getMessage();
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onEnd(Call call) {
                if (listener != null){
                    listener.onEnd(getDialog());
                }
            }
        });
    }
}
