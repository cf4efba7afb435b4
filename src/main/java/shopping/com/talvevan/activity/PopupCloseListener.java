/*
 * Dismisses the add-photo popup without choosing anything. It clears the slide-in animation left
 * on the popup layout.
 */
package shopping.com.talvevan.activity;

import android.view.View;

class PopupCloseListener implements View.OnClickListener {
    final ShoppingFbUpadteActivity activity;

    PopupCloseListener(ShoppingFbUpadteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.popupLayout.clearAnimation();
    }
}
