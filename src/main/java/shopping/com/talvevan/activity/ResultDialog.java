/*
 * Shows the outcome of a product upload with two buttons: type 1 follows a successful upload and
 * type 2 a failed one. The home button and the back key clear PhotoCache, set RESULT_CANCELED with
 * the task's resultIntent and finish AppState.currentActivity. For type 2 the retry button only
 * closes the dialog, so the form keeps its contents. For type 1 it empties the form so another
 * product can be entered.
 */
package shopping.com.talvevan.activity;

import activity.talvevan.com.talvevan.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

import util.PhotoCache;

public class ResultDialog extends Dialog implements android.view.View.OnClickListener {
	
	String title="",message="",buttonText="";
	private TextView titleView;
	private TextView messageView;
	
	private Button homeButton;
	private Button retryButton;
	private Context context;
	/**
	 * Set by ProductUploadTask.showResult to 1 or 2; it picks the retry label and what the buttons
	 * do.
	 */
	private int actionType;
	
	final ProductUploadTask uploadTask;
	
	public ResultDialog(ProductUploadTask uploadTask,int type,Context context,int theme,String title, String message,String buttonText) {
		super(context, theme);
		this.uploadTask=uploadTask;
		this.context = context;		
		this.title = title;
		this.message = message;
		this.buttonText = buttonText;
		   
		this.actionType = type;
	}
	
	@Override
	public void onClick(View v) {
		// Clicks refused by CommonUtils.allowClick are dropped before anything is dismissed.
		if(!CommonUtils.allowClick()){
			return;
		}
		
		if (v == homeButton) {
			dismiss();
			switch(actionType){
			case 1:
				dismiss();
				if(PhotoCache.images.size()>0){
					PhotoCache.images.clear();
				}
				AppState.currentActivity.setResult(Activity.RESULT_CANCELED, uploadTask.resultIntent);
				AppState.currentActivity.finish();
				break;
				
			case 2:
				dismiss();
				if(PhotoCache.images.size()>0){
					PhotoCache.images.clear();
				}
				AppState.currentActivity.setResult(Activity.RESULT_CANCELED, uploadTask.resultIntent);
				AppState.currentActivity.finish();
				break;
			}
		} else if (v == retryButton) {
			dismiss();
		    if(actionType==1){
		    	uploadTask.activity.titleInput.setText("");
		    	uploadTask.activity.descInput.setText("");
		    	if(PhotoCache.images.size()>0){
			    	// Photos are removed one index at a time, with a redraw requested after each
			    	// removal.
			    	for(int i=0;i<PhotoCache.images.size();i++){
			    		PhotoCache.images.remove(i);
			    		uploadTask.activity.photoAdapter.refreshPhotos();
			    	}
		    	}
		    	
		    	uploadTask.activity.photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));	    					        
		    	// The fresh adapter is stored in activity.photoAdapter before refreshPhotos runs,
		    	// because RefreshHandler redraws whatever adapter that field holds when the
		    	// message arrives.
		    	uploadTask.activity.photoAdapter = new PhotoGridAdapter(uploadTask.activity,AppState.appContext);
		    	uploadTask.activity.photoAdapter.refreshPhotos();
		    	uploadTask.activity.photoGrid.setAdapter(uploadTask.activity.photoAdapter);
		    	
		    	uploadTask.activity.gradeText.setText("");
		    	uploadTask.activity.salePriceInput.setText("");
		    	uploadTask.activity.originalPriceInput.setText("");
		    	uploadTask.activity.discountInput.setText("");  		    	
		    	uploadTask.activity.quantityInput.setText("");
		    	uploadTask.activity.categoryText.setText("");
		    	uploadTask.activity.phoneInput.setText("");
		    	uploadTask.activity.addressInput.setText("");		    	
		    }
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views are looked up here because the content view exists only once setContentView has
		// run.
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dialog_result);
		titleView = (TextView) findViewById(R.id.dialog_title);
		titleView.setText(title);
		messageView = (TextView) findViewById(R.id.dialog_message);
		messageView.setText(message);	
		
		homeButton = (Button) findViewById(R.id.dialog_home_button);
		homeButton.setText(buttonText);
		homeButton.setOnClickListener(this);
		
		retryButton = (Button) findViewById(R.id.dialog_retry_button);
		retryButton.setOnClickListener(this);
		
		// Only types 1 and 2 set a retry label; any other type keeps the layout's text and
		// visibility.
		if(actionType == 1){
			retryButton.setText("继续发布");
		}	
		else if(actionType == 2){
			retryButton.setText("重新发布");
		}
		
		switch (actionType) {
		case 1:
			retryButton.setVisibility(View.VISIBLE);
			homeButton.setVisibility(View.VISIBLE);
			break;
			
		case 2:
			retryButton.setVisibility(View.VISIBLE);
			homeButton.setVisibility(View.VISIBLE);
			break;
		
		}		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the whole screen with the same steps as the home button. Returning false
		// leaves the key event unconsumed.
		if (keyCode == KeyEvent.KEYCODE_BACK//点击返回键 
		     && event.getRepeatCount() == 0)
		 {
			dismiss();
			if(PhotoCache.images.size()>0){
				PhotoCache.images.clear();
			}
		    AppState.currentActivity.setResult(Activity.RESULT_CANCELED, uploadTask.resultIntent);
			AppState.currentActivity.finish();
			
		 }
		return false;
	} 

}
