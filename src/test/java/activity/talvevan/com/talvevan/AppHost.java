package activity.talvevan.com.talvevan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import android.widget.Button;
import android.widget.EditText;

import com.talvevan.core.CommonUtils;
import com.talvevan.core.CryptoUtil;

import gateway.GatewayServer;
import gateway.GatewayState;

/**
 * Plays the host's part for the tests and the start runner: one server replacement on a loopback
 * port for the whole run (its address handed to the app as the gateway.url setting), the launcher
 * activity started as Android starts it, the main looper and the AsyncTasks run, and each activity
 * the app asks for started in turn.
 */
public class AppHost {
	private static GatewayServer server;

	/** The screens the app asked for, in order, each as its class name. */
	public static final List<String> requested = new ArrayList<String>();

	public static synchronized GatewayServer server() {
		if (server == null) {
			server = GatewayServer.start(0);
			System.setProperty("gateway.url", server.url());
			// the manifest's Application, GlobalInfo, is made before a test can set the setting: its addresses follow it here
			com.talvevan.utils.GlobalInfo.serverUrl = com.talvevan.utils.GlobalInfo.baseUrl = server.url();
			com.talvevan.utils.GlobalInfo.dealUrl = server.url() + "inlet!deal.ac";
		}
		return server;
	}

	/** Starts the manifest's launcher activity and follows the app until it settles. */
	public static Activity launch() {
		server();
		requested.clear();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Activity current = Robolectric.buildActivity(InitActivity.class, launcher).setup().get();
		return follow(current);
	}

	/**
	 * A user that exists on the server replacement (login password kept as LoginActivity sends it)
	 * logs in through the app: the start, the login screen opened as the logged-out home opens it,
	 * phone and password (the text the keyboard dialog leaves in the password button), the login
	 * button. Returns the activity then on screen (the home).
	 */
	public static Activity signIn(String mobile, String password) {
		GatewayState state = server().state();
		if (!state.users.containsKey(mobile))
			state.users.put(mobile, state.newUser(mobile));
		state.users.get(mobile).loginPassword = CryptoUtil.digest(mobile + password + CommonUtils.substringAfterLength(mobile, password));
		Activity start = launch();
		start.startActivity(new Intent().setClass(start, LoginActivity.class));
		Activity login = follow(start);
		((EditText) login.findViewById(R.id.login_account_text)).setText(mobile);
		((Button) login.findViewById(R.id.login_password_text)).setText(password);
		tap(login.findViewById(R.id.login_button));
		return follow(login);
	}

	/**
	 * Runs the looper and the background tasks, starting every activity the app asks for, until
	 * nothing has happened for a while; returns the activity then on screen.
	 */
	public static Activity follow(Activity current) {
		long quietSince = System.currentTimeMillis();
		long giveUp = quietSince + 60000;
		while (System.currentTimeMillis() - quietSince < 1500 && System.currentTimeMillis() < giveUp) {
			// frames paused (a test's endless animation): a frame's time passes, else what waits behind a layout never runs
			if (ShadowChoreographer.isPaused())
				shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				current = start(next, current);
				quietSince = System.currentTimeMillis();
			} else {
				if (!shadowOf(Looper.getMainLooper()).isIdle() || tasksRunning())
					quietSince = System.currentTimeMillis();
				sleep();
			}
		}
		return current;
	}

	/** Whether an AsyncTask is running or waiting in the background. */
	private static boolean tasksRunning() {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
	}

	/**
	 * Starts the activity an intent names, as Android would; an intent for another app (a browser,
	 * the settings) or for a screen not in this build is only recorded.
	 */
	@SuppressWarnings("unchecked")
	private static Activity start(Intent intent, Activity current) {
		String name = intent.getComponent() == null ? intent.getAction() + " " + intent.getData() : intent.getComponent().getClassName();
		requested.add(name);
		try {
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			return current;
		}
	}

	private static void sleep() {
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * A person's tap: a click a second after the one before. Tests' clocks all start alike, so a tap
	 * landing within half a second after the app's last accepted click (CommonUtils.lastClickTime,
	 * kept across tests) waits one more second: the app ignores a tap that follows another too
	 * closely. The wait stays short: the app ends its session after ten idle minutes of its clock.
	 */
	public static void tap(View view) {
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		long now = android.os.SystemClock.elapsedRealtime();
		long last = org.robolectric.util.ReflectionHelpers.getStaticField(com.talvevan.core.CommonUtils.class, "lastClickTime");
		if (now >= last && now - last < 500)
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		view.performClick();
	}

	/** The dialog on top, if one is showing. */
	public static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** The texts a person sees: the showing dialog's, else the activity's. */
	public static List<String> texts(Activity activity) {
		Dialog dialog = dialog();
		View root = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
		List<String> texts = new ArrayList<String>();
		collect(root, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}
}
