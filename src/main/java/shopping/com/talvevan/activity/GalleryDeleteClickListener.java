/*
 * Deletes the photo shown on the current gallery page from both the pager and the shared
 * PhotoCache selection.
 */
package shopping.com.talvevan.activity;

import android.content.Intent;
import android.view.View;
import util.PhotoCache;

class GalleryDeleteClickListener implements View.OnClickListener {
    final GalleryActivity activity;

    GalleryDeleteClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Deleting the only photo clears the whole selection and broadcasts data.broadcast.action.
        // It then closes the gallery instead of leaving an empty pager.
        if (activity.photoViews.size() == 1) {
            PhotoCache.selectedItems.clear();
            PhotoCache.selectedCount = 0;
            Intent intent = new Intent("data.broadcast.action");
            activity.sendBroadcast(intent);
            activity.finish();
        } else {
            // pageIndex is used for both PhotoCache.selectedItems and photoViews, so the two lists
            // must stay in the same order.
            PhotoCache.selectedItems.remove(activity.pageIndex);
            PhotoCache.selectedCount--;
            activity.pager.removeAllViews();
            activity.photoViews.remove(activity.pageIndex);
            activity.pagerAdapter.setImages(activity.photoViews);
            activity.pagerAdapter.notifyDataSetChanged();
        }
    }
}
