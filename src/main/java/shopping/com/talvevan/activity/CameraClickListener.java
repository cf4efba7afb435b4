package shopping.com.talvevan.activity;

import android.view.View;

import com.talvevan.core.CommonUtils;

/** The popup's camera button: closes the popup and takes a photo into a new time-stamped file. */
class CameraClickListener implements View.OnClickListener {
	final ShoppingFbNewsActivity activity;

	CameraClickListener(ShoppingFbNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.takePhoto(CommonUtils.getTempImageFileName());
	}
}
