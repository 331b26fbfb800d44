package app.callback;

import player.listener.OnSuccessListener;
import player.manager.PlayerManager;

import com.lorvonia.asiamusic.ui.activity.MainActivity;

public class MainSuccessCallback implements OnSuccessListener {

    public final MainActivity activity;

    public MainSuccessCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // The player is refreshed only when a track is loaded and MainActivity is on page 0.
        if (PlayerManager.getInstance().getCurrentMusic() != null &&
                activity.currentPage == 0
        ) {
            PlayerManager.getInstance().refreshPlayer();
        }
    }
}
