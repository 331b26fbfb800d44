/*
 * Top-up screen with two modes chosen by the "type_id" extra. Mode "1" asks for an account, an
 * amount and a six-character code, and mode "5" asks only for an amount. initView must run before
 * initData, because initData shows or hides layouts and binds the submit button to view fields
 * that initView assigns. A watcher reformats the amount field as the user types. onClick strips
 * commas from the amount, checks that it is a multiple of the "unit_topup_amount" init value, and
 * posts a TopupApi request whose response goes to a callback chosen by mode.
 */
package com.lorvonia.asiamusic.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.aop.SingleClick;
import com.app.core.manager.ButtonStateBinder;
import app.callback.TopupPayUrlCallback;
import app.callback.TopupResultCallback;
import app.ui.dialog.CommonTipsDialog;
import app.ui.dialog.ContactDialog;

import com.hjq.http.request.PostRequest;
import app.util2.AppUtils;
import com.hjq.toast.ToastUtils;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.http.request.TopupApi;

public class Topup_WingActivity extends AppActivity {

    public AppCompatTextView contactText;
    public AppCompatButton submitButton;
    public EditText accountEdit;
    public EditText amountEdit;
    public EditText codeEdit;
    public ConstraintLayout accountLayout;
    public AppCompatTextView descriptionText;
    public ConstraintLayout codeLayout;

    /**
     * The extra keys "type_id" and "description" must match the keys that initData reads back.
     */
    public static void start(Context context, String type_id,String description) {
        Intent intent = new Intent(context, Topup_WingActivity.class);
        intent.putExtra("type_id",type_id);
        intent.putExtra("description",description);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topup_wing;
    }

    /**
     * Both values are read from the launching intent; onClick branches on typeId again at submit
     * time, and description becomes the body of the tips dialog.
     */
    public String typeId = null;
    public String description = null;

    @Override
    public void initData() {
        if (getIntent() != null) {
            typeId = getIntent().getStringExtra("type_id");
            description = getIntent().getStringExtra("description");

            // For type "1" all three input rows are shown and the binder watches account, amount
            // and code, so the submit button's state follows all three. For any type id other than
            // "1" or "5", no binder is built and the layouts keep their layout-file visibility.
            if (typeId.equals("1")) {
                accountLayout.setVisibility(View.VISIBLE);
                descriptionText.setVisibility(View.VISIBLE);
                codeLayout.setVisibility(View.VISIBLE);
                accountEdit.setHint(getString(R.string.topup_account_hint));
                ButtonStateBinder.Builder builder = ButtonStateBinder.with(this);
                builder.views.add(accountEdit);
                builder.views.add(amountEdit);
                builder.views.add(codeEdit);
                builder.target = submitButton;
                builder.build();
            } else if (typeId.equals("5")) {

                accountLayout.setVisibility(View.GONE);
                descriptionText.setVisibility(View.GONE);
                codeLayout.setVisibility(View.GONE);
                // The account row is hidden in this mode, so this hint is not visible, and the
                // binder here watches only the amount field.
                accountEdit.setHint(getString(R.string.topup_account_hint_alt));

                ButtonStateBinder.Builder builder = ButtonStateBinder.with(this);
                builder.views.add(amountEdit);
                builder.target = submitButton;
                builder.build();
            }


        }
    }

    @Override
    public void initView() {
        accountEdit = findViewById(R.id.account_edittext);
        amountEdit = findViewById(R.id.amount_edittext);//金额
        codeEdit = findViewById(R.id.code_edittext);
        contactText = findViewById(R.id.contact_textview);
        submitButton = findViewById(R.id.submit_button);
        accountLayout = findViewById(R.id.account_layout);
        descriptionText = findViewById(R.id.description_textview);
        codeLayout = findViewById(R.id.code_layout);

        setOnClickListener(R.id.description_textview, R.id.contact_textview, R.id.submit_button);

        amountEdit.addTextChangedListener(amountWatcher);

        // Resource label joined with the "contact_number" init value, giving the form "<label>:
        // <number>".
        contactText.setText(getString(R.string.contact_customer_service) + ": " + AppUtils.getInitInfo(getContext(), "contact_number"));
    }

    //金额框格式化
    public TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            amountEdit.removeTextChangedListener(this); // Remove the listener to prevent infinite loop
            // The whole current text is reformatted, not only the changed range, so pasted input
            // and edits in the middle of the number are normalised too.
            String formattedAmount = AppUtils.formatAmount(s.toString());
            amountEdit.setText(formattedAmount);
            amountEdit.setSelection(formattedAmount.length()); // Move the cursor to the end of the formatted amount
            amountEdit.addTextChangedListener(this); // Add the listener again
        }
    };

    @SingleClick
    @Override
    public void onClick(View v) {
        // Title and confirm text come from resources, and the body is the description extra that
        // was passed to start.
        if (v.getId() == R.id.description_textview) {  //充值说明
            CommonTipsDialog dialog = new CommonTipsDialog(getContext());
            dialog.setTitleRes(R.string.topup_description_title);
            dialog.confirmView.setText(R.string.topup_description_confirm);
            dialog.titleView4.setText(description);
            dialog.show();
        } else if (v.getId() == R.id.contact_textview) {//联系客服
            new ContactDialog(this).show();
        } else if (v.getId() == R.id.submit_button) {//提交
            // The type "1" checks run in order and stop at the first failure: empty account, then
            // an amount that is not a multiple of the unit amount, then a code whose length is not
            // exactly 6. The request is sent only when all three pass.
            if (typeId.equals("1")) {
                String account = accountEdit.getText().toString();
                String formattedAmount = amountEdit.getText().toString();
                // Commas from the formatted display are removed before validating and sending, so
                // "10,000" becomes "10000".
                String amount = formattedAmount.replace(",", "");
                String code = codeEdit.getText().toString();
                if (AppUtils.isTextEmpty(accountEdit)) {
                    ToastUtils.show(R.string.topup_account_empty);
                } else if (!AppUtils.isMultipleOf(amount, AppUtils.getInitInfo(getContext(), "unit_topup_amount"))) {
                    // The message shows the unit amount formatted the same way as the amount
                    // field.
                    ToastUtils.show(String.format(getString(R.string.topup_min_amount), AppUtils.formatAmount(AppUtils.getInitInfo(getContext(), "unit_topup_amount"))));
                } else if (code.length() != 6) {
                    ToastUtils.show(R.string.topup_code_invalid);
                } else {
                    PostRequest httpRequest = new PostRequest(this);
                    httpRequest.api(new TopupApi().setType_id(typeId).setAccount(account).setAmount(amount).setCode(code));
                    httpRequest.request(new TopupResultCallback(this,this));
                }

            } else if (typeId.equals("5")) {
                // Type "5" skips the account and code checks and sends only type_id and amount,
                // and the response goes to TopupPayUrlCallback instead of TopupResultCallback.
                String formattedAmount = amountEdit.getText().toString();
                String amount = formattedAmount.replace(",", "");
                if (!AppUtils.isMultipleOf(amount, AppUtils.getInitInfo(getContext(), "unit_topup_amount"))) {
                    ToastUtils.show(String.format(getString(R.string.topup_min_amount), AppUtils.formatAmount(AppUtils.getInitInfo(getContext(), "unit_topup_amount"))));
                } else {
                    PostRequest httpRequest = new PostRequest(this);
                    httpRequest.api(new TopupApi().setType_id(typeId).setAmount(amount));
                    httpRequest.request(new TopupPayUrlCallback(this,this));
                }
            }
        }
    }
}
