/*
 * Feeds the photo grid from the shared PhotoCache.images list and adds a trailing camera cell. A
 * delete icon removes a cached image through RemovePhotoListener, which calls refreshPhotos. That
 * method posts message 1 to RefreshHandler, which redraws activity.photoAdapter.
 */
package shopping.com.talvevan.activity;

import activity.talvevan.com.talvevan.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import util.ImageItem;
import util.PhotoCache;

@SuppressLint("HandlerLeak") public class PhotoGridAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private int selectedPosition = -1;
	
	Handler refreshHandler = new RefreshHandler(this);
	final ShoppingFbNewActivity activity;
	
	public PhotoGridAdapter(ShoppingFbNewActivity activity,Context c) {
		this.activity = activity;
		inflater = LayoutInflater.from(c);
	}
	
	
	public void refreshPhotos() {
		// When imageCount lags behind images.size() it rises by one per call, so 1 and 3 become 2
		// and 3. Either way a redraw is posted.
		if(PhotoCache.imageCount == PhotoCache.images.size()){
			Message msg=new Message();
			msg.what=1;
			refreshHandler.sendMessage(msg);
		} else{
			PhotoCache.imageCount++;
			Message msg=new Message();
			msg.what=1;
			refreshHandler.sendMessage(msg);
		}		
	}

	@Override
	public int getCount() {
		// With exactly two images the count stays 2, so no camera cell follows. Otherwise there is
		// one extra cell: 0 images give 1 cell and 1 image gives 2.
		if(PhotoCache.images.size()==2)
			return 2;
		else{
			return (PhotoCache.images.size() + 1);
		}

	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, 
			ViewGroup parent) {
		PhotoViewHolder holder;
		// Recycled cells reuse the holder kept in the view tag instead of looking up the image
		// views again.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shopping_grid_item, parent, false);			
			holder = new PhotoViewHolder(this);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail_photo);
			holder.deleteIcon = (ImageView) convertView.findViewById(R.id.delete_icon);
			convertView.setTag(holder);
		} else {
			holder = (PhotoViewHolder) convertView.getTag();
		}

		// The cell just past the last image is the camera cell and has no delete icon.
		if (position == PhotoCache.images.size()) {
			holder.thumbnail.setImageBitmap(BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.camera));
			
			holder.deleteIcon.setVisibility(View.GONE);
			if (position == 2) {
				holder.thumbnail.setVisibility(View.GONE);
				holder.deleteIcon.setVisibility(View.VISIBLE);
			}
		} else {
			holder.deleteIcon.setVisibility(View.VISIBLE);
			holder.thumbnail.setImageBitmap(((ImageItem) PhotoCache.images.get(position)).getBitmap());
		}

		// A new listener is bound on every call, because a recycled cell may now show a different
		// position.
		holder.deleteIcon.setOnClickListener(new RemovePhotoListener(this,position));
		return convertView;
	}

	
}
