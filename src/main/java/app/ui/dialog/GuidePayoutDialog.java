/*
 * Centered dialog, 70 dp narrower than the screen, that reports the result of a payout scan.
 * setPayoutStatus picks a background drawable, message and text color from the result flag.
 * Success shows the formatted amount from the ScanPayoutBean, two specific codes show fixed fail
 * or limit messages, and any other flag shows the caller's hint text. Only the close icon is wired
 * for clicks, and it just dismisses.
 */
package app.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.aop.SingleClick;
import com.hjq.base.action.AnimAction;
import app.util2.AppUtils;
import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.ResultCode;
import com.lorvonia.asiamusic.ui.scratch.response.ScanPayoutBean;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class GuidePayoutDialog extends BaseDialog.Builder<GuidePayoutDialog> {
    public ConstraintLayout layout;
    public TextView messageView;

    public GuidePayoutDialog(AppCompatActivity activity){
        super(activity);
        setContentView(R.layout.guide_payout_dialog);

        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels- AppUtils.dpToPx(activity, 70.0F);
        setWidth(screenWidth);
        setAnimStyle(AnimAction.ANIM_IOS);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        setGravity(Gravity.CENTER);

        layout = findViewById(R.id.cl_layout);
        messageView = findViewById(R.id.tv_message);
        setOnClickListener(R.id.iv_close);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id==R.id.iv_close){
            dismiss();
        }
    }

    /**
     * Each flag is compared with the constant as the receiver, so a null flag reaches the final
     * branch instead of throwing. For example, a flag equal to ResultCode.CODE_3301 gives the
     * limit drawable, the payout_guide_limit text and the errorMessage color.
     */
    public GuidePayoutDialog setPayoutStatus(String flag,String hint,ScanPayoutBean scanPayoutBean){
        if(ResultCode.SUCCESS.equals(flag)){
            layout.setBackgroundResource(R.drawable.scan_result_payout_success);
            // scanPayoutBean is read only in this success branch, so for the other flags it is
            // never touched.
            messageView.setText(String.format(getString(R.string.payout_guide_success),
                    AppUtils.formatAmount(scanPayoutBean.getAmount())));
            messageView.setTextColor(getResources().getColor(R.color.order_report_positive));
        }else if(ResultCode.CODE_3101.equals(flag)){
            layout.setBackgroundResource(R.drawable.scan_result_fail);
            messageView.setText(getString(R.string.payout_guide_fail));
            messageView.setTextColor(getResources().getColor(R.color.order_report_negative));
        }else if(ResultCode.CODE_3301.equals(flag)){
            layout.setBackgroundResource(R.drawable.scan_result_limit);
            messageView.setText(getString(R.string.payout_guide_limit));
            messageView.setTextColor(getResources().getColor(R.color.errorMessage));
        }else {
            layout.setBackgroundResource(R.drawable.scan_result_null);
            messageView.setText(hint);
            messageView.setTextColor(getResources().getColor(R.color.order_report_negative));
        }
        return this;
    }


}
