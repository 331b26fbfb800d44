/*
 * Builds a card dialog that asks for a six-digit payment password to confirm a withdrawal. The
 * constructor binds the amount, account, type, hint, balance and fee views, then builds the
 * password box by hand. A hidden EditText takes the digits, PayPwdTextWatcher relays its text, and
 * a row of six cells shows it. Finish and unfinish listeners on the box keep the confirm button
 * enabled only while the password is complete. On confirm, the caller's amount, account and typeId
 * fields and the MD5 of the password go into a WithdrawApi POST, whose result
 * WithdrawBalanceCallback handles.
 */
package app.ui.dialog;

import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.request.WithdrawApi;
import com.lorvonia.asiamusic.widget.PayPwdEditText;

import app.aop.SingleClick;
import com.app.music.util.ClickUtils;
import app.ui.input.PayPwdTextWatcher;
import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;
import app.util2.AppUtils;

/**
 *    desc   : 支付提示弹框
 */
public final class PayDialog extends CardBaseDialog<PayDialog> {

    public ActionCallback callback;
    /**
     * The caller sets amount, account and typeId before confirming; each goes to WithdrawApi as
     * is, with no check here.
     */
    public String amount = null;
    public String account = null;
    public String typeId = null;
    public TextView amountView;
    public TextView accountView;
    public TextView typeView;
    public TextView hintView;
    public TextView balanceView;
    public TextView confirmButton;
    public PayPwdEditText passwordInput;
    public RelativeLayout rootLayout;
    /** Filled by the withdraw check: the account row (shown only with an account), the fee and the total. */
    public View messageLayout;
    public TextView feeView;
    public TextView totalView;

    public AppActivity activity;

    public PayDialog(AppActivity activity) {
        super(activity);
        this.activity = activity;

        addLayout(R.layout.pay_dialog);
        setCardStyle();
        rootLayout = (RelativeLayout) findViewById(R.id.rl_parent_bg);

        amountView = (TextView) findViewById(R.id.tv_dialog_amount);
        accountView = (TextView) findViewById(R.id.et_dialog_account);
        typeView = (TextView) findViewById(R.id.tv_dialog_type);
        hintView = (TextView) findViewById(R.id.tv_dialog_hint);
        balanceView = (TextView) findViewById(R.id.tv_amount_balance);
        messageLayout = findViewById(R.id.ll_account_pay_dialog);
        feeView = findViewById(R.id.tv_fee_payDia);
        totalView = findViewById(R.id.tv_totalDeduction_payDia);

        confirmButton = (TextView) findViewById(R.id.tv_dialog_confirm);
        // Starts disabled; the finish and unfinish listeners below switch it on and off as the
        // password becomes complete or incomplete.
        confirmButton.setEnabled(false);

        passwordInput = (PayPwdEditText) findViewById(R.id.sb_password);

        // Six-digit password box: a hidden EditText takes the input, a row of TextViews shows it
        passwordInput.pwdLength = 6;
        // This EditText takes the keyboard input. Zero text size and a hidden cursor keep its own
        // text invisible, and the LengthFilter stops input at pwdLength characters.
        passwordInput.editText = new EditText(passwordInput.context);
        passwordInput.editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        passwordInput.editText.setBackgroundResource(R.color.transparent);
        passwordInput.editText.setCursorVisible(false);
        passwordInput.editText.setTextSize(0.0F);
        passwordInput.editText.setInputType(18);
        passwordInput.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordInput.pwdLength)});
        passwordInput.editText.addTextChangedListener(new PayPwdTextWatcher(passwordInput));
        RelativeLayout.LayoutParams editParams = new RelativeLayout.LayoutParams(-1, -1);
        editParams.addRule(12, -1);
        passwordInput.addView(passwordInput.editText, editParams);

        // Added after the EditText, so the digit row draws on top of it.
        passwordInput.textLayout = new LinearLayout(passwordInput.context);
        passwordInput.textLayout.setBackgroundResource(R.color.transparent);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        passwordInput.textLayout.setLayoutParams(layoutParams);
        passwordInput.textLayout.setOrientation(0);
        passwordInput.addView(passwordInput.textLayout);

        // Six cells, matching pwdLength set above.
        passwordInput.textViews = new TextView[6];
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0, -1);
        itemParams.weight = 1.0F;
        itemParams.gravity = Gravity.CENTER;
        // Divider width converts 6dp to pixels with rounding: at density 2.0, 2.0 * 6 + 0.5 =
        // 12.5, which the int cast truncates to 12 px.
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams((int) (passwordInput.context.getResources()
                .getDisplayMetrics().density * 6.0F + 0.5F), -1);
        for (int i = 0; i < passwordInput.textViews.length; i++) {
            TextView textView = new TextView(passwordInput.context);
            textView.setGravity(Gravity.CENTER);
            passwordInput.textViews[i] = textView;
            passwordInput.textViews[i].setTextSize(30);
            passwordInput.textViews[i].setTextColor(passwordInput.context.getResources().getColor(R.color.pay_pwd_digit_text));
            passwordInput.textViews[i].setInputType(18);
            passwordInput.textViews[i].setBackgroundResource(R.drawable.bg_edt_pay_password);
            passwordInput.textViews[i].setLayoutParams(new LinearLayout.LayoutParams(
                    AppUtils.dpToPx(passwordInput.context, 40.0F), AppUtils.dpToPx(passwordInput.context, 40.0F)));
            // addView with itemParams replaces the 40dp params set just above, so each cell gets
            // weight 1 and an equal share of the row width.
            passwordInput.textLayout.addView(textView, itemParams);
            // Dividers go only between cells, so six cells get five dividers.
            if (i < passwordInput.textViews.length - 1) {
                View divider = new View(passwordInput.context);
                divider.setBackgroundColor(passwordInput.context.getResources().getColor(R.color.text_normal));
                passwordInput.textLayout.addView(divider, dividerParams);
            }
        }

        passwordInput.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                confirmButton.setEnabled(true);
            }
        });

        passwordInput.setOnTextUnfinishListener(new PayPwdEditText.OnTextUnfinishListener() {
            @Override
            public void onUnfinish() {
                confirmButton.setEnabled(false);
            }
        });

        setOnClickListener(confirmButton);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_dialog_confirm) {
            // ClickUtils.isFastClick is a second guard alongside @SingleClick; a rapid repeat tap
            // returns here before any request is built.
            if (ClickUtils.isFastClick()) {
                return;
            }

            String password = passwordInput.getPwdText();

            // Checks the password again before sending, because the button state is not checked
            // here. A null or short password shows a toast and sends nothing.
            if (password == null || password.length() < 6) {
                ToastUtils.show(R.string.toast_all);
                return;
            }

            PostRequest request = new PostRequest(activity);

            // 发送 HTTP 请求
            request.api(new WithdrawApi()
                    .setType("1")
                    .setAccount(account)
                    .setAmount(amount)
                    .setPay_pwd(AppUtils.md5(password))
                    .setType_id(typeId));
            // This method does not dismiss the dialog. WithdrawBalanceCallback receives the dialog
            // and the activity to handle the response.
            request.request(new WithdrawBalanceCallback(this, activity));
        } else if (v.getId() == R.id.target_dialog_close_button) {
            // Closes without sending anything.
            dismiss();
        }
    }
}
