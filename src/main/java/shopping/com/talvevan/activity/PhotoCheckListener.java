/*
 * Keeps PhotoCache.selectedItems in step with the picker's check toggles, capped at
 * AppState.columnCount entries. Each change updates the done button's count text.
 */
package shopping.com.talvevan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ToggleButton;
import com.talvevan.core.AppState;
import shopping.com.talvevan.order.CheckChangeListener;
import util.PhotoCache;
import util.PhotoItem;

class PhotoCheckListener implements CheckChangeListener {
    final ShoppingPhotoActivity activity;

    PhotoCheckListener(ShoppingPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckChanged(ToggleButton buttonView, int position, boolean isChecked, Button chooseButton) {
        // The cap is tested before isChecked, so at the cap even an uncheck lands here and is not
        // removed from the selection in this method. The toast appears only when toggleItem
        // returns false.
        if (PhotoCache.selectedItems.size() >= AppState.columnCount) {
            // 超过上限不用显示按钮了
            buttonView.setChecked(false);
            chooseButton.setVisibility(View.GONE);
            if (!activity.toggleItem((PhotoItem) activity.allPhotos.get(position))) {
                Toast.makeText(AppState.appContext, "不得超过2张",
                        Toast.LENGTH_LONG).show();
            }
        } else {
            if (isChecked) {
                chooseButton.setVisibility(View.VISIBLE);
                PhotoCache.selectedItems.add(activity.allPhotos.get(position));
                // The label reads "完成(n/cap)", e.g. "完成(1/2)" after the first pick with a cap of
                // 2.
                activity.doneButton.setText("完成(" + PhotoCache.selectedItems.size() + "/" + AppState.columnCount + ")");

            } else {
                // Removal is by the photo object, not by index, so the grid position need not
                // match the selection order.
                PhotoCache.selectedItems.remove(activity.allPhotos.get(position));
                chooseButton.setVisibility(View.GONE);
                activity.doneButton.setText("完成(" + PhotoCache.selectedItems.size() + "/" + AppState.columnCount + ")");
            }
            activity.updateDoneText();
        }
    }
}
