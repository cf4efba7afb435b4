package shopping.com.talvevan.activity;

import android.view.View;

/** Closes the photo menu when the shaded area around it is tapped. */
class CloseMenuListener implements View.OnClickListener {
	final UpdateDpActivity activity;

	CloseMenuListener(UpdateDpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.photoPopup.dismiss();
	}
}
