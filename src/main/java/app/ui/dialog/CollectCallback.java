package app.ui.dialog;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData_SelfDeal;
import com.lorvonia.asiamusic.http.model.ResultCode;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;

import c.k.c.i.c_2;
import c.k.g.l;
import okhttp3.Call;

/**
 * DESC：收藏回调
 */
public class CollectCallback implements c_2 {
    /**
     * Writes results back into this dialog: on success it changes collectIcon and collectState.
     */
    public final SingerSongsShareDialog dialog;

    public CollectCallback(SingerSongsShareDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * onStart here and onEnd below bracket the request, each skipped when no listener is set.
     */
    @Override
    public void onStart(Call call) {
        ShareActionListener listener = dialog.listener;
        if (listener != null){
            listener.onStart(dialog.c_4);
        }
    }

    @Override
    public void onSucceed(Object result) {
        //收藏结果
        HttpData_SelfDeal data = (HttpData_SelfDeal) result;
        // Success sets collectState to "1", the value the dialog's click switch reads as already
        // collected, so the next tap sends a removal.
        if (data.getCode().equals(ResultCode.SUCCESS)){
            data.getMsg();
            l.b(data.getMsg());
            dialog.collectIcon.setImageResource(R.drawable.ic_collect_down);
            dialog.collectState = "1";
            ShareActionListener listener = dialog.listener;
            if (listener != null){
                listener.onSucceed(dialog.c_4);
            }
        }else if (data.getCode().equals(ResultCode.UN_LOGIN)){
            l.a(R.string.login_failed);
            dialog.startActivity(PhoneLoginActivity.class);
            dialog.c();
        }else{
            l.b(data.getMsg());
        }
    }

    /**
     * A failed request only shows the message; the collect state stays as it was.
     */
    @Override
    public void onFail(Exception e) {
        e.getMessage();
        l.b(e.getMessage());
    }

    @Override
    public void onEnd(Call call) {
        ShareActionListener listener = dialog.listener;
        if (listener != null){
            listener.onEnd(dialog.c_4);
        }
    }
}
