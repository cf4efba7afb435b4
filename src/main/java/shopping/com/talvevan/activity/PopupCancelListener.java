/*
 * Calls the activity's openTakePhoto, then dismisses the add-photo popup and clears the animation
 * that GridItemClickListener started on its layout.
 */
package shopping.com.talvevan.activity;

import android.view.View;

class PopupCancelListener implements View.OnClickListener {
    final ShoppingFbUpadteActivity activity;

    PopupCancelListener(ShoppingFbUpadteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openTakePhoto();
        activity.popupWindow.dismiss();
        activity.popupLayout.clearAnimation();
    }
}
