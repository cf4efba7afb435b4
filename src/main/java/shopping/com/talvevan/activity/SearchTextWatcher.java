package shopping.com.talvevan.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** Forgets the tag as soon as "#tag#" no longer stands in the description. */
class SearchTextWatcher implements TextWatcher {
	final ShoppingFbNewsActivity activity;

	SearchTextWatcher(ShoppingFbNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (!"".equals(activity.tagText) && s.toString().indexOf("#" + activity.tagText + "#") == -1) {
			activity.tagText = "";
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
