/*
 * Draws a serial code string centred on a given point, over an optional white box of a given size.
 * The position, box size and text size all come from a string array passed to the constructor.
 */
package com.lorvonia.asiamusic.ui.scratch.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * <p>SerialCodeView layer renders serial code on scratch</p>
 * */
public class SerialCodeView extends View {

    public String text = "";
    public float textX = 0f;
    public float textY = 0f;
    public int textSize = 15;
    public float rectLeft;
    public float rectTop;
    public float rectRight;
    public float rectBottom;
    public SerialCodeView(Context context, String text, String[] boundaries) {
        super(context);
        this.text = text;
        // boundaries needs at least five integer strings: x, y, box width, box height and text
        // size. A non-integer throws NumberFormatException, and a shorter array throws
        // ArrayIndexOutOfBoundsException.
        this.textX = Integer.parseInt(boundaries[0]);
        this.textY = Integer.parseInt(boundaries[1]);
        this.textSize = Integer.parseInt(boundaries[4]);

        int boundaryWidth =  Integer.parseInt(boundaries[2]);
        int boundaryHeight =  Integer.parseInt(boundaries[3]);


        // The box is centred on the text point. For example, x 100, y 50, width 80 and height 30
        // give left 60, top 35, right 140 and bottom 65.
        this.rectLeft = (float) (this.textX - (boundaryWidth / 2.0f));
        this.rectTop = (float) (this.textY - (boundaryHeight / 2.0f));
        this.rectRight = (float) (this.textX + (boundaryWidth / 2.0f));
        this.rectBottom = (float) (this.textY + (boundaryHeight / 2.0f));
    }

    /**
     * Built this way, the rect fields stay 0 and the text stays as initialised, so no box is
     * drawn.
     */
    public SerialCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The box is drawn only when rectRight is above 0, so a box whose right edge lies at or
        // left of x 0 is skipped.
        if (this.rectRight > 0){
            Paint rectPaint = new Paint();
            rectPaint.setStyle(Paint.Style.FILL);
            rectPaint.setColor(Color.WHITE);
            canvas.drawRect(this.rectLeft,this.rectTop,this.rectRight,this.rectBottom, rectPaint);
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(this.textSize);
        paint.setTextAlign(Paint.Align.CENTER);

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Places the baseline half the font height below textY, minus the descent, so the glyphs
        // are centred vertically on textY. This is the same calculation as the text on the scratch
        // layer.
        float baseline = this.textY + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);


        // The text is drawn in the Paint default colour, black, and is centred horizontally on
        // textX.
        canvas.drawText(text,this.textX,baseline, paint);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec,heightMeasureSpec);
    }
}
