package shopping.com.talvevan.activity;

import activity.talvevan.com.talvevan.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvevan.model.ResponseCache;

import java.util.ArrayList;

import shopping.com.talvevan.model.ShareInfo;
import util.ImageItem;
import util.SelectedImageHolder;

/**
 * The pictures of the goods being edited: the stored ones (ResponseCache.images, by URL) followed
 * by the newly chosen ones (SelectedImageHolder), kept together in activity.imageList, and while
 * fewer than 8 a trailing add cell. A new picture's delete mark takes it out of the choice.
 */
public class ImageGridAdapter2 extends BaseAdapter {
	final ShoppingFbUpdateNewsActivity activity;
	private final LayoutInflater inflater;

	public ImageGridAdapter2(ShoppingFbUpdateNewsActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	/** Rebuilds activity.imageList from both sources and redraws the grid. */
	public void refreshData() {
		ArrayList list = new ArrayList();
		if (ResponseCache.images != null) {
			list.addAll(ResponseCache.images);
		}
		list.addAll(SelectedImageHolder.selectedImages);
		activity.imageList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int size = activity.imageList.size();
		return size < 8 ? size + 1 : size;
	}

	@Override
	public Object getItem(int position) {
		return position < activity.imageList.size() ? activity.imageList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gridview_image_cell, parent, false);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.photo_thumb);
		ImageView delete = (ImageView) convertView.findViewById(R.id.check_photo_thumb);
		delete.setOnClickListener(null);
		delete.setVisibility(View.GONE);
		Object item = getItem(position);
		if (item == null) {
			image.setImageResource(R.drawable.ic_sel_default);
		} else if (item instanceof ShareInfo) {
			image.setImageResource(R.drawable.bobmall_default);
			ImageLoader.getInstance().displayImage(((ShareInfo) item).getUrl(), image);
		} else {
			final ImageItem chosen = (ImageItem) item;
			image.setImageBitmap(chosen.getBitmap());
			delete.setVisibility(View.VISIBLE);
			delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SelectedImageHolder.selectedImages.remove(chosen);
					refreshData();
				}
			});
		}
		return convertView;
	}
}
