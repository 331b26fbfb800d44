/*
 * Ties banner clicks in the scratch screen's pager adapter to the scratch fragment, which it holds
 * as its only state.
 */
package app.ui.callback;

import com.lorvonia.asiamusic.ui.adapter.ScratchBannerVPAdapter;
import com.lorvonia.asiamusic.ui.fragment.ScratchFragment;

public class ScratchBannerListener implements ScratchBannerVPAdapter.BannerClickListener {
    public final ScratchFragment fragment;

    public ScratchBannerListener(ScratchFragment fragment) {
        this.fragment = fragment;
    }
}
