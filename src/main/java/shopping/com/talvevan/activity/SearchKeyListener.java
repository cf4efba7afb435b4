package shopping.com.talvevan.activity;

import android.view.KeyEvent;
import android.view.View;

import com.talvevan.core.CommonUtils;

/**
 * On the delete key in the description, a tag still standing in it is removed whole and
 * forgotten. The key still reaches the field.
 */
class SearchKeyListener implements View.OnKeyListener {
	final ShoppingFbNewsActivity activity;

	SearchKeyListener(ShoppingFbNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		String text = activity.descriptionInput.getText().toString();
		if (keyCode == KeyEvent.KEYCODE_DEL && !"".equals(text)
				&& CommonUtils.containsTag(text, activity.tagText)) {
			activity.descriptionInput.setText(text.replace("#" + activity.tagText + "#", ""));
			activity.tagText = "";
		}
		return false;
	}
}
