/*
 * Resizes only PullPushLayout's content view to maxScrollY minus arg1, for example 600 - 100 =
 * 500, and leaves the container height unchanged.
 */
package shopping.com.talvevan.fragment;

import android.os.Handler;
import android.os.Message;

class PushHeightHandler extends Handler {
    final PullPushLayout owner;

    PushHeightHandler(PullPushLayout layout) {
        owner=layout;
    }

    @Override
    public void handleMessage(Message message) {
        int offset = message.arg1;
        owner.contentView.getLayoutParams().height = owner.maxScrollY - offset;
        owner.contentView.requestLayout();
    }
}
