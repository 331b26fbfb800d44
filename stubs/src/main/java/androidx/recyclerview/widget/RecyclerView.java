// Stand-in for androidx.recyclerview.widget.RecyclerView (AndroidX RecyclerView): a list view that
// makes one ViewHolder per adapter item (getItemViewType/onCreateViewHolder/onBindViewHolder),
// keeps every item view as a child (no recycling), re-binds what the notify* calls say changed,
// lets its LayoutManager (set in code, or named by the layout's app:layoutManager) measure and
// place the items (with the item decorations' offsets) and scrolls its content when it is larger
// than the view.
package androidx.recyclerview.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final int INVALID_TYPE = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    Adapter mAdapter;
    LayoutManager mLayout;
    final Recycler mRecycler = new Recycler();
    final State mState = new State();
    final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<>();
    /** The holders in adapter order; a null entry is an item still to be created. */
    final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    private boolean mFullRebind = true;
    private boolean mInLayout;
    private int mScrollState = SCROLL_STATE_IDLE;
    private final RecyclerViewDataObserver mObserver = new RecyclerViewDataObserver();
    private final Rect mTempRect = new Rect();
    private final int mTouchSlop;
    private float mLastX;
    private float mLastY;
    private float mDownX;
    private float mDownY;

    /**
     * Only this two-argument constructor exists here, whereas the library also has (Context) and
     * (Context, AttributeSet, int) constructors.
     */
    public RecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A layout may name the list's LayoutManager class (app:layoutManager); it is made with its
        // (Context) constructor.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("layoutManager".equals(attrs.getAttributeName(i))) {
                String name = attrs.getAttributeValue(i);
                try {
                    // Only the (Context) constructor is tried here, and only a name starting with
                    // a dot gets the app package put in front. The library first tries a (Context,
                    // AttributeSet, int, int) constructor and falls back to the no-argument one,
                    // and it puts a name without any dot into the RecyclerView package.
                    setLayoutManager((LayoutManager) Class.forName(name.startsWith(".") ? context.getPackageName() + name : name)
                            .getConstructor(Context.class).newInstance(context));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Could not create the LayoutManager " + name, e);
                }
            }
        }
    }

    // ---- adapter ----

    @SuppressWarnings("unchecked")
    public void setAdapter(@Nullable Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            mAdapter.onDetachedFromRecyclerView(this);
        }
        removeAllHolders();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        mFullRebind = true;
        super.scrollTo(0, 0);
        requestLayout();
    }

    @Nullable
    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(@Nullable LayoutManager layout) {
        if (layout == mLayout) {
            return;
        }
        if (mLayout != null) {
            if (isAttachedToWindow()) {
                mLayout.onDetachedFromWindow(this, mRecycler);
            }
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        if (layout != null) {
            if (layout.mRecyclerView != null) {
                throw new IllegalArgumentException("LayoutManager " + layout
                        + " is already attached to a RecyclerView: " + layout.mRecyclerView.exceptionLabel());
            }
            layout.mRecyclerView = this;
            if (isAttachedToWindow()) {
                layout.onAttachedToWindow(this);
            }
        }
        super.scrollTo(0, 0);
        requestLayout();
    }

    @Nullable
    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    private void removeAllHolders() {
        for (ViewHolder holder : mHolders) {
            if (holder != null) {
                releaseHolder(holder);
            }
        }
        mHolders.clear();
        removeAllViewsInLayout();
    }

    private void releaseHolder(ViewHolder holder) {
        if (holder.itemView.getParent() == this) {
            removeViewInLayout(holder.itemView);
        }
        holder.mPosition = NO_POSITION;
        holder.mOwnerRecyclerView = null;
    }

    /** Brings the holders up to date with the adapter: creates, binds and orders the item views. */
    @SuppressWarnings("unchecked")
    void processAdapterUpdates() {
        if (mAdapter == null) {
            if (!mHolders.isEmpty()) {
                removeAllHolders();
            }
            return;
        }
        mInLayout = true;
        try {
            bringHoldersUpToDate();
        } finally {
            mInLayout = false;
        }
    }

    @SuppressWarnings("unchecked")
    private void bringHoldersUpToDate() {
        // Each adapter item keeps its own holder and view for as long as its view type stays the
        // same, so nothing is recycled or shared between positions, unlike the library, whose
        // Recycler reuses holders of the same view type.
        int count = mAdapter.getItemCount();
        if (mFullRebind || mHolders.size() != count) {
            while (mHolders.size() > count) {
                ViewHolder removed = mHolders.remove(mHolders.size() - 1);
                if (removed != null) {
                    releaseHolder(removed);
                }
            }
            while (mHolders.size() < count) {
                mHolders.add(null);
            }
            for (ViewHolder holder : mHolders) {
                if (holder != null) {
                    holder.mNeedsBind = true;
                }
            }
            mFullRebind = false;
        }
        for (int i = 0; i < count; i++) {
            ViewHolder holder = mHolders.get(i);
            if (holder == null || holder.mNeedsBind) {
                int type = mAdapter.getItemViewType(i);
                if (holder != null && holder.mItemViewType != type) {
                    releaseHolder(holder);
                    holder = null;
                }
                if (holder == null) {
                    holder = mAdapter.createViewHolder(this, type);
                    mHolders.set(i, holder);
                }
                holder.mOwnerRecyclerView = this;
                mAdapter.bindViewHolder(holder, i);
            }
            holder.mPosition = i;
        }
        // put the item views in adapter order
        for (int i = 0; i < count; i++) {
            View itemView = mHolders.get(i).itemView;
            if (getChildAt(i) == itemView) {
                continue;
            }
            boolean wasChild = itemView.getParent() == this;
            if (wasChild) {
                removeViewInLayout(itemView);
            } else if (itemView.getParent() != null) {
                throw new IllegalStateException("ViewHolder views must not be attached when created."
                        + " Ensure that you are not passing 'true' to the attachToRoot parameter of"
                        + " LayoutInflater.inflate(..., boolean attachToRoot)");
            }
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            LayoutParams params;
            if (lp == null) {
                params = mLayout != null ? mLayout.generateDefaultLayoutParams()
                        : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            } else if (lp instanceof LayoutParams) {
                params = (LayoutParams) lp;
            } else {
                params = (LayoutParams) generateLayoutParams(lp);
            }
            params.mViewHolder = mHolders.get(i);
            addViewInLayout(itemView, i, params, true);
        }
        while (getChildCount() > count) {
            removeViewInLayout(getChildAt(getChildCount() - 1));
        }
    }

    private void markChanged(int positionStart, int itemCount) {
        if (mFullRebind) {
            return;
        }
        if (positionStart < 0 || positionStart + itemCount > mHolders.size()) {
            mFullRebind = true;
            return;
        }
        for (int i = positionStart; i < positionStart + itemCount; i++) {
            ViewHolder holder = mHolders.get(i);
            if (holder != null) {
                holder.mNeedsBind = true;
            }
        }
    }

    private void assertNotInLayout() {
        if (mInLayout) {
            throw new IllegalStateException("Cannot call this method while RecyclerView is computing a layout or scrolling"
                    + exceptionLabel());
        }
    }

    /**
     * Only full and range-changed notifications are handled here, whereas the library's observer
     * also handles item inserts, removals and moves, which this stub's Adapter cannot send.
     */
    private class RecyclerViewDataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            assertNotInLayout();
            mFullRebind = true;
            requestLayout();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            assertNotInLayout();
            markChanged(positionStart, itemCount);
            requestLayout();
        }
    }

    // ---- holders and positions ----

    public ViewHolder getChildViewHolder(@NonNull View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (child.getParent() != this) {
            throw new IllegalArgumentException("View " + child + " is not a direct child of " + this);
        }
        return lp instanceof LayoutParams ? ((LayoutParams) lp).mViewHolder : null;
    }

    public int getChildAdapterPosition(@NonNull View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder != null ? holder.getAdapterPosition() : NO_POSITION;
    }

    // ---- decorations ----

    public void addItemDecoration(@NonNull ItemDecoration decor) {
        // There is no check here for being in layout, unlike the library, which throws when a
        // decoration is added during a layout or scroll.
        setWillNotDraw(false);
        mItemDecorations.add(decor);
        requestLayout();
    }

    public int getItemDecorationCount() {
        return mItemDecorations.size();
    }

    Rect getItemDecorInsetsForChild(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        Rect insets = lp.mDecorInsets;
        insets.set(0, 0, 0, 0);
        for (ItemDecoration decoration : mItemDecorations) {
            mTempRect.set(0, 0, 0, 0);
            decoration.getItemOffsets(mTempRect, child, this, mState);
            insets.left += mTempRect.left;
            insets.top += mTempRect.top;
            insets.right += mTempRect.right;
            insets.bottom += mTempRect.bottom;
        }
        return insets;
    }

    @Override
    public void onDraw(@NonNull Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decoration : mItemDecorations) {
            decoration.onDraw(c, this, mState);
        }
    }

    @Override
    public void draw(@NonNull Canvas c) {
        super.draw(c);
        for (ItemDecoration decoration : mItemDecorations) {
            decoration.onDrawOver(c, this, mState);
        }
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        processAdapterUpdates();
        if (mLayout == null) {
            setMeasuredDimension(LayoutManager.chooseSize(widthSpec, getPaddingLeft() + getPaddingRight(), getMinimumWidth()),
                    LayoutManager.chooseSize(heightSpec, getPaddingTop() + getPaddingBottom(), getMinimumHeight()));
            return;
        }
        mState.mItemCount = mAdapter != null ? mAdapter.getItemCount() : 0;
        mLayout.onMeasure(mRecycler, mState, widthSpec, heightSpec);
        if (mLayout.isAutoMeasureEnabled()) {
            int width = MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight();
            int height = MeasureSpec.getSize(heightSpec) - getPaddingTop() - getPaddingBottom();
            mLayout.arrangeItems(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.getMode(widthSpec)),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.getMode(heightSpec)));
            setMeasuredDimension(
                    LayoutManager.chooseSize(widthSpec, mLayout.mContentWidth + getPaddingLeft() + getPaddingRight(), getMinimumWidth()),
                    LayoutManager.chooseSize(heightSpec, mLayout.mContentHeight + getPaddingTop() + getPaddingBottom(), getMinimumHeight()));
        }
    }

    void setMeasuredDimensionFromLayout(int width, int height) {
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        processAdapterUpdates();
        if (mLayout == null) {
            return;
        }
        mState.mItemCount = mAdapter != null ? mAdapter.getItemCount() : 0;
        mLayout.onLayoutChildren(mRecycler, mState);
        int scrollX = Math.max(0, Math.min(getScrollX(), computeHorizontalScrollRange() - computeHorizontalScrollExtent()));
        int scrollY = Math.max(0, Math.min(getScrollY(), computeVerticalScrollRange() - computeVerticalScrollExtent()));
        if (scrollX != getScrollX() || scrollY != getScrollY()) {
            super.scrollTo(scrollX, scrollY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mLayout != null) {
            mLayout.onAttachedToWindow(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mLayout != null) {
            mLayout.onDetachedFromWindow(this, mRecycler);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return mLayout != null ? mLayout.generateDefaultLayoutParams()
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    // ---- scrolling ----

    void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
        if (mLayout != null) {
            mLayout.onScrollStateChanged(state);
        }
    }

    /** Moves the content by the given amount (clamped to it); called by the layout managers. */
    int offsetContent(int dx, int dy) {
        int maxX = Math.max(0, computeHorizontalScrollRange() - computeHorizontalScrollExtent());
        int maxY = Math.max(0, computeVerticalScrollRange() - computeVerticalScrollExtent());
        int x = Math.max(0, Math.min(getScrollX() + dx, maxX));
        int y = Math.max(0, Math.min(getScrollY() + dy, maxY));
        int consumedX = x - getScrollX();
        int consumedY = y - getScrollY();
        if (consumedX != 0 || consumedY != 0) {
            // Scrolling here moves the View's own scroll position, so getScrollX and getScrollY
            // report the offset and children keep their content coordinates. The library instead
            // offsets the child views, keeps its scroll position at zero and ignores scrollTo.
            super.scrollTo(x, y);
        }
        return consumedX != 0 ? consumedX : consumedY;
    }

    @Override
    public void scrollBy(int x, int y) {
        if (mLayout == null) {
            return;
        }
        if (x != 0 && mLayout.canScrollHorizontally()) {
            mLayout.scrollHorizontallyBy(x, mRecycler, mState);
        }
        if (y != 0 && mLayout.canScrollVertically()) {
            mLayout.scrollVerticallyBy(y, mRecycler, mState);
        }
    }

    /**
     * The range comes from the arranged content width here, whereas the library asks its
     * LayoutManager's computeHorizontalScrollRange, which this stub's LayoutManager does not have.
     */
    @Override
    protected int computeHorizontalScrollRange() {
        return mLayout != null && mLayout.canScrollHorizontally() ? mLayout.mContentWidth : computeHorizontalScrollExtent();
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return getScrollX();
    }

    @Override
    protected int computeVerticalScrollRange() {
        return mLayout != null && mLayout.canScrollVertically() ? mLayout.mContentHeight : computeVerticalScrollExtent();
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom());
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return getScrollY();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (mLayout == null) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = e.getX();
                mDownY = mLastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(e);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                break;
            default:
                break;
        }
        return mScrollState == SCROLL_STATE_DRAGGING;
    }

    private void startDragIfMoved(MotionEvent e) {
        if (mScrollState == SCROLL_STATE_DRAGGING) {
            return;
        }
        float dx = Math.abs(e.getX() - mDownX);
        float dy = Math.abs(e.getY() - mDownY);
        boolean horizontal = mLayout.canScrollHorizontally() && dx > mTouchSlop && dx > dy
                && canScrollHorizontally(mDownX > e.getX() ? 1 : -1);
        boolean vertical = mLayout.canScrollVertically() && dy > mTouchSlop && dy > dx
                && canScrollVertically(mDownY > e.getY() ? 1 : -1);
        if (horizontal || vertical) {
            mLastX = e.getX();
            mLastY = e.getY();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            setScrollState(SCROLL_STATE_DRAGGING);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLayout == null) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = e.getX();
                mDownY = mLastY = e.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(e);
                if (mScrollState == SCROLL_STATE_DRAGGING) {
                    int dx = (int) (mLastX - e.getX());
                    int dy = (int) (mLastY - e.getY());
                    mLastX = e.getX();
                    mLastY = e.getY();
                    scrollBy(dx, dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger stops scrolling at once, with no fling and no settling state
                // here, whereas the library flings the content with the release velocity.
                setScrollState(SCROLL_STATE_IDLE);
                return true;
            default:
                return true;
        }
    }

    /** Names this view for error messages. */
    public String exceptionLabel() {
        return " " + super.toString() + ", adapter:" + mAdapter + ", layout:" + mLayout + ", context:" + getContext();
    }

    // ---- nested types ----

    public abstract static class Adapter<VH extends ViewHolder> {

        private final ArrayList<AdapterDataObserver> mObservers = new ArrayList<>();

        public Adapter() {
        }

        @NonNull
        public abstract VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(@NonNull VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        @NonNull
        public final VH createViewHolder(@NonNull ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            if (holder.itemView.getParent() != null) {
                throw new IllegalStateException("ViewHolder views must not be attached when created."
                        + " Ensure that you are not passing 'true' to the attachToRoot parameter of"
                        + " LayoutInflater.inflate(..., boolean attachToRoot)");
            }
            holder.mItemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(@NonNull VH holder, int position) {
            holder.mPosition = position;
            holder.mNeedsBind = false;
            onBindViewHolder(holder, position);
        }

        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        }

        public void registerAdapterDataObserver(@NonNull AdapterDataObserver observer) {
            if (mObservers.contains(observer)) {
                throw new IllegalStateException("Observer " + observer + " is already registered.");
            }
            mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(@NonNull AdapterDataObserver observer) {
            // An observer that was never registered is ignored here, whereas the library's
            // Observable throws an IllegalStateException.
            mObservers.remove(observer);
        }

        private List<AdapterDataObserver> observers() {
            return new ArrayList<>(mObservers);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : observers()) {
                observer.onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            for (AdapterDataObserver observer : observers()) {
                observer.onItemRangeChanged(positionStart, itemCount);
            }
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }
    }

    public abstract static class ViewHolder {
        @NonNull
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType = INVALID_TYPE;
        boolean mNeedsBind = true;
        RecyclerView mOwnerRecyclerView;

        public ViewHolder(@NonNull View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }

        public final int getAdapterPosition() {
            // This gives the position recorded at the last bind or layout, so it can be stale
            // after a notify call until the next layout. The library works the position out
            // through its pending adapter updates and gives NO_POSITION for a holder that
            // notifyDataSetChanged invalidated.
            return mOwnerRecyclerView == null ? NO_POSITION : mPosition;
        }

        @NonNull
        @Override
        public String toString() {
            return getClass().getSimpleName() + "{" + Integer.toHexString(hashCode())
                    + " position=" + mPosition + "}";
        }
    }

    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder mViewHolder;
        final Rect mDecorInsets = new Rect();
        /** Where the item goes in the content (before scrolling), set by the layout manager. */
        int mLeft;
        int mTop;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public int getViewLayoutPosition() {
            return mViewHolder == null ? NO_POSITION : mViewHolder.getLayoutPosition();
        }
    }

    public abstract static class ItemDecoration {
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull State state) {
        }

        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull State state) {
        }

        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public static class State {
        int mItemCount;

        public int getItemCount() {
            return mItemCount;
        }

        public boolean isPreLayout() {
            // This is always false here, as this stub runs no pre-layout pass, whereas the library
            // returns true during the pre-layout pass of predictive item animations.
            return false;
        }
    }

    /**
     * This is empty here, because this stub keeps a view for each item, so there is no
     * getViewForPosition or view recycling such as the library's Recycler provides.
     */
    public final class Recycler {
    }

    /**
     * Places the adapter's item views. The item views are already children of the RecyclerView in
     * adapter order; a layout manager measures them in {@link #arrangeItems} and lays them out in
     * {@link #onLayoutChildren}.
     */
    public abstract static class LayoutManager {

        RecyclerView mRecyclerView;
        /** Size of the arranged content (without the RecyclerView's padding). */
        int mContentWidth;
        int mContentHeight;

        public LayoutManager() {
        }

        public abstract LayoutParams generateDefaultLayoutParams();

        public boolean isAutoMeasureEnabled() {
            return false;
        }

        public void onMeasure(@NonNull Recycler recycler, @NonNull State state, int widthSpec, int heightSpec) {
            RecyclerView rv = mRecyclerView;
            rv.setMeasuredDimensionFromLayout(
                    chooseSize(widthSpec, rv.getPaddingLeft() + rv.getPaddingRight(), rv.getMinimumWidth()),
                    chooseSize(heightSpec, rv.getPaddingTop() + rv.getPaddingBottom(), rv.getMinimumHeight()));
        }

        /**
         * Measures the item views for a content box given as measure specs (the RecyclerView's
         * padding taken off) and works out where each goes; sets the content size.
         */
        protected void arrangeItems(int widthSpec, int heightSpec) {
            mContentWidth = 0;
            mContentHeight = 0;
        }

        /**
         * The library's default only logs an error asking subclasses to override it. This stub's
         * default instead arranges the items and lays each non-GONE child out at its placed
         * content position, shifted by the padding.
         */
        public void onLayoutChildren(Recycler recycler, State state) {
            RecyclerView rv = mRecyclerView;
            arrangeItems(MeasureSpec.makeMeasureSpec(Math.max(0, rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight()), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, rv.getHeight() - rv.getPaddingTop() - rv.getPaddingBottom()), MeasureSpec.EXACTLY));
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int left = rv.getPaddingLeft() + lp.mLeft;
                int top = rv.getPaddingTop() + lp.mTop;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }

        protected final void setContentSize(int width, int height) {
            mContentWidth = width;
            mContentHeight = height;
        }

        /** Measures a child for the given size of its slot, the decoration insets and margins taken off. */
        protected void measureItem(View child, int slotWidthSpec, int slotHeightSpec, boolean scrollsH, boolean scrollsV) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = mRecyclerView.getItemDecorInsetsForChild(child);
            int horizontal = insets.left + insets.right + lp.leftMargin + lp.rightMargin;
            int vertical = insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
            child.measure(
                    getChildMeasureSpec(MeasureSpec.getSize(slotWidthSpec), MeasureSpec.getMode(slotWidthSpec), horizontal, lp.width, scrollsH),
                    getChildMeasureSpec(MeasureSpec.getSize(slotHeightSpec), MeasureSpec.getMode(slotHeightSpec), vertical, lp.height, scrollsV));
        }

        /** The measured size of a child with its decoration insets and margins. */
        protected int getDecoratedMeasuredWidthWithMargins(View child) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            return child.getMeasuredWidth() + lp.mDecorInsets.left + lp.mDecorInsets.right + lp.leftMargin + lp.rightMargin;
        }

        protected int getDecoratedMeasuredHeightWithMargins(View child) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            return child.getMeasuredHeight() + lp.mDecorInsets.top + lp.mDecorInsets.bottom + lp.topMargin + lp.bottomMargin;
        }

        /** Puts a child's slot at (left, top) of the content; the child sits inside insets and margins. */
        protected void placeItem(View child, int left, int top) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.mLeft = left + lp.mDecorInsets.left + lp.leftMargin;
            lp.mTop = top + lp.mDecorInsets.top + lp.topMargin;
        }

        public static int getChildMeasureSpec(int parentSize, int parentMode, int padding, int childDimension,
                                              boolean canScroll) {
            int size = Math.max(0, parentSize - padding);
            int resultSize = 0;
            int resultMode = 0;
            if (canScroll) {
                if (childDimension >= 0) {
                    resultSize = childDimension;
                    resultMode = MeasureSpec.EXACTLY;
                } else if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT) {
                    switch (parentMode) {
                        case MeasureSpec.AT_MOST:
                        case MeasureSpec.EXACTLY:
                            resultSize = size;
                            resultMode = parentMode;
                            break;
                        default:
                            resultSize = 0;
                            resultMode = MeasureSpec.UNSPECIFIED;
                            break;
                    }
                } else {
                    resultSize = 0;
                    resultMode = MeasureSpec.UNSPECIFIED;
                }
            } else {
                if (childDimension >= 0) {
                    resultSize = childDimension;
                    resultMode = MeasureSpec.EXACTLY;
                } else if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT) {
                    resultSize = size;
                    resultMode = parentMode;
                } else {
                    resultSize = size;
                    if (parentMode == MeasureSpec.AT_MOST || parentMode == MeasureSpec.EXACTLY) {
                        resultMode = MeasureSpec.AT_MOST;
                    } else {
                        resultMode = MeasureSpec.UNSPECIFIED;
                    }
                }
            }
            return MeasureSpec.makeMeasureSpec(resultSize, resultMode);
        }

        public static int chooseSize(int spec, int desired, int min) {
            int mode = MeasureSpec.getMode(spec);
            int size = MeasureSpec.getSize(spec);
            switch (mode) {
                case MeasureSpec.EXACTLY:
                    return size;
                case MeasureSpec.AT_MOST:
                    return Math.min(size, Math.max(desired, min));
                default:
                    return Math.max(desired, min);
            }
        }

        public void setMeasuredDimension(int widthSize, int heightSize) {
            mRecyclerView.setMeasuredDimensionFromLayout(widthSize, heightSize);
        }

        public void onAttachedToWindow(RecyclerView view) {
        }

        public void onDetachedFromWindow(RecyclerView view, Recycler recycler) {
        }

        public void onScrollStateChanged(int state) {
        }

        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }

        public int scrollHorizontallyBy(int dx, Recycler recycler, State state) {
            return 0;
        }

        public int scrollVerticallyBy(int dy, Recycler recycler, State state) {
            return 0;
        }

        public void requestLayout() {
            if (mRecyclerView != null) {
                mRecyclerView.requestLayout();
            }
        }

        public int getChildCount() {
            return mRecyclerView != null ? mRecyclerView.getChildCount() : 0;
        }

        @Nullable
        public View getChildAt(int index) {
            return mRecyclerView != null ? mRecyclerView.getChildAt(index) : null;
        }

        public int getItemCount() {
            Adapter<?> adapter = mRecyclerView != null ? mRecyclerView.getAdapter() : null;
            return adapter != null ? adapter.getItemCount() : 0;
        }

        public int getPosition(@NonNull View view) {
            return ((LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        }

        public int getWidth() {
            return mRecyclerView != null ? mRecyclerView.getWidth() : 0;
        }

        public int getHeight() {
            return mRecyclerView != null ? mRecyclerView.getHeight() : 0;
        }

        public int getPaddingLeft() {
            return mRecyclerView != null ? mRecyclerView.getPaddingLeft() : 0;
        }

        public int getPaddingTop() {
            return mRecyclerView != null ? mRecyclerView.getPaddingTop() : 0;
        }

        public int getPaddingRight() {
            return mRecyclerView != null ? mRecyclerView.getPaddingRight() : 0;
        }

        public int getPaddingBottom() {
            return mRecyclerView != null ? mRecyclerView.getPaddingBottom() : 0;
        }

        public int getDecoratedLeft(@NonNull View child) {
            return child.getLeft() - ((LayoutParams) child.getLayoutParams()).mDecorInsets.left;
        }

        public int getDecoratedTop(@NonNull View child) {
            return child.getTop() - ((LayoutParams) child.getLayoutParams()).mDecorInsets.top;
        }

        public int getDecoratedRight(@NonNull View child) {
            return child.getRight() + ((LayoutParams) child.getLayoutParams()).mDecorInsets.right;
        }

        public int getDecoratedBottom(@NonNull View child) {
            return child.getBottom() + ((LayoutParams) child.getLayoutParams()).mDecorInsets.bottom;
        }

        /** Scrolls the content by up to (dx, dy); returns the amount moved. */
        protected int offsetContent(int dx, int dy) {
            return mRecyclerView != null ? mRecyclerView.offsetContent(dx, dy) : 0;
        }
    }
}
