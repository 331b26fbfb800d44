/*
 * Backs a ViewPager with a fixed list of page views. Each page's own View serves as its key
 * object, so instantiateItem, destroyItem and isViewFromObject all work by looking up or comparing
 * the same View instance from pages.
 */
package app.download.source;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.lorvonia.asiamusic.ui.scratch.test.SourceDownload2Activity;

import java.util.List;

//定义PagerAdapter
public class ImagePagerAdapter extends PagerAdapter {

    /**
     * Page views in display order; position N of the pager maps directly to pages.get(N).
     */
    public final List<View> pages;

    public ImagePagerAdapter(SourceDownload2Activity activity, List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pages.get(position);
        // The view is attached to the container and then returned as the key; isViewFromObject
        // matches it back by identity.
        container.addView(view, 0);
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removal looks the view up again by position rather than using the key object, so the
        // list must not change while pages are attached.
        container.removeView(pages.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
