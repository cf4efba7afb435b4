/*
 * Shows a themed prompt with a title, a message with an icon, and one or two buttons, and runs a
 * follow-up action when confirm is pressed. The type passed to the constructor selects both the
 * layout in onCreate and the action in onClick. Type 1 chains a CustomerInfoRedirectTask, type 0
 * sets AppState.isVip, and type 2 finishes the current activity and exits the process.
 */
package com.talvevan.task;

import activity.talvevan.com.talvevan.R;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

public class PromptDialog extends Dialog implements View.OnClickListener
{
	private Context context;
	private Button confirmButton;
	private Button cancelButton;
	private TextView titleView;
	private TextView messageView;

	String title = "";
	String message = "";
	String buttonText = "";

	private int type;

	final OrderCancelTask owner;
	public PromptDialog(OrderCancelTask ownerTask,int type, Context context, int theme, String title, String message, String text)
	{
		super(context, theme);
		this.context = context;
		this.title = title;
		this.message = message;
		this.buttonText = text;
		this.type = type;
		owner = ownerTask;
	}

	@Override
	public void onClick(View v)
	{
		if (CommonUtils.allowClick())
		{
			if (v == confirmButton)
			{
				CommonUtils.logDebug("btnEnter");
				dismiss();
				switch (type)
				{
					case 2:
						AppState.currentActivity.finish();
						System.exit(0);
						dismiss();
						break;
					case 1:
						dismiss();
						CustomerInfoRedirectTask task = new CustomerInfoRedirectTask("AsyncOrderCancel");
						task.execute(new Integer[0]);
						break;
					case 0:
						dismiss();
						// With isVip set, showResult in each task of this package returns without
						// dismissing dialogs or showing alerts.
						AppState.isVip = true;
						break;
				}
			}
			else if (v == cancelButton)
			{
				dismiss();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(2130968634);
		titleView = (TextView) this.findViewById(R.id.textTitle);
		titleView.setText(title);
		messageView = (TextView) this.findViewById(R.id.textMsg);
		messageView.setText(message);
		Drawable drawable = AppState.currentActivity.getResources().getDrawable(2130837705);
		// setCompoundDrawables draws nothing unless bounds are set, so the icon is first given its
		// minimum size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		messageView.setCompoundDrawables(drawable, null, null, null);
		messageView.setCompoundDrawablePadding(10);
		confirmButton = (Button) this.findViewById(R.id.btnEnter);
		confirmButton.setText(buttonText);
		confirmButton.setOnClickListener(this);
		cancelButton = (Button) this.findViewById(R.id.btnCancel);
		cancelButton.setOnClickListener(this);

		// Types other than 1 and 0 keep both buttons as the layout defines them, with the confirm
		// label still set above.
		switch (type)
		{


			case 1:
				cancelButton.setVisibility(View.GONE);
				confirmButton.setVisibility(View.VISIBLE);
				confirmButton.setBackgroundResource(2130837782);
				break;
			case 0:
				messageView.setVisibility(View.GONE);
				cancelButton.setVisibility(View.GONE);
				confirmButton.setVisibility(View.VISIBLE);
				confirmButton.setBackgroundResource(2130837782);
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back dismisses the dialog, but false is returned for every key, so the event is still
		// reported as unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			dismiss();
			return false;
		}
		else
		{
			return false;
		}

	}
}
