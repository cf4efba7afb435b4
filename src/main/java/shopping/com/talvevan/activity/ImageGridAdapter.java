package shopping.com.talvevan.activity;

import activity.talvevan.com.talvevan.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import util.ImageItem;
import util.SelectedImageHolder;

/**
 * The chosen pictures of the publish screen (SelectedImageHolder) and, while fewer than maxCount
 * are chosen, a trailing add cell. A picture's delete mark takes it out of the choice.
 */
public class ImageGridAdapter extends BaseAdapter {
	final ShoppingFbNewsActivity activity;
	private final LayoutInflater inflater;

	public ImageGridAdapter(ShoppingFbNewsActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	/** Redraws the grid from the current choice. */
	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int size = SelectedImageHolder.selectedImages.size();
		return size < activity.maxCount ? size + 1 : size;
	}

	@Override
	public Object getItem(int position) {
		return position < SelectedImageHolder.selectedImages.size() ? SelectedImageHolder.selectedImages.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gridview_image_cell, parent, false);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.photo_thumb);
		ImageView delete = (ImageView) convertView.findViewById(R.id.check_photo_thumb);
		if (position == SelectedImageHolder.selectedImages.size()) {
			image.setImageResource(R.drawable.ic_sel_default);
			delete.setVisibility(View.GONE);
			delete.setOnClickListener(null);
		} else {
			image.setImageBitmap(((ImageItem) SelectedImageHolder.selectedImages.get(position)).getBitmap());
			delete.setVisibility(View.VISIBLE);
			delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SelectedImageHolder.selectedImages.remove(position);
					refresh();
				}
			});
		}
		return convertView;
	}
}
