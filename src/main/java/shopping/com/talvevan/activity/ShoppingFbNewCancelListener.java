/*
 * Closes the activity's popup menu and clears the animation on its content view, with no other
 * action.
 */
package shopping.com.talvevan.activity;

import android.view.View;

class ShoppingFbNewCancelListener implements android.view.View.OnClickListener {
	
	final ShoppingFbNewActivity activity;

	ShoppingFbNewCancelListener(ShoppingFbNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.popupContent.clearAnimation();
	}

}
