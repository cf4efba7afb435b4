package shopping.com.talvevan.activity;

import android.content.Intent;
import android.view.View;

import com.talvevan.core.CommonUtils;
import com.talvevan.utils.GlobalInfo;

/**
 * The menu's album button: closes the menu and opens the album; the picked picture is cropped
 * and lands in SelectedImageHolder, which onResume shows as the new logo.
 */
class PickAlbumListener implements View.OnClickListener {
	final UpdateDpActivity activity;

	PickAlbumListener(UpdateDpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.photoPopup.dismiss();
		Intent intent = new Intent(GlobalInfo.context, SelectImageActivity.class);
		intent.putExtra("needCrop", true);
		CommonUtils.putSourcePage(intent, "shopping-UpdateDpActivity");
		activity.startActivityForResult(intent, 3);
		CommonUtils.afterStartActivity();
	}
}
