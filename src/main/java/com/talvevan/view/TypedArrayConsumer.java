/*
 * Callback that applies the attributes held in a TypedArray.
 */
package com.talvevan.view;

import android.content.res.TypedArray;

public interface TypedArrayConsumer
{
  void apply(TypedArray paramTypedArray);
}
