package shopping.com.talvevan.activity.shoppingcarlistutils;

/**
 * One tick of the countdown: shows the time left until endTime (milliseconds) and schedules the
 * next tick on the next whole second. When the time is up it shows 00:00:00, sets ticking so
 * no further tick runs, and tells the clock's listener.
 */
class TickRunnable implements Runnable {

	final CustomDigitalClock clock;

	TickRunnable(CustomDigitalClock clock) {
		this.clock = clock;
	}

	@Override
	public void run() {
		if (clock.ticking) {
			return;
		}
		long now = System.currentTimeMillis();
		long left = (clock.endTime - now) / 1000;
		if (left <= 0) {
			clock.setText("00:00:00");
			clock.ticking = true;
			if (clock.clockListener != null) {
				clock.clockListener.timeEnd();
			}
			return;
		}
		clock.setText(CustomDigitalClock.formatDuration(left));
		clock.invalidate();
		clock.handler.postAtTime(this, android.os.SystemClock.uptimeMillis() + (1000 - now % 1000));
	}
}
