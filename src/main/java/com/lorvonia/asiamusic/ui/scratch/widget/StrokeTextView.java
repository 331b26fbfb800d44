/*
 * Gives text an outline by pairing this view with an inner TextView whose paint strokes the
 * glyphs. The inner view is drawn first and this view's normal filled text is drawn over it, so
 * only the outer part of the stroke shows. Measure, layout and layout params are passed on to the
 * inner view. Its text is copied from this view whenever measure finds the two differ.
 */
package com.lorvonia.asiamusic.ui.scratch.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * <p>Each TextView. Should render with its style</p>
 * */
public class StrokeTextView extends AppCompatTextView {
    /**
     * Never added to a parent; it is only measured, laid out and drawn by hand from this view's
     * callbacks.
     */
    public TextView textView = null;

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        this.textView = new TextView(context, attrs, defStyleAttr);
        this.applyStrokeStyle();
    }

    public StrokeTextView(Context context, AttributeSet arrts){
        super(context,arrts);
        this.textView = new TextView(context, arrts);
        this.applyStrokeStyle();
    }

    public StrokeTextView(Context context){
        super(context);
        this.textView = new TextView(context);
        this.applyStrokeStyle();
    }

    /**
     * Gravity is copied only here, so later gravity changes on this view do not reach the outline.
     */
    public void applyStrokeStyle(){
        TextPaint paint = this.textView.getPaint();
        //border size
        paint.setStrokeWidth(15);
        //set style
        paint.setStyle(Paint.Style.STROKE);
        //border color
        this.textView.setTextColor(Color.parseColor("#FBDA92"));
        //gravity
        this.textView.setGravity(getGravity());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Order matters: drawing the outline after super would cover the filled text with the
        // stroke.
        this.textView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.textView.layout(left,top,right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence cs = this.textView.getText();

        // Keeps the outline's text in step with this view's text, and postInvalidate requests a
        // redraw so the new outline shows.
        if(cs == null || !cs.equals(this.getText())){
            this.textView.setText(getText());
            postInvalidate();
        }
        this.textView.measure(widthMeasureSpec, heightMeasureSpec);

    }

    public void setStrokeWidth(int width){
        this.textView.getPaint().setStrokeWidth(width);
        invalidate();
    }

    /**
     * Accepts any string Color.parseColor understands, such as a #RRGGBB value; anything else
     * throws IllegalArgumentException.
     */
    public void setStrokeColor(String color){
        this.textView.setTextColor(Color.parseColor(color));
        invalidate();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        this.textView.setLayoutParams(params);
    }

}
