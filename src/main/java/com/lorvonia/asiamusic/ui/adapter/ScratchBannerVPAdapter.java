/*
 * Shows one full-page ImageView per banner in a ViewPager and loads each banner's image through
 * Glide, using center crop and 5 dp rounded corners. instantiateItem builds the ImageView, adds it
 * to the pager and returns the view itself as the page key. isViewFromObject matches that key by
 * identity, and destroyItem removes the same view again. Tapping a page opens the commodity dialog
 * for that banner, but only when clickListener has been set.
 */
package com.lorvonia.asiamusic.ui.adapter;

import com.lorvonia.asiamusic.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.app.music.util.ClickUtils;
import app.ui.callback.ScratchBannerListener;
import app.util2.AppUtils;

import com.lorvonia.asiamusic.http.glide.GlideApp;
import com.lorvonia.asiamusic.http.response.ScratchHomeDataBean;
import com.lorvonia.asiamusic.ui.fragment.ScratchFragment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;

/**
 *    desc   : 滚动卡片适配器
 */
public class ScratchBannerVPAdapter extends PagerAdapter {

    /**
     * Declares no methods. A click only acts when clickListener is set, and the listener is cast
     * to ScratchBannerListener so its fragment can be passed to openCommodity.
     */
    public interface BannerClickListener {
    }

    /**
     * Read on every count, load and click. After changing the list, call notifyDataSetChanged on
     * the pager, as the PagerAdapter contract requires. A null list counts as zero pages.
     */
    public ArrayList<ScratchHomeDataBean.BannerBean> banners;
    public BannerClickListener clickListener;

    public ScratchBannerVPAdapter(ArrayList<ScratchHomeDataBean.BannerBean> banners) {
        this.banners = banners;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup viewGroup, int position, @NonNull Object o) {
        viewGroup.removeView((View) o);
    }

    @Override
    public int getCount() {
        return banners == null ? 0 : banners.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup viewGroup, int position) {
        ImageView imageView = new ImageView(viewGroup.getContext());
        // A list holding a single null entry shows the bundled placeholder instead of a remote
        // image. For example, the list [null] gives one placeholder page.
        if (getCount() == 1 && banners.get(position) == null) {
            GlideApp.with(imageView)
                    .load(R.drawable.placeholder_banner)
                    .placeholder(R.drawable.placeholder_banner)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(AppUtils.dpToPx(5.0F))))
                    .into(imageView);
        } else {
            // For a remote image, the placeholder shows while it loads and ic_load_error shows if
            // the load fails.
            GlideApp.with(imageView)
                    .load(banners.get(position).getImg())
                    .placeholder(R.drawable.placeholder_banner)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(AppUtils.dpToPx(5.0F))))
                    .error(R.drawable.ic_load_error)
                    .into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (clickListener != null) {
                    // position is the index captured when the page was built, and the banner is
                    // looked up only when the click happens. If the list changed in between, this
                    // lookup can return a different entry.
                    ScratchHomeDataBean.BannerBean bannerBean = banners.get(position);
                    // clickListener must be a ScratchBannerListener at this point, or the cast
                    // throws ClassCastException.
                    ScratchBannerListener handler = (ScratchBannerListener) clickListener;
                    // A null banner, as in the single-placeholder case, opens nothing. A click
                    // that ClickUtils.isFastClick(1000) reports as fast is dropped.
                    if (bannerBean != null && !ClickUtils.isFastClick(1000)) {
                        ScratchFragment.showCommodityDialog(handler.fragment, bannerBean.getInfo());
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Match-parent in both directions so the image fills the page. The pager does not attach
        // the returned view itself, so it must be added here.
        viewGroup.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
