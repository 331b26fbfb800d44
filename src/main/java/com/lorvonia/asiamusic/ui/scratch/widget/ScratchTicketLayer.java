/*
 * Implements a scratch-off card: an opaque mask bitmap is drawn over whatever lies beneath, and
 * finger strokes erase it. onMeasure paints the mask from sourceBitmap with rounded corners, plus
 * an optional white box and text. onTouchEvent records the finger trail in scratchPath, and onDraw
 * clears that trail out of the mask and shows a finger image at the last point. sourceBitmap and
 * any box or text fields must be set before the first measure, and onDraw relies on the mask,
 * canvas and pointer that measure creates. The listener drives a scratch sound that plays during
 * moves and pauses on release.
 */
package com.lorvonia.asiamusic.ui.scratch.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import app.util2.AppUtils;

import com.hjq.shape.view.ShapeView;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.ui.scratch.activity.ScratchActivity;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * <p>Responsible to add scratch layer on parent view</p>
 * */
@NBSInstrumented
public class ScratchTicketLayer extends ShapeView {
    /**
     * Draws straight into maskBitmap, so erasing through it changes the mask's pixels for good,
     * not just for one frame.
     */
    public Canvas scratchCanvas;
    public Bitmap sourceBitmap;
    public Path scratchPath = new Path();
    public Paint strokePaint = new Paint();

    public int lastX;
    public int lastY;

    public Bitmap maskBitmap;
    public Bitmap scratchBitmap;
    public Resources resources;
    public Bitmap pointerBitmap;
    /**
     * Side length in pixels of the square finger image.
     */
    public int pointerSize = 150;
    /**
     * When true, onDraw draws nothing at all, so neither the mask nor the pointer shows.
     */
    public boolean disabled = false;
    public boolean touching = false;
    public ScratchListener scratchListener;


    /**
     * White box painted onto the mask in view pixels. It is drawn only when fillRight is above 0.
     */
    public float fillLeft;
    public float fillTop;
    public float fillRight;
    public float fillBottom;
    public String text = "";
    public float textX = 0f;
    public float textY = 0f;
    public int textSize = 15;

    public ScratchTicketLayer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ScratchTicketLayer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resources = context.getResources();
        scratchPath = new Path();
    }


    @Override
    public void onDraw(Canvas canvas) {
        if (this.disabled) return;

        // CLEAR makes the path's pixels fully transparent in the mask, which reveals the content
        // below. scratchPath is never reset, so the whole trail is erased again on every frame.
        // This also restores the holes after a new measure pass rebuilds the mask.
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        scratchCanvas.drawPath(scratchPath, strokePaint);
        canvas.drawBitmap(this.maskBitmap, 0, 0,null);

        if (touching) {
            // Subtracting half the image size centres the finger image on the last recorded point.
            canvas.drawBitmap(pointerBitmap, lastX - pointerBitmap.getWidth() / 2
                    , lastY - pointerBitmap.getHeight() / 2, null);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // A fresh mask is built on every measure pass, and earlier erasing is gone until onDraw
        // replays the path.
        this.maskBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        this.scratchCanvas = new Canvas(this.maskBitmap);
        strokePaint.setColor(Color.RED);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(20f);


        pointerBitmap = Bitmap.createBitmap(NBSBitmapFactoryInstrumentation.decodeResource(resources,R.drawable.ic_finger));
        pointerBitmap = Bitmap.createScaledBitmap(pointerBitmap, pointerSize, pointerSize, true);



        // sourceBitmap must be non-null here. It is stretched to the view size, and its aspect
        // ratio is not kept.
        scratchBitmap = Bitmap.createScaledBitmap(sourceBitmap, measuredWidth, measuredHeight, true);

        Rect canvasRect = new Rect(0, 0, measuredWidth, measuredHeight);
        RectF rectF = new RectF(canvasRect);
        float roundPx = AppUtils.dpToPx(getContext(),10);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        scratchCanvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.BLACK);
        // The black rounded rectangle decides which pixels are opaque. SRC_ATOP then draws the
        // image only over those pixels, so the mask gets corners rounded to 10 dp.
        scratchCanvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));


        Rect imgRect = new Rect(0, 0, measuredWidth, measuredHeight);
        scratchCanvas.drawBitmap(scratchBitmap, imgRect, rectF, paint);


        if (fillRight > 0) {
            Paint fillRectPaint = new Paint();
            fillRectPaint.setStyle(Paint.Style.FILL);
            fillRectPaint.setColor(Color.WHITE);
            scratchCanvas.drawRect(fillLeft, fillTop, fillRight, fillBottom, fillRectPaint);
        }

        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Centres the text vertically on textY. For example, with a top of -16 and a bottom of 4,
        // the offset is 20/2 - 4 = 6, so the glyphs span textY-10 to textY+10.
        float baseline = textY + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);

        // Align.CENTER centres the text horizontally on textX, and the text uses the Paint default
        // colour, black.
        scratchCanvas.drawText(text, textX, baseline, textPaint);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.lastX = x;
                this.lastY = y;
                this.scratchPath.moveTo(this.lastX, this.lastY);
                this.touching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = Math.abs(x - this.lastX);
                int dy = Math.abs(y - this.lastY);

                // The path grows only on moves over 3 px on either axis. lastX/lastY advance only
                // when the path grows.
                if (dx > 3 || dy > 3) {
                    this.scratchPath.lineTo(x, y);
                    this.lastX = x;
                    this.lastY = y;
                }
                this.touching = true;

                // The listener must be a ScratchActivity.ScratchSoundListener; any other
                // implementation makes this cast throw ClassCastException.
                if(this.scratchListener != null){
                    // play the scratch sound while the finger moves
                    ScratchActivity.ScratchSoundListener listener = (ScratchActivity.ScratchSoundListener) this.scratchListener;
                    // Calling start only when the sound is not already playing keeps repeated move
                    // events from calling start again.
                    if (!listener.activity.scratchSound.isPlaying()) {
                        listener.activity.scratchSound.start();
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.touching = false;
                // The sound is paused on release or cancel, so it plays only while the finger is
                // moving.
                if(this.scratchListener != null){
                    ScratchActivity.ScratchSoundListener listener = (ScratchActivity.ScratchSoundListener) this.scratchListener;
                    if (listener.activity.scratchSound.isPlaying()) {
                        listener.activity.scratchSound.pause();
                    }
                }
                break;
        }
        // Returning true claims the gesture, so move and up events keep arriving. invalidate runs
        // after every event so the trail and the pointer follow the finger.
        invalidate();
        return true;
    }

    /**
     * Set on scratch listener
     */
    public void setOnScratchListener(ScratchListener scratchListener) {
        this.scratchListener = scratchListener;
    }


    /**
     * Has no methods; it serves only as the type that onTouchEvent casts to the sound listener.
     */
    public interface ScratchListener {
    }
}
