/*
 * Shows a prompt dialog from the dialog_prompt layout after SetPayPasswordTask succeeds, and both
 * its layout and its confirm action depend on an integer type. The constructor only stores the
 * texts and the type, and onCreate applies them when show() builds the dialog. On confirm, type 0
 * sets AppState.isVip, type 1 opens a page chosen from the owner task's answer, and type 2
 * finishes the current activity and ends the process.
 */
package com.talvevan.task;

import activity.talvevan.com.talvevan.BbmMainActivity;
import activity.talvevan.com.talvevan.MyBankCardActivity;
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

import com.talvevan.core.CommonUtils;

public class NavigationDialog extends Dialog implements View.OnClickListener {

	private Button confirmButton;
	private TextView titleView;
	private TextView messageView;
	private Button cancelButton;
	private Context context;

	String title = "";
	String message = "";
	String buttonText = "";
	private int type;

	/**
	 * The task that opened this dialog; only its answer field is read here, to pick the type 1
	 * destination.
	 */
	final SetPayPasswordTask owner;

	public NavigationDialog(SetPayPasswordTask owner, int type, Context context, int theme, String title, String message, String buttonText) {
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
		// When CommonUtils.allowClick() returns false, the click is dropped before either button
		// is checked.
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
				case 1:

					dismiss();

					// 按来源跳转到对应页面
					Intent intent = new Intent();
					// owner.answer must be non-null, since equals is called on it. "055", "066"
					// and "067" start BbmMainActivity from AppState.currentActivity, "100" and
					// "099" start it from the app context, "0011" opens MyBankCardActivity, and
					// any other value, such as "", opens SafeActivity.
					if (owner.answer.equals("055") || owner.answer.equals("066") || owner.answer.equals("067")) {
						intent.setClass(com.talvevan.core.AppState.currentActivity, BbmMainActivity.class);
						CommonUtils.startActivitySlide(intent);
					} else if (owner.answer.equals("100") || owner.answer.equals("099")) {

						intent.setClass(com.talvevan.core.AppState.appContext, BbmMainActivity.class);
						CommonUtils.startActivitySlide(intent);

					}else if(owner.answer.equals("0011")){

						intent.setClass(com.talvevan.core.AppState.appContext, MyBankCardActivity.class);
						CommonUtils.startActivitySlide(intent);

					}else {

						intent.setClass(com.talvevan.core.AppState.appContext, SafeActivity.class);
						CommonUtils.startActivitySlide(intent);
					}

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

		// Type 0 hides the message and the cancel button. Type 1 hides only cancel. Any other type
		// keeps the layout's defaults.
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
		// Only a back press with repeat count 0 opens SafeActivity, so holding the key does not
		// stack starts. Every key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			dismiss();
			Intent intent = new Intent();
			intent.setClass(com.talvevan.core.AppState.appContext, SafeActivity.class);
			CommonUtils.startActivitySlide(intent);
		}
		return false;
	}

}
