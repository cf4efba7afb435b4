/*
 * Empties the shared photo selection, then returns result code 0 with the activity's intent and
 * closes the picker.
 */
package shopping.com.talvevan.activity;

import android.view.View;
import util.PhotoCache;

class PhotoClearClickListener implements View.OnClickListener {
    final ShoppingPhotoActivity activity;

    PhotoClearClickListener(ShoppingPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clear happens before finish, so the caller sees an empty selection on return.
        PhotoCache.selectedItems.clear();
        activity.setResult(0, activity.intent);
        activity.finish();
    }
}
