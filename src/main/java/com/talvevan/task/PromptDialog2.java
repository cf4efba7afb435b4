/*
 * Shows the dialog_prompt layout as a prompt owned by ResetLoginPasswordTask, and an integer type
 * picks both the visible buttons and the confirm action. The texts and the type are stored by the
 * constructor and applied in onCreate when the dialog is shown. On confirm, type 0 sets
 * AppState.isVip, type 1 opens LoginActivity, and type 2 finishes the current activity and ends
 * the process.
 */
package com.talvevan.task;

import activity.talvevan.com.talvevan.LoginActivity;
import activity.talvevan.com.talvevan.R;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvevan.core.CommonUtils;

public class PromptDialog2 extends Dialog implements View.OnClickListener {

	private Button confirmButton;
	private TextView titleView;
	private TextView messageView;
	private Button cancelButton;
	private Context context;

	String title = "";
	String message = "";
	String buttonText = "";
	private int type;

	final ResetLoginPasswordTask owner;

	public PromptDialog2(ResetLoginPasswordTask owner, int type, Context context, int theme, String title, String message, String buttonText) {
		super(context, theme);
		this.owner = owner;
		this.context = context;
		this.title = title;
		this.message = message;
		this.buttonText = buttonText;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored entirely whenever CommonUtils.allowClick() returns false.
		if (!com.talvevan.core.CommonUtils.allowClick()) {
			return;
		}

		if (v == confirmButton) { // 确定
			com.talvevan.core.CommonUtils.logDebug("btnEnter");
			dismiss();
			switch (type) {
				case 0:
					dismiss();
					com.talvevan.core.AppState.isVip = true;
					break;
				case 1: // 需要退出账户

					dismiss();

					Intent intent = new Intent();
					// pageIndex is set to 1 in shared AppState, not in the Intent, and before
					// LoginActivity is started.
					com.talvevan.core.AppState.pageIndex = 1;
					intent.setClass(com.talvevan.core.AppState.appContext, LoginActivity.class);
					com.talvevan.core.CommonUtils.startActivitySlide(intent);
					break;
				case 2: // 需要退出程序
					com.talvevan.core.AppState.currentActivity.finish();
					System.exit(0);
					dismiss();
					break;
				default:
					break;

			}
		} else if (v == cancelButton) { // 取消
			dismiss();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_prompt);

		titleView = (TextView) findViewById(R.id.define_dialog_title);
		titleView.setText(title);

		messageView = (TextView) findViewById(R.id.define_dialog_message);
		messageView.setText(message);

		confirmButton = (Button) findViewById(R.id.bt_confirm);
		confirmButton.setText(buttonText);
		confirmButton.setOnClickListener(this);

		cancelButton = (Button) findViewById(R.id.bt_cancel);
		cancelButton.setOnClickListener(this);

		// Type 0 hides the message and cancel, leaving one confirm button with the middle
		// background. Type 1 keeps the message but still hides cancel. Any other type shows both
		// buttons as the layout defines them.
		switch (type) {
			case 0:
				messageView.setVisibility(View.GONE);
				cancelButton.setVisibility(View.GONE);
				confirmButton.setVisibility(View.VISIBLE);
				confirmButton.setBackgroundResource(R.drawable.btn_bot_middle_bg_selector);
				break;

			case 1:
				cancelButton.setVisibility(View.GONE);
				confirmButton.setVisibility(View.VISIBLE);
				confirmButton.setBackgroundResource(R.drawable.btn_bot_middle_bg_selector);
				break;
			default:
				break;
		}

	}

	/**
	 * 侦听back键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event (repeat count 0) dismisses the dialog and opens LoginActivity.
		// false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			dismiss();
			Intent intent = new Intent();
			intent.setClass(com.talvevan.core.AppState.appContext, LoginActivity.class);
			CommonUtils.startActivitySlide(intent);
		}
		return false;
	}

}
