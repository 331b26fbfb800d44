package app.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.app.aop.ClickGuard;
import com.example.app.aop.SingleClick;
import app.scratch.callback.ScratchDialogListener2;
import com.example.app.ui.scratch.callback.WithdrawDialogListener;
import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.ui.activity.Register1Activity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.annotation.Annotation;
import java.util.Calendar;

/**
 * Centred prize dialog. Only the withdraw-close icon, the register button and the share icon get
 * click handlers.
 */
@NBSInstrumented
public final class RegisterWinPrizeDialog extends BaseDialog.b_2<RegisterWinPrizeDialog>
{

    /**
     * Cached on the first click through reflection, shared by every instance.
     */
    public static Annotation onClickAnnotation;
    public static final i.a.a.a.a_2 onClickStaticPart;

    public ImageView withdrawIcon;
    public TextView titleText;
    public TextView subtitleText;
    public TextView registerText, footerText;
    public ImageView shareIcon;
    public String shareLink;

    public c.g.j1.d.d_2 shareDialog;
    public c.g.d0 request;
    public AppCompatActivity activity;
    public DialogCallback2 listener;

    static {
        i.a.b.a.b_2 factory;
        onClickStaticPart = (factory = new i.a.b.a.b_2("RegisterWinPrizeDialog.java", RegisterWinPrizeDialog.class))
                .d("method-execution",
                factory.c("1", "onClick", "com.lorvonia.asiamusic.ui.dialog.RegisterWinPrizeDialog$Builder",
                "android.view.View", "v", "", "void"), 88);
    }

    public RegisterWinPrizeDialog(AppCompatActivity activity)
    {
        super(activity);
        this.activity = activity;
        l(R.layout.register_win_prize);
        m(Gravity.CENTER);
        j(false);
        k(false);

        withdrawIcon = findViewById(R.id.reg_withdraw_close);
        titleText = findViewById(R.id.register_title);
        subtitleText = findViewById(R.id.register_sub_title);
        registerText = findViewById(R.id.register_button);
        shareIcon = findViewById(R.id.share_prize_icon);
        footerText = findViewById(R.id.reg_footer);

        setOnClickListener(withdrawIcon, registerText, shareIcon);
    }

    @SingleClick
    @Override
    public void onClick(View v)
    {
        try
        {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            i.a.a.a joinPoint = i.a.b.a.b_2.b(onClickStaticPart, this, this, v);
            ClickGuard clickGuard = ClickGuard.aspectOf();
            i.a.a.a proceedingPoint = (i.a.a.c_2) joinPoint;
            Annotation annotation = onClickAnnotation;
            if (annotation == null)
            {
                annotation = RegisterWinPrizeDialog.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }
            SingleClick singleClick = (SingleClick) annotation;
            Object[] args = proceedingPoint.a();
            View clickedView = null;
            for (Object arg : args)
            {
                if (arg instanceof View)
                {
                    clickedView = (View) arg;
                }
            }
            if (clickedView != null)
            {
                // Ignore a repeated click on the same view within the @SingleClick interval
                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                // A repeated tap on the same view within the interval is logged and dropped. A
                // different view passes.
                if (timeInMillis - clickGuard.lastClickTime < singleClick.value() && clickedView.getId() == clickGuard.lastClickId)
                {
                    Log.i("SingleClick", "\u53d1\u751f\u5feb\u901f\u70b9\u51fb");
                }
                else
                {
                    clickGuard.lastClickTime = timeInMillis;
                    clickGuard.lastClickId = clickedView.getId();
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    NBSActionInstrumentation.onClickEventExit();
                    if (v.getId() == R.id.reg_withdraw_close)
                    {
                        if (listener != null)
                        {
                            // listener must be a ScratchDialogListener2. Any other DialogCallback2
                            // makes this cast throw.
                            ScratchDialogListener2 dialogListener = (ScratchDialogListener2) listener;
                            // Closing through this icon opens a WithdrawDialog for the ticket
                            // payout before this dialog closes.
                            WithdrawDialog withdrawDialog = new WithdrawDialog(dialogListener.activity);
                            withdrawDialog.setMoney(dialogListener.activity.ticketInfo.getPay_out_money());
                            withdrawDialog.listener = new WithdrawDialogListener(dialogListener);
                            withdrawDialog.p();
                        }
                        c();
                    }
                    else if (v.getId() == R.id.register_button)
                    {
                        if (listener != null)
                        {
                            ScratchDialogListener2 dialogListener = (ScratchDialogListener2) listener;
                            // Ticket data, payout money and serial number are passed under the
                            // activity_* extra keys. activity_type is always "ticket".
                            Intent intent = new Intent(dialogListener.activity, Register1Activity.class);
                            intent.putExtra("activity_type", "ticket");
                            intent.putExtra("activity_data", dialogListener.activity.ticketData);
                            intent.putExtra("activity_money", dialogListener.activity.ticketInfo.getPay_out_money());
                            intent.putExtra("activity_serial_number", dialogListener.activity.ticketInfo.getSerial_number());
                            dialogListener.activity.startActivity(intent);
                        }
                        c();
                    }
                    else if (v.getId() == R.id.share_prize_icon)
                    {

                        request = new c.g.g1.z();
                        shareDialog = new c.g.j1.d.d_2(activity);

                        // Toasts use activity rather than this dialog, since the dialog is closed
                        // right after sharing starts.
                        shareDialog.f(request, new c.g.f0()
                        {
                            @Override
                            public void a(c.g.h0 exception)
                            {
                                Toast.makeText(activity, R.string.share_error, Toast.LENGTH_SHORT).show();

                            }

                            @Override
                            public void b(Object o)
                            {
                                c.g.j1.a shareResult = (c.g.j1.a) o;

                                Toast.makeText(activity, R.string.share_success, Toast.LENGTH_SHORT).show();

                            }

                            @Override
                            public void onCancel()
                            {

                                Toast.makeText(activity, R.string.share_cancel, Toast.LENGTH_SHORT).show();


                            }
                        });

                        if (c.g.j1.d.d_2.j(c.g.j1.c.f_2.class))
                        {
                            c.g.j1.c.f_2.a contentBuilder = new c.g.j1.c.f_2.a();
                            // shareLink is read at click time, so it must be set before the share
                            // icon is tapped.
                            contentBuilder.a = Uri.parse(shareLink);
                            c.g.j1.c.f_2 content = contentBuilder.a();
                            shareDialog.h(content);
                        }

                        // Closes whether or not the share content was shown.
                        c();

                    }
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }

    }

    /**
     * Rethrows any Throwable unchanged without declaring it. The return type only lets callers
     * write "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

}
