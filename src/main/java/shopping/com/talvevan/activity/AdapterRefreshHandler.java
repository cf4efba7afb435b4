/*
 * Refreshes the edit screen's photo grid adapter when SelectedImageAdapter posts code 1. Other
 * codes only reach the base Handler.
 */
package shopping.com.talvevan.activity;

import android.os.Handler;
import android.os.Message;

class AdapterRefreshHandler extends Handler {
    final SelectedImageAdapter adapter;

    AdapterRefreshHandler(SelectedImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The refresh runs on this handler's thread, not inside the click that removed the
                // photo.
                adapter.activity.photoAdapter.notifyDataSetChanged();
                break;
        }
        super.handleMessage(msg);
    }
}
