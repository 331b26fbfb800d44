// Stand-in for the music-player library's MusicJukeBoxView (com.music.player.lib.view): the player
// screen's disc area, paging over the play list's items, with the lyric view on top.
package com.music.player.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.music.player.lib.bean.BaseAudioInfo;

import java.util.ArrayList;
import java.util.List;

public class MusicJukeBoxView extends FrameLayout {

    private final List<BaseAudioInfo> items = new ArrayList<>();
    private final MusicLrcView lrcView;
    private int currentItem;

    public MusicJukeBoxView(Context context) {
        this(context, null);
    }

    public MusicJukeBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lrcView = new MusicLrcView(context);
        addView(lrcView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows these items, on the one at index. */
    public void setNewData(List<? extends BaseAudioInfo> audios, int index) {
        items.clear();
        items.addAll(audios);
        setCurrentItem(index);
    }

    /** Puts the item at position (e.g. after its favourite flag changed). */
    public void updateData(int position, BaseAudioInfo audio) {
        if (position >= 0 && position < items.size()) {
            items.set(position, audio);
            if (position == currentItem) {
                lrcView.setLrcText(audio.getLrc());
            }
        }
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        lrcView.setLrcText(index >= 0 && index < items.size() ? items.get(index).getLrc() : null);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public MusicLrcView getLrcView() {
        return lrcView;
    }
}
