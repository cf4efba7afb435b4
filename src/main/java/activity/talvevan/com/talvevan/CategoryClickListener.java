/*
 * Routes taps on the first four children of the activity's itemContainer to ShoppingTypeActivity,
 * each with its own CategoryId list and a title read from the matching TerminalProfile. The
 * activity's shared launchIntent is reused: each branch writes its extras, sets the target class
 * and passes the intent to CommonUtils.startActivityAnimated. Taps on any other child do nothing.
 */
package activity.talvevan.com.talvevan;

import android.view.View;

import com.talvevan.model.ResponseCache;
import com.talvevan.model.TerminalProfile;
import com.talvevan.core.CommonUtils;

class CategoryClickListener implements android.view.View.OnClickListener {
  final BbmMainActivity activity;

  CategoryClickListener(BbmMainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // Without ResponseCache.transactionLog, any tap goes to LoginActivity.
    if(ResponseCache.transactionLog != null)
    {
      // indexOfChild is computed again in each branch; a view that is not in itemContainer gives
      // -1 and, like any index above 3, reaches the final branch that does nothing.
      if(this.activity.itemContainer.indexOfChild(view) == 0)
      {
        // Each position has a fixed comma-separated id list: position 0 sends "13,14,15,16",
        // position 3 sends "24,25,26".
        this.activity.launchIntent.putExtra("CategoryId", "13,14,15,16");
        // The title is taken from ResponseCache.pendingLogs at the child's index. pendingLogs must hold
        // a TerminalProfile for every category child shown, or get throws.
        this.activity.launchIntent.putExtra("title", ((TerminalProfile)ResponseCache.pendingLogs.get(this.activity.itemContainer.indexOfChild(view))).getCountryCode());
        // The class is set after the extras, on the same intent object each time, so a later tap
        // overwrites both CategoryId and title before starting.
        this.activity.launchIntent.setClass(com.talvevan.core.AppState.appContext, shopping.com.talvevan.activity.ShoppingTypeActivity.class);
        CommonUtils.startActivityAnimated(this.activity.launchIntent);
        return;
      }
      if(this.activity.itemContainer.indexOfChild(view) == 1)
      {
        this.activity.launchIntent.putExtra("CategoryId", "17,18,19,20");
        this.activity.launchIntent.putExtra("title", ((TerminalProfile)ResponseCache.pendingLogs.get(this.activity.itemContainer.indexOfChild(view))).getCountryCode());
        this.activity.launchIntent.setClass(com.talvevan.core.AppState.appContext, shopping.com.talvevan.activity.ShoppingTypeActivity.class);
        CommonUtils.startActivityAnimated(this.activity.launchIntent);
        return;
      }
      if(this.activity.itemContainer.indexOfChild(view) == 2)
      {
        this.activity.launchIntent.putExtra("CategoryId", "21,22,23");
        this.activity.launchIntent.putExtra("title", ((TerminalProfile)ResponseCache.pendingLogs.get(this.activity.itemContainer.indexOfChild(view))).getCountryCode());
        this.activity.launchIntent.setClass(com.talvevan.core.AppState.appContext, shopping.com.talvevan.activity.ShoppingTypeActivity.class);
        CommonUtils.startActivityAnimated(this.activity.launchIntent);
        return;
      }
      if(this.activity.itemContainer.indexOfChild(view) == 3)
      {
        this.activity.launchIntent.putExtra("CategoryId", "24,25,26");
        this.activity.launchIntent.putExtra("title", ((TerminalProfile)ResponseCache.pendingLogs.get(this.activity.itemContainer.indexOfChild(view))).getCountryCode());
        this.activity.launchIntent.setClass(com.talvevan.core.AppState.appContext, shopping.com.talvevan.activity.ShoppingTypeActivity.class);
        CommonUtils.startActivityAnimated(this.activity.launchIntent);
        return;
      } else
      {
        return;
      }
    } else
    {
      // The login screen opens with startActivitySlide, while the category screens use
      // startActivityAnimated.
      this.activity.launchIntent.setClass(com.talvevan.core.AppState.appContext, LoginActivity.class);
      CommonUtils.startActivitySlide(this.activity.launchIntent);
      return;
    }
  }
}
