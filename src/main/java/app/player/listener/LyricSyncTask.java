package app.player.listener;

import com.lorvonia.asiamusic.ui.player.MusicPlayerActivity;
import com.music.player.lib.bean.MusicLrcRow;
import com.music.player.lib.view.MusicLrcView;
import com.music.player.lib.util.MusicUtils;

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
            player.currentTimeView.setText(MusicUtils.getInstance().stringForAudioTime(progress));
            player.totalTimeView.setText(MusicUtils.getInstance().stringForAudioTime(duration));
            this.player.lastProgress = progress;
        }
        if (player.jukeBoxView == null) return;
        MusicLrcView lrcView = player.jukeBoxView.getLrcView();
        if (lrcView == null || !lrcView.hasLrc()) return;
        List<MusicLrcRow> lines = lrcView.getLrcRows();
        // No scrolling with no lines, or while the user drags the lyrics.
        if (lines == null || lines.size() <= 0 || lrcView.getScrollState() != 0) return;
        // Scroll to the lyric line whose time range contains the given position
        for (int i = 0; i < lines.size(); i++) {
            MusicLrcRow line = lines.get(i);
            MusicLrcRow nextLine = i + 1 == lines.size() ? null : lines.get(i + 1);
            // The match uses progress, not duration. A line matches from its time up to the next
            // line's time. The last line matches only strictly above its time. With 0, 5000, 9000,
            // progress 6000 picks index 1.
            if (progress >= line.time && nextLine != null && progress < nextLine.time
                    || progress > line.time && nextLine == null) {
                lrcView.seekToLine(i, false);
                return;
            }
        }
    }
}
