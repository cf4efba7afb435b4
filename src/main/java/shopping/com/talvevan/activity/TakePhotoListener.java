package shopping.com.talvevan.activity;

import android.view.View;

import com.talvevan.core.CommonUtils;

/** The menu's camera button: closes the menu and takes a photo into a new time-stamped file. */
class TakePhotoListener implements View.OnClickListener {
	final UpdateDpActivity activity;

	TakePhotoListener(UpdateDpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.photoPopup.dismiss();
		activity.takePhoto(CommonUtils.getTempImageFileName());
	}
}
