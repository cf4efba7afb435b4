/*
 * Removes the selected photo at a grid cell's index and has the adapter refresh the grid.
 */
package shopping.com.talvevan.activity;

import android.view.View;
import util.PhotoCache;

class RemoveImageClickListener implements View.OnClickListener {
    final SelectedImageAdapter adapter;
    final int position;

    RemoveImageClickListener(SelectedImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Removal is by index, and position was fixed when getView bound this listener.
        PhotoCache.selectedItems.remove(position);
        adapter.notifyAdapter();
    }
}
