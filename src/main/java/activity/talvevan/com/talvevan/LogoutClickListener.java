/*
 * Handles logout by first turning vibration off. It then runs a LogoutTask when a transaction log
 * is cached, and otherwise finishes the current activity and exits the process.
 */
package activity.talvevan.com.talvevan;

import android.view.View;

import com.talvevan.model.ResponseCache;
import com.talvevan.task.LogoutTask;
import com.talvevan.core.AppState;

class LogoutClickListener implements View.OnClickListener {
  final BbmMainActivity activity;

  LogoutClickListener(BbmMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    AppState.isVibrateOn = false;
    if(ResponseCache.transactionLog != null) {
      new LogoutTask().execute(new Integer[0]);
    } else {
      AppState.currentActivity.finish();
      System.exit(0);
    }
  }
}
