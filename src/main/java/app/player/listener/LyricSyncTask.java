package app.player.listener;

import com.lorvonia.asiamusic.ui.player.MusicPlayerActivity;
import com.music.player.lib.view.MusicLrcView;

import java.util.List;

/**
 * Posted task that refreshes the time labels, then scrolls the lyrics.
 */
public class LyricSyncTask implements Runnable {
    public final MusicPlayerActivity player;
    public final long progress;
    public final long duration;

    public LyricSyncTask(MusicPlayerActivity player, long progress, long duration) {
        this.player = player;
        this.progress = progress;
        this.duration = duration;
    }

    @Override
    public void run() {
        // Labels are skipped while dragging, for negative progress, or before the views exist.
        // lastProgress only moves when the labels are updated.
        if (!player.isDragging
                && progress > -1
                && player.currentTimeView != null) {
            player.currentTimeView.setText(c.m.a.a.h.f_2.g().o(progress));
            player.totalTimeView.setText(c.m.a.a.h.f_2.g().o(duration));
            this.player.lastProgress = progress;
        }
        if (player.jukeBoxView == null) return;
        MusicLrcView lrcView = player.jukeBoxView.o;
        if (lrcView == null || !lrcView.b) return;
        List<c.m.a.a.b.c_2> lines = lrcView.d;
        // No scrolling with no lines, or unless lrcView.r is 0.
        if (lines == null || lines.size() <= 0 || lrcView.r != 0) return;
        // Scroll to the lyric line whose time range contains the given position
        for (int i = 0; i < lines.size(); i++) {
            c.m.a.a.b.c_2 line = lines.get(i);
            c.m.a.a.b.c_2 nextLine = i + 1 == lines.size() ? null : lines.get(i + 1);
            // The match uses duration, not progress. A line matches from its c_4 up to the next
            // line's c_4. The last line matches only strictly above its c_4. With 0, 5000, 9000,
            // duration 6000 picks index 1.
            if (duration >= line.c_4 && nextLine != null && duration < nextLine.c_4
                    || duration > line.c_4 && nextLine == null) {
                lrcView.c(i, false);
                return;
            }
        }
    }
}
