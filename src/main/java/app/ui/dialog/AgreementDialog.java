/*
 * Builds the privacy consent dialog. The constructor inflates the layout and picks the English or
 * the other message by the configured language. It marks two fixed character ranges as clickable
 * red links and routes both buttons to onClick. onClick repeats the single-click guard inline: it
 * reads the interval from the SingleClick annotation and compares it against the time and view id
 * kept in the shared ClickGuard, so a repeat tap on the same view inside that interval is ignored.
 * An accepted tap stores the choice under "user_agreement", notifies the optional
 * AgreementCallback, then dismisses.
 */
package app.ui.dialog;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.aop.ClickGuard;
import app.aop.SingleClick;
import app.config.AppConfig;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import java.lang.annotation.Annotation;
import java.util.Calendar;

/**
 * Only a namespace for Builder; it has no members of its own.
 */
public final class AgreementDialog {

    /**
     * Each Builder creates and configures one dialog; set listener to receive the choice, or leave
     * it null and the choice is still stored and the dialog dismissed.
     */
    @NBSInstrumented
    public static final class Builder extends BaseDialog.Builder<Builder> {

        /**
         * Cache of the SingleClick annotation on onClick, shared by all Builders; filled by
         * reflection on the first click and reused afterwards.
         */
        public static Annotation clickAnnotation;

        /**
         * Static description of the onClick execution, built once in the static block; onClick
         * turns it into a per-call join point carrying the clicked view.
         */
        public static final JoinPoint.StaticPart clickStaticPart;

        public TextView messageView;

        public TextView disagreeButton;

        public TextView agreeButton;

        /**
         * Shown when AppConfig.getLanguage() is exactly "en"; the link ranges set in the
         * constructor are fixed indices into this string, so rewording it moves which characters
         * become links.
         */
        public String message = "Welcome to the Asia Music APP. We take your personal information and privacy protection very seriously. Before you use the \"Asia Music\" service, please read the \"Privacy Policy\" and \"User Agreement\" carefully, and fully understand the terms of the agreement. We will use your personal information strictly in accordance with the terms you agree to in order to provide you with better services.";
        /**
         * Shown for every other language value; it has its own fixed link ranges in the
         * constructor, which must be kept in step with any edit to this text.
         */
        public String messageKhmer = "\u179f\u17bc\u1798\u179f\u17d2\u179c\u17b6\u1782\u1798\u1793\u17cd\u1798\u1780\u1780\u17b6\u1793\u17cb Asia Music APP \u17d4 \u1799\u17be\u1784\u1799\u1780\u1796\u17d0\u178f\u17cc\u1798\u17b6\u1793\u1795\u17d2\u1791\u17b6\u179b\u17cb\u1781\u17d2\u179b\u17bd\u1793 \u1793\u17b7\u1784\u1780\u17b6\u179a\u1780\u17b6\u179a\u1796\u17b6\u179a\u17af\u1780\u1787\u1793\u1797\u17b6\u1796\u179a\u1794\u179f\u17cb\u17a2\u17d2\u1793\u1780\u178a\u17c4\u1799\u1799\u1780\u1785\u17b7\u178f\u17d2\u178f\u1791\u17bb\u1780\u178a\u17b6\u1780\u17cb\u1794\u17c6\u1795\u17bb\u178f\u17d4\u1798\u17bb\u1793\u1796\u17c1\u179b\u17a2\u17d2\u1793\u1780\u1794\u17d2\u179a\u17be\u1794\u17d2\u179a\u17b6\u179f\u17cb\u179f\u17c1\u179c\u17b6\u1780\u1798\u17d2\u1798 \"\u178f\u1793\u17d2\u178f\u17d2\u179a\u17b8\u17a2\u17b6\u179f\u17ca\u17b8\" \u179f\u17bc\u1798\u17a2\u17b6\u1793 \"\u1782\u17c4\u179b\u1780\u17b6\u179a\u178e\u17cd\u17af\u1780\u1787\u1793\u1797\u17b6\u1796\" \u1793\u17b7\u1784 \"\u1780\u17b7\u1785\u17d2\u1785\u1796\u17d2\u179a\u1798\u1796\u17d2\u179a\u17c0\u1784\u17a2\u17d2\u1793\u1780\u1794\u17d2\u179a\u17be\u1794\u17d2\u179a\u17b6\u179f\u17cb\" \u178a\u17c4\u1799\u1794\u17d2\u179a\u17bb\u1784\u1794\u17d2\u179a\u1799\u17d0\u178f\u17d2\u1793 \u1793\u17b7\u1784\u1799\u179b\u17cb\u1785\u17d2\u1794\u17b6\u179f\u17cb\u17a2\u17c6\u1796\u17b8\u179b\u1780\u17d2\u1781\u1781\u178e\u17d2\u178c\u1793\u17c3\u1780\u17b7\u1785\u17d2\u1785\u1796\u17d2\u179a\u1798\u1796\u17d2\u179a\u17c0\u1784\u17d4 \u1799\u17be\u1784\u1793\u17b9\u1784\u1794\u17d2\u179a\u17be\u1794\u17d2\u179a\u17b6\u179f\u17cb\u1796\u17d0\u178f\u17cc\u1798\u17b6\u1793\u1795\u17d2\u1791\u17b6\u179b\u17cb\u1781\u17d2\u179b\u17bd\u1793\u179a\u1794\u179f\u17cb\u17a2\u17d2\u1793\u1780\u1799\u17c9\u17b6\u1784\u178f\u17b9\u1784\u179a\u17c9\u17b9\u1784\u178a\u17c4\u1799\u17a2\u1793\u17bb\u179b\u17c4\u1798\u178f\u17b6\u1798\u179b\u1780\u17d2\u1781\u1781\u178e\u17d2\u178c\u178a\u17c2\u179b\u17a2\u17d2\u1793\u1780\u1799\u179b\u17cb\u1796\u17d2\u179a\u1798 \u178a\u17be\u1798\u17d2\u1794\u17b8\u1795\u17d2\u178f\u179b\u17cb\u17b1\u17d2\u1799\u17a2\u17d2\u1793\u1780\u1793\u17bc\u179c\u179f\u17c1\u179c\u17b6\u1780\u1798\u17d2\u1798\u1780\u17b6\u1793\u17cb\u178f\u17c2\u1794\u17d2\u179a\u179f\u17be\u179a\u17a1\u17be\u1784\u17d4";
        /**
         * Optional receiver of the choice; null means the choice is only stored and the dialog
         * dismissed.
         */
        public AgreementCallback listener;

        static {
            // Runs once at class load, before any Builder exists, so clickStaticPart is ready for
            // the first onClick.
            Factory factory = new Factory("AgreementDialog.java", Builder.class);
            clickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.lorvonia.asiamusic.ui.dialog.AgreementDialog$Builder", "android.view.View",
                            "v", "", "void"), 89);
        }

        /**
         * Takes an AppCompatActivity because both link spans need one to open their pages.
         */
        public Builder(AppCompatActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_agreement);
            setAnimStyle(com.hjq.base.action.AnimAction.ANIM_IOS);
            // Both flags are on, so back or an outside tap closes the dialog without going through
            // onClick: no callback runs and "user_agreement" is not written.
            setCanceledOnTouchOutside(true);
            setCancelable(true);
            setGravity(Gravity.CENTER);
            // Looked up only after setContentView, since findViewById needs the inflated layout.
            messageView = findViewById(R.id.agreement_text);
            disagreeButton = findViewById(R.id.agreement_disagree_button);
            agreeButton = findViewById(R.id.agreement_agree_button);
            SpannableStringBuilder stringBuilder;
            // Any language other than exactly "en" takes the second branch. In each branch the
            // link span and the red ForegroundColorSpan cover the same range, start inclusive and
            // end exclusive: 162 to 176 is 14 characters, 183 to 211 is 28.
            if (AppConfig.getLanguage().equals("en")) {
                stringBuilder = new SpannableStringBuilder(message);
                // 设置指定位置文字的点击事件
                stringBuilder.setSpan(new PrivacyPolicySpan(activity), 162, 176, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.setSpan(new TermsClickableSpan(activity), 183, 197, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#DF3636"));
                stringBuilder.setSpan(colorSpan, 162, 176, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#DF3636")), 183, 197, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                stringBuilder = new SpannableStringBuilder(messageKhmer);
                stringBuilder.setSpan(new PrivacyPolicySpan(activity), 161, 176, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.setSpan(new TermsClickableSpan(activity), 183, 211, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#DF3636"));
                stringBuilder.setSpan(colorSpan, 161, 176, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#DF3636")), 183, 211, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the
            // ranges are coloured but not clickable. The transparent highlight hides the colour a
            // tapped link would otherwise get.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            messageView.setHighlightColor(Color.TRANSPARENT);
            messageView.setText(stringBuilder);

            // Routes both buttons to this Builder's onClick, which tells them apart by view id.
            setOnClickListener(disagreeButton, agreeButton);
        }

        /**
         * The body is bracketed by NBS enter and exit so the monitoring agent records the click.
         * If anything inside throws, exit is skipped and the original throwable is rethrown
         * unchanged through sneakyThrow.
         */
        @Override
        @SingleClick
        public void onClick(View view) {
            try {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
                // aspectOf returns the single shared ClickGuard, so lastClickTime and
                // lastClickViewId are read and written by every handler that uses this same
                // instance, not just this dialog.
                ClickGuard guard = ClickGuard.aspectOf();
                JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
                // getDeclaredMethod throws a checked NoSuchMethodException if onClick is renamed
                // or its parameter changes; that would surface through sneakyThrow.
                Annotation annotation = clickAnnotation;
                if (annotation == null) {
                    annotation = Builder.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                    clickAnnotation = annotation;
                }
                SingleClick singleClick = (SingleClick) annotation;
                // The only argument is the view, so the loop ends with clickedView equal to it;
                // for a null view no branch runs and the tap is dropped.
                Object[] args = proceedingJoinPoint.getArgs();
                View clickedView = null;
                for (Object arg : args) {
                    if (arg instanceof View) {
                        clickedView = (View) arg;
                    }
                }
                if (clickedView != null) {
                    // Example with a 1000 ms interval: last accepted tap on the agree button at
                    // t=5000, next tap on it at t=5400 gives 400 < 1000 and is ignored; a tap on
                    // the disagree button at t=5400 passes because the id differs.
                    long timeInMillis = Calendar.getInstance().getTimeInMillis();
                    // 同一个控件在间隔时间内的重复点击不处理
                    if (timeInMillis - guard.lastClickTime < singleClick.value() && clickedView.getId() == guard.lastClickViewId) {
                        Log.i("SingleClick", "\u53d1\u751f\u5feb\u901f\u70b9\u51fb");
                    } else {
                        // Time and id are recorded before the action runs, so the next tap is
                        // measured from this one.
                        guard.lastClickTime = timeInMillis;
                        guard.lastClickViewId = clickedView.getId();
                        int viewId = view.getId();
                        if (viewId == R.id.agreement_agree_button) {
                            // The choice is stored before the listener is called, so it is already
                            // saved when onAgree runs.
                            app.util2.AppUtils.putLocalBoolean(getContext(), "user_agreement", true);
                            if (listener != null) {
                                // 回调监听
                                listener.onAgree();
                            }
                            // Dismiss comes after the callback, so the listener runs while the
                            // dialog is still showing.
                            dismiss();
                        } else if (viewId == R.id.agreement_disagree_button) {
                            app.util2.AppUtils.putLocalBoolean(getContext(), "user_agreement", false);
                            if (listener != null) {
                                // 回调监听
                                listener.onDisagree();
                            }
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
            // The cast to T is erased at run time, so the original throwable, checked or not, is
            // thrown as is; the RuntimeException return type only lets callers write throw
            // sneakyThrow(...), and the method never returns.
            throw (T) throwable;
        }
    }
}
