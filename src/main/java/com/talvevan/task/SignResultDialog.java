/*
 * Result dialog shown by PicUploadTask after an upload; its confirm action depends on an integer
 * type. Type 0 sets AppState.isVip, which makes the onPostExecute of OrderInfoTask, OrderUrgeTask,
 * PayFrontNoteTask and PicUploadTask return early. Type 1, and the back key for any type, re-query
 * the current order from ResponseCache.cardDetails. Types 2 and 3 finish the current activity and
 * exit the process. onCreate binds the texts and hides the cancel button for types 0, 1 and 3, so
 * only type 2 or an unlisted type shows both buttons.
 */
package com.talvevan.task;

import activity.talvevan.com.talvevan.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import shopping.com.talvevan.task.OrderInfoQueryTask;

public class SignResultDialog extends Dialog implements View.OnClickListener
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
	final PicUploadTask owner;
	public SignResultDialog(PicUploadTask picUploadTask, int dialogType, Context context, int dialogTheme, String title, String message,
			String btnLabel)
	{
		super(context, dialogTheme);
		this.owner = picUploadTask;
		this.context = context;
		this.title = title;
		this.message = message;
		this.buttonText = btnLabel;		
		this.dialogType = dialogType;
	}
	
	public void onClick(View view)
	{
		// Clicks are ignored while CommonUtils.allowClick() returns false.
		if (CommonUtils.allowClick() == false)
			return;
		
		if (view == confirmButton)
		{
			CommonUtils.logDebug("btnEnter");
			dismiss();
			switch (dialogType)
			{
				case 0:{
					dismiss() ;
					AppState.isVip = true ;
					break;
				}
				case 1:{
					dismiss() ;

					// isLoadingMore selects OrderInfoQueryTask from another package instead of
					// OrderInfoTask; both get the order number from ResponseCache.cardDetails.
					if (AppState.isLoadingMore)
					{
						new OrderInfoQueryTask(com.talvevan.model.ResponseCache.cardDetails.getOrderNo()).execute();
					}
					else
					{				
						new OrderInfoTask(com.talvevan.model.ResponseCache.cardDetails.getOrderNo()).execute();
					}
					break;
				}
				case 2:{
					// System.exit(0) ends the process, so nothing after it in this case runs.
					AppState.currentActivity.finish();
					System.exit(0);
					dismiss();
					break;
				}
				case 3:{
					AppState.currentActivity.finish();
					System.exit(0);
					dismiss();
					break;
				}

			}
		}
		else if (view == cancelButton)
		{
			dismiss();
		}

	}
	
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
		// Type 2 has no case, so it keeps the message and both buttons with the layout's default
		// styling.
		switch (dialogType)
		{
            case 0:
            	messageView.setVisibility(View.GONE);
            	cancelButton.setVisibility(View.GONE);
            	confirmButton.setVisibility(View.VISIBLE);
            	confirmButton.setBackgroundResource(R.drawable.button_bg);
            	break ;
            case 1:
            	cancelButton.setVisibility(View.GONE);
            	confirmButton.setVisibility(View.VISIBLE);
            	confirmButton.setBackgroundResource(R.drawable.button_bg);
            	break ;
            case 3:
            	cancelButton.setVisibility(View.GONE);
            	confirmButton.setVisibility(View.VISIBLE);
            	confirmButton.setBackgroundResource(R.drawable.button_bg);
            	break ;


		}
    	
    }
    
	@Override
	public boolean onKeyDown(int keyCode,
                             KeyEvent event)
	{
		
		// The first back press always starts the order query, whatever the dialog type, including
		// types 2 and 3, which exit on confirm.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			dismiss() ;
			
			if (AppState.isLoadingMore)
			{
				new OrderInfoQueryTask(com.talvevan.model.ResponseCache.cardDetails.getOrderNo()).execute();
			}
			else
			{				
				new OrderInfoTask(com.talvevan.model.ResponseCache.cardDetails.getOrderNo()).execute();
			}

		}
		// False is returned for every key.
		return false;
	}	
	
	
}
