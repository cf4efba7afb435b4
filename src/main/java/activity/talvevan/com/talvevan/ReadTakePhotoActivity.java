/*
 * Offers two buttons: one opens VerifyActivity with the slide transition, the other opens
 * TakePhotoActivity through CommonUtils.startActivityAnimated. The back key also leads to
 * VerifyActivity.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

public class ReadTakePhotoActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * 用于界面跳转
	 */
	Intent intent;

	private Button verifyButton;

	private Button takePhotoButton;

	private void initViews() {
		intent = new Intent();
		verifyButton = (Button) findViewById(R.id.read_take_photo_verify_button);
		verifyButton.setOnClickListener(this);
		takePhotoButton = (Button) findViewById(R.id.read_take_photo_take_photo_button);
		takePhotoButton.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();

	}

	@Override
	public void onClick(View v) {
		if (CommonUtils.allowClick()) {
			// Dispatch is by view id, so only the two buttons wired in initViews reach a case.
			switch (v.getId()) {
			case R.id.read_take_photo_verify_button:
				intent.setClass(AppState.appContext, VerifyActivity.class);
				CommonUtils.startActivitySlide(intent);
				break;
			case R.id.read_take_photo_take_photo_button:
				intent.setClass(AppState.appContext, TakePhotoActivity.class);
				CommonUtils.startActivityAnimated(intent);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.read_take_photo);
		// AppState.appContext must be set before any click, since both navigations use it.
		AppState.currentActivity = this;
		AppState.appContext = this;
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			intent.setClass(AppState.appContext, VerifyActivity.class);
			CommonUtils.startActivitySlide(intent);
		}
		// A first back press navigates to VerifyActivity; returning false leaves the key event
		// unconsumed in either case.
		return false;
	}
}
