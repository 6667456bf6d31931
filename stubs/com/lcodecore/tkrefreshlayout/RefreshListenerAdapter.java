/*
 * Stand-in for TwinklingRefreshLayout's listener (com.lcodecore.tkrefreshlayout): the library is
 * served by no registry; the screens override the two calls below.
 */
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
