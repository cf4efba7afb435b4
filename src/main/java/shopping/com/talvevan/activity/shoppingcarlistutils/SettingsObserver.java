package shopping.com.talvevan.activity.shoppingcarlistutils;

import android.database.ContentObserver;
import android.os.Handler;

/** Follows changes of the system settings, so the clock keeps the 12/24-hour format in use. */
class SettingsObserver extends ContentObserver {

	final CustomDigitalClock clock;

	SettingsObserver(CustomDigitalClock clock) {
		super(new Handler());
		this.clock = clock;
	}

	@Override
	public void onChange(boolean selfChange) {
		clock.updateTimeFormat();
	}
}
