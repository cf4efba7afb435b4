package shopping.com.talvevan.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** Shows the tag being typed, as it will stand in front of the description ("#tag#"). */
class TagTextWatcher implements TextWatcher {
	final ShoppingFbNewsBqActivity activity;

	TagTextWatcher(ShoppingFbNewsBqActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String tag = s.toString().trim();
		activity.selectedTagText.setText("".equals(tag) ? "" : "#" + tag + "#");
	}
}
