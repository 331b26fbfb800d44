/*
 * Feeds a RecyclerView a fixed 100 rows, each the same cover-image layout, with no backing list.
 * onCreateViewHolder ignores viewType and always builds a CoverViewHolder. That holder looks up
 * its ImageView once and has Glide fill it on every bind. Even positions load evenCoverUrl and odd
 * positions load oddCoverUrl. Both URLs are read at bind time, so changing the public fields
 * affects only rows bound after the change.
 */
package com.lorvonia.asiamusic.player.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.hjq.base.BaseAdapter;
import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.app.AppAdapter;

public class VideoListAdapter extends AppAdapter {

    public String evenCoverUrl;
    public String oddCoverUrl;

    /**
     * Protected, so only subclasses or classes in this package can create the adapter.
     */
    protected VideoListAdapter() {
        super(null);
    }


    @NonNull
    public BaseAdapter.ViewHolder createCoverViewHolder() {
        return new CoverViewHolder();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createCoverViewHolder();
    }

    @Override
    public int getItemCount() {
        // The row count does not depend on the cover URLs; rows 0 to 99 alternate between the two
        // covers.
        return 100;
    }

    public class CoverViewHolder extends BaseAdapter.ViewHolder {
        public ImageView coverView;

        CoverViewHolder() {
            super(R.layout.item_home);
            // Looked up once per holder and reused for each later bind of a recycled row.
            coverView = findViewById(R.id.iv_home_pic);
        }

        @Override
        public void onBindView(int position) {
            // 偶数位置加载 evenCoverUrl，奇数位置加载 oddCoverUrl
            if (position % 2 == 0) {

                // frame(1000000) is in microseconds, so when the URL is a video Glide takes the
                // frame at one second. setDefaultRequestOptions sets the defaults on the
                // RequestManager for this context rather than on this single request.
                Glide.with(getContext())
                        .setDefaultRequestOptions(new RequestOptions()
                                .frame(1000000)
                                .centerCrop()   //裁剪大小和ImageView一样大
                                .error(R.drawable.img_failure)
                                .placeholder(R.drawable.img_placeholder)
                        )
                        .load(evenCoverUrl)
                        .into(coverView);
            } else {
                Glide.with(getContext())
                        .setDefaultRequestOptions(new RequestOptions()
                                .frame(1000000)
                                .centerCrop()   //裁剪大小和ImageView一样大
                                .error(R.drawable.img_failure)
                                .placeholder(R.drawable.img_placeholder)
                        )
                        .load(oddCoverUrl)
                        .into(coverView);
            }
        }
    }

}
