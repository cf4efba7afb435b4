package shopping.com.talvevan.order;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import activity.talvevan.com.talvevan.R;
import shopping.com.talvevan.model.Entity;

/**
 * The rows of one level of the category screen: the name of each Entity. categoryType "01" is the
 * first level (a tap asks for its sub-categories, answered to handler), "02" the second (a tap
 * opens the category's products).
 */
public class CategoryAdapter extends BaseAdapter {
	final Context context;
	final List items;
	final String categoryType;
	final Handler handler;

	public CategoryAdapter(Context context, List items, String categoryType, Handler handler) {
		this.context = context;
		this.items = items;
		this.categoryType = categoryType;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.category_list_item, parent, false);
			holder = new CategoryHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.category_item_title);
			holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.category_item_layout);
			convertView.setTag(holder);
		} else {
			holder = (CategoryHolder) convertView.getTag();
		}
		holder.titleView.setText(((Entity) items.get(position)).getUrl());
		holder.actionLayout.setOnClickListener(new CategoryClickListener(this, position));
		return convertView;
	}
}
