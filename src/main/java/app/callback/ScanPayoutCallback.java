/*
 * Handles the reply to a payout request made after a scan on ScanActivity and updates that
 * screen's views. If the data's is_p reads "1", the reply goes to a guide dialog. Otherwise the
 * code chooses between showing the scan result, opening login, showing a hint with partial result,
 * or showing a hint alone. After each request ends, onEnd schedules the scanner to restart two
 * seconds later.
 */
package app.callback;

import com.lorvonia.asiamusic.R;
import android.view.View;

import app.ui.dialog.GuidePayoutDialog;

import com.hjq.base.action.HandlerAction;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.http.model.HttpData_SelfDeal;
import com.lorvonia.asiamusic.http.model.ResultCode;
import com.lorvonia.asiamusic.ui.activity.LoginActivity;
import com.lorvonia.asiamusic.ui.activity.ScanActivity;
import com.lorvonia.asiamusic.ui.scratch.response.ScanPayoutBean;

import okhttp3.Call;

public class ScanPayoutCallback extends HttpCallback<HttpData_SelfDeal<ScanPayoutBean>> {

    public final ScanActivity activity;

    public ScanPayoutCallback(ScanActivity activity, OnHttpListener config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onEnd(Call call) {
        super.onEnd(call);
        // 2秒后重新开始扫描
        HandlerAction.HANDLER.postDelayed(() -> {
            if (!activity.isFinishing()) {
                try {
                    activity.captureFragment.getHandler().restartPreviewAndDecode();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2000L);
    }

    @Override
    public void onSucceed(HttpData_SelfDeal<ScanPayoutBean> result) {
        HttpData_SelfDeal<ScanPayoutBean> bean = (HttpData_SelfDeal<ScanPayoutBean>) result;

        // A dialog left from the previous scan is closed first, because activity.dialog may be
        // replaced below.
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }

        // is_p is turned into a string by concatenation, so a number 1 and a string "1" both
        // become "1"; with no data isPayout is null and the guide path is skipped.
        String isPayout = bean.getData() != null ? "" + bean.getData().getIs_p() : null;
        if ("1".equals(isPayout)) {
            if (bean.getCode().equals(ResultCode.UN_LOGIN)) {
                ToastUtils.show(bean.getMsg());
                activity.startActivity(LoginActivity.class);
            } else {
                // The scan views are hidden so that only the guide dialog shows; the balance is
                // requested again only when the code is SUCCESS.
                activity.toolbarLayout.setVisibility(View.INVISIBLE);
                activity.hintText.setVisibility(View.GONE);
                activity.resultLayout.setVisibility(View.GONE);
                activity.detailLayout.setVisibility(View.GONE);

                String code = bean.getCode();
                GuidePayoutDialog guideDialog = new GuidePayoutDialog(activity);
                guideDialog.setPayoutStatus(code, bean.getMsg(), bean.getData());
                activity.dialog = guideDialog.create();
                activity.dialog.show();
                if (ResultCode.SUCCESS.equals(code)) {
                    activity.requestBalance();
                }
            }
            return;
        }

        if (ResultCode.SUCCESS.equals(bean.getCode())) {
            ScanPayoutBean data = bean.getData();
            // SUCCESS with null data hides the result views but leaves the hint text as it was.
            if (data == null) {
                activity.toolbarLayout.setVisibility(View.INVISIBLE);
                activity.resultLayout.setVisibility(View.GONE);
                activity.detailLayout.setVisibility(View.GONE);
            } else {
                activity.hintText.setVisibility(View.GONE);
                activity.toolbarLayout.setVisibility(View.VISIBLE);
                activity.amountText.setText(activity.getString(R.string.currency_symbol) + " " + AppUtils.formatAmount(data.getAmount()));
                activity.showScanResult(data);
                activity.requestBalance();
            }
        } else if (bean.getCode().equals(ResultCode.UN_LOGIN)) {
            ToastUtils.show(bean.getMsg());
            activity.startActivity(LoginActivity.class);
        } else if (ResultCode.CODE_3101.equals(bean.getCode()) || ResultCode.CODE_3100.equals(bean.getCode())) {
            ScanPayoutBean data = bean.getData();
            activity.hintText.setText(bean.getMsg());
            activity.hintText.setVisibility(View.VISIBLE);
            activity.toolbarLayout.setVisibility(View.INVISIBLE);
            if (data != null) {
                activity.showScanResult(data);
            }
        } else {
            activity.toolbarLayout.setVisibility(View.INVISIBLE);
            activity.resultLayout.setVisibility(View.GONE);
            activity.detailLayout.setVisibility(View.GONE);
            activity.hintText.setText(bean.getMsg());
            activity.hintText.setVisibility(View.VISIBLE);
        }
    }
}
