/*
 * Callback given the new and old horizontal and vertical scroll offsets.
 */
package com.talvevan.view;

public abstract interface OnScrollChangedListener
{
  public abstract void onScrollChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4);
}
