// Stand-in for com.scwang.smart.refresh.layout.SmartRefreshLayout (SmartRefreshLayout 2): a layout
// around one content view (a list) with a header above and a footer below it. Pulling the content
// down past the header's height (while it cannot scroll up) starts a refresh and calls the refresh
// listener; pulling it up past the footer (while it cannot scroll down) loads more and calls the
// load-more listener. finishRefresh / finishLoadMore close them again. Headers, footers and the
// initial settings come from the static default creators when the layout has none of its own.
package com.scwang.smart.refresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * This stub reacts only to plain touch events; the library's SmartRefreshLayout also takes part in
 * nested scrolling as a nested-scrolling parent, so a nested scrolling child can drive the header
 * and footer there but not here.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;
    private static DefaultRefreshInitializer sInitializer;

    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;

    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private RefreshState state = RefreshState.None;
    private int spinner;
    private ValueAnimator animator;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean manualLoadMore;
    private boolean headerTranslationContent = true;
    private boolean footerTranslationContent = true;
    private boolean footerFollowWhenNoMoreData;
    private boolean loadMoreWhenContentNotFull = true;
    private boolean overScrollDrag;
    private boolean noMoreData;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipChildren(true);
        if (sInitializer != null) {
            sInitializer.initialize(context, this);
        }
    }

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    public static void setDefaultRefreshInitializer(@NonNull DefaultRefreshInitializer initializer) {
        sInitializer = initializer;
    }

    // ---- structure ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findParts();
        if (header == null && sHeaderCreator != null) {
            header = sHeaderCreator.createRefreshHeader(getContext(), this);
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (footer == null && sFooterCreator != null) {
            footer = sFooterCreator.createRefreshFooter(getContext(), this);
            addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            footer.setNoMoreData(noMoreData);
            if (!manualLoadMore) {
                enableLoadMore = true;
            }
        }
        if (content != null) {
            content.bringToFront();
        }
        if (header != null && !header.getSpinnerStyle().translateContent) {
            header.getView().bringToFront();
        }
    }

    private void findParts() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && footer == null) {
                footer = (RefreshFooter) child;
            } else if (!(child instanceof RefreshComponent) && content == null) {
                content = child;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                contentWidth = child.getMeasuredWidth();
                contentHeight = child.getMeasuredHeight();
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        setMeasuredDimension(resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + content.getMeasuredWidth(), getPaddingTop() + content.getMeasuredHeight());
        }
        if (header != null) {
            header.getView().layout(0, -headerHeight(), width, 0);
        }
        if (footer != null) {
            footer.getView().layout(0, height, width, height + footerHeight());
        }
        moveSpinner(spinner);
    }

    private int headerHeight() {
        int measured = header == null ? 0 : header.getView().getMeasuredHeight();
        return measured > 0 ? measured : SmartUtil.dp2px(100);
    }

    private int footerHeight() {
        int measured = footer == null ? 0 : footer.getView().getMeasuredHeight();
        return measured > 0 ? measured : SmartUtil.dp2px(60);
    }

    // ---- dragging ----

    private boolean canPullDown() {
        return header != null && content != null && (enableRefresh || overScrollDrag)
                && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        if (footer == null || content == null || !(enableLoadMore || overScrollDrag) || content.canScrollVertically(1)) {
            return false;
        }
        boolean contentFull = content.canScrollVertically(-1);
        return (contentFull || loadMoreWhenContentNotFull || overScrollDrag)
                && (!noMoreData || footerFollowWhenNoMoreData || overScrollDrag);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (state == RefreshState.None && Math.abs(dy) > touchSlop
                        && ((dy > 0 && canPullDown()) || (dy < 0 && canPullUp()))) {
                    dragging = true;
                    state = dy > 0 ? RefreshState.PullDownToRefresh : RefreshState.PullUpToLoad;
                    downY += dy > 0 ? touchSlop : -touchSlop;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return onInterceptTouchEvent(ev);
                }
                // Here the offset is linear in the finger's travel (half of it) and is cut off at
                // 2.5 times the header or footer height. The library instead damps the movement
                // more and more as it nears that maximum.
                int offset = (int) ((ev.getY() - downY) * DRAG_RATE);
                if (state == RefreshState.PullDownToRefresh) {
                    offset = Math.max(0, Math.min(offset, (int) (headerHeight() * MAX_DRAG_RATE)));
                } else {
                    offset = Math.min(0, Math.max(offset, (int) (-footerHeight() * MAX_DRAG_RATE)));
                }
                moveSpinner(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return dragging;
        }
    }

    private void release() {
        if (state == RefreshState.PullDownToRefresh && enableRefresh && spinner >= headerHeight()) {
            startRefresh();
        } else if (state == RefreshState.PullUpToLoad && enableLoadMore && !noMoreData && spinner <= -footerHeight()) {
            startLoadMore();
        } else {
            state = RefreshState.None;
            animateSpinner(0);
        }
    }

    private void startRefresh() {
        state = RefreshState.Refreshing;
        if (header != null) {
            animateSpinner(headerHeight());
            header.onStartAnimator(this, headerHeight(), (int) (headerHeight() * MAX_DRAG_RATE));
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /**
     * A load starts here only after the footer is pulled past its height. The library's auto load
     * more, on by default, also starts one when the list is scrolled to its end.
     */
    private void startLoadMore() {
        state = RefreshState.Loading;
        animateSpinner(-footerHeight());
        footer.onStartAnimator(this, footerHeight(), (int) (footerHeight() * MAX_DRAG_RATE));
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void moveSpinner(int value) {
        spinner = value;
        if (header != null) {
            header.getView().setTranslationY(Math.max(value, 0));
            header.onMoving(dragging, Math.max(value, 0) / (float) headerHeight(), Math.max(value, 0),
                    headerHeight(), (int) (headerHeight() * MAX_DRAG_RATE));
        }
        if (footer != null) {
            footer.getView().setTranslationY(Math.min(value, 0));
            footer.onMoving(dragging, Math.max(-value, 0) / (float) footerHeight(), Math.max(-value, 0),
                    footerHeight(), (int) (footerHeight() * MAX_DRAG_RATE));
        }
        if (content != null) {
            boolean moveContent = value > 0
                    ? headerTranslationContent && (header == null || header.getSpinnerStyle().translateContent)
                    : footerTranslationContent && (footer == null || footer.getSpinnerStyle().translateContent);
            content.setTranslationY(moveContent ? value : 0);
        }
    }

    private void animateSpinner(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(spinner, target);
        animator.setDuration(300);
        animator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue()));
        animator.start();
    }

    private void close(RefreshComponent component, RefreshState finishing) {
        state = finishing;
        int delay = component == null ? 0 : component.onFinish(this, true);
        postDelayed(() -> {
            state = RefreshState.None;
            animateSpinner(0);
        }, Math.max(delay, 0));
    }

    // ---- RefreshLayout ----

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        headerTranslationContent = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableFooterTranslationContent(boolean enabled) {
        footerTranslationContent = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        footerFollowWhenNoMoreData = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        loadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        overScrollDrag = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!manualLoadMore) {
            enableLoadMore = true;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) {
            footer.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            close(header, RefreshState.RefreshFinish);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            close(footer, RefreshState.LoadFinish);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        state = RefreshState.Refreshing;
        post(() -> {
            state = RefreshState.None;
            startRefresh();
        });
        return true;
    }
}
