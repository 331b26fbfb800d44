/*
 * Base fragment that passes itself as the HTTP callback, so requests started from a fragment drive
 * the UI without extra code. onStart and onEnd show and hide the host activity's loading dialog.
 * onFail turns errors into a login redirect, a dialog or a toast, depending on the exception type
 * and the server result code. onSucceed shows the message of an HttpData result. The toast
 * overrides only forward to ToastAction.
 */
package com.lorvonia.asiamusic.app;

import androidx.annotation.StringRes;

import com.hjq.http.exception.ResultException;
import com.hjq.http.exception.TokenException;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;

import com.hjq.base.BaseDialog;
import com.hjq.base.BaseFragment;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.model.ResultCode;
import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;
import com.lorvonia.asiamusic.ui.activity.WebviewActivity;

import common.local.app.action.ToastAction;
import app.ui.dialog.ConfirmDialog3;
import app.ui.dialog.ConfirmListener;
import app.ui.dialog.SystemMaintenanceDialog;
import app.ui.dialog.UpdateDialog;

import okhttp3.Call;

public abstract class AppFragment<A extends AppActivity> extends BaseFragment<A>
        implements ToastAction, OnHttpListener {

    /**
     * 显示加载对话框
     */
    public void showActivityDialog() {
        // Does nothing when the fragment holds no host activity, so a request finishing without
        // one does not throw. hideActivityDialog below follows the same rule.
        AppActivity appActivity = mActivity;
        if (appActivity != null) {
            appActivity.showDialog();
        }
    }

    /**
     * 隐藏加载对话框
     */
    public void hideActivityDialog() {
        AppActivity appActivity = mActivity;
        if (appActivity != null) {
            appActivity.hideDialog();
        }
    }

    // ================= 网络请求开始 =====================
    @Override
    public void onStart(Call call) {
        // 显示加载对话框
        showActivityDialog();
    }

    // ================= 网络请求结束 =====================
    @Override
    public void onEnd(Call call) {
        // 隐藏加载对话框
        hideActivityDialog();
    }

    // =================== 网络请求失败============================
    @Override
    public void onFail(Exception e) {
        // Token errors are checked first: the message is shown and the phone login screen is
        // opened.
        if (e instanceof TokenException) {
            ToastUtils.show(e.getMessage());
            startActivity(PhoneLoginActivity.class);
        } else if (e instanceof ResultException) {
            // The cast of getData to HttpData sits inside the try, so data of another type falls
            // through to the catch and ends as a plain toast of the original error message.
            try {
                ResultException httpFailure = (ResultException) e;
                HttpData data = (HttpData) httpFailure.getData();
                // On insufficient balance the negative button opens the top-up web page, and the
                // positive button keeps the listener's default behaviour.
                if (data != null && ResultCode.BALANCE_NOT_ENOUGH.equals(data.getCode())) {
                    ConfirmDialog3 confirmDialog3 = new ConfirmDialog3(getContext());
                    confirmDialog3.setTitleRes(R.string.purchase_bilang_load_wallet);
                    confirmDialog3.setTitleText(R.string.go_load_money);
                    confirmDialog3.listener = new ConfirmListener() {
                        @Override
                        public void onPositive(BaseDialog dialog) {
                            ConfirmListener.super.onPositive(dialog);
                        }

                        @Override
                        public void onNegative(BaseDialog dialog) {
                            WebviewActivity.openTopupOrWithdraw(AppFragment.this.mActivity, true, false);
                        }
                    };
                    confirmDialog3.show();
                } //更新
                else if (data != null && ResultCode.CODE_4005.equals(data.getCode())) {
                    new UpdateDialog(mActivity).show();
                } //系统维护
                else if (data != null && ResultCode.CODE_1004.equals(data.getCode())) {
                    SystemMaintenanceDialog maintenanceDialog = new SystemMaintenanceDialog(mActivity);
                    String msg = data.getMsg();
                    maintenanceDialog.titleView.setText(msg);
                    maintenanceDialog.show();
                } else {
                    ToastUtils.show(e.getMessage());
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                ToastUtils.show(e.getMessage());
            }
        } else {
            ToastUtils.show(e.getMessage());
        }
    }

    // =================== 网络请求成功============================
    @Override
    public void onSucceed(Object result) {
        // 根据自己的业务类进行强转
        if (result instanceof HttpData) {
            ToastUtils.show(((HttpData) result).getMsg());
        }
    }

    @Override
    public void toast(@StringRes int text) {
        ToastAction.super.toast(text);
    }

    @Override
    public void toast(CharSequence text) {
        ToastAction.super.toast(text);
    }
}
