/*
 * Draws the load-more footer of a SmartRefreshLayout: three bouncing balls while loading, or the
 * srl_footer_nothing string once the no-more-data flag is set. onStartAnimator records a start
 * time and sets animating, and dispatchDraw derives each ball's height from the time elapsed and
 * keeps requesting frames. onFinish clears both values. setPrimaryColors takes colours from the
 * layout's theme.
 */
package com.lorvonia.asiamusic.other;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import com.lorvonia.asiamusic.R;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public final class SmartBallPulseFooter extends SimpleComponent implements RefreshFooter {

    public int accentColor = 0xffeeeeee;
    public int[] ballColors = {0xfffb443c, 0xfffb443c, 0xfffb443c};
    public Paint paint;
    public float textWidth;
    public float ballSpacing;
    public boolean noMoreData;
    public long startTime = 0;
    public boolean animating = false;
    public TimeInterpolator interpolator;

    public boolean ballColorsSet;
    public boolean accentColorSet;

    public SmartBallPulseFooter(Context context) {
        this(context, null);
    }

    public SmartBallPulseFooter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        interpolator = new AccelerateDecelerateInterpolator();
        setMinimumHeight(SmartUtil.dp2px(60));

        paint = new Paint();
        paint.setColor(0xffffffff);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        mSpinnerStyle = SpinnerStyle.Translate;

        ballSpacing = SmartUtil.dp2px(2);
        // The text size is set to 14sp before measuring so that textWidth matches what
        // dispatchDraw later draws; it is measured once and used to centre the text.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        textWidth = paint.measureText(getContext().getString(R.string.srl_footer_nothing));
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        animating = false;
        startTime = 0;
        paint.setColor(accentColor);
        return 0;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int footerHeight, int extendHeight) {
        // A second call while the animation is running returns early, so the bounce phase is not
        // restarted partway through.
        if (animating) {
            return;
        }
        invalidate();
        animating = true;
        startTime = System.currentTimeMillis();
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return true;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (noMoreData) {
            paint.setColor(0xff898989);
            canvas.drawText(getContext().getString(R.string.srl_footer_nothing), (width - textWidth) / 2, (height - paint.getTextSize()) / 2, paint);
        } else {
            float size = Math.min(width, height);
            // With a 180px-high footer and 6px spacing, radius is (180 - 12) / 7 = 24 and leftX is
            // width/2 - 54. The balls sit 54px apart, so the middle one is centred, and each is
            // drawn with radius 8.
            float radius = (size - ballSpacing * 2) / 7;
            float leftX = width / 2f - radius * 2 - ballSpacing;
            float centerY = height / 2f;

            float fraction;
            long currentTime = System.currentTimeMillis();
            for (int i = 0; i < 3; i++) {
                long time = currentTime - startTime;
                // Each ball starts 120ms after the previous one and repeats every 750ms. At 500ms
                // elapsed the balls are at 380, 260 and 140ms, giving percents of about 0.51, 0.35
                // and 0.19. A ball stays at percent 0 until its delay passes.
                time = time - (i + 1) * 120;
                float percent = 0;
                if (time > 0) {
                    time %= 750;
                    percent = time / 750f;
                }
                fraction = interpolator.getInterpolation(percent);
                canvas.save();
                float translateX = leftX + radius * 2 * i + ballSpacing * i;
                // Both branches map the eased fraction onto a 0.3 to 1.0 scale. In the first half
                // of the cycle this moves the ball up to 10px above centre, and in the second half
                // up to 10px below.
                if (fraction < 0.5f) {
                    fraction = 1 - 1.4f * fraction;
                    canvas.translate(translateX, centerY - fraction * 10);
                } else {
                    fraction = 1.4f * fraction - 0.4f;
                    canvas.translate(translateX, centerY + fraction * 10);
                }
                // The modulo keeps the index valid when setPrimaryColors leaves a one-element
                // array; in that case all three balls share that colour.
                this.paint.setColor(ballColors[i % ballColors.length]);
                canvas.drawCircle(0, 0, radius / 3, paint);
                canvas.restore();
            }
        }
        if (animating) {
            // Keeps redrawing every frame until onFinish clears animating.
            postInvalidate();
        }
    }


    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        // Both set flags are raised and cleared inside the same block, so they never stay true and
        // any later call can replace the colours again.
        if (!ballColorsSet && colors.length > 1) {// set BallColors, If the length of the array is less than 2, use the default BallColors
            ballColors = new int[]{colors[0]};
            ballColorsSet = true;
            if (animating) {
                paint.setColor(colors[0]);
            }
            ballColorsSet = false;
        }
        if (!accentColorSet) {
            if (colors.length > 1) {// set AccentColor
                accentColor = colors[1];
                accentColorSet = true;
                if (!animating) {
                    paint.setColor(colors[1]);
                }
            } else if (colors.length > 0) {// set AccentColor
                // A single colour gets a semi-transparent white overlay composited on top of it to
                // form the accent.
                accentColor = ColorUtils.compositeColors(0x99ffffff, colors[0]);
                accentColorSet = true;
                if (!animating) {
                    paint.setColor(accentColor);
                }
            }
            accentColorSet = false;
        }
    }

}
