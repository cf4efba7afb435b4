/*
 * Runs one CountdownTask on its own thread, with a TimeHandler that shows its text on a button.
 * start2 cancels any earlier task before launching a fresh one. stop marks the task cancelled,
 * sets AppState.isPaying and sleeps for 60 ms.
 */
package com.talvevan.view;

import android.widget.Button;

import com.talvevan.core.AppState;

public class TimerController
{
  private CountdownTask task;
  Button button = null;
  long startTime;
  TimeHandler handler;

  public void stop()
  {
    if (task != null)
    {
      task.cancelled = true;
      AppState.isPaying = true;
      try
      {
        Thread.sleep(60L);
      }
      catch (InterruptedException e)
      {
      }
    }
  }

  public void setButton(Button button)
  {
    this.button = button;
  }

  public void start2()
  {
    startTime = System.currentTimeMillis();
    AppState.isPaying = false;
    // start2 clears the button, so setButton must be called after start2, or the ticks are not
    // shown.
    button = null;
    if (task != null)
    {
      task.cancel();
      task = null;
    }
    handler = new TimeHandler(this);
    task = new CountdownTask(this);
    new Thread(task).start();
  }
}
