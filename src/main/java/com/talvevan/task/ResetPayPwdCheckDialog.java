/*
 * Shows a message dialog for the pay password check and acts on an integer type chosen by its
 * creator when confirm is pressed. Type 0 sets AppState.isVip, type 1 opens ForgetPayPsw2Activity
 * with the owner task's mobile number, and type 2 finishes the current activity and exits the
 * process. The constructor only stores the texts and the type. onCreate then fills the views and
 * hides buttons by type, so the views exist only once the dialog is shown. The back key dismisses
 * it and opens SafeActivity.
 */
package com.talvevan.task;

import activity.talvevan.com.talvevan.ForgetPayPsw2Activity;
import activity.talvevan.com.talvevan.R;
import activity.talvevan.com.talvevan.SafeActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

public class ResetPayPwdCheckDialog extends Dialog implements View.OnClickListener {

	String title = "";
	String message = "";
	String buttonText = "";
	private TextView titleView;
	private TextView messageView;
	private Button confirmButton;
	private Button cancelButton;
	private Context context;
	private int type;
	/**
	 * The task that created this dialog; only its mobile field is read, when type 1 is confirmed.
	 */
	final ResetPayPwdCheckTask owner;

	public ResetPayPwdCheckDialog(ResetPayPwdCheckTask owner,int type,Context context, int theme,
			String title, String message, String button) {
		super(context, theme);

		this.owner = owner;
		this.context = context;
		this.title = title;
		this.message = message;
		this.buttonText = button;
		this.type = type;

	}

	@Override
	public void onClick(View v) {

		// When CommonUtils.allowClick returns false the click is ignored completely, including a
		// press on cancel.
		if (CommonUtils.allowClick()) {
			if (v == confirmButton) {
				CommonUtils.logDebug("btnEnter");
				this.dismiss();
				// Any type other than 0, 1 or 2 matches no case and leaves only the dismissal
				// above.
				switch (type) {
				case 0:
					dismiss();
					AppState.isVip = true;
					return;
				case 1:
					dismiss();
					Intent intent = new Intent(AppState.appContext, ForgetPayPsw2Activity.class);
					// owner.mobile is the number given to the ResetPayPwdCheckTask constructor,
					// passed to the next screen under the key mobile.
					intent.putExtra("mobile", owner.mobile);
					CommonUtils.startActivitySlide(intent);
					return;
				case 2:
					AppState.currentActivity.finish();;
					System.exit(0);
					dismiss();
					return;
				}
			} else if (v == cancelButton) {
				this.dismiss();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(2130968634);
		titleView = (TextView) findViewById(R.id.textTitle);
		titleView.setText(title);
		messageView = (TextView) findViewById(R.id.textMsg);
		messageView.setText(message);

		confirmButton = (Button) findViewById(R.id.btnEnter);
		confirmButton.setText(buttonText);
		confirmButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.btnCancel);
		cancelButton.setOnClickListener(this);

		// Type 0 shows only the title and confirm, type 1 hides just cancel, and type 2 keeps the
		// layout's own visibility.
		switch (type) {
		case 0:
			messageView.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			confirmButton.setVisibility(View.VISIBLE);
			confirmButton.setBackgroundResource(2130837782);
			break;
		case 1:
			cancelButton.setVisibility(View.GONE);
			confirmButton.setVisibility(View.VISIBLE);
			confirmButton.setBackgroundResource(2130837782);
			break;
		case 2:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			this.dismiss();

			Intent intent = new Intent();
			intent.setClass(AppState.appContext, SafeActivity.class);
			CommonUtils.startActivitySlide(intent);

		}
		// Returning false reports the key as not consumed, even after back was handled here.
		return false;
	}
}
