// Stand-in for com.zhpan.bannerview.BannerViewPager (zhpan BannerViewPager): a ViewPager of banner
// pages made by a BaseBannerAdapter from a data list, with rounded corners, a page indicator
// (circle, dash or round-rect sliders; the checked one follows the swipe in the smooth modes),
// page-click callback and automatic paging every few seconds while the owning screen is resumed
// (it observes the screen's lifecycle) and not being touched.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhpan.bannerview.utils.BannerUtils;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout implements DefaultLifecycleObserver {

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private static final int INTERVAL = 3000;
    /** Indicator styles. */
    private static final int STYLE_DASH = 2;
    private static final int STYLE_ROUND_RECT = 4;

    private final ViewPager viewPager;
    private final IndicatorView indicatorView;
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener onPageClickListener;
    private int roundCorner;
    private boolean looping;
    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            int count = pagerAdapter.getCount();
            if (count > 1) {
                // After the last page this scrolls back to page 0. The library's looping banner
                // keeps paging forward without end, because its adapter reports a very large page
                // count while looping.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, INTERVAL);
        }
    };

    private final PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return adapter == null ? 0 : adapter.getItemCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == ((BaseViewHolder<?>) object).itemView;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BaseViewHolder<T> holder = adapter.createViewHolder(container);
            adapter.bindData(holder, adapter.mList.get(position));
            holder.itemView.setOnClickListener(v -> {
                if (onPageClickListener != null) {
                    onPageClickListener.onPageClick(v, position);
                }
            });
            container.addView(holder.itemView);
            return holder;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(((BaseViewHolder<?>) object).itemView);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    };

    public BannerViewPager(@NonNull Context context) {
        this(context, null);
    }

    public BannerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorView = new IndicatorView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = BannerUtils.dp2px(10);
        addView(indicatorView, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicatorView.move(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                indicatorView.move(position, 0);
            }
        });
    }

    public BannerViewPager<T> setRoundCorner(int radius) {
        roundCorner = radius;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), roundCorner);
            }
        });
        setClipToOutline(radius > 0);
        return this;
    }

    /** 0 circle, 2 dash, 4 round rect. */
    public BannerViewPager<T> setIndicatorStyle(int style) {
        indicatorView.style = style;
        return this;
    }

    /** 0 jumps to the checked position; other modes slide along with the swipe. */
    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        indicatorView.slideMode = slideMode;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(@ColorInt int normalColor, @ColorInt int checkedColor) {
        indicatorView.normalColor = normalColor;
        indicatorView.checkedColor = checkedColor;
        return this;
    }

    public BannerViewPager<T> setIndicatorHeight(int height) {
        indicatorView.sliderHeight = height;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int width) {
        indicatorView.sliderWidth = width;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        indicatorView.gap = gap;
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        onPageClickListener = listener;
        return this;
    }

    /** Puts the pages up (after adapter and options are set) and starts paging. */
    public void create() {
        viewPager.setAdapter(pagerAdapter);
        indicatorView.update(pagerAdapter.getCount());
        startLoop();
    }

    /** Replaces the pages with these items, from the first. */
    public void refreshData(List<T> list) {
        if (adapter == null) {
            return;
        }
        adapter.setData(list);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        indicatorView.update(pagerAdapter.getCount());
        startLoop();
    }

    private void startLoop() {
        stopLoop();
        looping = true;
        postDelayed(loopTask, INTERVAL);
    }

    private void stopLoop() {
        looping = false;
        removeCallbacks(loopTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(loopTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && looping) {
            postDelayed(loopTask, INTERVAL);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        if (adapter != null) {
            startLoop();
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        stopLoop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        stopLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending step is removed and looping stays true. Nothing restarts paging on a
        // later attach until a touch, a resume, create or refreshData. The library's banner stops
        // its loop on detach and starts it again on attach.
        removeCallbacks(loopTask);
        super.onDetachedFromWindow();
    }

    /** Draws one slider per page; the checked one on top at the current (or swiping) position. */
    private static final class IndicatorView extends View {
        int style;
        int slideMode;
        int normalColor = 0x80FFFFFF;
        int checkedColor = Color.WHITE;
        int sliderWidth = BannerUtils.dp2px(8);
        int sliderHeight = BannerUtils.dp2px(8);
        int gap = BannerUtils.dp2px(8);
        private int count;
        private float position;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();

        IndicatorView(Context context) {
            super(context);
        }

        void update(int count) {
            this.count = count;
            position = 0;
            setVisibility(count > 1 ? VISIBLE : GONE);
            requestLayout();
            invalidate();
        }

        void move(int page, float offset) {
            // Every non-zero mode only slides the checked slider along with the swipe. The
            // library's worm, scale and colour modes also stretch, scale or blend it, and none of
            // that is drawn here.
            position = slideMode == 0 ? Math.round(page + offset) : page + offset;
            invalidate();
        }

        private int height() {
            return style == STYLE_DASH || style == STYLE_ROUND_RECT ? sliderHeight : sliderWidth;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = count <= 0 ? 0 : count * sliderWidth + (count - 1) * gap;
            setMeasuredDimension(width, height());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(normalColor);
            for (int i = 0; i < count; i++) {
                drawSlider(canvas, i * (sliderWidth + gap));
            }
            if (count > 0) {
                paint.setColor(checkedColor);
                drawSlider(canvas, Math.min(position, count - 1) * (sliderWidth + gap));
            }
        }

        private void drawSlider(Canvas canvas, float left) {
            rect.set(left, 0, left + sliderWidth, height());
            if (style == STYLE_DASH) {
                canvas.drawRect(rect, paint);
            } else if (style == STYLE_ROUND_RECT) {
                canvas.drawRoundRect(rect, height() / 2f, height() / 2f, paint);
            } else {
                canvas.drawCircle(rect.centerX(), rect.centerY(), sliderWidth / 2f, paint);
            }
        }
    }
}
