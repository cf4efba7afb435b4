/*
 * Shows PhotoItem thumbnails, each with a toggle and a button, and marks selection from a separate
 * checked list. getView caches views in a CheckItemHolder, loads the image through ImageLoader
 * with ImageTagCallback, and sets the toggle and button from whether the checked list contains the
 * item. Toggle taps go through CheckClickListener to the CheckChangeListener given to
 * setCheckListener, which also receives the row's button.
 */
package shopping.com.talvevan.order;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

import java.util.ArrayList;

import activity.talvevan.com.talvevan.R;
import util.ImageCallback;
import util.ImageLoader;
import util.PhotoItem;

public class ImageListAdapter extends BaseAdapter
{
	final String tag = getClass().getSimpleName();
	private Context context;
	/**
	 * Package-visible so CheckClickListener can bounds-check the tapped position.
	 */
	ArrayList items;
	ImageLoader imageLoader;
	/**
	 * Null until setCheckListener is called; CheckClickListener drops taps while it is null.
	 */
	CheckChangeListener checkListener;
	/**
	 * One callback shared by all rows; it sets a bitmap only when the loaded path still equals the
	 * view's tag.
	 */
	ImageCallback loadCallback = new ImageTagCallback(this);
	/**
	 * Held by reference and read on each bind; contains, and so PhotoItem's equals, decides which
	 * rows show as checked.
	 */
	private ArrayList checked;
	private DisplayMetrics metrics;
	/**
	 * The context must be an Activity: it is cast to read the display metrics, and any other
	 * Context throws ClassCastException.
	 */
	public ImageListAdapter(Context c, ArrayList list, ArrayList checked) 
	{
		this.context = c;
		this.imageLoader = new ImageLoader();
		this.items = list;
		this.checked = checked;
		this.metrics = new DisplayMetrics();
		((Activity)this.context).getWindowManager().getDefaultDisplay().getMetrics(this.metrics);
	}

	public void setCheckListener(CheckChangeListener listener)
	{
		this.checkListener = listener;
	}
	
	public int getCount() 
	{
		return items.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) 
	{
		CheckItemHolder holder;
		if(v == null) 
		{		
			holder = new CheckItemHolder(this);
			// Inflated against the parent without attaching, so the row's XML layout params are
			// applied.
			v = LayoutInflater.from(context).inflate(R.layout.item_image_list, parent, false);
			holder.imageView = (ImageView)v.findViewById(R.id.image_image);
			holder.checkBox = (ToggleButton)v.findViewById(R.id.image_check);
			holder.button = (Button)v.findViewById(R.id.image_button);
			v.setTag(holder);
		} 		
		else 
		{
			holder = (CheckItemHolder)v.getTag();
		}
		// Kept when the position is past the end of the list, which leads to the placeholder
		// branch.
		String imagePath = "camera_default";
		if (items != null && items.size() > position) 
		{
			imagePath = ((PhotoItem)items.get(position)).path;
		}
		// Any path containing "camera_default", not only this default, gets the placeholder
		// instead of a load.
		if (imagePath.contains("camera_default")) 
		{
			holder.imageView.setTag(imagePath);
			holder.imageView.setImageResource(R.drawable.product_default);
		} 
		else 
		{
			PhotoItem item = (PhotoItem)items.get(position);
			// The tag is the full path; ImageTagCallback sets the bitmap only if its params[0]
			// equals this tag, so a row rebound meanwhile ignores the stale image.
			holder.imageView.setTag(item.path);
			imageLoader.loadImage(holder.imageView, item.thumbPath, item.path, loadCallback);
		}
		// Both tags hold the position; CheckClickListener reads the toggle's tag.
		holder.checkBox.setTag(position);
		holder.button.setTag(position);
		
		// A new listener on each bind, carrying this row's button.
		holder.checkBox.setOnClickListener(new CheckClickListener(this, holder.button));
		// Both states are set since rows are recycled; a checked item shows its button, an
		// unchecked one hides it with GONE so it takes no space.
		if(checked.contains(items.get(position))) 
		{		
			holder.checkBox.setChecked(true);
			holder.button.setVisibility(View.VISIBLE);
		} 
		else 
		{
			holder.checkBox.setChecked(false);
			holder.button.setVisibility(View.GONE);
		}
		return v;
	}
		
}
