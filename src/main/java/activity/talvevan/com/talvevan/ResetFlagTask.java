/*
 * Timer task that clears the static BbmMainActivity.exitPressed flag when it runs, on the Timer's
 * own thread rather than the UI thread.
 */
package activity.talvevan.com.talvevan;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {
  final BbmMainActivity activity;

  ResetFlagTask(BbmMainActivity activity)
  {
    super();
    this.activity = activity;
  }

  @Override
  public void run()
  {
    BbmMainActivity.exitPressed = false;
  }
}
