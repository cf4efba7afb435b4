package activity.talvevan.com.talvevan;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): the server replacement on a loopback port, the app pointed at it,
 * the launcher started and followed; prints the screen reached and what it shows. Not a test:
 * the normal test run leaves it out. On a first start it pages through the intro and taps its
 * enter button, as a person would, to reach the home.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {

	@Test
	public void start() {
		System.out.println("server replacement: " + AppHost.server().url());
		Activity screen = AppHost.launch();
		if (screen instanceof SplashActivity)
			screen = enter(screen);
		System.out.println("screens the app asked for: " + AppHost.requested);
		System.out.println("on screen: " + screen.getClass().getName()
				+ (AppHost.dialog() != null ? " with " + AppHost.dialog().getClass().getName() : ""));
		System.out.println("texts: " + AppHost.texts(screen));
	}

	/** Swipes the intro to its last page, taps the enter button there and follows the app. */
	static Activity enter(Activity intro) {
		ViewPager pager = (ViewPager) intro.findViewById(R.id.viewpager);
		for (int page = 1; page < pager.getAdapter().getCount(); page++)
			pager.setCurrentItem(page, false);
		AppHost.tap(intro.findViewById(R.id.enter_app));
		return AppHost.follow(intro);
	}
}
