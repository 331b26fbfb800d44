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
import c.k.c.k.g_2;
import common.request.ApiFactory;

/**
 * DESC：歌手页面的分享弹框
 */
public final class SingerSongsShareDialog extends BaseDialog.b_2<SingerSongsShareDialog> {

    public TextView cancelView;//取消
    public LinearLayout collectLayout;//收藏按钮
    public ImageView collectIcon;//收藏图标
    public TextDrawable rightAction;//第一个分享操作
    public TextDrawable leftAction;//第二个分享操作
    public TextView titleView;//标题


    /**
     * Only "1" counts as collected; null or any other value is treated as not collected.
     */
    public String collectState;//收藏状态
    public long songId;
    public int sourceType;
    public AppCompatActivity activity;
    public ShareActionListener listener;

    public SingerSongsShareDialog(AppCompatActivity activity) {
        super(activity);
        this.activity = activity;
        l(R.layout.singer_page_share_dialog);
        h(c.k.b.e.c_2.R_2);
        m(Gravity.BOTTOM);

        leftAction = findViewById(R.id.leftAction);
        rightAction = findViewById(R.id.rightAction);
        cancelView = findViewById(R.id.cancelView);
        collectLayout = findViewById(R.id.collect);
        collectIcon = findViewById(R.id.collect_icon);
        TextView descView = findViewById(R.id.descView);
        titleView = findViewById(R.id.firstText);

        setOnClickListener(cancelView,leftAction,rightAction,collectLayout);
    }

    //设置收藏状态
    public SingerSongsShareDialog setCollectState(String state){
        this.collectState = state;
        // The icon always mirrors the state just stored.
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
            // Cancel does not notify the listener; only c() runs.
            case R.id.cancelView:
                c();
                break;
            case R.id.leftAction:
                // Both share actions notify the listener first, then call c().
                if (listener != null){
                    listener.onLeftAction(c_4);
                }
                c();
                break;
            case R.id.rightAction:
                if (listener != null){
                    listener.onRightAction(c_4);
                }
                c();
                break;
            case R.id.collect:
                // Collected: sends a removal with type 2 and songId as both id and source id.
                // Otherwise sends the collect request chosen by sourceType, with songId as a
                // string, e.g. 42 becomes "42".
                if ("1".equals(collectState)){//已收藏
                    g_2 request = new g_2(activity);
                    request.a(new RemoveCollectionApi().setId(songId).setSource_id(songId).setType(2L));
                    request.f(new SelfDealCallback(SingerSongsShareDialog.this));
                }else{
                    g_2 request = new g_2(activity);
                    request.a(ApiFactory.collectApi(sourceType).setId("" + songId));
                    request.f(new CollectCallback(SingerSongsShareDialog.this));
                }
                // c() runs right after the request starts, before its callbacks, which still write
                // to this dialog's views.
                c();
                break;
        }

    }
}
