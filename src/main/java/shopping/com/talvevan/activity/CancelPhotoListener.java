package shopping.com.talvevan.activity;

import android.view.View;

/** The menu's cancel button: closes the photo menu. */
class CancelPhotoListener implements View.OnClickListener {
	final UpdateDpActivity activity;

	CancelPhotoListener(UpdateDpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.photoPopup.dismiss();
	}
}
