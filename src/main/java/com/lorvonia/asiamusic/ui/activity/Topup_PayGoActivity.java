/*
 * Collects an account, an amount and a six-character code, then submits a top-up request with type
 * id "3". initView registers the inputs with two ButtonStateBinder instances, formats the amount
 * as it is typed and shows the call-centre number from init info. onClick checks the fields in a
 * fixed order and posts TopupApi only when every check passes, handing the response to
 * TopupPayGoCallback. The countdown click checks the account with InputValidator before starting
 * the timer.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;
import com.hjq.toast.ToastUtils;
import app.aop.SingleClick;
import com.app.core.manager.ButtonStateBinder;
import app.callback.TopupPayGoCallback;
import app.ui.dialog.ContactDialog;
import app.util.validate.InputValidator;

import com.hjq.widget.view.CountdownView;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.request.TopupApi;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class Topup_PayGoActivity extends AppActivity {

    public EditText accountInput, amountInput, codeInput;
    public AppCompatTextView contactText;
    public AppCompatButton submitButton;
    public CountdownView countdownView;

    @Override
    public @LayoutRes
    int getLayoutId() {
        return R.layout.activity_topup_paygo;
    }

    @Override
    public void initView() {
        accountInput = findViewById(R.id.y4_et_paygo_topup_id);
        amountInput = findViewById(R.id.y4_et_paygo_topup_amount);
        codeInput = findViewById(R.id.y4_et_paygo_topup_code);
        contactText = findViewById(R.id.y4_tv_paygo_topup_contact);
        submitButton = findViewById(R.id.y4_btn_paygo_topup_confirm);
        AppCompatTextView unitCurrency = findViewById(R.id.y4_tv_paygo_topup_unit_currency);
        AppCompatTextView topupHint = findViewById(R.id.y4_tv_paygo_topup_hint);
        countdownView = findViewById(R.id.y4_cdv_timer);

        setOnClickListener(R.id.y4_tv_paygo_topup_contact, R.id.y4_btn_paygo_topup_confirm, R.id.y4_cdv_timer);

        // The submit binder is given all three inputs, while the timer binder below is given only
        // the account input, so the two targets depend on different sets of fields.
        ButtonStateBinder.Builder submitBinder = ButtonStateBinder.with(Topup_PayGoActivity.this);
        submitBinder.views.add(accountInput);
        submitBinder.views.add(amountInput);
        submitBinder.views.add(codeInput);
        submitBinder.target = submitButton;
        submitBinder.build();

        ButtonStateBinder.Builder timerBinder = ButtonStateBinder.with(Topup_PayGoActivity.this);
        timerBinder.views.add(accountInput);
        timerBinder.target = countdownView;
        timerBinder.build();

        amountInput.addTextChangedListener(amountWatcher);

        // The label is the call_center_contact string, a colon and a space, then the stored
        // "contact_number" init value; for example, "Call" and "123" give "Call: 123".
        String display = getString(R.string.call_center_contact) + ": "
                + AppUtils.getInitInfo(getContext(), "contact_number");
        contactText.setText(display);
    }

    @Override
    public void initData() {
    }

    public TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(Editable editable) {
            // The listener is removed first because setText fires afterTextChanged again. Without
            // this step the watcher would re-enter itself on every format.
            amountInput.removeTextChangedListener(this);

            String formatAmt = AppUtils.formatAmount(editable.toString());
            amountInput.setText(formatAmt);
            // The cursor is moved to the end because setText replaces the whole text, and the
            // formatted string can differ in length from what was typed.
            amountInput.setSelection(formatAmt.length());

            amountInput.addTextChangedListener(this);
        }
    };

    @SingleClick
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.y4_tv_paygo_topup_contact:
                new ContactDialog(Topup_PayGoActivity.this).show();
                break;

            case R.id.y4_btn_paygo_topup_confirm:
                // Commas are stripped from the amount, so a displayed "10,000" is checked and sent
                // as "10000".
                String accInput = accountInput.getText().toString(),
                        amtInput = amountInput.getText().toString().replace(",", ""),
                        pin = codeInput.getText().toString();
                // Only the first failing check is reported. The order is an empty account, then an
                // amount that is not a multiple of the "unit_topup_amount" init value, then a code
                // whose length is not exactly 6 (for example, "12345" fails).
                if (AppUtils.isTextEmpty(accountInput)) {
                    ToastUtils.show(R.string.err_top_up_account_id);
                }else if (!AppUtils.isMultipleOf(amtInput, AppUtils.getInitInfo(getContext(), "unit_topup_amount"))) {
                    // The hint puts the formatted unit amount into the exceed_trans_limit string,
                    // so the user sees the required step.
                    String hint = String.format(getString(R.string.exceed_trans_limit),
                            AppUtils.formatAmount(AppUtils.getInitInfo(getContext(), "unit_topup_amount")));
                    ToastUtils.show(hint);
                }else if (pin.length() != 6) {
                    ToastUtils.show(R.string.invalid_pin_code);
                }else {
                    // Reached only when all three checks pass; the account and the code are sent
                    // exactly as typed.
                    PostRequest httpRequest = new PostRequest(Topup_PayGoActivity.this);
                    httpRequest.api(new TopupApi()
                            .setType_id("3")
                            .setAccount(accInput)
                            .setAmount(amtInput)
                            .setCode(pin));
                    httpRequest.request(new TopupPayGoCallback(Topup_PayGoActivity.this, Topup_PayGoActivity.this));
                }
                break;

            case R.id.y4_cdv_timer:
                // The account text must pass InputValidator.isNineToElevenChars before the sending
                // hint is shown and the countdown starts; otherwise only the invalid-number toast
                // appears.
                if (!InputValidator.isNineToElevenChars(accountInput.getText().toString())) {
                    ToastUtils.show(R.string.invalid_phone_number);
                }else {
                    ToastUtils.show(R.string.hint_pin_sending);
                    countdownView.start();
                }
                break;

            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Begin hooks run before the superclass lifecycle call and end hooks run after it, here
        // and in the overrides below.
        NBSTraceEngine.startTracing(Topup_PayGoActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,Topup_PayGoActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(Topup_PayGoActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(Topup_PayGoActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(Topup_PayGoActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(Topup_PayGoActivity.class.getName());
        super.onStop();
    }
}
