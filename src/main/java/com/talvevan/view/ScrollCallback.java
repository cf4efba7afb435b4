/*
 * Callbacks that report scroll progress as an int and the end of scrolling.
 */
package com.talvevan.view;

public abstract interface ScrollCallback
{
  public abstract void onScrollFinished();

  public abstract void onScrollProgress(int paramInt);
}
