package shopping.com.talvevan.data;

import activity.talvevan.com.talvevan.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * Rows of goods tags, each a map whose "title" is the tag shown (the rows of the tag screen).
 */
public class TagAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final List tags;

	public TagAdapter(Context context, List tags) {
		this.inflater = LayoutInflater.from(context);
		this.tags = tags;
	}

	@Override
	public int getCount() {
		return tags.size();
	}

	@Override
	public Object getItem(int position) {
		return tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shopping_fb_news_bq_item, parent, false);
		}
		TextView title = (TextView) convertView.findViewById(R.viewid.tag_item_title);
		title.setText(String.valueOf(((Map) tags.get(position)).get("title")));
		return convertView;
	}
}
