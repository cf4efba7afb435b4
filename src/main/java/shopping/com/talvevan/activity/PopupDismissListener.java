/*
 * Closes the add-photo popup and removes the animation from its layout. The edit screen and the
 * selection are not touched.
 */
package shopping.com.talvevan.activity;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {
    final ShoppingFbUpadteActivity activity;

    PopupDismissListener(ShoppingFbUpadteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.popupLayout.clearAnimation();
    }
}
