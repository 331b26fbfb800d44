// Stand-in for the music-player library's MusicWindowManager (com.music.player.lib, obfuscated
// c.m.a.a.e.d_2): the floating mini player over the app's screens. That window is a system overlay,
// so this stand-in keeps only whether it should be showing: screens hide it while a dialog or
// another player is in front and show it again afterwards.
package com.music.player.lib.manager;

public final class MusicWindowManager {

    private static final MusicWindowManager INSTANCE = new MusicWindowManager();

    /** Whether the mini player should be on screen (it is only ever shown for a loaded item). */
    public boolean visible;

    public static MusicWindowManager getInstance() {
        return INSTANCE;
    }

    /** Shows the mini player again if the player has an item. */
    public void onVisible() {
        visible = MusicPlayerManager.getInstance().getCurrentPlayerMusic() != null;
    }

    /** Hides the mini player. */
    public void onInvisible() {
        visible = false;
    }
}
