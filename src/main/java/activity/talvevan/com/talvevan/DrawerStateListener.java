/*
 * Reassigns the main activity's list layout animation to its menu list each time the drawer slides
 * or finishes opening. State changes and closing do nothing.
 */
package activity.talvevan.com.talvevan;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerStateListener implements DrawerLayout.DrawerListener {
  final BbmMainActivity activity;

  DrawerStateListener(BbmMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDrawerStateChanged(int newState) {
  }

  @Override
  public void onDrawerSlide(View drawerView, float slideOffset) {
    activity.menuList.setLayoutAnimation(activity.listLayoutAnimation);
  }

  @Override
  public void onDrawerOpened(View drawerView) {
    activity.menuList.setLayoutAnimation(activity.listLayoutAnimation);
  }

  @Override
  public void onDrawerClosed(View drawerView) {
  }
}
