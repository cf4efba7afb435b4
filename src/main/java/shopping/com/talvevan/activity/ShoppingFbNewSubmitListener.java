/*
 * Calls the activity's openTakePhoto, then closes the popup menu and clears its content animation
 * once that call returns.
 */
package shopping.com.talvevan.activity;

import android.view.View;

class ShoppingFbNewSubmitListener implements android.view.View.OnClickListener {
	
	final ShoppingFbNewActivity activity;

	ShoppingFbNewSubmitListener(ShoppingFbNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openTakePhoto();
		
		activity.popupWindow.dismiss();
		
		activity.popupContent.clearAnimation();
	}

}
