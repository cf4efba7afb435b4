/*
 * Deletes the cached image at the position captured when its grid cell was bound, then asks the
 * adapter to recount and redraw.
 */
package shopping.com.talvevan.activity;

import android.view.View;

import util.PhotoCache;

class RemovePhotoListener implements View.OnClickListener {
	final PhotoGridAdapter adapter;
	final int position;

	RemovePhotoListener(PhotoGridAdapter adapter,int position) {
		this.adapter=adapter;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
		PhotoCache.images.remove(position);
		adapter.refreshPhotos();

	}

}
