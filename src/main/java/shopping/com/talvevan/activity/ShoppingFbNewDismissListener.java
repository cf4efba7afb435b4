/*
 * Closes the activity's popup menu and clears its content animation when the bound view is
 * clicked.
 */
package shopping.com.talvevan.activity;

import android.view.View;

class ShoppingFbNewDismissListener implements android.view.View.OnClickListener {
	
	final ShoppingFbNewActivity activity;

	ShoppingFbNewDismissListener(ShoppingFbNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//取消弹出菜单
		
		activity.popupWindow.dismiss();
		
		activity.popupContent.clearAnimation();
	}

}
