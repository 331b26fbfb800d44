/*
 * Collects a phone number, prefixes it with a zero when needed, validates it and posts it to the
 * mobile-check API, whose reply goes to BindPhoneCallback. The static helpers build a confirm
 * dialog, a bottom dialog listing numbers, or an init-info request answered through
 * BindPhoneInitCallback, and each takes the activity as a parameter. onClick drops repeated taps
 * using timing state kept on the ClickGuard instance, then dispatches on the view id. The
 * lifecycle overrides wrap the superclass calls with NetworkBench instrumentation.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;
import app.util2.AppUtils;
import app.aop.ClickGuard;
import app.aop.SingleClick;
import app.callback.BindPhoneCallback;
import app.callback.BindPhoneDialogCallback;
import app.callback.BindPhoneInitCallback;
import app.ui.dialog.BottomShowPhoneDialog;
import app.ui.dialog.ConfirmDialog3;
import app.util.validate.InputValidator;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.request.CheckMobileApi;
import com.lorvonia.asiamusic.http.request.GetInitInfoApi;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 绑定手机号码界面
 */
@NBSInstrumented
public class BindPhoneActivity
        extends AppActivity {

    /**
     * Read from the "is_withdraw" intent extra in initData, and false when the extra is absent or
     * the intent is null.
     */
    public boolean isWithdraw;

    public TextView titleView;
    public ImageView backView;

    public EditText phoneEdit;
    public Button submitButton;

    public String phone;

    /**
     * The flag travels as the "is_withdraw" extra, which is the key initData reads back, so the
     * two must change together.
     */
    public static void start(Context context, boolean isWithdraw) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("is_withdraw", isWithdraw);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bindphone_activity;
    }

    @Override
    public void initView() {
        setWindowEnable(false);
        titleView = (TextView) findViewById(R.id.tv_custom_header_title);
        backView = (ImageView) findViewById(R.id.view_custom_header_back);
        phoneEdit = (EditText) findViewById(R.id.et_bindphone);
        submitButton = (Button) findViewById(R.id.btn_bindphone_submit);
        titleView.setText("Asia Music");
        setOnClickListener(backView, submitButton);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            isWithdraw = getIntent().getBooleanExtra("is_withdraw", false);
        }
    }

    public static final JoinPoint.StaticPart clickJoinPoint;
    /**
     * Filled with onClick's SingleClick annotation on the first click and reused after that, so
     * the reflective lookup runs once per class load.
     */
    public static Annotation clickAnnotation;

    static {
        Factory factory = new Factory("BindPhoneActivity.java", BindPhoneActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvonia.asiamusic.ui.activity.BindPhoneActivity", "android.view.View", "v", "", "void"), 86);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // The whole body sits in a try because getDeclaredMethod throws a checked exception; any
        // throwable goes to rethrow and propagates unchanged.
        try {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            ClickGuard aspect = ClickGuard.aspectOf();
            ProceedingJoinPoint pjp = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = clickAnnotation;
            if (annotation == null) {
                annotation = BindPhoneActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            SingleClick anno = (SingleClick) annotation;
            View view = null;
            // Takes the last View among the join point arguments. With v as the only argument this
            // is v itself, so a null v skips all handling.
            for (Object arg : pjp.getArgs()) {
                if (arg instanceof View) {
                    view = (View) arg;
                }
            }
            if (view != null) {
                long time = Calendar.getInstance().getTimeInMillis();
                // A click is dropped only when it comes within anno.value() milliseconds of the
                // last accepted click and is on the same view id. For example, with a value of
                // 1000, a tap accepted at 5000 makes a same-button tap at 5600 logged and ignored.
                // A tap at 6100 is accepted, because dropped taps do not move lastClickTime.
                if (time - aspect.lastClickTime < anno.value()
                        && view.getId() == aspect.lastClickViewId) {
                    Log.i("SingleClick", "发生快速点击");
                } else {
                    aspect.lastClickTime = time;
                    aspect.lastClickViewId = view.getId();
                    switch (v.getId()) {
                        case R.id.view_custom_header_back:
                            finish();
                            break;
                        case R.id.btn_bindphone_submit:
                            phone = phoneEdit.getText().toString().trim();

                            // A number that starts with 0 and is longer than 8 characters is kept
                            // as typed, and everything else gets a 0 in front. So "0912345678"
                            // stays, "912345678" becomes "0912345678", "0123" becomes "00123", and
                            // empty input becomes "0" before validation.
                            if (phone.startsWith("0")&&phone.length()>8){

                            }else {
                                phone = "0" + phone;
                            }

                            // Validation runs on the normalised string, so the added zero counts
                            // toward its length.
                            if (!InputValidator.isNineToElevenChars(phone)) {
                                ToastUtils.show(R.string.bindphone_input_error);
                            } else {
                                String mobile = phone;
                                PostRequest request = new PostRequest(this);
                                request.api(new CheckMobileApi()
                                        .setMobile(mobile));
                                request.request(new BindPhoneCallback(this, this, mobile));
                            }
                            break;
                    }
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 显示确认对话框
     */
    public static void showErrorDialog(BindPhoneActivity activity, String message) {
        // Shows a fixed title with the caller's message in the dialog's third text view, plus a
        // contact-service positive button and a cancel button. Button presses go to a
        // BindPhoneDialogCallback that holds the activity.
        ConfirmDialog3 dialog = new ConfirmDialog3(activity);
        dialog.setTitleRes(R.string.phone_bound_dialog_title);
        dialog.titleView3.setText(message);
        dialog.setPositiveText(R.string.contact_customer_service);
        dialog.setNegativeText(R.string.bound_dialog_cancel);
        dialog.listener = new BindPhoneDialogCallback(activity);
        dialog.show();
    }

    /**
     * 显示号码列表对话框
     */
    public static void showListDialog(BindPhoneActivity activity, ArrayList list) {
        BottomShowPhoneDialog dialog = new BottomShowPhoneDialog(activity.getActivity());
        dialog.setPhones(list);
        dialog.show();
    }

    /**
     * 获取初始化信息
     */
    public static void requestInitInfo(BindPhoneActivity activity) {
        // The channel id is the fixed string "2" and the unique token comes from AppUtils for this
        // activity. The reply goes to BindPhoneInitCallback, with the activity passed in both
        // leading slots.
        PostRequest request = new PostRequest(activity);
        request.api(new GetInitInfoApi()
                .setChannel_id("2")
                .setUnique_token(AppUtils.getUniqueToken(activity)));
        request.request(new BindPhoneInitCallback(activity, activity));
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(BindPhoneActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, BindPhoneActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(BindPhoneActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(BindPhoneActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(BindPhoneActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(BindPhoneActivity.class.getName());
        super.onStop();
    }

    /**
     * 不经声明地重新抛出受检异常
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // as-is without being declared. The RuntimeException return type only lets callers write
        // throw rethrow(...) and so needs no return after it.
        throw (T) thrown;
    }

}
