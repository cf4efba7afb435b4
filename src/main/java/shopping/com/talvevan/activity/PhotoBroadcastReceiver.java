/*
 * Whenever the registered broadcast arrives, refreshes the photo picker's grid adapter. The
 * intent's contents are ignored.
 */
package shopping.com.talvevan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PhotoBroadcastReceiver extends BroadcastReceiver {
    final ShoppingPhotoActivity activity;

    PhotoBroadcastReceiver(ShoppingPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.photoAdapter.notifyDataSetChanged();
    }
}
