/*
 * Handles taps on the edit screen's photo grid. The cell just past the selected photos opens the
 * add-photo popup with a slide-in animation; any other cell opens GalleryActivity.
 */
package shopping.com.talvevan.activity;
import activity.talvevan.com.talvevan.R;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import com.talvevan.core.AppState;
import util.PhotoCache;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final ShoppingFbUpadteActivity activity;

    GridItemClickListener(ShoppingFbUpadteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With one photo selected, position 1 is the add cell and position 0 opens the gallery.
        if (position == PhotoCache.selectedItems.size()) {
            Animation anim = AnimationUtils.loadAnimation(AppState.appContext, R.anim.activity_translate_in);
            activity.popupLayout.startAnimation(anim);
            activity.popupWindow.showAtLocation(activity.photoGrid, Gravity.BOTTOM, 0, 0);
        } else {
            Intent intent = new Intent(AppState.appContext, GalleryActivity.class);
            intent.putExtra("position", "1");
            // The tapped index goes in the ID extra and "1" in position. The result comes back
            // under request code 0.
            intent.putExtra("ID", position);
            activity.startActivityForResult(intent, 0);
        }
    }
}
