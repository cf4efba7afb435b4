package shopping.com.talvevan.activity;

import android.view.View;

/** Closes the photo popup (the shaded area around it, and its cancel button). */
class PopupClickListener implements View.OnClickListener {
	final ShoppingFbNewsActivity activity;

	PopupClickListener(ShoppingFbNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
	}
}
