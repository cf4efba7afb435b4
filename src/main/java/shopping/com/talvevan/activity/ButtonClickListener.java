package shopping.com.talvevan.activity;

import android.view.View;

import com.talvevan.core.CommonUtils;

/**
 * The back button of UpdateGalleryActivity: closes the gallery as the back key does.
 */
class ButtonClickListener implements View.OnClickListener {
	final UpdateGalleryActivity activity;

	ButtonClickListener(UpdateGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		CommonUtils.afterFinishActivity();
	}
}
