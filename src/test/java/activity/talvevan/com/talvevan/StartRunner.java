package activity.talvevan.com.talvevan;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): the server replacement on a loopback port, the app pointed at it,
 * the launcher started and followed; prints the screen reached and what it shows. Not a test:
 * the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {

	@Test
	public void start() {
		System.out.println("server replacement: " + AppHost.server().url());
		Activity screen = AppHost.launch();
		System.out.println("screens the app asked for: " + AppHost.requested);
		System.out.println("on screen: " + screen.getClass().getName()
				+ (AppHost.dialog() != null ? " with " + AppHost.dialog().getClass().getName() : ""));
		System.out.println("texts: " + AppHost.texts(screen));
	}
}
