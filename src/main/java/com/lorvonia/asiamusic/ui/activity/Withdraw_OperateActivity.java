/*
 * Collects an account and an amount for one withdrawal channel and posts a withdraw check request.
 * start() puts the chosen TransactionChannelBean into the intent, and initData reads it back.
 * Depending on the channel type, initData then hides the account row and ties the confirm button
 * to the amount field alone, or ties it to both fields. On confirm, a type "1" channel needs a
 * non-empty account, and the amount must be a multiple of the "unit_withdraw_amount" init value.
 * The amount's commas are removed before CheckWithdrawApi is posted.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback.WithdrawCheckCallback;
import app.ui.dialog.ContactDialog;
import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;
import com.hjq.toast.ToastUtils;
import app.aop.SingleClick;
import com.app.core.manager.ButtonStateBinder;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.request.CheckWithdrawApi;
import com.lorvonia.asiamusic.http.response.TransactionChannelBean;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 取款操作
 */
@NBSInstrumented
public class Withdraw_OperateActivity extends AppActivity {

    public static void start(Context context, TransactionChannelBean item) {
        Intent intent = new Intent(context, Withdraw_OperateActivity.class);
        // The key "withdraw method" must match the one initData reads; the bean travels as a
        // Serializable extra.
        intent.putExtra("withdraw method", item);
        context.startActivity(intent);
    }


    public TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reformat the amount without re-triggering this watcher
            amountInput.removeTextChangedListener(this);
            String formatted = AppUtils.formatAmount(s.toString());
            amountInput.setText(formatted);
            // setText resets the cursor, so it is moved to the end of the new text to let typing
            // continue.
            amountInput.setSelection(formatted.length());
            amountInput.addTextChangedListener(this);
        }
    };

    public EditText accountInput;
    public EditText amountInput;
    public AppCompatTextView contactText;
    public AppCompatButton confirmButton;
    public ConstraintLayout accountLayout;
    public TextView walletText;
    public TextView availableCashText;
    public TextView methodText;

    public TransactionChannelBean channel = null;


    @Override
    public int getLayoutId() {
        return R.layout.withdraw__operate_activity;
    }

    @Override
    public void initView() {
        accountInput = findViewById(R.id.et_account_input);
        amountInput = findViewById(R.id.et_amount_input);
        contactText = findViewById(R.id.tv_contact);
        confirmButton = findViewById(R.id.btn_confirm);
        accountLayout = findViewById(R.id.cl_account);
        walletText = findViewById(R.id.tv_wallet);
        availableCashText = findViewById(R.id.tv_available_cash);
        methodText = findViewById(R.id.tv_method);

        contactText.setText(getString(R.string.customer_service_contact) + ": " + AppUtils.getInitInfo(getContext(), "contact_number"));
        methodText.setText(getString(R.string.withdraw_method) + "(" + getString(R.string.currency) + ")");

        walletText.setText(AppUtils.formatAmount(AppUtils.getUserString(getContext(), "wallet")));
        // Both balances come from the stored user strings "wallet" and "available_cash" and pass
        // through formatAmount for display.
        availableCashText.setText(getString(R.string.available_cash)+" " + getString(R.string.currency) + " " + AppUtils.formatAmount(AppUtils.getUserString(getContext(), "available_cash")));

        setOnClickListener(R.id.tv_contact, R.id.btn_confirm);

        amountInput.addTextChangedListener(amountWatcher);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            channel = (TransactionChannelBean) getIntent().getSerializableExtra("withdraw method");
        }

        // Channel type "2" needs no account input
        if (channel.getType().equals("2")) {
            accountLayout.setVisibility(View.GONE);
            // Only amountInput is given to the binder for confirmButton here, since the account
            // row is hidden.
            ButtonStateBinder.Builder builder = ButtonStateBinder.with(this);
            builder.views.add(amountInput);
            builder.target = confirmButton;
            builder.build();
          }
        else {
            // Every other type gives both accountInput and amountInput to the binder.
            ButtonStateBinder.Builder builder = ButtonStateBinder.with(this);
            builder.views.add(accountInput);
            builder.views.add(amountInput);
            builder.target = confirmButton;
            builder.build();
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.btn_confirm) {
            // Stays null for any type other than "1", so the callback receives a null account for
            // those channels.
            String account = null;

            if (channel.getType().equals("1")) {
                account = accountInput.getText().toString();
                if (AppUtils.isTextEmpty(accountInput)) {
                    ToastUtils.show(R.string.enter_account_information);
                    return;
                }

            }

            String amount = amountInput.getText().toString();

            // The raw text, which may still hold commas, is checked against the
            // "unit_withdraw_amount" init value. On failure, the toast fills its placeholder with
            // that unit, formatted.
            if (!AppUtils.isMultipleOf(amount, AppUtils.getInitInfo(getContext(), "unit_withdraw_amount"))) {
                ToastUtils.show(String.format(getString(R.string.amount_invalid_amount), AppUtils.formatAmount(AppUtils.getInitInfo(getContext(),"unit_withdraw_amount"))));
                return;
            }

            // Commas are removed so the request carries a plain digit string; for example, "1,000"
            // becomes "1000".
            amount = amount.replace(",","");

            PostRequest withdrawCheck = new PostRequest(this);
            withdrawCheck.api(new CheckWithdrawApi().setAmount(amount));
            // The account is passed to WithdrawCheckCallback rather than to CheckWithdrawApi,
            // which carries only the amount.
            withdrawCheck.request(new WithdrawCheckCallback(this, this, account));
        } else if (id == R.id.tv_contact) {
            new ContactDialog(this).show();
        }
    }
}
