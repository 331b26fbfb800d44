/*
 * Lets a view be dragged by hand inside a RelativeLayout by rewriting its left and top margins,
 * clamped so a square of side size stays within realSWidth by realSHeight. All gesture state
 * (touch offset, last and down positions, isMoved) lives on the WebviewActivity, so it carries
 * over from one touch event to the next. ACTION_DOWN records where the finger grabbed the view,
 * ACTION_MOVE repositions it, and ACTION_UP decides whether the gesture was a drag. The returned
 * isMoved makes a drag consume the event, so the view's own click handling does not run for it.
 */
package app.callback;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorvonia.asiamusic.ui.activity.WebviewActivity;

public class DraggableTouchListener implements View.OnTouchListener {

    public final WebviewActivity webviewActivity;
    public final int realSWidth;
    public final int size;
    public final int realSHeight;

    public DraggableTouchListener(WebviewActivity activity, int realSWidth, int size, int realSHeight) {
        this.webviewActivity = activity;
        this.realSWidth = realSWidth;
        this.size = size;
        this.realSHeight = realSHeight;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int eventX = (int) event.getRawX();
        int eventY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                webviewActivity.isMoved = false;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                // The offset is the finger's distance from the view's current top-left margin, so
                // the view keeps the same grab point while moving. Example: leftMargin 100 and a
                // press at raw X 130 give offset 30; a later move to X 200 puts the margin at 170.
                webviewActivity.touchOffsetX = eventX - layoutParams.leftMargin;
                webviewActivity.touchOffsetY = eventY - layoutParams.topMargin;
                webviewActivity.lastX = (int) event.getRawX();
                webviewActivity.lastY = (int) event.getRawY();
                // 记录按下的位置, 抬起时用来判断是否为点击
                webviewActivity.downX = webviewActivity.lastX;
                webviewActivity.downY = webviewActivity.lastY;
                break;
            }
            case MotionEvent.ACTION_UP: {
                // ACTION_UP compares the press position with the last position saved by
                // ACTION_MOVE, not with the up event's own coordinates. Moving more than 10 px on
                // either axis counts as a drag, so a shift of exactly 10 px is still a click.
                int x1 = Math.abs(webviewActivity.downX - webviewActivity.lastX);
                int y1 = Math.abs(webviewActivity.downY - webviewActivity.lastY);
                // 如果这个点移动的距离大于--- 就让这个图标不执行点击事件
                webviewActivity.isMoved = x1> 10 || y1 > 10;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Every move event marks a drag, so true is returned for the whole time the finger
                // moves.
                webviewActivity.isMoved = true;
                RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) v.getLayoutParams();
                // 计算控件的偏移量
                int disX = eventX - webviewActivity.touchOffsetX, disY = eventY - webviewActivity.touchOffsetY;
                int top = 0;
                int left = 0;
                // Clamp example: realSWidth 1080 and size 150 allow lefts from 0 to 930, so disX
                // 1000 becomes 930 and disX -20 becomes 0.
                if (disX < 0) {
                    left = 0;
                } else if (disX > realSWidth - size) {
                    left = realSWidth - size;
                } else {
                    left = disX;
                }
                // 放在Y轴上判断是否超出边界
                if (disY < 0) {
                    top = 0;
                } else if (disY > realSHeight - size) {
                    top = realSHeight - size;
                } else {
                    top = disY;
                }
                // 设置它们的外边距
                l.leftMargin = left;
                l.topMargin = top;
                v.setLayoutParams(l);
                webviewActivity.lastX = (int) event.getRawX();
                webviewActivity.lastY = (int) event.getRawY();
                // 刷新布局重绘图标位置
                webviewActivity.closeButtonLayout.invalidate();
                break;
            }
            // Other actions, such as ACTION_CANCEL, reset isMoved, so the event is not consumed.
            default:
                webviewActivity.isMoved = false;
                break;
        }
        return webviewActivity.isMoved;
    }
}
