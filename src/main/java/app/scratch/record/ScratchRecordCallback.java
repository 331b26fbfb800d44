/*
 * Applies the result of a request about a scratch record to the selected row of
 * ScratchRecordListFragment's list. The fragment sets selectedPosition before the request;
 * onSucceed replaces or removes that row, and onEnd resets the position to -1.
 */
package app.scratch.record;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.scratch.fragment.ScratchRecordListFragment;
import com.lorvonia.asiamusic.ui.scratch.response.ScratchRecordBean;

import okhttp3.Call;

public class ScratchRecordCallback extends HttpCallback<HttpData<ScratchRecordBean>> {
    public final ScratchRecordListFragment fragment;
    public ScratchRecordCallback(ScratchRecordListFragment fragment, OnHttpListener config) {
        super(config);
        this.fragment= fragment;
    }

    @Override
    public void onEnd(Call call) {
        super.onEnd(call);

        // -1 marks "no row selected", so a later response cannot act on a stale position.
        fragment.selectedPosition=-1;
    }

    @Override
    public void onSucceed(HttpData<ScratchRecordBean> result) {
        // In page type "0", a response of type "1" removes the row; every other case, and every
        // other page type, replaces the row with the returned record.
        if("0".equals(fragment.pageType)){
            if("1".equals(result.getData().getType())){
                fragment.adapter.removeItem(fragment.selectedPosition);
            }else{
                fragment.adapter.setItem(fragment.selectedPosition,result.getData());
            }
        }else{
            fragment.adapter.setItem(fragment.selectedPosition,result.getData());
        }
    }
}
