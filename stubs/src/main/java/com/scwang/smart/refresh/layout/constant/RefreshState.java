// Stand-in for com.scwang.smart.refresh.layout.constant.RefreshState (SmartRefreshLayout 2): the
// states the layout goes through.
package com.scwang.smart.refresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    Refreshing,
    Loading,
    RefreshFinish,
    LoadFinish
}
