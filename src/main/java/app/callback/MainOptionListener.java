package app.callback;

import common.util.AppUtils;
import player.listener.OnItemOptionListener;
import player.model.MediaItem;

import com.lorvonia.asiamusic.ui.activity.MainActivity;

/**
 * Every option opens the item with 0 as the second argument; position and the activity are
 * ignored.
 */
public class MainOptionListener implements OnItemOptionListener {

    public MainOptionListener(MainActivity activity) {
    }

    @Override
    public void onOption(MediaItem item, int position) {
        AppUtils.openMediaItem(item, 0);
    }
}
