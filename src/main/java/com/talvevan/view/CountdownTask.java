package com.talvevan.view;

import android.os.Bundle;
import android.os.Message;

import com.talvevan.core.AppState;

/**
 * The wait before another SMS code may be asked for, run on its own thread by TimerController.
 * Each second it puts the seconds left into AppState.countdownSeconds and shows them on the
 * button as "59s", "58s", ... At the end the button reads "获取验证码" again and
 * AppState.isPaying (a code may be asked for) is set.
 */
class CountdownTask implements Runnable
{
  static final int SECONDS = 60;

  volatile boolean cancelled = false;
  private final TimerController controller;

  CountdownTask(TimerController controller)
  {
    this.controller = controller;
  }

  void cancel()
  {
    cancelled = true;
  }

  public void run()
  {
    long end = controller.startTime + SECONDS * 1000L;
    int left = SECONDS;
    while (left > 0)
    {
      try
      {
        Thread.sleep(Math.max(1L, Math.min(1000L, end - System.currentTimeMillis() - (left - 1) * 1000L)));
      }
      catch (InterruptedException e)
      {
        return;
      }
      if (cancelled)
        return;
      left = (int) Math.ceil((end - System.currentTimeMillis()) / 1000.0);
      if (left > 0)
      {
        AppState.countdownSeconds = left;
        show(left + "s");
      }
    }
    AppState.countdownSeconds = SECONDS;
    AppState.isPaying = true;
    show("获取验证码");
  }

  private void show(String text)
  {
    Message msg = controller.handler.obtainMessage();
    Bundle data = new Bundle();
    data.putString("time", text);
    msg.setData(data);
    controller.handler.sendMessage(msg);
  }
}
