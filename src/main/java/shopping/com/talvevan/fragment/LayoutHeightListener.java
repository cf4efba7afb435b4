/*
 * Runs once, after the first layout of PullPushLayout's content container. It stores the measured
 * height as maxScrollY and scrollPosition and pins the container's layout height to that value.
 */
package shopping.com.talvevan.fragment;

import android.view.ViewTreeObserver;

class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PullPushLayout owner;

    LayoutHeightListener(PullPushLayout layout) {
        owner=layout;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering before anything else keeps later layout passes from measuring again.
        owner.contentContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        owner.maxScrollY = owner.contentContainer.getHeight();
        owner.contentContainer.getLayoutParams().height =  owner.maxScrollY;
        owner.scrollPosition =  owner.maxScrollY;
    }
}
