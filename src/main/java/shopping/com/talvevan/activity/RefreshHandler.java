/*
 * Receives the redraw requests posted by PhotoGridAdapter.refreshPhotos. For message 1 it tells
 * the activity's current photoAdapter that its data changed, and other codes are ignored.
 */
package shopping.com.talvevan.activity;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

	final PhotoGridAdapter adapter;

	RefreshHandler(PhotoGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		case 1:
			adapter.activity.photoAdapter.notifyDataSetChanged();
			break;

		}

		super.handleMessage(msg);
	}

}
