/*
 * Shows the message dialog for the pay password change result, laid out by an integer type set by
 * its creator. Confirming type 0 sets AppState.isVip, type 1 opens BbmMainActivity, and type 2
 * finishes the current activity and exits the process. The back key dismisses it and also opens
 * BbmMainActivity. The constructor stores the title, message and button text, and onCreate puts
 * them into the views.
 */
package com.talvevan.task;

import activity.talvevan.com.talvevan.BbmMainActivity;
import activity.talvevan.com.talvevan.R;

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

public class UpdatePayPwdDialog extends Dialog implements View.OnClickListener {

	String title = "";
	String message = "";
	String buttonText = "";
	private TextView titleView;
	private TextView messageView;
	private Button confirmButton;
	private Button cancelButton;
	private Context context;
	private int type;
	final UpdatePayPwdTask owner;

	public UpdatePayPwdDialog(UpdatePayPwdTask owner,int type,Context context, int theme,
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

		// When CommonUtils.allowClick returns false the click is dropped, so neither button does
		// anything.
		if (CommonUtils.allowClick()) {
			if (v == confirmButton) {
				CommonUtils.logDebug("btnEnter");
				this.dismiss();
				// A type outside 0 to 2 matches no case, so only the dismissal above happens.
				switch (type) {
				case 0:
					dismiss();
					AppState.isVip = true;
					return;
				case 1:
					dismiss();
					Intent intent = new Intent();
					intent.setClass(AppState.appContext, BbmMainActivity.class);
					CommonUtils.startActivitySlide(intent);
					return;
				case 2:
					// finish is called on the shared current activity before System.exit ends the
					// process.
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

		// Type 0 shows only the title and confirm, type 1 hides cancel, and type 2 keeps whatever
		// the layout declares.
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
			intent.setClass(AppState.appContext, BbmMainActivity.class);
			CommonUtils.startActivitySlide(intent);

		}
		// False is returned in every case, so the key is never reported as consumed.
		return false;
	}
}
