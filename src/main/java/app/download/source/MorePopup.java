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

import c.k.b.d_2.b_2;

import com.lorvonia.asiamusic.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.annotation.Annotation;
import java.util.Calendar;

@NBSInstrumented
public final class MorePopup extends b_2<MorePopup> {

    public static Annotation singleClickAnnotation;

    /**
     * Built once in the static block. It wraps each onClick call so the guard can read the call's
     * arguments.
     */
    public static final i.a.a.a.a_2 ON_CLICK_JOIN_POINT;

    public MorePopupListener listener;

    public TextView optionOne;

    public TextView optionTwo;

    public TextView optionThree;

    static {
        i.a.b.a.b_2 factory = new i.a.b.a.b_2("MorePopup.java", MorePopup.class);
        ON_CLICK_JOIN_POINT = factory.d("method-execution", factory.c("1", "onClick", "com.lorvonia.asiamusic.ui.scratch.test.MorePopup$Builder", "android.view.View", "v", "", "void"), 40);
    }

    public MorePopup(Context context) {
        super(context);

        // A throwaway FrameLayout parent with attachToRoot false keeps the XML root's layout
        // params without attaching the view.
        View auotView = LayoutInflater.from(b).inflate(R.layout.more_popup, new FrameLayout(b), false);
        if (auotView != null) {
            this.c_4 = auotView;
        } else {
            throw new IllegalArgumentException("are you ok?");
        }
        // When b() holds, the view goes straight to d. Otherwise the view's own layout params
        // drive size and gravity.
        if (b()) {
            d.setContentView(auotView);
        } else {
            ViewGroup.LayoutParams lp = this.c_4.getLayoutParams();
            if (lp != null) {
                // The size is copied from the root layout params only while both i_3 and j are
                // still WRAP_CONTENT.
                if (i_3 == ViewGroup.LayoutParams.WRAP_CONTENT && j == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    i_3 = lp.width;
                    if (b()) {
                        d.setWidth(i_3);
                    } else {
                        ViewGroup.LayoutParams auotLp = this.c_4 != null ? this.c_4.getLayoutParams() : null;
                        if (auotLp != null) {
                            auotLp.width = i_3;
                            this.c_4.setLayoutParams(auotLp);
                        }
                    }

                    j = lp.height;
                    if (b()) {
                        d.setHeight(j);
                    } else {
                        ViewGroup.LayoutParams auotLp = this.c_4 != null ? this.c_4.getLayoutParams() : null;
                        if (auotLp != null) {
                            auotLp.height = j;
                            this.c_4.setLayoutParams(auotLp);
                        }
                    }
                }
            }
            // Gravity is taken from the layout params only while h is still START|TOP. CENTER is
            // used when the params are neither Frame nor Linear.
            if (this.h == (Gravity.START | Gravity.TOP)) {
                if (lp instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams fp = (FrameLayout.LayoutParams)  lp;
                    c(fp.gravity);
                } else if (lp instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams fp = (LinearLayout.LayoutParams) lp;
                    c(fp.gravity);
                } else {
                    c(Gravity.CENTER);
                }
            }
        }
        // Runs last, after any c call above.
        c(Gravity.RIGHT);
        optionOne=(TextView) findViewById(R.id.option1);
        optionTwo=(TextView) findViewById(R.id.option2);
        optionThree=(TextView) findViewById(R.id.option3);
        setOnClickListener(optionOne, optionTwo,optionThree);


    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            i.a.a.a joinPoint = i.a.b.a.b_2.b(ON_CLICK_JOIN_POINT, this, this, v);
            ClickGuard guard = ClickGuard.aspectOf();
            Annotation annotation = singleClickAnnotation;
            if (annotation == null) {
                // The annotation is looked up by reflection once and cached in the static field.
                annotation = MorePopup.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            SingleClick singleClick = (SingleClick) annotation;
            View clickedView = null;
            // When several arguments are Views, the last one is used.
            for (Object arg : joinPoint.a()) {
                if (arg instanceof View) {
                    clickedView = (View) arg;
                }
            }
            // 防止同一个控件在间隔内被重复点击
            if (clickedView != null) {
                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                // A repeat click on the same view id within singleClick.value() ms is logged and
                // dropped. A different view or a later click records its time and id. Calls with
                // no View argument do nothing.
                if (timeInMillis - guard.lastClickTime < singleClick.value() && clickedView.getId() == guard.lastViewId) {
                    Log.i("SingleClick", "发生快速点击");
                } else {
                    guard.lastClickTime = timeInMillis;
                    guard.lastViewId = clickedView.getId();
                    // a() runs only when a listener is set.
                    if (listener != null) {
                        a();
                    }
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        } catch (Throwable thrown) {
            // Rethrows the original Throwable, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, and the unchecked cast is erased.
     * Checked throwables therefore pass undeclared. The method never returns; its return type lets
     * callers write "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
