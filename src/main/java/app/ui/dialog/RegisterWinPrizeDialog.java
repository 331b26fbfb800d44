/*
 * Centered, non-cancelable prize dialog with three actions: withdraw, register and share. Clicks
 * pass through the same shared click guard as the download dialog, using the @SingleClick
 * interval. Withdraw and register need the caller to have set listener to a
 * ScratchDialogListener2, whose activity supplies the ticket payout, serial number and promotion
 * data; without a listener they only dismiss. Share posts shareLink through a Facebook share
 * dialog and reports the outcome as a toast. Every accepted action ends by dismissing this dialog.
 */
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

import app.aop.ClickGuard;
import app.aop.SingleClick;
import app.scratch.callback.ScratchDialogListener2;
import app.scratch.callback.TicketRedirectListener;
import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.ui.activity.Register1Activity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import java.lang.annotation.Annotation;
import java.util.Calendar;
import com.facebook.share.widget.ShareDialog;
import com.facebook.CallbackManager;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

@NBSInstrumented
public final class RegisterWinPrizeDialog extends BaseDialog.Builder<RegisterWinPrizeDialog>
{

    public static Annotation onClickAnnotation;
    public static final JoinPoint.StaticPart onClickStaticPart;

    public ImageView withdrawIcon;
    public TextView titleText;
    public TextView subtitleText;
    public TextView registerText, footerText;
    public ImageView shareIcon;
    /**
     * URL posted by the share action; callers must set it before the share icon is tapped.
     */
    public String shareLink;

    public ShareDialog shareDialog;
    /**
     * Callback manager that is created fresh on each share tap and registered with the new
     * ShareDialog.
     */
    public CallbackManager request;
    public AppCompatActivity activity;
    /**
     * Declared as DialogCallback2 but cast to ScratchDialogListener2 on use; any other type causes
     * a ClassCastException, which sneakyThrow rethrows.
     */
    public DialogCallback2 listener;

    static {
        Factory factory;
        onClickStaticPart = (factory = new Factory("RegisterWinPrizeDialog.java", RegisterWinPrizeDialog.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.lorvonia.asiamusic.ui.dialog.RegisterWinPrizeDialog$Builder",
                "android.view.View", "v", "", "void"), 88);
    }

    public RegisterWinPrizeDialog(AppCompatActivity activity)
    {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.register_win_prize);
        setGravity(Gravity.CENTER);
        // With the next line, this keeps the back key and outside touches from closing the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        withdrawIcon = findViewById(R.id.reg_withdraw_close);
        titleText = findViewById(R.id.register_title);
        subtitleText = findViewById(R.id.register_sub_title);
        registerText = findViewById(R.id.register_button);
        shareIcon = findViewById(R.id.share_prize_icon);
        footerText = findViewById(R.id.reg_footer);

        // The title, subtitle and footer views are not clickable; only these three views reach
        // onClick.
        setOnClickListener(withdrawIcon, registerText, shareIcon);
    }

    @SingleClick
    @Override
    public void onClick(View v)
    {
        try
        {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            ClickGuard clickGuard = ClickGuard.aspectOf();
            JoinPoint proceedingPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = onClickAnnotation;
            if (annotation == null)
            {
                annotation = RegisterWinPrizeDialog.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }
            SingleClick singleClick = (SingleClick) annotation;
            Object[] args = proceedingPoint.getArgs();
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
                // If value() were 500, a second tap on the same view 200 ms after the last
                // accepted one is only logged. A tap on a different view, or one after 500 ms,
                // goes through and becomes the new reference.
                if (timeInMillis - clickGuard.lastClickTime < singleClick.value() && clickedView.getId() == clickGuard.lastClickViewId)
                {
                    Log.i("SingleClick", "\u53d1\u751f\u5feb\u901f\u70b9\u51fb");
                }
                else
                {
                    // Recorded before dispatch, so even a click that later throws counts for the
                    // interval.
                    clickGuard.lastClickTime = timeInMillis;
                    clickGuard.lastClickViewId = clickedView.getId();
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    NBSActionInstrumentation.onClickEventExit();
                    if (v.getId() == R.id.reg_withdraw_close)
                    {
                        if (listener != null)
                        {
                            // The cast gives access to the listener's activity, which holds the
                            // ticket data.
                            ScratchDialogListener2 dialogListener = (ScratchDialogListener2) listener;
                            ConfirmDialog withdrawDialog = new ConfirmDialog(dialogListener.activity);
                            // The confirm dialog is shown with the ticket's payout before this
                            // dialog is dismissed, and its listener redirects through the same
                            // ScratchDialogListener2.
                            withdrawDialog.setAmount(dialogListener.activity.ticketData.getPay_out_money());
                            withdrawDialog.listener = new TicketRedirectListener(dialogListener);
                            withdrawDialog.show();
                        }
                        dismiss();
                    }
                    else if (v.getId() == R.id.register_button)
                    {
                        if (listener != null)
                        {
                            ScratchDialogListener2 dialogListener = (ScratchDialogListener2) listener;
                            // The promotion, payout money and serial number are passed under the
                            // activity_* extra keys. activity_type is always "ticket".
                            Intent intent = new Intent(dialogListener.activity, Register1Activity.class);
                            intent.putExtra("activity_type", "ticket");
                            intent.putExtra("activity_data", dialogListener.activity.promotionInfo);
                            intent.putExtra("activity_money", dialogListener.activity.ticketData.getPay_out_money());
                            intent.putExtra("activity_serial_number", dialogListener.activity.ticketData.getSerial_number());
                            // Started from the listener's activity, not from this dialog's
                            // activity field.
                            dialogListener.activity.startActivity(intent);
                        }
                        dismiss();
                    }
                    else if (v.getId() == R.id.share_prize_icon)
                    {

                        // A new manager and share dialog are made on every tap, replacing the ones
                        // held in the fields.
                        request = new CallbackManagerImpl();
                        shareDialog = new ShareDialog(activity);

                        // Each outcome, whether error, success or cancel, only shows a short toast
                        // from the string resources.
                        shareDialog.registerCallback(request, new FacebookCallback()
                        {
                            @Override
                            public void onError(FacebookException exception)
                            {
                                Toast.makeText(activity, R.string.share_error, Toast.LENGTH_SHORT).show();

                            }

                            @Override
                            public void onSuccess(Object o)
                            {
                                Sharer.Result shareResult = (Sharer.Result) o;

                                Toast.makeText(activity, R.string.share_success, Toast.LENGTH_SHORT).show();

                            }

                            @Override
                            public void onCancel()
                            {

                                Toast.makeText(activity, R.string.share_cancel, Toast.LENGTH_SHORT).show();


                            }
                        });

                        // When link sharing cannot be shown, nothing is posted, but this dialog is
                        // still dismissed below.
                        if (ShareDialog.canShow(ShareLinkContent.class))
                        {
                            ShareLinkContent.Builder contentBuilder = new ShareLinkContent.Builder();
                            contentBuilder.setContentUrl(Uri.parse(shareLink));
                            ShareLinkContent content = contentBuilder.build();
                            shareDialog.show(content);
                        }

                        dismiss();

                    }
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
        catch (Throwable thrown)
        {
            // Rethrows any failure, such as a missing method in the reflection lookup or a failed
            // listener cast, without wrapping it.
            throw sneakyThrow(thrown);
        }

    }

    /**
     * The unchecked cast to T lets a checked throwable leave a method that declares none, and the
     * RuntimeException return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

}
