// Stand-in for the music-player library's MusicLrcView (com.music.player.lib.view): shows the
// lyric lines of the playing item, the current line highlighted in the middle. The player screen
// moves it to a line as playback goes on; while the user drags it, it is left alone.
package com.music.player.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.music.player.lib.bean.MusicLrcRow;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MusicLrcView extends View {

    public static final int SCROLL_IDLE = 0;
    public static final int SCROLL_DRAGGING = 1;
    private static final Pattern LRC_TIME = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?]");

    private final List<MusicLrcRow> lrcRows = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentLine;
    private int scrollState = SCROLL_IDLE;

    public MusicLrcView(Context context) {
        this(context, null);
    }

    public MusicLrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Reads LRC text ("[mm:ss.xx]line" per line) into timed rows, sorted by time. */
    public void setLrcText(String lrc) {
        lrcRows.clear();
        currentLine = 0;
        if (lrc != null) {
            for (String line : lrc.split("\\r?\\n")) {
                Matcher matcher = LRC_TIME.matcher(line);
                int end = 0;
                List<Long> times = new ArrayList<>();
                while (matcher.find() && matcher.start() == end) {
                    String fraction = matcher.group(3) == null ? "0" : (matcher.group(3) + "00").substring(0, 3);
                    times.add(Long.parseLong(matcher.group(1)) * 60000 + Long.parseLong(matcher.group(2)) * 1000
                            + Long.parseLong(fraction));
                    end = matcher.end();
                }
                for (long time : times) {
                    lrcRows.add(new MusicLrcRow(time, line.substring(end).trim()));
                }
            }
            lrcRows.sort((a, b) -> Long.compare(a.time, b.time));
        }
        invalidate();
    }

    public boolean hasLrc() {
        return !lrcRows.isEmpty();
    }

    public List<MusicLrcRow> getLrcRows() {
        return lrcRows;
    }

    /** SCROLL_DRAGGING while the user's finger is on the view, else SCROLL_IDLE. */
    public int getScrollState() {
        return scrollState;
    }

    /** Makes the line at index the current (centred, highlighted) one. */
    public void seekToLine(int index, boolean smoothScroll) {
        if (index >= 0 && index < lrcRows.size() && index != currentLine) {
            currentLine = index;
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        scrollState = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                ? SCROLL_IDLE : SCROLL_DRAGGING;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float lineHeight = paint.getTextSize() * 2;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < lrcRows.size(); i++) {
            float y = centerY + (i - currentLine) * lineHeight;
            if (y < -lineHeight || y > getHeight() + lineHeight) {
                continue;
            }
            paint.setColor(i == currentLine ? Color.WHITE : Color.GRAY);
            canvas.drawText(lrcRows.get(i).content, getWidth() / 2f, y, paint);
        }
    }
}
