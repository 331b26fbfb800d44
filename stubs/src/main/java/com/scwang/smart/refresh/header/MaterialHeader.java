// Stand-in for com.scwang.smart.refresh.header.MaterialHeader (SmartRefreshLayout 2): the Material
// style header - a round disc that slides down over the content with a progress arc growing as it
// is pulled, and spinning (cycling through the colour scheme) while refreshing.
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class MaterialHeader extends SimpleComponent implements RefreshHeader {

    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int[] colors = {Color.BLACK};
    private float percent;
    private boolean spinning;
    private long spinStart;

    public MaterialHeader(@NonNull Context context) {
        this(context, null);
    }

    public MaterialHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        mSpinnerStyle = SpinnerStyle.FixedFront;
        setMinimumHeight(SmartUtil.dp2px(100));
        discPaint.setColor(Color.WHITE);
        discPaint.setShadowLayer(SmartUtil.dp2px(2), 0, SmartUtil.dp2px(1), 0x40000000);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(SmartUtil.dp2px(3));
    }

    /** The colours the arc cycles through while spinning. */
    public MaterialHeader setColorSchemeColors(@ColorInt int... colors) {
        if (colors.length > 0) {
            this.colors = colors.clone();
            invalidate();
        }
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        this.percent = percent;
        invalidate();
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        spinning = true;
        spinStart = System.currentTimeMillis();
        invalidate();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        spinning = false;
        invalidate();
        return 0;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (percent <= 0 && !spinning) {
            return;
        }
        float radius = SmartUtil.dp2px(20);
        float cx = getWidth() / 2f;
        float cy = getHeight() - radius - SmartUtil.dp2px(10);
        canvas.drawCircle(cx, cy, radius, discPaint);
        float inset = radius * 0.45f;
        arcBounds.set(cx - radius + inset, cy - radius + inset, cx + radius - inset, cy + radius - inset);
        if (spinning) {
            long elapsed = System.currentTimeMillis() - spinStart;
            arcPaint.setColor(colors[(int) (elapsed / 1332) % colors.length]);
            // The arc here keeps a fixed 270-degree sweep and only turns. The library's Material
            // spinner also lengthens and shortens its arc during each 1332 ms cycle.
            canvas.drawArc(arcBounds, (elapsed % 1332) * 360f / 1332f, 270, false, arcPaint);
            postInvalidateOnAnimation();
        } else {
            arcPaint.setColor(colors[0]);
            canvas.drawArc(arcBounds, -90, Math.min(percent, 1f) * 300f, false, arcPaint);
        }
    }
}
