// Stand-in for com.scwang.smart.refresh.layout.api.RefreshHeader (SmartRefreshLayout 2): the view
// shown above the content while pulling down to refresh.
package com.scwang.smart.refresh.layout.api;

public interface RefreshHeader extends RefreshComponent {
}
