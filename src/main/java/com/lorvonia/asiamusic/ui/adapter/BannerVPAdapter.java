/*
 * Supplies banner pages to the bannerview pager, inflating the same layout for every page and
 * binding each page's image with a center crop and 5 dp rounded corners. A lone banner with no
 * image falls back to the local placeholder drawable instead of loading a remote image.
 */
package com.lorvonia.asiamusic.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.zhpan.bannerview.utils.BannerUtils;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.glide.GlideApp;
import com.lorvonia.asiamusic.http.response.BannerBean;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class BannerVPAdapter extends BaseBannerAdapter<BannerBean> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banner;
    }

    /**
     * Finds the ImageView once per holder and stores it in the holder's view map keyed by id, so
     * later binds of a recycled holder skip the lookup.
     */
    public void bindData(BaseViewHolder bannerViewHolder,
                  BannerBean data) {
        // the holder caches looked-up views by id
        View view = (View) bannerViewHolder.views.get(R.id.iv_banner);
        if (view == null) {
            view = bannerViewHolder.itemView.findViewById(R.id.iv_banner);
            bannerViewHolder.views.put(R.id.iv_banner, view);
        }
        ImageView imageView = (ImageView) view;
        // The placeholder replaces the image only when there is exactly one banner and its image
        // is null. With several banners, a null image still takes the normal load path below.
        if (getItemCount() == 1 && data.getImg() == null) {
            // The corner radius is 5 dp converted to pixels, for example 15 px on a density-3
            // screen. No error drawable is set in this branch.
            GlideApp.with(imageView)
                    .load(R.drawable.el_16)
                    .placeholder(R.drawable.el_16)
                    .apply(new RequestOptions().transforms(new CenterCrop(),
                            new RoundedCorners(BannerUtils.dp2px(5.0F))))
                    .into(imageView);
        } else {
            GlideApp.with(imageView)
                    .load(data.getImg())
                    .placeholder(R.drawable.el_16)
                    .apply(new RequestOptions().transforms(new CenterCrop(),
                            new RoundedCorners(BannerUtils.dp2px(5.0F))))
                    .error(R.drawable.play_image_error)
                    .into(imageView);
        }
    }
}
