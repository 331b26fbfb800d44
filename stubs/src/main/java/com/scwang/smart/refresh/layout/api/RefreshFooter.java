// Stand-in for com.scwang.smart.refresh.layout.api.RefreshFooter (SmartRefreshLayout 2): the view
// shown below the content while pulling up to load more.
package com.scwang.smart.refresh.layout.api;

public interface RefreshFooter extends RefreshComponent {

    /** Shows (or stops showing) the no-more-data state; false if the footer cannot show it. */
    boolean setNoMoreData(boolean noMoreData);
}
