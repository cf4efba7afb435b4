/*
 * Shows a confirmation popup whose layout and whose button actions are chosen by an integer type
 * code given to the constructor. The constructor stores the texts, and splits a prefix off the
 * message when the message holds exactly one pipe. onCreate inflates the layout, fills in the
 * texts and hides or shows the buttons for the type. The confirm button, the cancel button and the
 * back key each close the dialog and then branch on the same type. A branch may open another
 * screen through the shared Intent, reset fields in AppState or ResponseCache, or end the process.
 */
package com.talvevan.view;
import activity.talvevan.com.talvevan.R;

import activity.talvevan.com.talvevan.BbmMainActivity;
import activity.talvevan.com.talvevan.BindCardpaypswdActivity;
import activity.talvevan.com.talvevan.LoginActivity;
import activity.talvevan.com.talvevan.NFCNewActivity;
import activity.talvevan.com.talvevan.SetPayPswActivity;
import activity.talvevan.com.talvevan.VerifyActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvevan.model.ResponseCache;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

import shopping.com.talvevan.activity.ShoppingAddrAddActivity;
import shopping.com.talvevan.activity.ShoppingCarListActivity;

public class ConfirmDialog extends Dialog
  implements View.OnClickListener
{
	/**
	 * Holds the text before the pipe when the message had exactly one pipe; otherwise it stays
	 * empty.
	 */
	String prefix;
  String extraTitle = "";
  String subtitle = "";
  /**
   * A single Intent is created per dialog and reused by each navigation branch, which sets its
   * target class just before launching it.
   */
  Intent intent;
  String title = "";
  String message = "";
  String confirmText = "";
  private Context context;
  private Button confirmButton;
  private Button cancelButton;
  private TextView titleText;
  private TextView messageText;
  /**
   * Picks both the layout changes in onCreate and the actions in onClick and onKeyDown; a code
   * with no case gets only the default layout and a plain close.
   */
  private int type;

  /**
   * The message must not be null, because split is called on it before any field is set.
   */
  public ConfirmDialog(int type, Context context, int theme, String title, String message, String confirmText)
  {
    super(context, theme);
    this.intent = new Intent();
    this.prefix = "";
    // The pipe is escaped because split takes a regex, in which a bare pipe means alternation.
    String[] messages = message.split("\\|");
    // For example, "Pay|Confirm?" gives prefix "Pay" and message "Confirm?", while "a|b|c" splits
    // into three parts and is kept whole.
    if (messages.length == 2)
    {
      this.prefix = messages[0];
      message = messages[1];
    }
    this.context = context;
    this.title = title;
    this.message = message;
    this.confirmText = confirmText;
    this.type = type;
  }

  public void onClick(View v)
  {
    // Clicks that CommonUtils.allowClick rejects are ignored entirely, so neither button reacts to
    // them.
    if (!CommonUtils.allowClick())
      return;
    // The buttons are matched by identity, so onCreate must have set these fields before any click
    // arrives.
    if (v == this.confirmButton)
    {
      CommonUtils.logDebug("btnEnter");
      // Every confirm branch starts with the dialog already closed by this call; types with no
      // case, such as 13 to 15 and 17, do nothing more.
      dismiss();
      switch (this.type)
      {
      // Types 9, 10 and 8 each store their own code as a string in AppState.grade before opening
      // their screen.
      case 9:
        dismiss();
        AppState.grade = "9";
        this.intent.setClass(AppState.appContext, BindCardpaypswdActivity.class);
        CommonUtils.startActivityAnimated(this.intent);
        break;
      // Finishes each non-null entry of AppState.recentItems, which is cast to Activity, then ends
      // the process with System.exit(0).
      case 11:
        for (int i = 0; i < AppState.recentItems.size();i++)
          if (AppState.recentItems.get(i) != null)
            ((Activity)AppState.recentItems.get(i)).finish();
        System.exit(0);
        dismiss();
        dismiss();
        this.intent.setClass(AppState.appContext, NFCNewActivity.class);
        CommonUtils.startActivityAnimated(this.intent);
        break;
      // Types 18 and 4 both clear the cached transaction log, then open the login screen with the
      // slide transition.
      case 18:
        dismiss();
        ResponseCache.transactionLog = null;
        this.intent.setClass(AppState.appContext, LoginActivity.class);
        CommonUtils.startActivitySlide(this.intent);
        break;
      case 7:
        dismiss();
        this.intent.setClass(AppState.appContext, BbmMainActivity.class);
        CommonUtils.startActivityAnimated(this.intent);
        break;
      // Type 5 opens the system airplane-mode settings and finishes the current activity; type 6
      // opens the same settings but leaves the activity running.
      case 5:
        AppState.currentActivity.startActivityForResult(new Intent("android.settings.AIRPLANE_MODE_SETTINGS"), 0);
        AppState.currentActivity.finish();
        dismiss();
        break;
      case 6:
        AppState.currentActivity.startActivityForResult(new Intent("android.settings.AIRPLANE_MODE_SETTINGS"), 0);
        dismiss();
        break;
      case 1:
        dismiss();
        break;
      case 16:
        dismiss();
        break;
      // Type 3 finishes the current activity and then ends the process.
      case 3:
        AppState.currentActivity.finish();
        System.exit(0);
        dismiss();
        break;
      case 4:
        dismiss();
        ResponseCache.transactionLog = null;
        this.intent.setClass(AppState.appContext, LoginActivity.class);
        CommonUtils.startActivitySlide(this.intent);
        break;
      case 12:
        dismiss();
        this.intent.setClass(AppState.appContext, NFCNewActivity.class);
        CommonUtils.startActivityAnimated(this.intent);
        break;
      case 2:
        // Unlike type 3, type 2 also clears AppState.currentActivity before exiting.
        AppState.currentActivity.finish();
        AppState.currentActivity = null;
        System.exit(0);
        dismiss();
        break;
      case 10:
        dismiss();
        AppState.grade = "10";
        this.intent.setClass(AppState.appContext, VerifyActivity.class);
        CommonUtils.startActivityAnimated(this.intent);
        break;
      case 0:
        dismiss();
        // Type 0 only sets the VIP flag in AppState and opens no screen.
        AppState.isVip = true;
        break;
      case 8:
        dismiss();
        AppState.grade = "8";
        this.intent.setClass(AppState.appContext, SetPayPswActivity.class);
        CommonUtils.startActivityAnimated(this.intent);
        break;
      case 19:
        this.intent.setClass(AppState.appContext, ShoppingCarListActivity.class);
        CommonUtils.startActivityAnimated(intent);
        break;
      case 20:
        // The extra "addrcom" with value "02" is put on the shared Intent before the address
        // screen is opened.
        intent.putExtra("addrcom","02");
        this.intent.setClass(AppState.appContext, ShoppingAddrAddActivity.class);
        CommonUtils.startActivityAnimated(intent);
        break;
      }
    }
    else if (v == this.cancelButton)
    {
    	// Cancel closes the dialog for every type; only type 18 does more, finishing each tracked
    	// activity and ending the process, as its confirm action does.
    	dismiss();
    	switch(this.type){
    	case 18:
    		for (int i = 0; i < AppState.recentItems.size();i++)
                if (AppState.recentItems.get(i) != null)
                  ((Activity)AppState.recentItems.get(i)).finish();
              System.exit(0);
              dismiss();
              break;
    	}
    }
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The ids looked up below must exist in this layout, or findViewById returns null and the
    // setText calls fail.
    setContentView(R.layout.popup_confirm);
    this.titleText = ((TextView)findViewById(R.id.titleText));
    this.titleText.setText(this.title);
    this.messageText = ((TextView)findViewById(R.id.messageText));
    this.messageText.setText(this.message);
    this.confirmButton = ((Button)findViewById(R.id.confirmButton));
    this.confirmButton.setText(this.confirmText);
    this.confirmButton.setOnClickListener(this);
    this.cancelButton = ((Button)findViewById(R.id.cancelButton));
    this.cancelButton.setOnClickListener(this);
    // Type 18 gets its own cancel label, because its cancel button exits the app instead of just
    // going back.
    if (this.type == 18)
    	this.cancelButton.setText("退出");
    else
    	this.cancelButton.setText("返回");
    // Types 18 and 16 use 12sp message text; every other type uses 14sp.
    if ((this.type == 18) || (this.type == 16))
      this.messageText.setTextSize(12.0F);
    else
      this.messageText.setTextSize(14.0F);
    if (this.type == 16)
    {
      Drawable drawable = AppState.currentActivity.getResources().getDrawable(R.drawable.interaction_note_s1);
      // setCompoundDrawables draws the drawable at its bounds, so the bounds are set to its
      // minimum size first; AppState.currentActivity must be non-null here.
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
      this.messageText.setCompoundDrawables(drawable, null, null, null);
      this.messageText.setCompoundDrawablePadding(10);
    }
    // Types 0, 1, 3, 4 to 10, 12 and 16 show only the confirm button with the blue background, and
    // type 0 also hides the message; types 11, 18, 19 and 20 show both buttons.
    switch (this.type)
    {
    default:
      break;
    case 0:
    	this.messageText.setVisibility(View.GONE);
    	this.cancelButton.setVisibility(View.GONE);
        this.confirmButton.setVisibility(View.VISIBLE);
        this.confirmButton.setBackgroundResource(R.drawable.nav_btn_bg_blue);
        break;
    case 1:
    	this.cancelButton.setVisibility(View.GONE);
        this.confirmButton.setVisibility(View.VISIBLE);
        this.confirmButton.setBackgroundResource(R.drawable.nav_btn_bg_blue);
    	break;
    case 3:
    	this.cancelButton.setVisibility(View.GONE);
        this.confirmButton.setVisibility(View.VISIBLE);
        this.confirmButton.setBackgroundResource(R.drawable.nav_btn_bg_blue);
    	break;
    case 4:
      // Type 4 clears the transaction log as soon as the dialog is built, then falls through to
      // the single-button setup that it shares with types 10 to 5.
      ResponseCache.transactionLog = null;
    case 10:
    case 9:
    case 8:
    case 7:
    case 6:
    case 5:
    	this.cancelButton.setVisibility(View.GONE);
        this.confirmButton.setVisibility(View.VISIBLE);
        this.confirmButton.setBackgroundResource(R.drawable.nav_btn_bg_blue);
    	break;
    case 12:
    	this.cancelButton.setVisibility(View.GONE);
        this.confirmButton.setVisibility(View.VISIBLE);
        this.confirmButton.setBackgroundResource(R.drawable.nav_btn_bg_blue);
    	break;
    case 11:
    	this.cancelButton.setVisibility(View.VISIBLE);
        this.confirmButton.setVisibility(View.VISIBLE);
        break;
    case 19:
        this.cancelButton.setVisibility(View.VISIBLE);
        this.confirmButton.setVisibility(View.VISIBLE);
        break;
    case 20:
        this.cancelButton.setVisibility(View.VISIBLE);
        this.confirmButton.setVisibility(View.VISIBLE);
        break;
    case 18:
    	this.cancelButton.setVisibility(View.VISIBLE);
        this.confirmButton.setVisibility(View.VISIBLE);
        break;
    case 16:
    	this.cancelButton.setVisibility(View.GONE);
        this.confirmButton.setVisibility(View.VISIBLE);
        this.confirmButton.setBackgroundResource(R.drawable.nav_btn_bg_blue);
    	break;
    }
  }

  /**
   * The first back press closes the dialog; type 18 then exits as its cancel button does, type 12
   * opens the NFC screen, and type 4 clears the log and opens the login screen.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
    {
      dismiss();
      switch (this.type)
      {
      case 18:
          for (int i = 0; i < AppState.recentItems.size();i++)
              if (AppState.recentItems.get(i) != null)
                ((Activity)AppState.recentItems.get(i)).finish();
            System.exit(0);
            dismiss();
            break;
      case 12:
    	  this.intent.setClass(AppState.appContext, NFCNewActivity.class);
          CommonUtils.startActivityAnimated(this.intent);
    	  break;
      case 4:
          ResponseCache.transactionLog = null;
          this.intent.setClass(AppState.appContext, LoginActivity.class);
          CommonUtils.startActivitySlide(this.intent);
          break;
      }
    }
    // Every key, including a handled back press, is reported as not handled.
    return false;
  }
}
