/*
 * Shows the outcome of a UserAuthTask and sends the user on to the next screen. onCreate inflates
 * the layout and fills in the title, message and button text. It also puts a drawable to the left
 * of the message and hides the cancel button in modes 0 and 1. Confirming in mode 0 sets
 * AppState.isVip; confirming in mode 1 opens a screen chosen from the task's accountType. The back
 * key dismisses the dialog and opens BbmMainActivity in every mode.
 */
package com.talvevan.task;

import activity.talvevan.com.talvevan.AccountTopupActivity;
import activity.talvevan.com.talvevan.AddCard1Activity;
import activity.talvevan.com.talvevan.BbmMainActivity;
import activity.talvevan.com.talvevan.CashActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

public class AuthResultDialog extends Dialog implements View.OnClickListener{

	private TextView titleView;
	private TextView messageView;

	private Button confirmButton;
	private Button cancelButton;
	
	private Context context;
	private int mode = 0;
	
	String title = "";
	String message = "";
	String buttonText = "";
	/**
	 * Read only to get accountType when mode 1 is confirmed; UserAuthTask passes itself here
	 * together with mode 1.
	 */
	final UserAuthTask task;
	
	public AuthResultDialog(UserAuthTask task,int mode,Context context,int theme,String title,String message,String confirmText)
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
		Intent intent = new Intent();
		// Neither button does anything while CommonUtils.allowClick() returns false.
		if(CommonUtils.allowClick())
		{
			if(view == this.confirmButton)
			{
				CommonUtils.logDebug("btnEnter");
				CommonUtils.dismissDialogs();
				dismiss();
				
				switch(mode)
				{
				case 0://退出 自定义对话框
					 dismiss();
					 AppState.isVip = true;
					 break;
				case 1:
					 CommonUtils.logDebug("yue==========="+task.accountType);
					 dismiss();
					 // "011", "90", "044" and "60" open CashActivity, "022" opens
					 // AccountTopupActivity, and "088" opens AddCard1Activity. Any other value, ""
					 // included, falls through to BbmMainActivity, which is started from
					 // appContext instead of currentActivity.
					 if(task.accountType.equals("011")||task.accountType.equals("90")){
						 CommonUtils.logDebug("yue==========="+task.accountType);
						 intent.setClass(com.talvevan.core.AppState.currentActivity, CashActivity.class);
						 CommonUtils.startActivitySlide(intent);
					 }else if(task.accountType.equals("022")){
						 intent.setClass(com.talvevan.core.AppState.currentActivity, AccountTopupActivity.class);
						 CommonUtils.startActivitySlide(intent);
					 }else if(task.accountType.equals("088")){
						 intent.setClass(com.talvevan.core.AppState.currentActivity, AddCard1Activity.class);
						 CommonUtils.startActivitySlide(intent);
					 }else if(task.accountType.equals("044")||task.accountType.equals("60")){
						 intent.setClass(com.talvevan.core.AppState.currentActivity, CashActivity.class);
						 CommonUtils.startActivitySlide(intent);
					 }else{
						 intent.setClass(com.talvevan.core.AppState.appContext, BbmMainActivity.class);
						 CommonUtils.startActivitySlide(intent);
					 }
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
		// The drawable is loaded through AppState.currentActivity, so that field must be set
		// before show() triggers onCreate.
		Drawable kefu = com.talvevan.core.AppState.currentActivity.getResources().getDrawable(2130837705);  
		// 必须设置边界,否则不会显示
		kefu.setBounds(0,
				0,
				kefu.getMinimumWidth(),
				kefu.getMinimumHeight());
		messageView.setCompoundDrawables(kefu, null, null, null);
		messageView.setCompoundDrawablePadding(10);
		
		this.confirmButton = (Button)findViewById(2131558733);
		this.confirmButton.setText(this.buttonText);
		this.confirmButton.setOnClickListener(this);
		
		this.cancelButton = (Button)findViewById(2131558734);
		this.cancelButton.setOnClickListener(this);
		
		// Both handled modes hide cancel and show confirm. Mode 0 also hides the message. Any
		// other mode leaves the layout's own visibility.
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
		// Only the first down event of a back press acts; repeat events from a held key are
		// ignored.
		if (keyCode == KeyEvent.KEYCODE_BACK    
				&& event.getRepeatCount() == 0) {   
			dismiss();
			intent.setClass(com.talvevan.core.AppState.appContext, BbmMainActivity.class);
			CommonUtils.startActivitySlide(intent);
		}   
		// Returning false reports the key as not consumed, even after the dialog has been
		// dismissed and an activity started.
		return false;  
	}
	
}
