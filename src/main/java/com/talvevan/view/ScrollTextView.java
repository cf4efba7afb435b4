package com.talvevan.view;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Vertical text ticker: the texts stand one per line and move up line by line, resting
 * pauseDelay ms on each; after the last one the first follows again. ScrollTextHandler drives
 * the movement, this view holds the state and draws it.
 */
public class ScrollTextView extends View {

	/** Separator of the notices in the text given to setScrollText. */
	private static final String SEPARATOR = "k#";

	float offset;
	float contentHeight;
	float segmentOffset;
	float scrollStep;
	int frameDelay = 20;
	int pauseDelay = 3000;
	List<String> items = new ArrayList<String>();
	final ScrollTextHandler scrollHandler = new ScrollTextHandler(this);

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float lineHeight;

	public ScrollTextView(Context context) {
		this(context, null);
	}

	public ScrollTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScrollTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		textPaint.setColor(Color.DKGRAY);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
				getResources().getDisplayMetrics()));
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		lineHeight = (float) Math.ceil(fm.descent - fm.ascent);
		// a font that gives no metrics still takes its text size per line
		if (lineHeight <= 0)
			lineHeight = (float) Math.ceil(textPaint.getTextSize());
		scrollStep = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
				getResources().getDisplayMetrics());
	}

	/**
	 * Shows the notices of text, joined with "k#" (e.g. "ak#bk#c"), one per line, and starts
	 * the ticker over from the first.
	 */
	public void setScrollText(String text) {
		List<String> texts = new ArrayList<String>();
		if (text != null) {
			for (String item : text.split(SEPARATOR)) {
				if (item.trim().length() > 0)
					texts.add(item.trim());
			}
		}
		items = texts;
		contentHeight = lineHeight * items.size();
		offset = 0.0F;
		segmentOffset = items.isEmpty() ? 0.0F : contentHeight / items.size();
		restartPolling();
		requestLayout();
		// the first notice rests before the first step
		if (!items.isEmpty())
			scrollHandler.sendEmptyMessageDelayed(0, pauseDelay);
	}

	/**
	 * Drops the pending step, pause and wrap messages so that only the one the handler sends
	 * next drives the ticker, and redraws at the current offset.
	 */
	void restartPolling() {
		scrollHandler.removeMessages(0);
		scrollHandler.removeMessages(2);
		scrollHandler.removeMessages(3);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// wrap_content is one line high: one notice shows at a time
		int height = (int) lineHeight + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (items.isEmpty())
			return;
		float ascent = textPaint.getFontMetrics().ascent;
		float x = getPaddingLeft();
		float top = getPaddingTop() + offset;
		// the list is drawn twice, one below the other, so the first notice comes up again
		// under the last one before the offset wraps to 0
		for (int copy = 0; copy < 2; copy++) {
			for (int i = 0; i < items.size(); i++) {
				float lineTop = top + copy * contentHeight + i * lineHeight;
				if (lineTop + lineHeight < 0 || lineTop > getHeight())
					continue;
				canvas.drawText(items.get(i), x, lineTop - ascent, textPaint);
			}
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// back in a window after onDetachedFromWindow stopped it: tick on
		if (!items.isEmpty() && !scrollHandler.hasMessages(0) && !scrollHandler.hasMessages(2)
				&& !scrollHandler.hasMessages(3))
			scrollHandler.sendEmptyMessageDelayed(0, pauseDelay);
	}

	@Override
	protected void onDetachedFromWindow() {
		restartPolling();
		super.onDetachedFromWindow();
	}
}
