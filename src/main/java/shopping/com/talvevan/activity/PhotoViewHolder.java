/*
 * Holds a grid cell's thumbnail and delete icon so PhotoGridAdapter.getView can reuse them through
 * the view tag.
 */
package shopping.com.talvevan.activity;

import android.widget.ImageView;

public class PhotoViewHolder {
	public ImageView thumbnail;
	public ImageView deleteIcon;
	final PhotoGridAdapter adapter;	
	public PhotoViewHolder(PhotoGridAdapter adapter) {
		super();
	    this.adapter = adapter;
    }

}
