/*
 * Shows a centred promotion dialog with a title, an optional validity line and a two-column grid
 * of amounts, and routes its top-up button by login state. Callers chain setAmounts, setValidity
 * and setStatusTitle, each returning this. setAmounts feeds the adapter, while the two status
 * setters act only on status "4" or "5". The back key and outside touches are turned off, so the
 * dialog's own ways out are its close and top-up buttons. Close, and top-up unless loggedIn is
 * set, write the "topup_dialog_topup_now" flag when a token exists.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppUtils;
import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.response.PromotionInfoBean;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;
import com.lorvonia.asiamusic.ui.activity.WebviewActivity;
import com.lorvonia.asiamusic.ui.dialog.TopupActivityAdapter;
import com.lorvonia.asiamusic.ui.scratch.widget.CustomDecoration;

import java.util.ArrayList;
import java.util.List;

public final class TopupActivityDialog extends BaseDialog.Builder<TopupActivityDialog> {

    public TextView titleView;
    public TextView dateView;

    public RecyclerView recyclerView;
    public TopupActivityAdapter adapter;

    public Button topupButton;
    public ImageView closeButton;

    public List<PromotionInfoBean.AmountListBean> amountList;

    public Context context;

    /**
     * Checked first by the top-up button; when true, the tap just dismisses and skips the token
     * check and both activities.
     */
    public boolean loggedIn = false;

    public TopupActivityDialog(Context context) {
        super(context);

        this.context = context;

        setContentView(R.layout.dialog_topup_activity);

        setGravity(Gravity.CENTER);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        closeButton = findViewById(R.id.iv_topup_activity_close);

        titleView = findViewById(R.id.tv_topup_activity_title);
        dateView = findViewById(R.id.tv_topup_activity_date);

        recyclerView = findViewById(R.id.rv_top_activity);
        topupButton = findViewById(R.id.btn_topup_activity_now);

        amountList = new ArrayList<>();

        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // An odd item count gives the last item both spans so it fills a row of its own.
                // With 5 items, positions 0 to 3 take one span each and position 4 takes 2; with 4
                // items every position takes one.
                if (layoutManager.getItemCount() % 2 == 0) {
                    return 1;
                }
                return position == layoutManager.getItemCount() - 1 ? layoutManager.getSpanCount(): 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new CustomDecoration(
                AppUtils.dpToPx(context, 5),
                AppUtils.dpToPx(context, 5),
                0,
                0
        ));

        adapter = new TopupActivityAdapter(context, amountList);
        recyclerView.setAdapter(adapter);

        setOnClickListener(closeButton, topupButton);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_topup_activity_close) {
            // The flag "topup_dialog_topup_now" is written as true only when AppUtils.isEmpty(AppUtils.getToken(b)) is
            // false.
            if (AppUtils.isEmpty(AppUtils.getToken(getContext()))) {
            } else {
                AppUtils.putLocalBoolean(getContext(), "topup_dialog_topup_now", true);
            }
            dismiss();
        } else if (id == R.id.btn_topup_activity_now) {
            if (loggedIn) {
                dismiss();
                return;
            }
            // With no token, PhoneLoginActivity opens and the flag is not written; with a token,
            // the flag is written and WebviewActivity.openTopupOrWithdraw is called.
            if (AppUtils.isEmpty(AppUtils.getToken(getContext()))) {
                Intent intent = new Intent(getActivity(), PhoneLoginActivity.class);
                startActivity(intent);
            } else {
                AppUtils.putLocalBoolean(getContext(), "topup_dialog_topup_now", true);
                WebviewActivity.openTopupOrWithdraw(context, true, false);
            }
            dismiss();
        }
    }

    public TopupActivityDialog setAmounts(List<PromotionInfoBean.AmountListBean> amountList) {
        // The list handed to the adapter at construction is cleared and refilled instead of
        // replaced, then the adapter is told to redraw; a null argument throws at addAll.
        this.amountList.clear();
        this.amountList.addAll(amountList);
        adapter.notifyDataSetChanged();
        return this;
    }

    public TopupActivityDialog setValidity(String startTime, String endTime, String status) {
        // Status "4" hides the date line but keeps its space (INVISIBLE). Status "5" shows it with
        // both times reformatted from "yyyy-MM-dd HH:mm:ss" to "dd-MM-yyyy". Any other status
        // leaves the view as it was.
        if ("4".equals(status)) {
            dateView.setVisibility(View.INVISIBLE);
        } else if ("5".equals(status)) {
            dateView.setVisibility(View.VISIBLE);
            String start = AppUtils.reformatDate(startTime, "yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy");
            String end = AppUtils.reformatDate(endTime, "yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy");
            dateView.setText(String.format(getString(R.string.topup_activity_end_date), start, end));
        }
        return this;
    }

    public TopupActivityDialog setStatusTitle(String status) {
        // Only "4" and "5" change the title; any other status keeps the text the layout or an
        // earlier call gave it.
        if ("4".equals(status)) {
            titleView.setText(getString(R.string.topup_activity_coming_soon));
        } else if ("5".equals(status)) {
            titleView.setText(getString(R.string.topup_activity_now_in_progress));
        }
        return this;
    }
}
