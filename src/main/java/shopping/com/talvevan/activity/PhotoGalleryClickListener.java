/*
 * Opens GalleryActivity to review the current photo selection. It reuses the activity's intent
 * with request code 0, or shows a toast when nothing is selected.
 */
package shopping.com.talvevan.activity;

import android.view.View;
import android.widget.Toast;
import com.talvevan.core.AppState;
import util.PhotoCache;

class PhotoGalleryClickListener implements View.OnClickListener {
    final ShoppingPhotoActivity activity;

    PhotoGalleryClickListener(ShoppingPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PhotoCache.selectedItems.size() > 0) {
            // Because the activity's own intent is reused, the extra and class set here stay on it
            // and are returned by later setResult calls.
            activity.intent.putExtra("position", "1");
            activity.intent.setClass(AppState.appContext, GalleryActivity.class);
            activity.startActivityForResult(activity.intent, 0);
        } else {
            Toast.makeText(AppState.appContext, "亲!请先选择图片", Toast.LENGTH_LONG)
                    .show();
        }
    }
}
