/*
 * Closes the picker with result code 0 and the activity's intent, as PhotoDoneClickListener does.
 * The selection is left as it stands.
 */
package shopping.com.talvevan.activity;

import android.view.View;

class PhotoSaveClickListener implements View.OnClickListener {
    final ShoppingPhotoActivity activity;

    PhotoSaveClickListener(ShoppingPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(0, activity.intent);
        activity.finish();
    }
}
