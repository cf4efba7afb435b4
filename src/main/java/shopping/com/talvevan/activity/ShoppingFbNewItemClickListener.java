/*
 * Handles taps on the photo grid: each picked photo opens the gallery, and the one cell after them
 * opens the add-photo popup menu.
 */
package shopping.com.talvevan.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.talvevan.core.AppState;
import util.PhotoCache;

class ShoppingFbNewItemClickListener implements AdapterView.OnItemClickListener {
	
	final ShoppingFbNewActivity activity;

	ShoppingFbNewItemClickListener(ShoppingFbNewActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// With three cached photos, positions 0 to 2 are photos and position 3 is the extra cell.
		if (position == PhotoCache.photos.size()) {
			// the cell after the last photo opens the popup menu
			
			activity.popupWindow.setFocusable(true);
			activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
			activity.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			
			
			activity.popupWindow.showAtLocation(activity.photoGrid, Gravity.BOTTOM, 0, 0);
			
		} else {
			
			// The tapped index is passed as the "ID" extra with "position" set to "1", and the
			// result comes back under request code 0.
			Intent i = new Intent(AppState.appContext,
					GalleryActivity.class);
			i.putExtra("position", "1");
			i.putExtra("ID", position);

			activity.startActivityForResult(i, 0);
		}
		
	}

}
