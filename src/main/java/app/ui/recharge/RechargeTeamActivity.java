package app.ui.recharge;

import android.widget.Button;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppActivity;
import com.lorvonia.asiamusic.widget.PayPwdEditText;

/**
 * Holds the confirm button that PayPwdTextWatcher enables while a pay password is complete and
 * disables otherwise, reaching it through the two listeners below.
 */
public class RechargeTeamActivity extends AppActivity {

    public Button confirmButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_team;
    }

    @Override
    public void initView() {
        confirmButton = findViewById(R.id.btn_recharge_team_confirm);
    }

    @Override
    public void initData() {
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
