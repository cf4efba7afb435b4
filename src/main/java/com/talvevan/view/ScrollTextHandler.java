/*
 * Runs a ScrollTextView's ticker through Handler messages. Code 0 moves the text up by scrollStep
 * every frameDelay, pausing at each segment boundary (code 2) and resetting after a full content
 * height (code 3). Code 1 shifts the offset by arg1.
 */
package com.talvevan.view;

import android.os.Handler;
import android.os.Message;

class ScrollTextHandler extends Handler
{
  final ScrollTextView scrollView;

  ScrollTextHandler(ScrollTextView scrollView)
  {
    this.scrollView = scrollView;
  }

	/**
	 * Sends the offset back to 0 once it has moved a whole content height in either direction, or
	 * when the view has no height yet.
	 */
	private void resetOffsetIfOutOfRange()
	{
		if ((scrollView.offset >= scrollView.contentHeight)
				|| (scrollView.offset <= -scrollView.contentHeight)
				|| (scrollView.getHeight() <= 0))
			scrollView.offset = 0.0F;
	}

	public void handleMessage(Message msg)
	{
		// When the content fits inside the view, no scrolling is needed, so the offset is pinned
		// at 0 and every message is ignored.
		if (scrollView.contentHeight <= scrollView.getHeight())
		{
			scrollView.offset = 0.0F;
			scrollView.restartPolling();
			return;
		}
		switch (msg.what)
		{
		default:
			return;
		case 0:
			this.scrollView.offset = (-this.scrollView.scrollStep + this.scrollView.offset);
			this.scrollView.invalidate();
			boolean f = (this.scrollView.offset >= this.scrollView.contentHeight)
					|| (this.scrollView.offset <= -this.scrollView.contentHeight);
			if (!f)
			{
				// Scrolling continues frame by frame while the offset stays inside the current
				// segment; once it crosses the segment, a pause follows before code 2.
				if ((this.scrollView.offset < this.scrollView.segmentOffset)
						&& (this.scrollView.offset > -this.scrollView.segmentOffset)
						&& (this.scrollView.getHeight() > 0))
				{
					this.scrollView.scrollHandler
							.sendEmptyMessageDelayed(0,
									this.scrollView.frameDelay);
					return;
				}
				this.scrollView.scrollHandler.sendEmptyMessageDelayed(2,
						this.scrollView.pauseDelay);
				return;
			}
			this.scrollView.scrollHandler.sendEmptyMessageDelayed(3,
					this.scrollView.pauseDelay);
			return;
		case 1:
			this.scrollView.offset = (msg.arg1 + this.scrollView.offset);
			resetOffsetIfOutOfRange();
			this.scrollView.invalidate();
			return;
		case 2:
			// For example, contentHeight 300 and 3 items give segments of 100, so the text pauses
			// at -100, -200 and -300, and code 3 then returns it to the start.
			this.scrollView.segmentOffset += this.scrollView.contentHeight
					/ this.scrollView.items.size();
			this.scrollView.restartPolling();
			this.scrollView.scrollHandler.sendEmptyMessageDelayed(0,
					this.scrollView.frameDelay);
			return;
		// Code 3 has no statements of its own and continues into the reset code below the switch.
		case 3:
		}
		this.scrollView.offset = 0.0F;
		this.scrollView.segmentOffset = (this.scrollView.contentHeight / this.scrollView.items
				.size());
		this.scrollView.restartPolling();
		this.scrollView.scrollHandler.sendEmptyMessageDelayed(0,
				this.scrollView.frameDelay);
	}
}
