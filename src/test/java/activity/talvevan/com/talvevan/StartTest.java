package activity.talvevan.com.talvevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.talvevan.core.AppState;
import com.talvevan.model.ResponseCache;
import com.talvevan.model.SessionManager;
import com.talvevan.task.UpdateDialog;

import gateway.GatewayServer;

/** The start: launcher, HXInit answered by the server replacement, the version check, the next screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private static final String SPLASH = "activity.talvevan.com.talvevan.SplashActivity";
	private final GatewayServer server = AppHost.server();
	private String latest;
	private String minimum;

	@Before
	public void keepVersion() {
		latest = server.state().version.latest;
		minimum = server.state().version.minimum;
	}

	@After
	public void restoreVersion() {
		server.state().version.latest = latest;
		server.state().version.minimum = minimum;
	}

	@Test
	public void firstStartGoesThroughInitAndCategoriesAndTheIntroToTheHome() {
		Activity intro = AppHost.launch();
		assertEquals(Arrays.asList(SPLASH), AppHost.requested);
		assertTrue(server.state().sessions.containsKey(SessionManager.getSessionId()));
		assertEquals(server.state().childrenOf("").size(), ResponseCache.pendingLogs.size());
		assertNull(AppHost.dialog());
		Activity home = StartRunner.enter(intro);
		assertEquals(Arrays.asList(SPLASH, "activity.talvevan.com.talvevan.BbmMainActivity"), AppHost.requested);
		assertTrue(home instanceof BbmMainActivity);
		assertTrue(AppHost.texts(home).toString(), AppHost.texts(home).contains(server.state().childrenOf("").get(2).name));
		assertEquals(SessionManager.getSessionId(), RuntimeEnvironment.getApplication()
				.getSharedPreferences("", Context.MODE_PRIVATE).getString("SessionId", null));
	}

	@Test
	public void aStoredSessionGoesToTheHomeScreen() {
		RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE).edit()
				.putString("SessionId", "earlier-session").commit();
		AppHost.launch();
		assertEquals(Arrays.asList("activity.talvevan.com.talvevan.BbmMainActivity"), AppHost.requested);
	}

	@Test
	public void anOptionalUpdateCanBeSkipped() {
		server.state().version.latest = "9.0";
		Activity screen = AppHost.launch();
		Dialog dialog = AppHost.dialog();
		assertTrue(dialog instanceof UpdateDialog);
		List<String> texts = AppHost.texts(screen);
		assertEquals("温馨提示", texts.get(0));
		assertTrue(texts.get(1).contains(server.state().version.text));
		assertEquals(Arrays.asList("取消", "确定"), texts.subList(2, 4));
		AppHost.tap(dialog.findViewById(R.id.dialog_btn_cancel));
		AppHost.follow(screen);
		assertEquals(Arrays.asList(SPLASH), AppHost.requested);
	}

	@Test
	public void aForcedUpdateOnlyOffersTheDownload() {
		server.state().version.latest = "9.0";
		server.state().version.minimum = "9.0";
		Activity screen = AppHost.launch();
		Dialog dialog = AppHost.dialog();
		assertEquals(View.GONE, dialog.findViewById(R.id.dialog_btn_cancel).getVisibility());
		AppHost.tap(dialog.findViewById(R.id.dialog_btn_confirm));
		AppHost.follow(screen);
		assertEquals(Arrays.asList("android.intent.action.VIEW " + server.state().version.url), AppHost.requested);
	}

	@Test
	public void withoutNetworkTheStartAsksToSwitchItOn() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		List<String> texts = AppHost.texts(AppHost.launch());
		assertTrue(texts.toString(), texts.contains("请先打开网络连接"));
		assertTrue(AppHost.requested.isEmpty());
	}

	@Test
	public void aServerThatDoesNotAnswerIsReported() {
		String apiUrl = AppState.apiUrl;
		AppState.apiUrl = "http://127.0.0.1:1/inlet!deal.ac";
		try {
			List<String> texts = AppHost.texts(AppHost.launch());
			assertTrue(texts.toString(), texts.contains("服务器响应失败"));
		} finally {
			AppState.apiUrl = apiUrl;
		}
	}
}
