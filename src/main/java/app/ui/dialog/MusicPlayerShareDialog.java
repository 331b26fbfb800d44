/*
 * Bottom sheet offering cancel, a link share through the Facebook ShareDialog, and a plain-text
 * share of the same link through AppUtils.shareText. Each tap first passes a per-view rapid-click
 * throttle whose last-click time and view id live on the ClickGuard from aspectOf(), and only then
 * does the chosen action run. Both share actions read the url and activity from the listener,
 * which must be a ShareCallback, and close the sheet afterwards.
 */
package app.ui.dialog;

import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.base.BaseDialog;
import app.aop.ClickGuard;
import app.aop.SingleClick;
import app.util2.AppUtils;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.ShareCallback;
import com.lorvonia.asiamusic.widget.TextDrawable;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import java.lang.annotation.Annotation;
import java.util.Calendar;
import com.facebook.share.widget.ShareDialog;
import com.facebook.share.model.ShareLinkContent;

/**
 * 分享弹窗
 */
@NBSInstrumented
public final class MusicPlayerShareDialog
    extends BaseDialog.Builder<MusicPlayerShareDialog> {
  /**
   * Cache of the SingleClick annotation on onClick, looked up by reflection on the first tap and
   * reused afterwards.
   */
  public static Annotation singleClickAnnotation;
  public static final JoinPoint.StaticPart onClickJoinPoint;
  public TextView cancelButton;
  public TextDrawable dialogShareButton;
  public TextDrawable systemShareButton;
  public ShareListener listener;

  static {
    Factory factory = new Factory("MusicPlayerShareDialog.java", MusicPlayerShareDialog.class);
    // Static join-point description of onClick, used to build the per-call JoinPoint whose
    // arguments feed the throttle.
    onClickJoinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.lorvonia.asiamusic.ui.dialog.MusicPlayerShareDialog$Builder",
            "android.view.View", "v", "", "void"), 57);
  }

  public MusicPlayerShareDialog(final AppCompatActivity activity) {
    super(activity);
    this.setContentView(R.layout.dialog_music_player_share);
    this.setAnimStyle(com.hjq.base.action.AnimAction.ANIM_BOTTOM);
    this.setGravity(Gravity.BOTTOM);
    this.cancelButton = (TextView) this.findViewById(R.id.text_cancel_button);
    this.dialogShareButton = (TextDrawable) this.findViewById(R.id.text_dialog_share_button);
    this.systemShareButton = (TextDrawable) this.findViewById(R.id.text_row0_share_button);
    this.setOnClickListener(this.cancelButton, this.dialogShareButton, this.systemShareButton);
  }

  @Override
  @SingleClick
  public void onClick(final View v) {
    try {
      NBSActionInstrumentation.onClickEventEnter(v, this);
      JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
      ClickGuard guard = ClickGuard.aspectOf();
      JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
      Annotation annotation = singleClickAnnotation;
      // getDeclaredMethod can throw a checked exception; the outer catch rethrows it unchanged
      // through sneakyThrow.
      if (annotation == null) {
        annotation = MusicPlayerShareDialog.class.getDeclaredMethod("onClick", View.class)
            .getAnnotation(SingleClick.class);
        singleClickAnnotation = annotation;
      }
      SingleClick singleClick = (SingleClick) annotation;
      Object[] args = proceedingJoinPoint.getArgs();
      View clickedView = null;
      // The join point is built with v as its only argument, so clickedView ends up as the tapped
      // view.
      for (Object arg : args) {
        if (arg instanceof View) {
          clickedView = (View) arg;
        }
      }
      if (clickedView != null) {
        // 防止同一控件被快速重复点击
        long now = Calendar.getInstance().getTimeInMillis();
        // A tap is dropped only when it comes within singleClick.value() ms of the last accepted
        // tap and is on the same view id. With a value of 500, a second tap on the share button
        // 300 ms later is logged and ignored, while a tap on cancel at that moment runs.
        if (now - guard.lastClickTime < singleClick.value() && clickedView.getId() == guard.lastClickViewId) {
          Log.i("SingleClick", "\u53d1\u751f\u5feb\u901f\u70b9\u51fb");
        } else {
          // The click is recorded before dispatch, so it counts as the last click even if the
          // handler below throws.
          guard.lastClickTime = now;
          guard.lastClickViewId = clickedView.getId();
          switch (v.getId()) {
            case R.id.text_cancel_button:
              this.dismiss();
              break;
            case R.id.text_dialog_share_button:
              if (this.listener != null) {
                BaseDialog dialog = this.getDialog();
                // The listener must be a ShareCallback. Any other ShareListener fails
                // here with ClassCastException.
                ShareCallback callback = (ShareCallback) this.listener;
                // If the Facebook dialog cannot show link content, nothing is shared, but the
                // sheet is still dismissed.
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                  ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
                  builder.setContentUrl(Uri.parse(callback.url));
                  ShareLinkContent content = builder.build();
                  callback.activity.shareDialog.show(content);
                }
                dialog.dismiss();
              }
              this.dismiss();
              break;
            case R.id.text_row0_share_button:
              if (this.listener != null) {
                BaseDialog dialog = this.getDialog();
                ShareCallback callback = (ShareCallback) this.listener;
                // Sends the same callback url as text, using the activity's context.
                AppUtils.shareText(callback.activity.getContext(), callback.url);
                dialog.dismiss();
              }
              this.dismiss();
              break;
            default:
              break;
          }
        }
      }
      NBSActionInstrumentation.onClickEventExit();
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Rethrows any Throwable, checked or not, without wrapping, by casting it to an inferred type
   * parameter.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
