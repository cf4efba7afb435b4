package shopping.com.talvevan.activity;

import activity.talvevan.com.talvevan.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

/**
 * The spec rows of the publish screen: photoCount rows, each an input holding the text kept for
 * it in imagePaths (the add button copies the typed texts there before adding a row).
 */
public class ImageListAdapter extends BaseAdapter {
	final ShoppingFbNewsActivity activity;
	private final LayoutInflater inflater;

	public ImageListAdapter(ShoppingFbNewsActivity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	/** Redraws the rows after one was added. */
	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return activity.photoCount;
	}

	@Override
	public Object getItem(int position) {
		return position < activity.imagePaths.size() ? activity.imagePaths.get(position) : "";
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shopping_fb_news_spec_item, parent, false);
		}
		EditText name = (EditText) convertView.findViewById(R.viewid.et_type_name);
		name.setText(String.valueOf(getItem(position)));
		return convertView;
	}
}
