/*
 * Builds a right-aligned popup from the more_popup layout with three text options, and dismisses
 * it when one is clicked. The constructor inflates and sizes the content view, picks a gravity and
 * registers the three options for clicks. onClick runs an inline single-click check that uses the
 * shared ClickGuard state: a repeat click on the same view inside the @SingleClick interval is
 * only logged. The SingleClick annotation is looked up once by reflection and then cached in a
 * static field for later clicks.
 */
package app.download.source;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.aop.ClickGuard;
import app.aop.SingleClick;

import com.hjq.base.BasePopupWindow;

import com.lorvonia.asiamusic.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import java.lang.annotation.Annotation;
import java.util.Calendar;

@NBSInstrumented
public final class MorePopup extends BasePopupWindow.Builder<MorePopup> {

    public static Annotation singleClickAnnotation;

    /**
     * Static join-point description built once in the static block and passed to Factory.makeJP on
     * each click.
     */
    public static final JoinPoint.StaticPart ON_CLICK_JOIN_POINT;

    /**
     * onClick dismisses the popup only when this is non-null; no listener method is ever called.
     */
    public MorePopupListener listener;

    public TextView optionOne;

    public TextView optionTwo;

    public TextView optionThree;

    static {
        Factory factory = new Factory("MorePopup.java", MorePopup.class);
        ON_CLICK_JOIN_POINT = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvonia.asiamusic.ui.scratch.test.MorePopup$Builder", "android.view.View", "v", "", "void"), 40);
    }

    public MorePopup(Context context) {
        super(context);

        // Inflating against a throwaway FrameLayout with attachToRoot false gives the root view
        // FrameLayout layout params without attaching it, so the sizing and gravity code below can
        // read them.
        View auotView = LayoutInflater.from(context).inflate(R.layout.more_popup, new FrameLayout(context), false);
        if (auotView != null) {
            this.contentView = auotView;
        } else {
            throw new IllegalArgumentException("are you ok?");
        }
        // If the popup window already exists, only its content is replaced; otherwise size and
        // gravity are taken from the inflated view's layout params.
        if (isCreated()) {
            popupWindow.setContentView(auotView);
        } else {
            ViewGroup.LayoutParams lp = this.contentView.getLayoutParams();
            if (lp != null) {
                // The layout's own width and height are copied only while both builder dimensions
                // are still WRAP_CONTENT, so an explicit size set earlier is kept.
                if (width == ViewGroup.LayoutParams.WRAP_CONTENT && height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    width = lp.width;
                    if (isCreated()) {
                        popupWindow.setWidth(width);
                    } else {
                        ViewGroup.LayoutParams auotLp = this.contentView != null ? this.contentView.getLayoutParams() : null;
                        if (auotLp != null) {
                            auotLp.width = width;
                            this.contentView.setLayoutParams(auotLp);
                        }
                    }

                    height = lp.height;
                    if (isCreated()) {
                        popupWindow.setHeight(height);
                    } else {
                        ViewGroup.LayoutParams auotLp = this.contentView != null ? this.contentView.getLayoutParams() : null;
                        if (auotLp != null) {
                            auotLp.height = height;
                            this.contentView.setLayoutParams(auotLp);
                        }
                    }
                }
            }
            // Gravity is copied from the layout params only while it is still START|TOP; a params
            // type without gravity falls back to CENTER.
            if (this.gravity == (Gravity.START | Gravity.TOP)) {
                if (lp instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams fp = (FrameLayout.LayoutParams)  lp;
                    setGravity(fp.gravity);
                } else if (lp instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams fp = (LinearLayout.LayoutParams) lp;
                    setGravity(fp.gravity);
                } else {
                    setGravity(Gravity.CENTER);
                }
            }
        }
        // This runs after every branch above, so the popup always ends up with RIGHT gravity,
        // whatever was chosen earlier.
        setGravity(Gravity.RIGHT);
        optionOne=(TextView) findViewById(R.id.option1);
        optionTwo=(TextView) findViewById(R.id.option2);
        optionThree=(TextView) findViewById(R.id.option3);
        // The three options share this builder's onClick; findViewById resolves them inside the
        // inflated contentView.
        setOnClickListener(optionOne, optionTwo,optionThree);


    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            JoinPoint joinPoint = Factory.makeJP(ON_CLICK_JOIN_POINT, this, this, v);
            ClickGuard guard = ClickGuard.aspectOf();
            Annotation annotation = singleClickAnnotation;
            if (annotation == null) {
                // Lookup happens only on the first click; getDeclaredMethod can throw a checked
                // NoSuchMethodException, which the outer catch rethrows.
                annotation = MorePopup.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            SingleClick singleClick = (SingleClick) annotation;
            View clickedView = null;
            // The last View argument wins; onClick has exactly one parameter, so this is v.
            for (Object arg : joinPoint.getArgs()) {
                if (arg instanceof View) {
                    clickedView = (View) arg;
                }
            }
            // 防止同一个控件在间隔内被重复点击
            if (clickedView != null) {
                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                // A click is ignored only if it comes within singleClick.value() milliseconds of
                // the last accepted click and on the same view id. For example, with a value of
                // 500, a second click on option1 300 ms after the first gives 300 < 500 and is
                // dropped, but a click on option2 at that moment is accepted.
                if (timeInMillis - guard.lastClickTime < singleClick.value() && clickedView.getId() == guard.lastClickViewId) {
                    Log.i("SingleClick", "发生快速点击");
                } else {
                    // The time and id are stored on the shared guard, so the interval applies to
                    // the last accepted click anywhere, not only in this popup.
                    guard.lastClickTime = timeInMillis;
                    guard.lastClickViewId = clickedView.getId();
                    if (listener != null) {
                        dismiss();
                    }
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        } catch (Throwable thrown) {
            // Rethrows any Throwable, checked ones included, without wrapping, so the original
            // exception reaches the caller.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception pass the compiler as if unchecked; the
     * declared return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
