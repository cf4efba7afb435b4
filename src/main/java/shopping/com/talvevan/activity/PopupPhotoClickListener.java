/*
 * Starts ShoppingPhotoActivity with request code 0, then dismisses the add-photo popup and clears
 * its animation. The picker's listeners edit PhotoCache.selectedItems and return result code 0.
 */
package shopping.com.talvevan.activity;

import android.content.Intent;
import android.view.View;
import com.talvevan.core.AppState;

class PopupPhotoClickListener implements View.OnClickListener {
    final ShoppingFbUpadteActivity activity;

    PopupPhotoClickListener(ShoppingFbUpadteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(AppState.appContext, ShoppingPhotoActivity.class);
        activity.startActivityForResult(intent, 0);
        activity.popupWindow.dismiss();
        activity.popupLayout.clearAnimation();
    }
}
