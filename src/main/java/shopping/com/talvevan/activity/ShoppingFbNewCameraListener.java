/*
 * Opens ShoppingPhotoActivity for a result with request code 0, then closes the activity's popup
 * menu and stops its content animation.
 */
package shopping.com.talvevan.activity;

import android.content.Intent;
import android.view.View;

import com.talvevan.core.AppState;

class ShoppingFbNewCameraListener implements android.view.View.OnClickListener {
	
	final ShoppingFbNewActivity activity;

	ShoppingFbNewCameraListener(ShoppingFbNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(AppState.appContext,
				ShoppingPhotoActivity.class);

		activity.startActivityForResult(intent, 0);
		
		activity.popupWindow.dismiss();
		
		activity.popupContent.clearAnimation();
		
	}

}
