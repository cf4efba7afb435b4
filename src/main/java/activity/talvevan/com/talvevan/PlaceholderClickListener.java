/*
 * Click handler that holds a reference to the main activity but does nothing when clicked.
 */
package activity.talvevan.com.talvevan;

import android.view.View;

class PlaceholderClickListener implements View.OnClickListener {
  final BbmMainActivity activity;

  PlaceholderClickListener(BbmMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
  }
}
