/*
 * Message dialog tied to a CheckPayPwdTask, with a confirm button whose effect depends on an int
 * type. Type 1 clears the first password box on the task's activity and opens a new KeyboardDialog
 * for it, kept in the static BindCardpaypswdActivity.payDialog; type 0 sets AppState.isVip; type 2
 * finishes the current activity and ends the process. The back key closes the dialog and returns
 * to BbmMainActivity.
 */
package activity.talvevan.com.talvevan;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

public class TipDialog extends Dialog implements android.view.View.OnClickListener {

  private Context context;
  private TextView titleView;
  private TextView messageView;
  private Button cancelButton;
  private Button confirmButton;
  String title;
  String message;
  String buttonText;
  private int type;
  /**
   * Gives access to task.activity, whose passwordBox1 is cleared and reused on a type 1 confirm.
   */
  final CheckPayPwdTask task;

  public TipDialog(CheckPayPwdTask task, int type, Context context, int themeResId, String title, String message, String buttonText)
  {
    super(context, themeResId);
    this.task = task;
    this.title = "";
    this.message = "";
    this.buttonText = "";
    this.context = context;
    this.title = title;
    this.message = message;
    this.buttonText = buttonText;
    this.type = type;
  }

  @Override
  public void onClick(View v)
  {
    if(CommonUtils.allowClick())
      if(v == confirmButton)
      {
        CommonUtils.logDebug("btnEnter");
        // Every confirm closes the dialog here first, so the dismiss calls inside the cases change
        // nothing more.
        dismiss();
        switch(type)
        {
        case 1:
          dismiss();
          // The box is emptied before the new keyboard opens, so the password is entered again
          // from the start.
          task.activity.passwordBox1.setText("");
          // Style and layout ids are looked up by name through CommonUtils.readIntFromClass; the
          // keyboard is built for 6 characters with passwordBox1 as its target, and the new dialog
          // replaces whatever payDialog held before.
          BindCardpaypswdActivity.payDialog = new KeyboardDialog(task.activity, AppState.appContext, CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "style", "upomp_bypay_MyDialog"), CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "layout", "upomp_bypay_keyboard_dialog"), true, true, 6, task.activity.passwordBox1, 0x7f0d0112, null, null, "", true);
          BindCardpaypswdActivity.payDialog.show();
          break;

        case 0:
          dismiss();
          AppState.isVip = true;
          break;

        case 2:
          // finish is followed by System.exit, which ends the process, so the dismiss after it is
          // never reached.
          AppState.currentActivity.finish();
          System.exit(0);
          dismiss();
          break;

        default:
          return;
        }
      } else
      if(v == cancelButton)
      {
        dismiss();
        return;
      }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(0x7f04003a);
    titleView = (TextView)findViewById(0x7f0d014a);
    titleView.setText(title);
    messageView = (TextView)findViewById(0x7f0d014b);
    messageView.setText(message);
    confirmButton = (Button)findViewById(0x7f0d014d);
    confirmButton.setText(buttonText);
    confirmButton.setOnClickListener(this);
    cancelButton = (Button)findViewById(0x7f0d014e);
    cancelButton.setOnClickListener(this);
    // Type 0 hides the message and cancel button, type 1 hides only cancel, and type 2 or any
    // other value keeps both buttons shown.
    switch(type)
    {
    case 0:
      messageView.setVisibility(View.GONE);
      cancelButton.setVisibility(View.GONE);
      confirmButton.setVisibility(View.VISIBLE);
      confirmButton.setBackgroundResource(0x7f020116);
      return;

    case 1:
      cancelButton.setVisibility(View.GONE);
      confirmButton.setVisibility(View.VISIBLE);
      confirmButton.setBackgroundResource(0x7f020116);
      return;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Only the first event of a held back key is handled; false is returned for every key, so none
    // is reported as consumed.
    if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
    {
      dismiss();
      Intent intent = new Intent();
      intent.setClass(AppState.appContext, BbmMainActivity.class);
      CommonUtils.startActivitySlide(intent);
    }
    return false;
  }
}
