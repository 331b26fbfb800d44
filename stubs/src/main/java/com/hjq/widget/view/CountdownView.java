// Stand-in for com.hjq.widget.view.CountdownView (hjq widget): a "send code" text button that,
// once started, is disabled and shows the seconds left, one a second, then gets back its text and
// is enabled again.
package com.hjq.widget.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountdownView extends TextView implements Runnable {

    private static final int TOTAL_SECONDS = 60;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private CharSequence mRecordText;
    private int mCurrentSecond;
    private boolean mCounting;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts (or restarts) the countdown. */
    public void start() {
        if (!mCounting) {
            mRecordText = getText();
            mCounting = true;
        }
        HANDLER.removeCallbacks(this);
        setEnabled(false);
        mCurrentSecond = TOTAL_SECONDS;
        run();
    }

    /** Ends any countdown: the original text is back and the view is enabled. */
    public void stop() {
        HANDLER.removeCallbacks(this);
        if (mCounting) {
            mCounting = false;
            setText(mRecordText);
        }
        mCurrentSecond = 0;
        setEnabled(true);
    }

    @Override
    public void run() {
        if (mCurrentSecond <= 0) {
            stop();
            return;
        }
        setText(mCurrentSecond + " s");
        mCurrentSecond--;
        HANDLER.postDelayed(this, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        HANDLER.removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
