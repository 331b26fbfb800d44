/*
 * Builds a non-cancelable dialog with a congratulations title, a close button and a register
 * button, both routed to one onClick. onClick repeats the single-click guard also used by
 * AgreementDialog, keyed on the shared ClickGuard time and view id. Close only dismisses.
 * Register, when a listener is set, treats it as MediaFragment.RegisterCallback and records that
 * register was chosen. It then builds the scratch page address from the callback's config and a
 * locally stored ticket number, opens it in WebviewActivity through the callback's fragment, and
 * dismisses.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.ui.activity.WebviewActivity;
import com.lorvonia.asiamusic.ui.fragment.MediaFragment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.aop.ClickGuard;
import app.aop.SingleClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import java.lang.annotation.Annotation;
import java.util.Calendar;

public final class RegisterDialog {

    @NBSInstrumented
    public static final class Builder extends BaseDialog.Builder<Builder> {

        /**
         * Lazily cached SingleClick annotation of onClick, shared by all instances of this
         * Builder.
         */
        public static Annotation clickAnnotation;

        public static final JoinPoint.StaticPart clickStaticPart;

        /**
         * Must be a MediaFragment.RegisterCallback when set, since the register branch casts it to
         * that type; null makes register just dismiss.
         */
        public DialogCallback listener;

        public ImageView closeButton;

        public TextView titleView;

        public ImageView imageView;

        public TextView registerButton;

        static {
            // Built once at class load so clickStaticPart exists before the first click.
            Factory factory = new Factory("RegisterActivityDialog.java", Builder.class);
            clickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.lorvonia.asiamusic.ui.dialog.RegisterActivityDialog$Builder",
                            "android.view.View", "v", "", "void"), 48);
        }

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_register_ticket);
            setGravity(Gravity.CENTER);
            // Back and outside taps are disabled, so in this code the close and register buttons
            // are the only ways the dialog closes.
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            titleView = findViewById(R.id.title);
            closeButton = findViewById(R.id.close);
            imageView = findViewById(R.id.imageView);
            registerButton = findViewById(R.id.register);
            // The title is the congratulations string followed by a single space.
            titleView.setText(getString(R.string.congratulations) + " ");
            setOnClickListener(closeButton, registerButton);
        }

        @Override
        @SingleClick
        public void onClick(View view) {
            // Any throwable, including the checked one from the reflective annotation lookup, is
            // rethrown unchanged via sneakyThrow, and the final onClickEventExit is then skipped.
            try {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
                // Shared guard instance: a tap here and one in another dialog read and write the
                // same last time and id.
                ClickGuard guard = ClickGuard.aspectOf();
                JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
                Annotation annotation = clickAnnotation;
                if (annotation == null) {
                    annotation = Builder.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                    clickAnnotation = annotation;
                }
                SingleClick singleClick = (SingleClick) annotation;
                Object[] args = proceedingJoinPoint.getArgs();
                View clickedView = null;
                for (Object arg : args) {
                    if (arg instanceof View) {
                        clickedView = (View) arg;
                    }
                }
                // A repeat tap on the same view id within singleClick.value() ms is only logged.
                // Example with 500 ms: close tapped at t=100 and again at t=400 gives 300 < 500,
                // so the second tap is ignored.
                if (clickedView != null) {
                    long timeInMillis = Calendar.getInstance().getTimeInMillis();
                    // 同一个控件在间隔时间内的重复点击不处理
                    if (timeInMillis - guard.lastClickTime < singleClick.value() && clickedView.getId() == guard.lastClickViewId) {
                        Log.i("SingleClick", "\u53d1\u751f\u5feb\u901f\u70b9\u51fb");
                    } else {
                        guard.lastClickTime = timeInMillis;
                        guard.lastClickViewId = clickedView.getId();
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        NBSActionInstrumentation.onClickEventExit();
                        if (view.getId() == R.id.close) {
                            DialogCallback listener = this.listener;
                            if (listener != null) {
                                MediaFragment.RegisterCallback callback = (MediaFragment.RegisterCallback) listener;
                            }
                            dismiss();
                        } else if (view.getId() == R.id.register) {
                            DialogCallback listener = this.listener;
                            if (listener != null) {
                                // 回调监听
                                MediaFragment.RegisterCallback callback = (MediaFragment.RegisterCallback) listener;
                                // Recorded first, so the flag is set whether or not a ticket
                                // number exists.
                                app.util2.AppUtils.putLocalBoolean(callback.fragment.getActivity(), "register_dialog_register_now", true);
                                Intent intent = new Intent(callback.fragment.getActivity(), WebviewActivity.class);
                                // Empty string when no ticket has been stored, which selects the
                                // branch that drops the serial part.
                                String ticketNumber = app.util2.AppUtils.getLocalString(callback.fragment.getActivity(), "register_free_ticket_number", "");
                                // Fills the merchant and key placeholders from the callback's
                                // config; the serial placeholder is handled below.
                                String url = callback.data.getConfig().getScratch_url()
                                        .replace("{merchant_id}", callback.data.getConfig().getMerchant_id())
                                        .replace("{scratch_key}", callback.data.getConfig().getScratch_key());
                                // Example: for a filled address a?m=1&k=2&sn={serial_number} with
                                // no ticket, lastIndexOf gives 9 and substring(0, 9) keeps
                                // a?m=1&k=2, dropping the last parameter. In that case the address
                                // must hold an '&', because substring(0, -1) throws.
                                int lastIndexOf = url.lastIndexOf("&");
                                if (TextUtils.isEmpty(ticketNumber)) {
                                    intent.putExtra("url", url.substring(0, lastIndexOf));
                                } else {
                                    // With a stored ticket, every {serial_number} occurrence is
                                    // replaced and the address is kept whole.
                                    intent.putExtra("url", url.replace("{serial_number}", ticketNumber));
                                }
                                // Started from the callback's fragment, not from the dialog's
                                // context.
                                callback.fragment.startActivity(intent);
                            }
                            // Dismissed whether or not a listener was set.
                            dismiss();
                        }
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        // 不经包装直接抛出受检异常
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
            // Erased cast: rethrows the original throwable without wrapping; the return type
            // exists only so the call site can write throw sneakyThrow(...).
            throw (T) throwable;
        }
    }

}
