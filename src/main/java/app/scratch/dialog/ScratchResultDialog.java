/*
 * Shows a scratch-lottery result popup. setResult chooses between an animated layout that counts
 * up to a won amount and a plain tip layout, and must run before show, which reads the animated
 * flag. On show, the animated case plays two one-shot frame animations and posts countTask. That
 * task reposts itself every 35 ms, stepping the displayed amount toward targetAmount before
 * settling on it exactly. The confirm button and action text notify the ScratchResultListener and
 * then dismiss; the close icon only dismisses.
 */
package app.scratch.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.aop.SingleClick;

import com.hjq.base.action.AnimAction;
import com.hjq.base.action.HandlerAction;
import app.util2.AppUtils;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.ui.scratch.widget.StrokeTextView;

import java.util.Random;

/**
 *  刮奖结果弹窗
 */
public final class ScratchResultDialog extends BaseDialog.Builder<ScratchResultDialog> {

    public ImageView closeView;
    public StrokeTextView amountText;
    public TextView messageText;

    public Button confirmButton;

    public ConstraintLayout scratchLayout,resultLayout;
    public LinearLayout tipLayout;
    public TextView actionText,detailText;
    public ImageView firstAnimView,secondAnimView;
    public ScratchResultListener listener;
    /**
     * Set by setResult and read by show to decide whether to run the animations and the count.
     */
    public Boolean animated = false;
    public StrokeTextView titleView;

    /**
     * Counter state for countTask: step advances from 0 to 19, and currentAmount is the value
     * shown at each step.
     */
    public int currentAmount = 0;
    public int targetAmount = 0;
    public int step = 0;
    public Runnable countTask = new Runnable() {
        @Override
        public void run() {
            // 检查是否达到目标值
            if (step < 19) {
                step ++;
                // 随机增量，范围为 0 到 targetAmount / 20
                int bound = targetAmount / 20;
                // Random.nextInt needs a positive bound, so targets under 20 (bound 0) add no
                // jitter and stay at 0 until the final tick.
                int randomIncrement = bound > 0 ? new Random().nextInt(bound) : 0;
                // Example: targetAmount 1000 gives bound 50, so step 1 shows 50 plus 0–49 and step
                // 19 shows 950 plus 0–49; the tick after that prints exactly 1000.
                currentAmount = targetAmount / 20 * step + randomIncrement;
                amountText.setText(ScratchResultDialog.this.getString(R.string.common_my_total)+" "+ AppUtils.formatAmount(currentAmount+""));

                // 设置下一次执行的延时
                postDelayed(countTask, 35);
            } else {
                // The last tick prints the exact target, so the random jitter never leaves the
                // display off.
                amountText.setText(ScratchResultDialog.this.getString(R.string.common_my_total)+" "+ AppUtils.formatAmount(targetAmount+""));
                // 在达到目标值后停止计数
                HandlerAction.HANDLER.removeCallbacks(countTask);
            }
        }
    };
    public ScratchResultDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_scratch_result);
        setBackgroundDimEnabled(true);
        setBackgroundDimAmount(0.8f);
        // 设置背景变暗
        if (isCreated()) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setDimAmount(0.8f);
            }
        }
        setAnimStyle(AnimAction.ANIM_IOS);
        setCancelable(true);
        setGravity(17);
        closeView = findViewById(R.id.closeView);
        amountText = findViewById(R.id.amountText);
        messageText = findViewById(R.id.messageText);
        confirmButton = findViewById(R.id.confirmButton);
        scratchLayout = findViewById(R.id.scratchLayout);
        resultLayout = findViewById(R.id.resultLayout);
        tipLayout = findViewById(R.id.tipLayout);
        actionText = findViewById(R.id.actionText);
        detailText = findViewById(R.id.detailText);
        firstAnimView = findViewById(R.id.firstAnimView);
        secondAnimView = findViewById(R.id.secondAnimView);
        titleView = findViewById(R.id.titleView);
        titleView.setStrokeColor("#B83A08");
        titleView.setText(new StringBuilder(" ").append(getString(R.string.common_lottery_result)).append(" ").toString());
        setOnClickListener(closeView,confirmButton,actionText);
    }

    /**
     * {@link View.OnClickListener}
     */
    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Close dismisses without notifying the listener; confirm and action text both call
            // onConfirm first.
            case R.id.closeView:
                dismiss();
                break;
            case R.id.confirmButton:
            case R.id.actionText:
                if (listener!=null){
                    listener.onConfirm(getDialog());
                }
                dismiss();
                break;

        }
    }

    @Override
    public void show() {
        super.show();
        if (animated){
            AnimationDrawable animationDrawable = new AnimationDrawable();
            // 加载所有帧并添加到动画中
            int[] frameIds = {R.drawable.scratch1,R.drawable.scratch10,R.drawable.scratch11,R.drawable.scratch2,
                    R.drawable.scratch3,R.drawable.scratch4,R.drawable.scratch5,R.drawable.scratch6,R.drawable.scratch7
                    ,R.drawable.scratch8,R.drawable.scratch9,R.drawable.scratch12,R.drawable.scratch13,R.drawable.scratch15
                    ,R.drawable.scratch16,R.drawable.scratch17,R.drawable.scratch18,R.drawable.scratch19,R.drawable.scratch20
                    ,R.drawable.scratch21,R.drawable.scratch22,R.drawable.scratch23,R.drawable.scratch24,R.drawable.scratch25
                    ,R.drawable.scratch26};
            for (int i = 0; i < frameIds.length; i++) {
                int frameId = frameIds[i];
                animationDrawable.addFrame(getResources().getDrawable(frameId),100);
            }
            animationDrawable.setOneShot(true);
            firstAnimView.setBackground(animationDrawable);
            animationDrawable.start();


            AnimationDrawable animationDrawable1 = new AnimationDrawable();
            // 加载所有帧并添加到动画中
            int frameIds2[] = {R.drawable.book2,R.drawable.book5,R.drawable.book6,R.drawable.book7,
                    R.drawable.book8,R.drawable.book9,R.drawable.book10,R.drawable.book11
                    ,R.drawable.book12,R.drawable.book3,R.drawable.book4};
            for (int i = 0; i < frameIds2.length; i++) {
                int frameId = frameIds2[i];
                animationDrawable1.addFrame(getResources().getDrawable(frameId),30);
            }
            animationDrawable1.setOneShot(true);
            secondAnimView.setBackground(animationDrawable1);
            animationDrawable1.start();
            // Starts the amount count 35 ms after showing, running in parallel with the frame
            // animations.
            postDelayed(countTask, 35);
        }

    }

    public ScratchResultDialog setMessage(String message){
        // messageText ends up hidden in both branches; a non-empty message is also written to
        // detailText.
        if (AppUtils.isEmpty(message)){
            messageText.setVisibility(View.GONE);
        }else {
            messageText.setVisibility(View.GONE);
            messageText.setText(message);
            detailText.setText(message);
        }
        return this;
    }

    public ScratchResultDialog setResult(boolean animated, String amount){
        this.animated = animated;
        if (animated){
            // Only the animated path parses the amount, so a non-integer string throws
            // NumberFormatException here.
            targetAmount = Integer.parseInt(amount);
            scratchLayout.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
            amountText.setVisibility(View.VISIBLE);
            firstAnimView.setVisibility(View.VISIBLE);
            tipLayout.setVisibility(View.GONE);
        }else {
            // Non-animated: INVISIBLE keeps the scratch area's space, the tip layout shows, and
            // with the confirm button hidden only the action text or close icon can end the
            // dialog.
            scratchLayout.setVisibility(View.INVISIBLE);
            resultLayout.setVisibility(View.GONE);
            tipLayout.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.GONE);
        }
        return this;
    }
}
