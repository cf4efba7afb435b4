/*
 * Shows the result of UpdateLoginPwdTask and sends the user on to the next screen. onCreate fills
 * in the title, message and button text, and hides the cancel button in modes 0 and 1. What
 * confirm does depends on the mode: mode 0 sets AppState.isVip, mode 1 opens SafeActivity, and
 * mode 2 finishes the current activity and ends the process with System.exit. The back key
 * dismisses the dialog and opens SafeActivity in every mode.
 */
package com.talvevan.task;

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

public class UpdatePwdResultDialog extends Dialog implements View.OnClickListener{

	private TextView titleView;
	private TextView messageView;

	private Button confirmButton;
	private Button cancelButton;
	
	private Context context;
	private int mode = 0;
	
	String title = "";
	String message = "";
	String buttonText = "";
	final UpdateLoginPwdTask task;
	
	public UpdatePwdResultDialog(UpdateLoginPwdTask task,int mode,Context context,int theme,String title,String message,String confirmText)
	{
		super(context, theme);
		this.task = task;
		this.context = context;
		this.title = title;
		this.message = message;
		this.buttonText = confirmText;
		this.mode = mode;
	}

	@Override
	public void onClick(View view){
		
		// Neither button acts while CommonUtils.allowClick() returns false.
		if(CommonUtils.allowClick())
		{
			if(view == this.confirmButton)
			{
				CommonUtils.logDebug("btnEnter");
				
				dismiss();
				
				switch(mode)
				{
				case 0://退出 自定义对话框
					 dismiss();
					 AppState.isVip = true;
					 break;
				case 1:
					dismiss();
					Intent intent = new Intent();
					intent.setClass(com.talvevan.core.AppState.appContext, SafeActivity.class);
					CommonUtils.startActivitySlide(intent);
					 break;
				case 2:
					// Mode 2 depends on AppState.currentActivity being set, since that activity is
					// finished before the process exits.
					com.talvevan.core.AppState.currentActivity.finish();
					System.exit(0);
					dismiss();
					break;
				default:
					break;
				}
			}
			else if(view == this.cancelButton)
			{
				dismiss();
			}
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(2130968634);
		
		titleView = (TextView)findViewById(2131558730);
		titleView.setText(title);
		
		messageView =(TextView)findViewById(2131558731);
		messageView.setText(message);
		
		this.confirmButton = (Button)findViewById(2131558733);
		this.confirmButton.setText(this.buttonText);
		this.confirmButton.setOnClickListener(this);
		
		this.cancelButton = (Button)findViewById(2131558734);
		this.cancelButton.setOnClickListener(this);
		
		// Mode 2 gets no layout setup, so both buttons and the message keep the visibility defined
		// in the layout.
		switch(mode)
		{
		case 0:
			this. messageView.setVisibility(View.GONE);

			this.cancelButton.setVisibility(View.GONE);
			this.confirmButton.setVisibility(View.VISIBLE);
			this.confirmButton.setBackgroundResource(2130837782);
			break;
		case 1:
			this.cancelButton.setVisibility(View.GONE);
			this.confirmButton.setVisibility(View.VISIBLE);
			this.confirmButton.setBackgroundResource(2130837782);
			break;
		default:
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){   

		Intent intent = new Intent();
		// Only the first down event of a back press acts, and false is returned, so the key is
		// reported as not consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK    
				&& event.getRepeatCount() == 0) {   
			dismiss();
			intent.setClass(com.talvevan.core.AppState.appContext, SafeActivity.class);
			CommonUtils.startActivitySlide(intent);
		}   
		return false;  
	}
	
}
