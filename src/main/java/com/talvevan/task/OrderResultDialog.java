/*
 * Modal result dialog shown by OrderUrgeTask with a title, a message and a confirm button; its
 * layout and confirm action depend on an integer dialog type. onCreate inflates common_dialog and
 * hides views per type: type 0 hides the message and cancel button, type 1 hides cancel, and any
 * other type keeps both buttons. Confirming type 1 closes the dialog and slides to
 * OrderListActivity, and pressing back does the same for any type.
 */
package com.talvevan.task;

import activity.talvevan.com.talvevan.OrderListActivity;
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

public class OrderResultDialog extends Dialog implements View.OnClickListener
{
	private Context context;
	String title = "" ;
	String message = "" ;
	String buttonText = "" ;
	private TextView titleView;
	private TextView messageView ;
	private Button confirmButton ;
	private Button cancelButton ;
	private int dialogType;
	final OrderUrgeTask owner;
	public OrderResultDialog(OrderUrgeTask orderUrgeTask, int dialogType, Context context, int dialogTheme, String title, String message,
			String btnLabel)
	{
		super(context, dialogTheme);
		this.owner = orderUrgeTask;
		this.context = context;
		this.title = title;
		this.message = message;
		this.buttonText = btnLabel;		
		this.dialogType = dialogType;
	}
	
	public void onClick(View view)
	{
		// Clicks are dropped whenever CommonUtils.allowClick() returns false.
		if (CommonUtils.allowClick() == false)
			return;
		
		if (view == confirmButton)
		{
			CommonUtils.logDebug("btnEnter");
			dismiss();
			// Only type 1 does anything beyond dismissing; other types just close.
			switch (dialogType)
			{
				case 1:{
					dismiss() ;
					
					Intent intent = new Intent();
					intent.setClass(AppState.appContext, OrderListActivity.class);
					CommonUtils.startActivitySlide(intent);
					break;
				}
			}
		}
		else if (view == cancelButton)
		{
			dismiss();
		}

	}
	
    /**
     * The constructor has already stored the texts, so they can be bound here. The buttons exist
     * only from this point on, so onClick cannot match either button before the dialog is shown.
     */
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog);
        titleView = (TextView)findViewById(R.id.alert_title);
        titleView.setText(title);
        messageView = (TextView)findViewById(R.id.message);
        messageView.setText(message);
		confirmButton = (Button) findViewById(R.id.btnEnter);
		confirmButton.setText(buttonText);
		confirmButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.btnCancel);
		cancelButton.setOnClickListener(this);
		switch (dialogType)
		{
            case 0:
            	messageView.setVisibility(View.GONE);
            	cancelButton.setVisibility(View.GONE);
            	confirmButton.setVisibility(View.VISIBLE);
            	confirmButton.setBackgroundResource(R.drawable.button_bg);
            	break ;

			case 1 :
				cancelButton.setVisibility(View.GONE);
				confirmButton.setVisibility(View.VISIBLE);
				confirmButton.setBackgroundResource(R.drawable.button_bg);
				break;
		}
    	
    }
    
	@Override
	public boolean onKeyDown(int keyCode,
                             KeyEvent event)
	{
		
		// Acts only on the first back press (repeat count 0), so holding the key does not launch
		// OrderListActivity again.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			dismiss() ;
			
			Intent intent = new Intent();
			intent.setClass(AppState.appContext, OrderListActivity.class);
			CommonUtils.startActivitySlide(intent);
		}
		// Returns false for every key without calling the Dialog default.
		return false;
	}	
	
	
}
