// Stand-in for com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
// (SmartRefreshLayout 2): one listener for both refresh and load more.
package com.scwang.smart.refresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
