/*
 * Puts the "time" string from each message's data onto the TimerController's button, and skips the
 * update when no button is set.
 */
package com.talvevan.view;

import android.os.Handler;
import android.os.Message;

public class TimeHandler extends Handler
{
  final TimerController controller;

  public TimeHandler(TimerController controller)
  {
    this.controller = controller;
  }

  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    String value = msg.getData().getString("time");
    if (controller.button != null)
      controller.button.setText(value);
  }
}
