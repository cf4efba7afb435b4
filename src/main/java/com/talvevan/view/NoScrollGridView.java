/*
 * Grid view that measures itself tall enough to show every row, so a scroll view around it does
 * the scrolling instead of the grid.
 */
package com.talvevan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 
 * 自定义GridView
 * 
 */
public class NoScrollGridView extends GridView {

	public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollGridView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		/* 设置不滚动 */
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// The height spec Integer.MAX_VALUE >> 2 fits in MeasureSpec's size bits and is large
		// enough not to limit the grid. With AT_MOST, the grid takes the full height of its rows.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
