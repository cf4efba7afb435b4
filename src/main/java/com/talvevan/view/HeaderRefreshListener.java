/*
 * Callback for header refreshes, passed the PullToRefreshView2 that was refreshed.
 */
package com.talvevan.view;

public abstract interface HeaderRefreshListener
{
  public abstract void onHeaderRefresh(PullToRefreshView2 view);
}
