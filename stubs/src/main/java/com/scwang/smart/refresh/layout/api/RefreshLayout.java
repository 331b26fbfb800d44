// Stand-in for com.scwang.smart.refresh.layout.api.RefreshLayout (SmartRefreshLayout 2): the
// refresh layout as its listeners, creators and initializer see it.
package com.scwang.smart.refresh.layout.api;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Whether the content moves down with the header (for Translate headers). */
    RefreshLayout setEnableHeaderTranslationContent(boolean enabled);

    /** Whether the content moves up with the footer (for Translate footers). */
    RefreshLayout setEnableFooterTranslationContent(boolean enabled);

    /** Whether the footer can still be pulled into view to show "no more data". */
    RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled);

    /** Whether pulling up loads more when the content does not fill the layout. */
    RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled);

    /** Whether the content can be dragged past its ends even with refresh / load more off. */
    RefreshLayout setEnableOverScrollDrag(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();

    /** Shows the header and starts a refresh as if pulled; false when refreshing is off or busy. */
    boolean autoRefresh();
}
