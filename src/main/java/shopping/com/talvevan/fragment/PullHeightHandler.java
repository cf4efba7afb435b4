/*
 * Shrinks both PullPushLayout's content container and content view to maxScrollY minus arg1, for
 * example 600 - 150 = 450, then requests layout. maxScrollY must already be measured.
 */
package shopping.com.talvevan.fragment;

import android.os.Handler;
import android.os.Message;

class PullHeightHandler extends Handler {
    final PullPushLayout owner;

    PullHeightHandler(PullPushLayout layout) {
        owner=layout;
    }

    @Override
    public void handleMessage(Message message) {
        int offset = message.arg1;
        owner.contentContainer.getLayoutParams().height = owner.maxScrollY - offset;
        owner.contentView.getLayoutParams().height = owner.maxScrollY - offset;
        owner.contentView.requestLayout();
    }
}
