package com.talvevan.core;

import activity.talvevan.com.talvevan.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.talvevan.model.RequestTag;
import com.talvevan.model.ResponseHandler;
import com.talvevan.model.XmlParserUtils;
import com.talvevan.task2.HttpPostTask;
import com.talvevan.utils.GlobalInfo;
import com.talvevan.view.KeyboardDialog;
import com.talvevan.view.LoadingDialog;
import com.talvevan.view.TimerController;

import java.io.IOException;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import shopping.com.talvevan.model.ApiResponse;

/**
 * Helpers every screen and task shares: alerts and the loading dialog, moving between screens,
 * the click guard, the session timer, formatting and checking of input, encryption and the
 * exchange of request messages with the server.
 */
public class CommonUtils {

	static final String TAG = "talvevan";

	/** The package of the app's R class and of its screens. */
	public static String resourcePackageName = "activity.talvevan.com.talvevan";
	/** Contexts for resource look-ups, set by init(). */
	public static Context resourceContext;
	public static Context appContext;
	/** True while the session timer runs (see startCountdown). */
	public static boolean timerEnabled = false;
	/** The input keyboard that is open, if any; the keyboard clears it when it closes. */
	public static KeyboardDialog keyboardDialog;

	// A session ends after this long without a request.
	static final long SESSION_MILLIS = 10 * 60 * 1000L;
	// Taps closer together than this count as one.
	static final long CLICK_INTERVAL = 500L;

	private static long lastClickTime = 0;
	private static CodeCountdownTimer sessionTimer;
	private static final Object REQUEST_LOCK = new Object();

	/*
	 * Screens keep themselves in AppState.currentActivity/appContext or in GlobalInfo's fields.
	 * To act on the screen that is really on top, the resumed activity is also followed through
	 * the application's lifecycle callbacks once any screen has been seen.
	 */
	private static WeakReference<Activity> resumedActivity;
	private static final Map<Application, Boolean> TRACKED = new WeakHashMap<Application, Boolean>();

	private static final Application.ActivityLifecycleCallbacks TRACKER = new Application.ActivityLifecycleCallbacks() {
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		}

		public void onActivityStarted(Activity activity) {
		}

		public void onActivityResumed(Activity activity) {
			resumedActivity = new WeakReference<Activity>(activity);
		}

		public void onActivityPaused(Activity activity) {
		}

		public void onActivityStopped(Activity activity) {
		}

		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}

		public void onActivityDestroyed(Activity activity) {
			if (resumedActivity != null && resumedActivity.get() == activity) {
				resumedActivity = null;
			}
		}
	};

	// ------------------------------------------------------------------ alerts and dialogs

	/**
	 * Shows an alert on the screen on top. A message "code|text" shows only the text. The code
	 * says what the button does:
	 * 1 and 16 close the alert; 3 closes the app (the server did not answer at start-up);
	 * 4 opens the login screen (login timed out); 5 opens the network settings and closes the
	 * screen, 6 opens them and keeps it (no network); 7 goes back to the main screen; 8 opens
	 * the pay password setup; 10 opens the real-name check; 12 opens the card reader again;
	 * 18 opens the login screen, its second button "退出" closes the app (signed in elsewhere);
	 * 19 opens the cart and 20 the new address screen, both with a second button "返回".
	 */
	public static void showAlertDialog(int code, String title, String message, String button) {
		alert(code, title, message, button);
	}

	/** Same as showAlertDialog, for the screens that keep their state in GlobalInfo. */
	public static void showDialog(int code, String title, String message, String button) {
		alert(code, title, message, button);
	}

	/** Same as showAlertDialog. */
	public static void showAlert(int code, String title, String message, String button) {
		alert(code, title, message, button);
	}

	private static void alert(final int code, final String title, final String message, final String button) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					alert(code, title, message, button);
				}
			});
			return;
		}
		final Activity activity = topActivity();
		if (activity == null) {
			logDebug("no screen for alert: " + title + " " + message);
			return;
		}
		String text = message == null ? "" : message;
		String[] parts = text.split("\\|");
		if (parts.length == 2) {
			text = parts[1];
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setMessage(text);
		builder.setPositiveButton(button, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				alertConfirmed(code, activity);
			}
		});
		if (code == 18) {
			builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					exitApp();
				}
			});
		} else if (code == 19 || code == 20) {
			builder.setNegativeButton("返回", null);
		}
		// These must be answered; the others close on back.
		builder.setCancelable(!(code == 3 || code == 4 || code == 5 || code == 18));
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		if (!activity.isFinishing()) {
			dialog.show();
		}
	}

	private static void alertConfirmed(int code, Activity activity) {
		Intent intent = new Intent();
		switch (code) {
		case 3:
			exitApp();
			break;
		case 4:
			openScreen(intent, "LoginActivity", true);
			break;
		case 5:
			openNetworkSettings(activity);
			activity.finish();
			break;
		case 6:
			openNetworkSettings(activity);
			break;
		case 7:
			openScreen(intent, "BbmMainActivity", false);
			break;
		case 8:
			// The next screen reads which alert sent it there.
			AppState.grade = "8";
			openScreen(intent, "SetPayPswActivity", false);
			break;
		case 10:
			AppState.grade = "10";
			openScreen(intent, "VerifyActivity", false);
			break;
		case 12:
			openScreen(intent, "NFCNewActivity", false);
			break;
		case 18:
			AppState.isUpdating = false;
			openScreen(intent, "LoginActivity", true);
			break;
		case 19:
			intent.setClassName(activity, "shopping.com.talvevan.activity.ShoppingCarListActivity");
			startActivityAnimated(intent);
			break;
		case 20:
			intent.putExtra("addrcom", "02");
			intent.setClassName(activity, "shopping.com.talvevan.activity.ShoppingAddrAddActivity");
			startActivityAnimated(intent);
			break;
		default:
			// 1, 16 and any other code only close the alert.
			break;
		}
	}

	private static void openScreen(Intent intent, String name, boolean slide) {
		intent.setClassName(anyContext(), resourcePackageName + "." + name);
		if (slide) {
			startActivitySlide(intent);
		} else {
			startActivityAnimated(intent);
		}
	}

	private static void openNetworkSettings(Activity activity) {
		try {
			activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
		} catch (ActivityNotFoundException e) {
			logDebug("no network settings screen");
		}
	}

	/** Shows the modal loading dialog (kept in GlobalInfo.loadingDialog) unless one is up. */
	public static void showLoadingDialog() {
		if (GlobalInfo.loadingDialog != null && GlobalInfo.loadingDialog.isShowing()) {
			return;
		}
		Activity activity = topActivity();
		if (activity == null) {
			return;
		}
		LoadingDialog dialog = new LoadingDialog(activity, R.style.dialog);
		dialog.setCanceledOnTouchOutside(false);
		GlobalInfo.loadingDialog = dialog;
		dialog.show();
	}

	/** Closes the loading dialog. */
	public static void dismissDialogs() {
		LoadingDialog dialog = GlobalInfo.loadingDialog;
		GlobalInfo.loadingDialog = null;
		if (dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (IllegalArgumentException e) {
				// its screen is already gone
			}
		}
	}

	public static void showToast(String text) {
		Context context = anyContext();
		if (context != null) {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Opens the input keyboard for a password button (found in target by id). What is typed is
	 * copied to the button when the keyboard's enter key is pressed. Does nothing while a
	 * keyboard is open.
	 */
	public static void showKeyboardDialog(Context context, View target, int id, int maxLength, boolean switchable,
			EditText nextEdit, Button nextButton, String hint) {
		if (keyboardDialog != null && keyboardDialog.isShowing()) {
			return;
		}
		keyboardDialog = new KeyboardDialog(context, keyboardTheme(), keyboardLayout(), true, switchable, maxLength,
				target, id, nextEdit, nextButton, hint, true);
		keyboardDialog.show();
	}

	/** The same keyboard, for card and pay passwords. */
	public static void showPasswordKeyboard(Context context, View target, int id, int maxLength, boolean switchable,
			EditText nextEdit, Button nextButton, String hint) {
		showKeyboardDialog(context, target, id, maxLength, switchable, nextEdit, nextButton, hint);
	}

	/** The keyboard without copying to the button; the screen takes the input itself. */
	public static void showKeyboardDialogSimple(Context context, View target, int id, int maxLength,
			boolean switchable, String hint) {
		if (keyboardDialog != null && keyboardDialog.isShowing()) {
			return;
		}
		keyboardDialog = new KeyboardDialog(context, keyboardTheme(), keyboardLayout(), true, switchable, maxLength,
				target, id, hint, false);
		keyboardDialog.show();
	}

	private static int keyboardTheme() {
		return readIntFromClass(resourcePackageName, "style", "upomp_bypay_MyDialog");
	}

	private static int keyboardLayout() {
		return readIntFromClass(resourcePackageName, "layout", "upomp_bypay_keyboard_dialog");
	}

	/** A short buzz for a key press. */
	public static void vibrate2() {
		Context context = anyContext();
		if (context == null) {
			return;
		}
		try {
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			if (vibrator != null && vibrator.hasVibrator()) {
				vibrator.vibrate(30);
			}
		} catch (SecurityException e) {
			logDebug("vibrate: " + e);
		}
	}

	// ------------------------------------------------------------------ moving between screens

	/** Opens the screen in place of the current one, sliding it in. */
	public static void startActivitySlide(Intent intent) {
		replaceScreen(intent, R.anim.slide_left, R.anim.fade_out);
	}

	/** Opens the screen in place of the current one, moving it in from the right. */
	public static void startActivityAnimated(Intent intent) {
		replaceScreen(intent, R.anim.activity_translate_in, R.anim.fade_out);
	}

	/** Opens the screen in place of the current one, fading between them. */
	public static void switchActivity(Intent intent) {
		replaceScreen(intent, R.anim.fade_in, R.anim.fade_out);
	}

	public static void launchActivity(Intent intent) {
		replaceScreen(intent, R.anim.fade_in, R.anim.fade_out);
	}

	public static void startIntent(Intent intent) {
		replaceScreen(intent, R.anim.slide_left, R.anim.fade_out);
	}

	public static void openActivity(Intent intent) {
		replaceScreen(intent, R.anim.activity_translate_in, R.anim.fade_out);
	}

	/*
	 * The screens that keep their state in GlobalInfo open the next screen with these and then
	 * call an animation and a clean-up helper themselves (launch + finishActivities,
	 * startActivity + clearActivities + playReturnAnimation, ...).
	 */
	public static void launch(Intent intent) {
		start(intent);
	}

	public static void startActivity(Intent intent) {
		start(intent);
	}

	public static void switchToActivity(Intent intent) {
		start(intent);
	}

	private static void start(Intent intent) {
		Activity current = topActivity();
		try {
			if (current != null) {
				current.startActivity(intent);
			} else if (anyContext() != null) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				anyContext().startActivity(intent);
			}
		} catch (ActivityNotFoundException e) {
			logDebug("no screen for " + intent);
		}
	}

	private static void replaceScreen(Intent intent, int enterAnim, int exitAnim) {
		Activity current = topActivity();
		if (current == null) {
			start(intent);
			return;
		}
		try {
			current.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			logDebug("no screen for " + intent);
			return;
		}
		current.finish();
		current.overridePendingTransition(enterAnim, exitAnim);
	}

	/** The transition after a screen was started with startActivity(ForResult). */
	public static void playEnterAnimation() {
		transition(R.anim.slide_left, R.anim.fade_out);
	}

	public static void afterStartActivity() {
		transition(R.anim.slide_left, R.anim.fade_out);
	}

	public static void animateEnter() {
		transition(R.anim.slide_left, R.anim.fade_out);
	}

	/** The transition after a screen called finish(). */
	public static void playExitAnimation() {
		transition(R.anim.fade_in, R.anim.fade_out);
	}

	public static void afterFinish() {
		transition(R.anim.fade_in, R.anim.fade_out);
	}

	public static void afterFinishActivity() {
		transition(R.anim.fade_in, R.anim.fade_out);
	}

	public static void animateExit() {
		transition(R.anim.fade_in, R.anim.fade_out);
	}

	/** The transition after going back to an earlier screen (launch, startActivity, switchToActivity). */
	public static void playBackAnimation() {
		transition(R.anim.fade_in, R.anim.fade_out);
	}

	public static void playReturnAnimation() {
		transition(R.anim.fade_in, R.anim.fade_out);
	}

	public static void playSwitchAnimation() {
		transition(R.anim.fade_in, R.anim.fade_out);
	}

	private static void transition(int enterAnim, int exitAnim) {
		Activity activity = lastActivity();
		if (activity != null) {
			activity.overridePendingTransition(enterAnim, exitAnim);
		}
	}

	/**
	 * Finishes the screens kept in GlobalInfo's lists, except GlobalInfo.currentActivity (the
	 * home screen calls this while it is being created), and empties the lists.
	 */
	public static void clearActivities() {
		Activity keep = GlobalInfo.currentActivity;
		List[] lists = { GlobalInfo.activities, GlobalInfo.homeActivities, GlobalInfo.mainActivities,
				GlobalInfo.payActivities, GlobalInfo.activityList, GlobalInfo.activityStack };
		for (int i = 0; i < lists.length; i++) {
			finishAll(lists[i], keep);
		}
	}

	/** Finishes the screens of the payment flow (GlobalInfo.payActivities). */
	public static void finishActivities() {
		finishAll(GlobalInfo.payActivities, null);
	}

	/** Finishes every screen kept in GlobalInfo's lists except the home screens. */
	public static void closeOtherActivities() {
		finishAll(GlobalInfo.mainActivities, null);
		finishAll(GlobalInfo.payActivities, null);
		finishAll(GlobalInfo.activityList, null);
		finishAll(GlobalInfo.activityStack, null);
	}

	/** Drops finished screens from GlobalInfo's lists (called after a screen finished itself). */
	public static void onActivityClosed() {
		pruneFinished();
	}

	public static void onPageExit() {
		pruneFinished();
	}

	public static void onActivityFinished() {
		pruneFinished();
	}

	private static void finishAll(List list, Activity keep) {
		if (list == null) {
			return;
		}
		List copy = new ArrayList(list);
		list.clear();
		for (int i = 0; i < copy.size(); i++) {
			Object item = copy.get(i);
			if (item == keep) {
				if (keep != null) {
					list.add(keep);
				}
			} else if (item instanceof Activity && !((Activity) item).isFinishing()) {
				((Activity) item).finish();
			}
		}
	}

	private static void pruneFinished() {
		List[] lists = { GlobalInfo.activities, GlobalInfo.homeActivities, GlobalInfo.mainActivities,
				GlobalInfo.payActivities, GlobalInfo.activityList, GlobalInfo.activityStack, AppState.recentItems };
		for (int i = 0; i < lists.length; i++) {
			if (lists[i] == null) {
				continue;
			}
			for (int j = lists[i].size() - 1; j >= 0; j--) {
				Object item = lists[i].get(j);
				if (!(item instanceof Activity) || ((Activity) item).isFinishing()) {
					lists[i].remove(j);
				}
			}
		}
	}

	/** Closes the app: finishes every screen it keeps track of. */
	static void exitApp() {
		finishAll(AppState.recentItems, null);
		List[] lists = { GlobalInfo.activities, GlobalInfo.homeActivities, GlobalInfo.mainActivities,
				GlobalInfo.payActivities, GlobalInfo.activityList, GlobalInfo.activityStack };
		for (int i = 0; i < lists.length; i++) {
			finishAll(lists[i], null);
		}
		Activity top = topActivity();
		if (top != null) {
			top.finish();
		}
	}

	/** Puts the name of the screen that opens the next one into its intent. */
	public static void putSourcePage(Intent intent, String page) {
		intent.putExtra("sourcePage", page);
	}

	/** The main menu's click listener (the home tiles, by view id), one for each screen that asks. */
	public static com.talvevan.callback.MainMenuClickListener getClickListener() {
		return new com.talvevan.callback.MainMenuClickListener();
	}

	// ------------------------------------------------------------------ click guard

	/** False for a tap that comes within CLICK_INTERVAL of the last accepted one. */
	public static boolean allowClick() {
		long now = SystemClock.elapsedRealtime();
		if (lastClickTime != 0 && now - lastClickTime < CLICK_INTERVAL && now >= lastClickTime) {
			return false;
		}
		lastClickTime = now;
		return true;
	}

	public static boolean canClick() {
		return allowClick();
	}

	public static boolean isClickAllowed() {
		return allowClick();
	}

	public static boolean checkClickInterval() {
		return allowClick();
	}

	// ------------------------------------------------------------------ resources and contexts

	/** Sets up the contexts for resource look-ups and the image loader. */
	public static void init(Context context) {
		if (context == null) {
			return;
		}
		appContext = context;
		resourceContext = context;
		if (context instanceof Activity) {
			track((Activity) context);
		}
		initImageLoader(context);
	}

	/** The main screen calls this when it is created. */
	public static void initMainState() {
		init(AppState.appContext);
		// A new main screen starts with no results pending to be dropped.
		AppState.isVip = false;
		AppState.isDebug = false;
	}

	/** A resource id read from the R class of the package, 0 when there is none. */
	public static int readIntFromClass(String packageName, String type, String name) {
		try {
			Class<?> r = Class.forName(packageName + ".R$" + type);
			return r.getField(name).getInt(null);
		} catch (Exception e) {
			logDebug("no resource " + type + "/" + name + " in " + packageName);
			return 0;
		}
	}

	/** A resource id looked up by name in the context's package, 0 when there is none. */
	public static int getResourceId(Context context, String type, String name) {
		if (context == null) {
			context = anyContext();
		}
		if (context == null) {
			return readIntFromClass(resourcePackageName, type, name);
		}
		int id = context.getResources().getIdentifier(name, type, context.getPackageName());
		return id != 0 ? id : readIntFromClass(resourcePackageName, type, name);
	}

	public static String getSharedPreference(String file, String key) {
		Context context = anyContext();
		if (context == null) {
			return "";
		}
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
	}

	/*
	 * A screen recreated by the system after the process was ended finds the statics empty.
	 * These bring back what the login saved and drop results that were pending.
	 */
	public static void touchUserPrefs() {
		restoreAfterRecreate();
	}

	public static void handleRestoredState() {
		restoreAfterRecreate();
	}

	public static void handleRestoredInstance() {
		restoreAfterRecreate();
	}

	public static void onStateRestored() {
		restoreAfterRecreate();
	}

	public static void resetOnRestore() {
		restoreAfterRecreate();
	}

	private static void restoreAfterRecreate() {
		AppState.isVip = false;
		AppState.isDebug = false;
		Context context = anyContext();
		if (context == null) {
			return;
		}
		// The login task saves these under the unnamed preferences file.
		SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
		if ("".equals(AppState.phoneNumber)) {
			AppState.phoneNumber = prefs.getString("userId", "");
		}
		if ("".equals(AppState.cityName)) {
			AppState.cityName = prefs.getString("status", "");
		}
		if ("".equals(AppState.provinceName)) {
			AppState.provinceName = prefs.getString("payPwdStatus", "");
		}
	}

	// ------------------------------------------------------------------ session and timers

	/**
	 * Starts the session timer again; each request calls it. Once the timer has run out
	 * (AppState.timerFinished) it is left that way, so the request sees the session as over;
	 * onSessionTimeout clears it.
	 */
	public static void startCountdown() {
		if (AppState.timerFinished) {
			return;
		}
		if (Looper.myLooper() == null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					startCountdown();
				}
			});
			return;
		}
		if (sessionTimer != null) {
			sessionTimer.cancel();
		}
		sessionTimer = new CodeCountdownTimer(SESSION_MILLIS, 1000);
		timerEnabled = true;
		sessionTimer.start();
	}

	/** The session is over: says so and opens the login screen. */
	public static void onSessionTimeout() {
		if (sessionTimer != null) {
			sessionTimer.cancel();
			sessionTimer = null;
		}
		timerEnabled = false;
		AppState.timerFinished = false;
		showAlertDialog(4, "提示", "会话超时,请重新登录", "确定");
	}

	/**
	 * What a wallet task checks before it reads its reply (result null when none came): true where
	 * the task is to stop here, quietly or with the alert shown.
	 */
	public static boolean replyRefused(Object result) {
		if (AppState.isVip) {
			return true;
		}
		if (AppState.isDebug) {
			AppState.isDebug = false;
			return true;
		}
		dismissDialogs();
		if (AppState.isUpdating) {
			showAlertDialog(18, "提示", "你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!", "重新登录");
		} else if (!NetworkUtils.isNetworkConnected(AppState.appContext)) {
			showAlertDialog(6, "提示", "请先打开网络连接", "确定");
		} else if (result != null) {
			return false;
		} else if (AppState.deviceId.equals("")) {
			showAlertDialog(1, "提示", "网络连接错误", "确定");
		} else if (AppState.timerFinished) {
			onSessionTimeout();
		} else if ("9999".equals(AppState.deviceId)) {
			showAlertDialog(4, "提示", "登陆超时,请重新登录", "确定");
		} else {
			showAlertDialog(1, "提示", AppState.deviceId + "|" + AppState.channelCode, "确定");
		}
		return true;
	}

	/** Starts the wait before another SMS code may be asked for; the screen then attaches its button. */
	public static void restartPolling() {
		if (AppState.loadingDialog == null) {
			AppState.loadingDialog = new TimerController();
		}
		AppState.loadingDialog.start2();
	}

	public static void startTimer() {
		restartPolling();
	}

	// ------------------------------------------------------------------ logging

	public static void logDebug(Object message) {
		Log.d(TAG, String.valueOf(message));
	}

	public static void log(Object message) {
		Log.i(TAG, String.valueOf(message));
	}

	// ------------------------------------------------------------------ formatting

	/** "12345" (cents) gives "123.45"; an empty value gives "0.00". */
	public static String formatCentsToYuan(String cents) {
		return centsToYuan(cents);
	}

	public static String formatAmount(String cents) {
		return centsToYuan(cents);
	}

	public static String formatMoney(String cents) {
		return centsToYuan(cents);
	}

	public static String formatPrice(String cents) {
		return centsToYuan(cents);
	}

	private static String centsToYuan(String cents) {
		if (cents == null || cents.trim().length() == 0) {
			return "0.00";
		}
		try {
			return new BigDecimal(cents.trim()).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
		} catch (NumberFormatException e) {
			return cents;
		}
	}

	/** "1.5" (yuan) gives "150" (cents). */
	public static String parseAmount(String yuan) {
		try {
			return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
		} catch (RuntimeException e) {
			return "0";
		}
	}

	/** Keeps the first and last characters and stars the middle: ("13812345678", 3, 4) gives "138****5678". */
	public static String maskText(String text, int front, int back) {
		return mask(text, front, back);
	}

	public static String maskMiddle(String text, int front, int back) {
		return mask(text, front, back);
	}

	public static String maskString(String text, int front, int back) {
		return mask(text, front, back);
	}

	private static String mask(String text, int front, int back) {
		if (text == null) {
			return "";
		}
		int length = text.length();
		if (length <= front + back) {
			return text;
		}
		StringBuilder masked = new StringBuilder(text.substring(0, front));
		for (int i = front; i < length - back; i++) {
			masked.append('*');
		}
		return masked.append(text.substring(length - back)).toString();
	}

	/**
	 * The part of the account after as many characters as the password is long, "" when the
	 * password is as long or longer: ("13812345678", "abc123") gives "45678". Added to account
	 * and password before they are digested.
	 */
	public static String substringAfterLength(String account, String password) {
		if (account == null || password == null || password.length() >= account.length()) {
			return "";
		}
		return account.substring(password.length());
	}

	public static String buildSalt(String account, String password) {
		return substringAfterLength(account, password);
	}

	public static String buildPasswordSuffix(String account, String password) {
		return substringAfterLength(account, password);
	}

	/** The text between the first start and the end after it, "" when either is missing. */
	public static String extractBetween(String start, String end, String text) {
		if (text == null) {
			return "";
		}
		int from = text.indexOf(start);
		if (from < 0) {
			return "";
		}
		from += start.length();
		int to = text.indexOf(end, from);
		return to < 0 ? "" : text.substring(from, to);
	}

	/** Shows the text with a smaller note on a second line. */
	public static void setTextWithSmallNote(TextView view, String text, String note) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		int start = builder.length();
		builder.append("\n").append(note);
		builder.setSpan(new RelativeSizeSpan(0.75f), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		view.setText(builder);
	}

	/** "#tag#" in red in front of the description. */
	public static CharSequence buildTaggedText(String tag, String description) {
		SpannableString text = new SpannableString("#" + tag + "#" + (description == null ? "" : description));
		text.setSpan(new ForegroundColorSpan(Color.RED), 0, tag.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return text;
	}

	/** Whether the text still holds "#tag#". */
	public static boolean containsTag(String text, String tag) {
		return text != null && tag != null && tag.length() > 0 && text.contains("#" + tag + "#");
	}

	public static String getCardTypeName(String cardType) {
		if ("01".equals(cardType)) {
			return "储蓄卡";
		} else if ("02".equals(cardType)) {
			return "信用卡";
		}
		return "银行卡";
	}

	/** The name of a balance record's type, as the record detail screen titles them. */
	public static String getTransactionTypeName(String type) {
		if ("01".equals(type)) {
			return "充值";
		} else if ("02".equals(type) || "03".equals(type) || "08".equals(type) || "12".equals(type)) {
			return "退款";
		} else if ("04".equals(type) || "05".equals(type) || "10".equals(type)) {
			return "转账";
		} else if ("06".equals(type)) {
			return "提现";
		} else if ("07".equals(type)) {
			return "支付";
		} else if ("09".equals(type)) {
			return "抽奖";
		} else if ("11".equals(type)) {
			return "领取";
		} else if ("13".equals(type)) {
			return "分润";
		}
		return "交易";
	}

	/** The state of a balance record: 01 not started, 02 in progress, 03 done, 04 failed. */
	public static String getStatusName(String status, String mode) {
		if ("01".equals(status)) {
			return "未操作";
		} else if ("02".equals(status)) {
			return "处理中";
		} else if ("03".equals(status)) {
			return "成功";
		} else if ("04".equals(status)) {
			return "失败";
		}
		return "";
	}

	// Bank name words and the drawable names of their logos (bank_icbc, ...).
	private static final String[][] BANKS = { { "工商", "icbc" }, { "农业", "abc" }, { "建设", "ccb" },
			{ "中国银行", "boc" }, { "交通", "bocom" }, { "招商", "cmb" }, { "邮", "psbc" }, { "民生", "cmbc" },
			{ "光大", "ceb" }, { "中信", "citic" }, { "兴业", "cib" }, { "浦发", "spdb" }, { "广发", "cgb" },
			{ "平安", "pab" }, { "华夏", "hxb" } };

	/** The drawable of the bank's logo, or the plain card icon for a bank without one. */
	public static int getBankIconRes(String bankName) {
		if (bankName != null) {
			for (int i = 0; i < BANKS.length; i++) {
				if (bankName.contains(BANKS[i][0])) {
					int id = getResourceId(resourceContext, "drawable", "bank_" + BANKS[i][1]);
					if (id != 0) {
						return id;
					}
				}
			}
		}
		return R.drawable.ic_cert_debit_card_border;
	}

	public static void setBankBackground(String bankName, ImageView view) {
		view.setBackgroundResource(getBankIconRes(bankName));
	}

	/** Shows the bank logo from its address, or the card icon when there is none. */
	public static void setBankLogo(String logoUrl, ImageView view) {
		if (logoUrl == null || logoUrl.length() == 0) {
			view.setImageResource(R.drawable.ic_cert_debit_card_border);
			return;
		}
		initImageLoader(view.getContext());
		ImageLoader.getInstance().displayImage(logoUrl, view);
	}

	private static void initImageLoader(Context context) {
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}

	/** Makes a list inside a scrolling page as tall as all its rows. */
	public static void fixListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			height += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		if (params == null) {
			return;
		}
		params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	public static void setListViewHeight(ListView listView) {
		fixListViewHeight(listView);
	}

	public static String currentTimestamp() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
	}

	public static String getTempImageFileName() {
		return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
	}

	/** A fresh random string of 24 digits. */
	public static String randomDigits24() {
		SecureRandom random = new SecureRandom();
		StringBuilder digits = new StringBuilder(24);
		for (int i = 0; i < 24; i++) {
			digits.append((char) ('0' + random.nextInt(10)));
		}
		return digits.toString();
	}

	// ------------------------------------------------------------------ input fields

	/*
	 * Amount fields take yuan with at most two decimals: ".5" becomes "0.5", "012" becomes "12",
	 * "1.234" becomes "1.23".
	 */
	public static void addInputFormatWatcher(EditText edit) {
		watchAmount(edit);
	}

	public static void formatPriceInput(EditText edit) {
		watchAmount(edit);
	}

	public static void setupPriceInput(EditText edit) {
		watchAmount(edit);
	}

	public static void bindPriceInput(EditText edit) {
		watchAmount(edit);
	}

	public static void setupAmountInput(EditText edit) {
		watchAmount(edit);
	}

	public static void formatAmountInput(EditText edit) {
		watchAmount(edit);
	}

	public static void setAmountInputFilter(EditText edit) {
		watchAmount(edit);
	}

	public static void limitAmountInput(EditText edit) {
		watchAmount(edit);
	}

	private static void watchAmount(EditText edit) {
		edit.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				String text = s.toString();
				String fixed = text.startsWith(".") ? "0" + text : text;
				int dot = fixed.indexOf('.');
				if (dot >= 0) {
					String decimals = fixed.substring(dot + 1).replace(".", "");
					if (decimals.length() > 2) {
						decimals = decimals.substring(0, 2);
					}
					fixed = fixed.substring(0, dot) + "." + decimals;
				}
				while (fixed.length() > 1 && fixed.charAt(0) == '0' && fixed.charAt(1) != '.') {
					fixed = fixed.substring(1);
				}
				if (!fixed.equals(text)) {
					s.replace(0, s.length(), fixed);
				}
			}
		});
	}

	/* Card number fields show the digits in groups of four: "6222 0212 3456 7890". */
	public static void formatCardInput(EditText edit) {
		watchCardNumber(edit);
	}

	public static void formatCardNumberInput(EditText edit) {
		watchCardNumber(edit);
	}

	public static void bindCardNumberFormatter(EditText edit) {
		watchCardNumber(edit);
	}

	public static void addAmountWatcher(EditText edit) {
		watchCardNumber(edit);
	}

	private static void watchCardNumber(EditText edit) {
		edit.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				String digits = s.toString().replace(" ", "");
				StringBuilder grouped = new StringBuilder();
				for (int i = 0; i < digits.length(); i++) {
					if (i > 0 && i % 4 == 0) {
						grouped.append(' ');
					}
					grouped.append(digits.charAt(i));
				}
				if (!grouped.toString().equals(s.toString())) {
					s.replace(0, s.length(), grouped.toString());
				}
			}
		});
	}

	/** Whether a card number, with the spaces its field puts in, holds 16 to 19 digits. */
	public static boolean isCardNumberLength(String cardNumber) {
		int digits = cardNumber.replace(" ", "").length();
		return digits >= 16 && digits <= 19;
	}

	// ------------------------------------------------------------------ checks (each tells the user what is wrong)

	private static final String AMOUNT = "(0|[1-9]\\d*)(\\.\\d{1,2})?";

	/** A mobile number: 11 digits starting with 1. */
	public static boolean validatePhone(String phone) {
		return checkMobile(phone, "请输入手机号码", "请输入正确的手机号码");
	}

	public static boolean isValidPhone(String phone) {
		return checkMobile(phone, "请输入手机号码", "请输入正确的手机号码");
	}

	public static boolean checkPhone(String phone) {
		return checkMobile(phone, "请输入联系电话", "请输入正确的手机号码");
	}

	public static boolean checkPhoneNumber(String phone) {
		return checkMobile(phone, "请输入手机号码", "请输入正确的手机号码");
	}

	/** The account to transfer to is a mobile number. */
	public static boolean checkAccount(String account) {
		return checkMobile(account, "请输入转账账户", "请输入正确的转账账户");
	}

	private static boolean checkMobile(String phone, String emptyMessage, String wrongMessage) {
		if (phone == null || phone.trim().length() == 0) {
			alert(1, "提示", emptyMessage, "确定");
			return false;
		}
		if (!phone.trim().matches("1\\d{10}")) {
			alert(1, "提示", wrongMessage, "确定");
			return false;
		}
		return true;
	}

	/** An amount in yuan above 0 with at most two decimals. */
	public static boolean checkAmount(EditText edit, String emptyMessage, String wrongMessage) {
		String text = edit.getText().toString().trim();
		if (text.length() == 0) {
			alert(1, "提示", emptyMessage, "确定");
			return false;
		}
		if (!text.matches(AMOUNT) || new BigDecimal(text).signum() <= 0) {
			alert(1, "提示", wrongMessage, "确定");
			return false;
		}
		return true;
	}

	public static boolean checkAmountInput(EditText edit, String emptyMessage, String wrongMessage) {
		return checkAmount(edit, emptyMessage, wrongMessage);
	}

	public static boolean validateAmount(EditText edit, String emptyMessage, String wrongMessage) {
		return checkAmount(edit, emptyMessage, wrongMessage);
	}

	/** A freight in yuan; 0 is allowed. */
	public static boolean checkFreight(String freight) {
		if (freight == null || freight.trim().length() == 0) {
			alert(1, "提示", "请输入运费", "确定");
			return false;
		}
		if (!freight.trim().matches(AMOUNT)) {
			alert(1, "提示", "您输入的运费格式有误，请重新输入", "确定");
			return false;
		}
		return true;
	}

	public static boolean isValidInput(String freight) {
		return checkFreight(freight);
	}

	/* Spec names and image descriptions are sent joined by "|", so they must not hold one. */
	public static boolean checkSpecName(String name, String row) {
		return checkPart(name, "第" + row + "个规格名称", 20);
	}

	public static boolean checkImageDescription(String description, String row) {
		return checkPart(description, "第" + row + "张图片的描述", 100);
	}

	private static boolean checkPart(String text, String what, int maxLength) {
		if (text.contains("|")) {
			alert(1, "提示", what + "不能包含“|”", "确定");
			return false;
		}
		if (text.length() > maxLength) {
			alert(1, "提示", what + "不能超过" + maxLength + "个字", "确定");
			return false;
		}
		return true;
	}

	/** A form may be sent only with a network connection. */
	public static boolean checkBeforeSubmit() {
		Context context = anyContext();
		if (context != null && !NetworkUtils.isNetworkConnected(context)) {
			alert(6, "温馨提示", "请先打开网络连接", "确定");
			return false;
		}
		return true;
	}

	/** Inviting others needs a checked real name (GlobalInfo.authStatus "2"). */
	public static boolean checkPromotionAllowed() {
		if ("2".equals(GlobalInfo.authStatus)) {
			return true;
		}
		if ("1".equals(GlobalInfo.authStatus)) {
			alert(1, "提示", "实名认证审核中,请耐心等待", "确定");
		} else {
			alert(1, "提示", "请先进行实名认证", "确定");
		}
		return false;
	}

	/** False for a password made of one character repeated, such as "aaaaaa". */
	public static boolean isNotRepeatedChars(String password) {
		if (password == null || password.length() == 0) {
			return false;
		}
		for (int i = 1; i < password.length(); i++) {
			if (password.charAt(i) != password.charAt(0)) {
				return true;
			}
		}
		return false;
	}

	/** False for one character repeated and for a run up or down, such as "123456" or "654321". */
	public static boolean isStrongPassword(String password) {
		if (!isNotRepeatedChars(password)) {
			return false;
		}
		boolean up = true;
		boolean down = true;
		for (int i = 1; i < password.length(); i++) {
			int step = password.charAt(i) - password.charAt(i - 1);
			up &= step == 1;
			down &= step == -1;
		}
		return !(up || down);
	}

	private static final int[] ID_WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String ID_CHECKS = "10X98765432";

	/** An 18-digit resident ID number with a real birth date and the right check digit. */
	public static boolean validateIdCard(String id) {
		if (!isIdCard(id)) {
			alert(1, "温馨提示", "请输入正确的身份证号码", "确定");
			return false;
		}
		return true;
	}

	private static boolean isIdCard(String id) {
		if (id == null) {
			return false;
		}
		String number = id.trim().toUpperCase(Locale.US);
		if (!number.matches("\\d{17}[\\dX]")) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
		format.setLenient(false);
		try {
			Date birth = format.parse(number.substring(6, 14));
			if (birth.after(new Date()) || Integer.parseInt(number.substring(6, 10)) < 1900) {
				return false;
			}
		} catch (ParseException e) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (number.charAt(i) - '0') * ID_WEIGHTS[i];
		}
		return ID_CHECKS.charAt(sum % 11) == number.charAt(17);
	}

	/** A card's valid-thru as MMYY. */
	public static boolean isValidExpiry(String expiry) {
		if (expiry == null || !expiry.matches("(0[1-9]|1[0-2])\\d{2}")) {
			alert(1, "提示", "请输入正确的有效期(月月年年)", "确定");
			return false;
		}
		return true;
	}

	public static boolean checkExpiryDate(String expiry) {
		return isValidExpiry(expiry);
	}

	// ------------------------------------------------------------------ encryption

	/** RSA with the base64 public key; the result in base64, "" when it cannot be done. */
	public static String encryptWithKey(byte[] data, String publicKey) {
		return rsa(data, publicKey);
	}

	public static String rsaEncrypt(byte[] data, String publicKey) {
		return rsa(data, publicKey);
	}

	public static String decodeResponseWithKey(byte[] data, String publicKey) {
		return rsa(data, publicKey);
	}

	private static String rsa(byte[] data, String publicKey) {
		try {
			return Base64.encodeToString(RsaUtils.rsaEncrypt(data, Base64.decode(publicKey, Base64.DEFAULT)),
					Base64.NO_WRAP);
		} catch (Exception e) {
			logDebug("rsa: " + e);
			return "";
		}
	}

	/**
	 * Opens what encryptBase64 made with the same 24-byte key (the payee's QR code); null when it
	 * cannot.
	 */
	public static byte[] encryptWithKey(byte[] data, byte[] key) {
		try {
			return DesCipher.decrypt(data, key);
		} catch (Exception e) {
			logDebug("3des: " + e);
			return null;
		}
	}

	/** Triple DES with the 24-byte key, in base64. */
	public static String encryptBase64(String text, byte[] key) {
		try {
			return Base64.encodeToString(DesCipher.encrypt(text.getBytes("UTF-8"), key), Base64.NO_WRAP);
		} catch (Exception e) {
			logDebug("3des: " + e);
			return "";
		}
	}

	/** Triple DES with the 24-byte key, in URL-safe base64 (it goes into links). */
	public static String encrypt(String text, byte[] key) {
		try {
			return Base64.encodeToString(DesCipher.encrypt(text.getBytes("UTF-8"), key),
					Base64.URL_SAFE | Base64.NO_WRAP);
		} catch (Exception e) {
			logDebug("3des: " + e);
			return "";
		}
	}

	/** Opens a value saved as hex of its UTF-8 bytes XORed with GlobalInfo.salt. */
	public static String decryptWithSalt(String hex) {
		if (hex == null || hex.length() == 0 || hex.length() % 2 != 0 || !hex.matches("[0-9a-fA-F]+")) {
			return hex == null ? "" : hex;
		}
		byte[] salt = GlobalInfo.salt.getBytes();
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) (Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16) ^ salt[i % salt.length]);
		}
		try {
			return new String(data, "UTF-8");
		} catch (IOException e) {
			return "";
		}
	}

	// ------------------------------------------------------------------ sharing, QR codes, screen

	/** Shares the registration link with the inviter's code through ShareSDK's one-key share. */
	public static void share(String code) {
		cn.sharesdk.framework.ShareSDK.initSDK(AppState.currentActivity);
		cn.sharesdk.onekeyshare.OnekeyShare share = new cn.sharesdk.onekeyshare.OnekeyShare();
		share.setTitle("邀请注册");
		share.setText("邀请您注册: " + GlobalInfo.serverUrl + "regist.ac?rc=" + code);
		share.show(AppState.currentActivity);
	}

	/** Shares a product (its picture's address, id and name) through ShareSDK's one-key share. */
	public static void shareProduct(String url, String productId, String title) {
		cn.sharesdk.framework.ShareSDK.initSDK(AppState.currentActivity);
		cn.sharesdk.onekeyshare.OnekeyShare share = new cn.sharesdk.onekeyshare.OnekeyShare();
		share.setTitle(title);
		share.setText(title + " " + productId);
		share.setImageUrl(url);
		share.setDialogMode();
		share.show(AppState.currentActivity);
	}

	/** A QR code of the text, 400 pixels square. */
	public static Bitmap createQrBitmap(String text) throws WriterException {
		int size = 400;
		Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
		int[] pixels = new int[size * size];
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
	}

	/** Sets the screen's brightness, 0 to 255. */
	public static void setBrightness(int level) {
		Activity activity = topActivity();
		if (activity == null) {
			return;
		}
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		params.screenBrightness = Math.max(1, Math.min(255, level)) / 255f;
		activity.getWindow().setAttributes(params);
	}

	// ------------------------------------------------------------------ requests to the server

	/*
	 * Failures of a request are recorded where the tasks read them. AppState.deviceId and
	 * AppState.userId (LoginTask, HxInitTask, FeeSetInfoTask and CheckCodeTask read the same code
	 * under that name) hold the code of the last exchange and AppState.channelCode its text:
	 * "" when the server could not be reached, "9999" when it ended the session (reply respCode
	 * 9999), the HTTP status for a reply other than 200, "XML" for a reply that cannot be read,
	 * and the reply's respCode after an answered request. A reply with respCode 9998 (the
	 * account signed in on another device) sets AppState.isUpdating. A post dropped from
	 * AppState.accountModel by the loading dialog's back key sets AppState.isDebug, so the task
	 * drops its result once. In all these cases the request returns null.
	 */
	static final String SESSION_ENDED = "9999";
	static final String SIGNED_IN_ELSEWHERE = "9998";

	/** Posts the request and parses the reply for the request with this tag; null on failure. */
	public static ResponseHandler requestBean(String tag, String xml) {
		synchronized (REQUEST_LOCK) {
			RequestTag.tagName = tag;
			ResponseHandler handler = new ResponseHandler();
			return exchange(xml, handler) != null ? handler : null;
		}
	}

	/** The same for a request of the mall, parsed by ApiResponse; null on failure. */
	public static ApiResponse requestProductBean(String tag, String xml) {
		synchronized (REQUEST_LOCK) {
			XmlParserUtils.requestTag = tag;
			ApiResponse handler = new ApiResponse();
			return exchange(xml, handler) != null ? handler : null;
		}
	}

	public static ApiResponse requestString(String tag, String xml) {
		return requestProductBean(tag, xml);
	}

	/** Posts a request message made by a web page and returns the reply as it came; null on failure. */
	public static String requestString(String xml) {
		synchronized (REQUEST_LOCK) {
			return exchange(xml, null);
		}
	}

	private static String exchange(String xml, DefaultHandler handler) {
		HttpPostTask post = new HttpPostTask(AppState.apiUrl, xml);
		AppState.accountModel = post;
		AppState.versionTag = post;
		String reply;
		try {
			reply = post.execute();
		} catch (IOException e) {
			if (dropped(post)) {
				return null;
			}
			return failed("", "网络连接错误", e.toString());
		}
		if (dropped(post)) {
			return null;
		}
		AppState.accountModel = null;
		logDebug("reply " + reply);
		if (post.statusCode != HttpURLConnection.HTTP_OK) {
			return failed(String.valueOf(post.statusCode), post.statusText, reply);
		}
		ReplyReader reader = new ReplyReader(handler);
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(new InputSource(new StringReader(reply)), reader);
		} catch (Exception e) {
			return failed("XML", "服务器返回的报文无法解析", e.toString());
		}
		if (SESSION_ENDED.equals(reader.respCode)) {
			return failed(SESSION_ENDED, reader.respDesc, reply);
		}
		if (SIGNED_IN_ELSEWHERE.equals(reader.respCode)) {
			AppState.isUpdating = true;
			return failed(SIGNED_IN_ELSEWHERE, reader.respDesc, reply);
		}
		AppState.deviceId = reader.respCode;
		AppState.userId = reader.respCode;
		AppState.channelCode = reader.respDesc;
		if (AppState.timerFinished) {
			// The server answered (a new login): the session runs again.
			AppState.timerFinished = false;
			startCountdown();
		}
		return reply;
	}

	private static boolean dropped(HttpPostTask post) {
		if (AppState.accountModel == post) {
			return false;
		}
		// The user left the loading dialog: the task drops this result.
		AppState.isDebug = true;
		return true;
	}

	private static String failed(String code, String text, String detail) {
		AppState.accountModel = null;
		AppState.deviceId = code;
		AppState.userId = code;
		AppState.channelCode = text == null ? "" : text;
		logDebug("request failed " + code + " " + text + " " + detail);
		return null;
	}

	/** Passes the reply on to the request's handler and notes its respCode and respDesc. */
	private static class ReplyReader extends DefaultHandler {
		private final DefaultHandler target;
		private final StringBuilder text = new StringBuilder();
		private String open = null;
		String respCode = "";
		String respDesc = "";
		private boolean codeSeen = false;
		private boolean descSeen = false;

		ReplyReader(DefaultHandler target) {
			this.target = target;
		}

		public void startDocument() throws SAXException {
			if (target != null) {
				target.startDocument();
			}
		}

		public void endDocument() throws SAXException {
			if (target != null) {
				target.endDocument();
			}
		}

		public void startElement(String uri, String localName, String qName, Attributes attributes)
				throws SAXException {
			if (("respCode".equals(localName) && !codeSeen) || ("respDesc".equals(localName) && !descSeen)) {
				open = localName;
				text.setLength(0);
			}
			if (target != null) {
				target.startElement(uri, localName, qName, attributes);
			}
		}

		public void characters(char[] ch, int start, int length) throws SAXException {
			if (open != null) {
				text.append(ch, start, length);
			}
			if (target != null) {
				target.characters(ch, start, length);
			}
		}

		public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
			if (target != null) {
				target.ignorableWhitespace(ch, start, length);
			}
		}

		public void endElement(String uri, String localName, String qName) throws SAXException {
			if (open != null && open.equals(localName)) {
				if ("respCode".equals(localName)) {
					respCode = text.toString().trim();
					codeSeen = true;
				} else {
					respDesc = text.toString().trim();
					descSeen = true;
				}
				open = null;
			}
			if (target != null) {
				target.endElement(uri, localName, qName);
			}
		}
	}

	// ------------------------------------------------------------------ the screen on top

	private static void track(Activity activity) {
		Application application = activity.getApplication();
		if (application != null && !TRACKED.containsKey(application)) {
			application.registerActivityLifecycleCallbacks(TRACKER);
			TRACKED.put(application, Boolean.TRUE);
		}
	}

	/** The resumed activity, if it belongs to the same application as the screens the globals name. */
	private static Activity resumed(Activity[] known) {
		Activity resumed = resumedActivity == null ? null : resumedActivity.get();
		if (resumed == null) {
			return null;
		}
		for (int i = 0; i < known.length; i++) {
			if (known[i] != null) {
				return known[i].getApplication() == resumed.getApplication() ? resumed : null;
			}
		}
		return resumed;
	}

	private static Activity[] candidates() {
		return new Activity[] { AppState.currentActivity, GlobalInfo.currentActivity, GlobalInfo.activity,
				asActivity(AppState.appContext), asActivity(GlobalInfo.currentContext), asActivity(GlobalInfo.context) };
	}

	private static Activity asActivity(Context context) {
		return context instanceof Activity ? (Activity) context : null;
	}

	/** The screen on top that is not finishing, or null. */
	static Activity topActivity() {
		Activity[] known = candidates();
		for (int i = 0; i < known.length; i++) {
			if (known[i] != null) {
				track(known[i]);
			}
		}
		Activity resumed = resumed(known);
		if (resumed != null && !resumed.isFinishing()) {
			return resumed;
		}
		for (int i = 0; i < known.length; i++) {
			if (known[i] != null && !known[i].isFinishing()) {
				return known[i];
			}
		}
		return null;
	}

	/** The screen on top even if it has just called finish(), for its closing transition. */
	static Activity lastActivity() {
		Activity[] known = candidates();
		for (int i = 0; i < known.length; i++) {
			if (known[i] != null) {
				track(known[i]);
			}
		}
		Activity resumed = resumed(known);
		if (resumed != null) {
			return resumed;
		}
		for (int i = 0; i < known.length; i++) {
			if (known[i] != null) {
				return known[i];
			}
		}
		return null;
	}

	private static Context anyContext() {
		Activity top = topActivity();
		if (top != null) {
			return top;
		}
		Context[] contexts = { AppState.appContext, GlobalInfo.currentContext, GlobalInfo.context, appContext,
				resourceContext };
		for (int i = 0; i < contexts.length; i++) {
			if (contexts[i] != null) {
				return contexts[i];
			}
		}
		return null;
	}
}
