/*
 * Closes the picker with result code 0 and the activity's intent. PhotoCache.selectedItems is left
 * as chosen.
 */
package shopping.com.talvevan.activity;

import android.view.View;

class PhotoDoneClickListener implements View.OnClickListener {
    final ShoppingPhotoActivity activity;

    PhotoDoneClickListener(ShoppingPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(0, activity.intent);
        activity.finish();
    }
}
