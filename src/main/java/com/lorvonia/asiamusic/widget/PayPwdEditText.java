package com.lorvonia.asiamusic.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Pay-password box: a hidden EditText takes the digits and a row of cells (textViews) shows them,
 * one per digit. The screen that holds it fills in editText, textLayout and textViews (PayDialog
 * builds them itself), and a PayPwdTextWatcher on editText draws the digits into the cells.
 */
public class PayPwdEditText extends RelativeLayout {

    public Context context;
    public EditText editText;
    public LinearLayout textLayout;
    public TextView[] textViews;
    public int pwdLength = 6;
    /** Told (by PayPwdTextWatcher) when all pwdLength digits are in. */
    public OnCompleteListener completeListener;
    /** Told (by PayPwdTextWatcher) when fewer than pwdLength digits are in. */
    public OnIncompleteListener incompleteListener;

    private OnTextFinishListener finishListener;
    private OnTextUnfinishListener unfinishListener;
    private boolean watchingInput;

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /** The digits typed so far. */
    public String getPwdText() {
        return editText == null ? "" : editText.getText().toString();
    }

    /** Told with the password each time the last digit is typed. */
    public void setOnTextFinishListener(OnTextFinishListener listener) {
        finishListener = listener;
        watchInput();
    }

    /** Told each time the password drops below its full length. */
    public void setOnTextUnfinishListener(OnTextUnfinishListener listener) {
        unfinishListener = listener;
        watchInput();
    }

    private void watchInput() {
        if (watchingInput || editText == null) {
            return;
        }
        watchingInput = true;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == pwdLength) {
                    if (finishListener != null) {
                        finishListener.onFinish(s.toString());
                    }
                } else if (unfinishListener != null) {
                    unfinishListener.onUnfinish();
                }
            }
        });
    }

    public interface OnTextFinishListener {
        void onFinish(String str);
    }

    public interface OnTextUnfinishListener {
        void onUnfinish();
    }

    /** Marks the holder told when the box is full; PayPwdTextWatcher reaches it by its type. */
    public interface OnCompleteListener {
    }

    /** Marks the holder told when the box is not full; PayPwdTextWatcher reaches it by its type. */
    public interface OnIncompleteListener {
    }
}
