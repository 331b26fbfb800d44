/*
 * Draws a red, 3 px, anti-aliased outline ellipse inside each rectangle of a list of
 * CirclePositionBean bounds, over a transparent background.
 */
package com.lorvonia.asiamusic.ui.scratch.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lorvonia.asiamusic.ui.scratch.response.CirclePositionBean;

import java.util.ArrayList;

/**
 * <p>RedCircleView renders red circle and draw on parent layout </p>
 * */
public class RedCircleView extends View {

    public ArrayList<CirclePositionBean> circles;
    /**
     * The list is stored by reference, so later changes to it show up on the next redraw.
     */
    public RedCircleView(Context context, ArrayList<CirclePositionBean> bean) {
        super(context);
        this.circles = bean;
    }

    /**
     * When inflated from a layout, circles stays null, so onDraw draws nothing until the field is
     * set.
     */
    public RedCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(circles == null || circles.size() == 0) return;

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(3);



        // One Paint serves every oval, and each bean's left, top, right and bottom become that
        // oval's bounding box.
        for(int i = 0; i < circles.size(); i++){
            canvas.drawOval(new RectF(
                    circles.get(i).getLeft(),
                    circles.get(i).getTop(),
                    circles.get(i).getRight(),
                    circles.get(i).getBottom()), paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec,heightMeasureSpec);
    }
}
