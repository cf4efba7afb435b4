/*
 * Callback for footer refreshes, passed the PullToRefreshView2 that was refreshed.
 */
package com.talvevan.view;

public abstract interface FooterRefreshListener
{
  public abstract void onFooterRefresh(PullToRefreshView2 view);
}
