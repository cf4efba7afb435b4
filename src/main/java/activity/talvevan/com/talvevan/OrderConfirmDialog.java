/*
 * Confirmation dialog for OrderInfoActivity whose confirm action depends on the type given at
 * construction: 0 sets AppState.isVip, 1 starts an OrderCancelTask for the cached transfer order,
 * and 2 and 3 start an OrderUrgeTask with AppState.pointsText. The constructor only stores title,
 * message and button text, and onCreate applies them to the views. Either button dismisses the
 * dialog before any action runs, and a click is handled only after CommonUtils.allowClick accepts
 * it.
 */
package activity.talvevan.com.talvevan;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvevan.model.ResponseCache;
import com.talvevan.task.OrderCancelTask;
import com.talvevan.task.OrderUrgeTask;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

public class OrderConfirmDialog extends Dialog implements View.OnClickListener{
	/**
	 * Selects the confirm action in onClick and the message text size in onCreate; a value outside
	 * 0 to 3 only dismisses on confirm.
	 */
	private int type;
	private Context context;
	String title = "";
	String message = "";
	String buttonText = "";
	private TextView titleView, messageView;
	private Button confirmButton, cancelButton;
	final OrderInfoActivity activity;
	

	public OrderConfirmDialog(OrderInfoActivity activity, int type, Context context, int theme, 
			String title, String message, String buttonText) {
		super(context, theme);
		this.activity = activity;
		this.context = context;
		this.title = title;
		this.message = message;
		this.buttonText = buttonText;
		this.type = type;

	}

	@Override
	public void onClick(View view) {
	    // A click refused here does nothing at all, not even dismiss.
	    if (CommonUtils.allowClick()) {
	        if (view == confirmButton) {
	          CommonUtils.logDebug("btnEnter");
	          dismiss();
	          switch (type){
	              case 0:
	                  dismiss();
	                  AppState.isVip = true;
	                  break;
	              case 1:
	                  // Needs ResponseCache.bankTransferInfo to be set when confirmed.
	                  new OrderCancelTask(ResponseCache.bankTransferInfo.getOrderId()).execute();
	                  break;
	              case 2:
	                new OrderUrgeTask(AppState.pointsText).execute();
	                break;
	              case 3:
	                  new OrderUrgeTask(AppState.pointsText).execute();
	                  break;
	          } 
	        } else if (view == cancelButton) {
	          dismiss();
	        }
	      }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130968634);
		titleView = (TextView) findViewById(R.id.textTitle);
		titleView.setText(title);
		messageView = (TextView) findViewById(R.id.textMsg);
		messageView.setText(message);
		confirmButton = (Button) findViewById(R.id.btnEnter);
		confirmButton.setText(buttonText);
		confirmButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.btnCancel);
		cancelButton.setOnClickListener(this);
		
		if( type == 3 )
            messageView.setTextSize(12);
		else
            messageView.setTextSize(14);
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with no repeat dismisses; false is returned either way, so the key event is not
		// reported as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			dismiss();
			return false;
		} else
			return false;

	}

}
