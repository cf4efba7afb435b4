package shopping.com.talvevan.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A tapped tag row fills the search box with its tag, ready to confirm. */
class TagItemClickListener implements AdapterView.OnItemClickListener {
	final ShoppingFbNewsBqActivity activity;

	TagItemClickListener(ShoppingFbNewsBqActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String title = String.valueOf(((Map) parent.getItemAtPosition(position)).get("title"));
		activity.searchInput.setText(title);
		activity.searchInput.setSelection(title.length());
	}
}
