package shopping.com.talvevan.provinceutils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** One row per region name (province, city or district) of the picker's current level. */
public class RegionAdapter extends BaseAdapter {

	private final Context context;
	private final String[] names;

	public RegionAdapter(Context context, String[] names) {
		this.context = context;
		this.names = names == null ? new String[0] : names;
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(names[position]);
		return convertView;
	}
}
