package app.ui.recharge;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.widget.PayPwdEditText;

import app.ui.input.PayPwdTextWatcher;
import app.util2.AppUtils;

/**
 * Asks for the six-digit pay password of a recharge. The confirm button is enabled only while all
 * six digits are in (PayPwdTextWatcher tells it through the two listeners below); confirming hands
 * the password (MD5, extra "pay_pwd") back to the screen that asked and closes.
 */
public class RechargeTeamActivity extends AppActivity {

    public PayPwdEditText passwordInput;
    public Button confirmButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_team;
    }

    @Override
    public void initView() {
        passwordInput = findViewById(R.id.pay_pwd_recharge_team);
        confirmButton = findViewById(R.id.btn_recharge_team_confirm);
        passwordInput.buildCells(6);
        passwordInput.editText.addTextChangedListener(new PayPwdTextWatcher(passwordInput));
        passwordInput.completeListener = new PwdCompleteListener(this);
        passwordInput.incompleteListener = new PwdIncompleteListener(this);
        confirmButton.setEnabled(false);
        setOnClickListener(confirmButton);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_recharge_team_confirm) {
            setResult(RESULT_OK, new Intent().putExtra("pay_pwd", AppUtils.md5(passwordInput.getPwdText())));
            finish();
        }
    }

    /** Told when the password box is full. */
    public static class PwdCompleteListener implements PayPwdEditText.OnCompleteListener {
        public final RechargeTeamActivity owner;

        public PwdCompleteListener(RechargeTeamActivity owner) {
            this.owner = owner;
        }
    }

    /** Told when the password box is not full. */
    public static class PwdIncompleteListener implements PayPwdEditText.OnIncompleteListener {
        public final RechargeTeamActivity owner;

        public PwdIncompleteListener(RechargeTeamActivity owner) {
            this.owner = owner;
        }
    }
}
