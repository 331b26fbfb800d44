/*
 * Builds the bottom share sheet on a singer page, with two share actions, a collect row and a
 * cancel text. The left and right actions notify the ShareActionListener and then dismiss. A tap
 * on the collect row posts a remove request answered by SelfDealCallback or an add request
 * answered by CollectCallback, chosen by collectState. It then dismisses at once, without waiting
 * for the response. CollectCallback reads and writes this builder's public listener, collectIcon
 * and collectState, so those fields are shared with it.
 */
package app.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.request.RemoveCollectionApi;
import com.lorvonia.asiamusic.widget.TextDrawable;

import app.aop.SingleClick;
import com.hjq.http.request.PostRequest;
import app.util.Helpers;

/**
 * DESC：歌手页面的分享弹框
 */
public final class SingerSongsShareDialog extends BaseDialog.Builder<SingerSongsShareDialog> {

    public TextView cancelView;//取消
    public LinearLayout collectLayout;//收藏按钮
    public ImageView collectIcon;//收藏图标
    public TextDrawable rightAction;//第一个分享操作
    public TextDrawable leftAction;//第二个分享操作
    public TextView titleView;//标题


    /**
     * Only the exact string "1" sends a collect tap down the remove branch.
     */
    public String collectState;//收藏状态
    /**
     * Sent as both id and source_id of the remove request and as the id string of the add request.
     */
    public long songId;
    /**
     * Picks the add request through Helpers.addCollectionApi; the remove request uses a fixed type
     * instead.
     */
    public int sourceType;
    public AppCompatActivity activity;
    /**
     * Optional; each call here is null-checked, and CollectCallback reads it too.
     */
    public ShareActionListener listener;

    public SingerSongsShareDialog(AppCompatActivity activity) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.singer_page_share_dialog);
        setAnimStyle(com.hjq.base.action.AnimAction.ANIM_BOTTOM);
        setGravity(Gravity.BOTTOM);

        leftAction = findViewById(R.id.leftAction);
        rightAction = findViewById(R.id.rightAction);
        cancelView = findViewById(R.id.cancelView);
        collectLayout = findViewById(R.id.collect);
        collectIcon = findViewById(R.id.collect_icon);
        TextView descView = findViewById(R.id.descView);
        titleView = findViewById(R.id.firstText);

        // Only these four views reach onClick.
        setOnClickListener(cancelView,leftAction,rightAction,collectLayout);
    }

    //设置收藏状态
    public SingerSongsShareDialog setCollectState(String state){
        // Call this before the user taps, so the icon and the collect branch agree; "1" shows the
        // collected icon and anything else shows the plain one.
        this.collectState = state;
        if ("1".equals(collectState)){
            collectIcon.setImageResource(R.drawable.ic_collect_down);
        }else{
            collectIcon.setImageResource(R.drawable.ic_collect);
        }
        return this;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancelView:
                // Only dismisses; the listener's onCancel is not called from here.
                dismiss();
                break;
            case R.id.leftAction:
                // The listener runs before dismiss, while the sheet is still showing.
                if (listener != null){
                    listener.onLeftAction(getDialog());
                }
                dismiss();
                break;
            case R.id.rightAction:
                if (listener != null){
                    listener.onRightAction(getDialog());
                }
                dismiss();
                break;
            case R.id.collect:
                if ("1".equals(collectState)){//已收藏
                    PostRequest request = new PostRequest(activity);
                    // The type is fixed at 2 here and does not depend on sourceType.
                    request.api(new RemoveCollectionApi().setId(songId).setSource_id(songId).setType(2L));
                    request.request(new SelfDealCallback(SingerSongsShareDialog.this));
                }else{
                    PostRequest request = new PostRequest(activity);
                    request.api(Helpers.addCollectionApi(sourceType).setId("" + songId));
                    request.request(new CollectCallback(SingerSongsShareDialog.this));
                }
                // Dismisses without waiting for the response; the callbacks still update this
                // builder's fields when the response arrives.
                dismiss();
                break;
        }

    }
}
