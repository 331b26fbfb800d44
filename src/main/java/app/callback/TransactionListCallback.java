/*
 * Loads a page of transaction records, then either replaces or extends the screen's record list
 * depending on the append flag. It then regroups all records by calendar day into the screen's day
 * sections and refreshes the adapter. When the request ends, both the refresh and load-more
 * indicators are stopped.
 */
package app.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.TransactionBean;
import com.lorvonia.asiamusic.http.response.TransactionOutBean;
import com.lorvonia.asiamusic.ui.activity.TransactionActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TransactionListCallback extends HttpCallback<HttpData<TransactionBean>> {

    public final TransactionActivity activity;
    public final boolean append;

    public TransactionListCallback(final TransactionActivity act, final OnHttpListener listener, final boolean append) {
        super(listener);
        this.activity = act;
        this.append = append;
    }

    @Override
    public void onEnd(Call call) {
        // super.onEnd runs first; then both indicators are finished, whichever kind of load was
        // running.
        super.onEnd(call);
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishLoadMore();
    }

    @Override
    public void onSucceed(HttpData<TransactionBean> result) {
        final HttpData<TransactionBean> res = (HttpData<TransactionBean>) result;
        // Appending keeps earlier pages; otherwise the list is cleared first, so a refresh shows
        // only the new page.
        if (append) {
            activity.records.addAll(res.getData().getList());
        } else {
            activity.records.clear();
            activity.records.addAll(res.getData().getList());
        }

        List<String> dateList = new ArrayList<>();
        List<List<TransactionBean.ListBean>> datalist = new ArrayList<>();
        // Days keep first-seen order: records on days A, A, B, A produce section A with three
        // records, then section B with one. contains and indexOf scan dateList for each record.
        for (int i = 0; i < activity.records.size(); i++) {
            TransactionBean.ListBean record = activity.records.get(i);
            String dataStampToDate = AppUtils.formatTimestamp(record.getTimestamp(), "yyyyMMdd");
            if (dateList.contains(dataStampToDate)) {
                datalist.get(dateList.indexOf(dataStampToDate)).add(record);
            } else {
                dateList.add(dataStampToDate);
                List<TransactionBean.ListBean> zhuangiList = new ArrayList<>();
                zhuangiList.add(record);
                datalist.add(zhuangiList);
            }
        }

        activity.outBeans.clear();
        for (int i = 0; i < dateList.size(); i++) {
            List<TransactionBean.ListBean> zhuangiList = datalist.get(i);
            TransactionOutBean outBean = new TransactionOutBean();
            outBean.setDate(dateList.get(i));
            outBean.setList(zhuangiList);
            // The yyyyMMdd key is split by position: characters 0-3 are the year, 4-5 the month
            // and 6-7 the day, so the format above must stay eight digits.
            outBean.setYear(dateList.get(i).substring(0, 4));
            outBean.setMonth(dateList.get(i).substring(4, 6));
            outBean.setDay(dateList.get(i).substring(6, 8));
            activity.outBeans.add(outBean);
        }

        // Sections are rebuilt from every record each time, including appended pages, before the
        // adapter is told that the whole set changed.
        activity.adapter.notifyDataSetChanged();
    }
}
