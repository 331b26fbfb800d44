/*
 * Mirrors the hidden input of a PayPwdEditText into its row of per-character text views, and
 * enables or disables a recharge screen's confirm button according to the length. Before each
 * change the cursor is moved to the end. After the change, one view is filled per typed character
 * and the rest are blanked. Reaching exactly pwdLength characters enables the button, and any
 * other length disables it. The edit text's listeners must be the RechargeTeamActivity listener
 * types, because they are cast to reach the owning activity.
 */
package app.ui.input;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import app.ui.recharge.RechargeTeamActivity;

import com.lorvonia.asiamusic.widget.PayPwdEditText;

public class PayPwdTextWatcher implements TextWatcher {
    public final PayPwdEditText editText;

    public PayPwdTextWatcher(PayPwdEditText editText) {
        this.editText = editText;
    }

    /**
     * Runs before every change, so edits land at the end of the text.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        Editable editable = editText.editText.getText();
        //将光标移动至文本末尾
        Selection.setSelection(editable, editable.length());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        PayPwdEditText editText = this.editText;
        //输入框内存在文本
        if (s.length() > 0) {
            int sl = s.length();
            // Example: with pwdLength 6 and "123" typed, for i from 0 to 2 the inner loop rewrites
            // all three characters, and views 3 to 5 are cleared.
            for (int i = 0; i < editText.pwdLength; i++) {
                //将输入的字符显示到密码框当中
                if (i < sl) {
                    int sl2 = s.length();
                    for (int j = 0; j < sl2; j++) {
                        char strJ = s.charAt(j);
                        editText.textViews[j].setText(String.valueOf(strJ));
                    }
                } else {
                    editText.textViews[i].setText("");
                }
            }
        } else {
            //遍历密码框内显示的文本，将其重置为空
            for (int i = 0; i < editText.pwdLength; i++) {
                editText.textViews[i].setText("");
            }
        }
        // Only an exact length match counts as complete. Shorter or longer text goes to the
        // incomplete branch.
        if (s.length() == editText.pwdLength) {
            PayPwdEditText.OnCompleteListener completeListener = editText.completeListener;
            if (completeListener != null) {
                String pwd = s.toString().trim();
                RechargeTeamActivity.PwdCompleteListener editTextComplete = (RechargeTeamActivity.PwdCompleteListener) completeListener;
                RechargeTeamActivity activity = editTextComplete.owner;
                activity.confirmButton.setEnabled(true);
            }
        } else {
            PayPwdEditText.OnIncompleteListener Incomplete = editText.incompleteListener;
            if (Incomplete != null) {
                String incomPwd = s.toString().trim();
                // The cast throws ClassCastException if the listener is of any other type.
                RechargeTeamActivity.PwdIncompleteListener editTextIncomplete = (RechargeTeamActivity.PwdIncompleteListener) Incomplete;
                RechargeTeamActivity activity = editTextIncomplete.owner;
                if (activity.confirmButton.isEnabled()){
                    activity.confirmButton.setEnabled(false);
                }
            }
        }
    }
}
