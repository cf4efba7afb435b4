/*
 * Runs as the launch screen. When the launch only brought an existing task forward, it finishes at
 * once. Otherwise it fills shared AppState fields (deep-link product id, device model, an
 * "android"+release tag and the telephony device id), registers itself as the current activity,
 * starts the intro animation and runs HxInitTask with any saved session id. Pressing back here
 * finishes every activity in AppState.recentItems and ends the process.
 */
package activity.talvevan.com.talvevan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.talvevan.task.HxInitTask;
import com.talvevan.core.AppState;

public class InitActivity extends BaseActivity {
	Animation introAnimation = null;
	private ImageView logoImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = this.getIntent();

		// the app is already running and was only brought to front, so close this extra launch
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
		} else {
			setContentView(R.layout.init);
			Intent jumpIntent = this.getIntent();
			// getDataString returns null when the launch intent carries no data URI, as in a plain
			// icon launch, so pendingPushMessage is then left untouched.
			String pushIntent = jumpIntent.getDataString();

			if (!"".equals(pushIntent) && pushIntent != null) {
				// strip the deep-link prefix, leaving the product id
				AppState.pendingPushMessage = pushIntent.replace("bobmallapp://bobmall/com?productId=", "");
			}

			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			int screenWidth = displayMetrics.widthPixels;
			int screenHeight = displayMetrics.heightPixels;
			// appContext and currentActivity are process-wide slots; every activity in this code
			// overwrites them in onCreate, and most do so again in onResume, so they point at the
			// screen in front.
			AppState.appContext = InitActivity.this;
			AppState.currentActivity = InitActivity.this;
			logoImage = (ImageView) findViewById(R.id.logo_image);
			introAnimation = AnimationUtils.loadAnimation(InitActivity.this, R.anim.anim_intro);
			SharedPreferences loginPreference = getSharedPreferences("", MODE_PRIVATE);
			String loginName = "";

			// loginName stays empty unless a non-empty SessionId is stored, and that value is what
			// HxInitTask receives below.
			if (loginPreference.getString("SessionId", "") != null && !"".equals(loginPreference.getString("SessionId", ""))) {
				loginName = loginPreference.getString("SessionId", "");
			}

			AppState.deviceModel = Build.MODEL;
			AppState.sourceTag = "android" + Build.VERSION.RELEASE;

			if (AppState.sourceTag.length() > 20) {
				AppState.sourceTag = AppState.sourceTag.substring(0, 19);
			}

			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			// getDeviceId needs the READ_PHONE_STATE permission and throws SecurityException
			// without it.
			AppState.referrer = tm.getDeviceId();
			// The animation and the task are started last, after every AppState field above has
			// been filled in.
			logoImage.startAnimation(introAnimation);
			new HxInitTask(true, loginName).execute();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Each recentItems entry is cast to Activity, so an entry of any other type throws
			// ClassCastException before System.exit is reached.
			for (int intx = 0; intx < AppState.recentItems.size(); intx++) {
				Activity tActivity = (Activity) AppState.recentItems.get(intx);
				tActivity.finish();
			}

			finish();
			// System.exit ends the whole process straight after the finish calls, so later
			// lifecycle callbacks are not guaranteed to run.
			System.exit(0);
		}

		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reclaims the shared AppState slots on return, since another activity's onCreate or
		// onResume may have replaced them.
		AppState.appContext = InitActivity.this;
		AppState.currentActivity = InitActivity.this;
	}
}
