/*
 * Blocking notice that keeps its confirm button disabled for a countdown and then sends the user
 * to MainActivity. show() starts a CountDownTimer over the countdown field. When the timer
 * finishes, the button is enabled and, if a listener is set, the same navigation as a confirm tap
 * runs without waiting for one. Taps pass the same per-view rapid-click throttle as the share
 * dialog, using ClickGuard state. The listener must be a ScratchActionListener, whose activity
 * launches MainActivity.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import app.aop.ClickGuard;
import app.aop.SingleClick;
import app.manager.ActivityStack;
import app.scratch.callback.ScratchActionListener;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import java.lang.annotation.Annotation;
import java.util.Calendar;

@NBSInstrumented
public final class NoNextOneDialog extends BaseDialog.Builder<NoNextOneDialog> {
    /**
     * Cached SingleClick annotation of onClick, filled by reflection on the first tap.
     */
    public static Annotation singleClickAnnotation;
    public static final JoinPoint.StaticPart onClickJoinPoint;
    public TextView titleView;
    public TextView confirmButton;
    public TextView countdownView;
    public DialogMarker listener;
    /**
     * Seconds to wait. show() reads it once for the timer length, and each tick decrements it, so
     * it must be set before show() and is not restored afterwards.
     */
    public int countdown = 3;

    static {
        Factory factory = new Factory("NoNextOneDialog.java", NoNextOneDialog.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.lorvonia.asiamusic.ui.dialog.NoNextOneDialog$Builder",
                        "android.view.View", "v", "", "void"), 83);
    }

    public NoNextOneDialog(final Context context) {
        super(context);
        this.setContentView(R.layout.dialog_no_next_one);
        this.setGravity(Gravity.CENTER);
        // Neither the back key nor outside taps close it, so leaving goes through the confirm
        // button or the timer.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.countdownView = this.findViewById(R.id.textCountdownRemain);
        this.titleView = this.findViewById(R.id.textCountdownMsg);
        this.confirmButton = this.findViewById(R.id.textCountdownConfirm);
        this.setOnClickListener(this.confirmButton);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            ClickGuard guard = ClickGuard.aspectOf();
            JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = singleClickAnnotation;
            if (annotation == null) {
                annotation = NoNextOneDialog.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            SingleClick singleClick = (SingleClick) annotation;
            Object[] args = proceedingJoinPoint.getArgs();
            View clickedView = null;
            for (Object arg : args) {
                if (arg instanceof View) {
                    clickedView = (View) arg;
                }
            }
            if (clickedView != null) {
                // 防止同一控件被快速重复点击
                long now = Calendar.getInstance().getTimeInMillis();
                // Drops a tap that comes within singleClick.value() ms of the last accepted one on
                // the same view id; any other tap is recorded on the guard and handled.
                if (now - guard.lastClickTime < singleClick.value() && clickedView.getId() == guard.lastClickViewId) {
                    Log.i("SingleClick", "\u53d1\u751f\u5feb\u901f\u70b9\u51fb");
                } else {
                    guard.lastClickTime = now;
                    guard.lastClickViewId = clickedView.getId();
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    NBSActionInstrumentation.onClickEventExit();
                    if (v.getId() == R.id.textCountdownConfirm) {
                        if (this.listener != null) {
                            // The cast requires the listener to be a ScratchActionListener; any
                            // other DialogMarker throws ClassCastException here.
                            ScratchActionListener callback = (ScratchActionListener) this.listener;
                            Intent intent = new Intent(callback.activity, MainActivity.class);
                            // These extras match those in onFinish, so both routes open
                            // MainActivity the same way.
                            intent.putExtra("page_item", 1);
                            intent.putExtra("is register", true);
                            callback.activity.startActivity(intent);
                            // Here finishAllActivities runs before this dialog is dismissed,
                            // whereas onFinish dismisses first and then calls it.
                            ActivityStack.getInstance().finishAllActivities(MainActivity.class);
                        }
                        this.dismiss();
                    }
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void show() {
        super.show();
        // The button starts disabled and grey on every show, so the timer is the only way to
        // enable it.
        confirmButton.setEnabled(false);
        confirmButton.setBackgroundResource(R.drawable.shape_no_next_one_btn_gray_bg);
        // With countdown 3 the timer lasts 3000 ms and ticks each second. The first tick shows 3s,
        // and each later tick shows one less, because the field is decremented after display.
        CountDownTimer timer = new CountDownTimer(countdown * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdownView.setText(countdown + "s");
                --countdown;
            }

            @Override
            public void onFinish() {
                // The countdown label is removed and the button regains its active background even
                // when no listener is set.
                countdownView.setVisibility(View.GONE);
                confirmButton.setEnabled(true);
                confirmButton.setBackgroundResource(R.drawable.shape_no_next_one_btn_bg);
                if (listener != null) {
                    ScratchActionListener callback = (ScratchActionListener) listener;
                    Intent intent = new Intent(callback.activity, MainActivity.class);
                    intent.putExtra("page_item", 1);
                    intent.putExtra("is register", true);
                    callback.activity.startActivity(intent);
                    NoNextOneDialog.this.dismiss();
                    ActivityStack.getInstance().finishAllActivities(MainActivity.class);
                }
            }
        };
        timer.start();
    }

    /**
     * Rethrows any caught Throwable unchanged, including the checked exception getDeclaredMethod
     * may raise, without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
