/*
 * Shows the update prompt that HxInitTask opens, with one or two buttons depending on dialogType.
 * The constructors only store the texts. onCreate inflates the layout, fills the views, and hides
 * the cancel button for type 0. onClick reads HxInitTask's static updateUrl and payload: confirm
 * opens the URL in a browser, and cancel resumes with QueryCategoryListTask.
 */
package com.talvevan.task;

import activity.talvevan.com.talvevan.R;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvevan.core.CommonUtils;

/**
 * <p>
 * 功能：更新手机端对话框
 */

public class UpdateDialog extends Dialog implements View.OnClickListener {

	private TextView titleView, messageView;

	private Button confirmButton, cancelButton;

	/**
	 * The cancel text stays empty when the six-argument constructor is used; HxInitTask pairs that
	 * constructor with type 0, where the cancel button is hidden.
	 */
	String title = "", message = "", confirmText = "", cancelText = "";

	private Context context;
	private int dialogType;

	/**
	 * @param dialogType 0 为单按钮对话框
	 * @param context
	 * @param theme
	 * @param title
	 * @param message
	 * @param confirmText
	 */
	public UpdateDialog(int dialogType, Context context, int theme,
			String title, String message, String confirmText) {
		super(context, theme);
		this.context = context;
		this.title = title;
		this.message = message;
		this.confirmText = confirmText;
		this.dialogType = dialogType;
	}

	/**
	 * @param dialogType 0 为单按钮对话框
	 * @param context
	 * @param theme
	 * @param title
	 * @param message
	 * @param confirmText
	 * @param cancelText
	 */
	public UpdateDialog(int dialogType, Context context, int theme,
			String title, String message, String confirmText, String cancelText) {
		super(context, theme);
		this.context = context;
		this.title = title;
		this.message = message;
		this.confirmText = confirmText;
		this.cancelText = cancelText;
		this.dialogType = dialogType;

	}

	@Override
	public void onClick(View v) {

		// Both buttons are gated by CommonUtils.allowClick; a click it rejects does nothing, and
		// the dialog stays open.
		if (CommonUtils.allowClick()) {
			// v is compared by identity with the buttons found in onCreate. The dialog is
			// dismissed before the browser intent starts, so it is gone when the user comes back.
			if (v == confirmButton) {
				this.dismiss();
				Uri uri = Uri.parse(HxInitTask.updateUrl);
				CommonUtils.startActivitySlide(new Intent(Intent.ACTION_VIEW,uri));//打开默认链接浏览器

			} else if (v == cancelButton) {
				this.dismiss();
				// Resumes the same continuation as update flag "0", using the payload of the most
				// recently constructed HxInitTask.
				new QueryCategoryListTask(HxInitTask.payload).execute();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_update_dialog);
		titleView = (TextView) findViewById(R.id.dialog_title);
		titleView.setText(title);
		messageView = (TextView) findViewById(R.id.dialog_message);
		messageView.setText(message);
		confirmButton = (Button) findViewById(R.id.dialog_btn_confirm);
		confirmButton.setText(confirmText);
		confirmButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.dialog_btn_cancel);
		cancelButton.setText(cancelText);
		cancelButton.setOnClickListener(this);

		// Only type 0 changes the layout: cancel is hidden and confirm gets the single-button
		// background. Any other value, such as the 1 used for the two-button prompt, keeps both
		// buttons as inflated.
		switch (dialogType) {
		case 0:

			cancelButton.setVisibility(View.GONE);
			confirmButton.setVisibility(View.VISIBLE);
			confirmButton.setBackgroundResource(R.drawable.custom_dialog_single_button_selector);

			break;
		default:
			break;
		}
	}
}
