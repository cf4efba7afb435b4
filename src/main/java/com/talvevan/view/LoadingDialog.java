/*
 * Modal loading popup. onCreate inflates the layout, makes the background layer partly
 * see-through, attaches a TipBuilder to the message text and starts the spinner animation. The
 * back key closes the popup only while AppState.showGuide is set, and then also clears
 * AppState.accountModel. onStop stops the spinner.
 */
package com.talvevan.view;
import activity.talvevan.com.talvevan.R;

import activity.talvevan.com.mylibrary.tiaotiao.TipBuilder;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvevan.core.AppState;

public class LoadingDialog extends Dialog
{
  ImageView spinnerImage;
  Context context;
  LinearLayout backgroundLayout;
  LinearLayout contentLayout;
  TextView messageText;
  private TipBuilder tipController;

  public LoadingDialog(Context context, int theme)
  {
    super(context, theme);
    this.context = context;
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.popup_confirm_loading);
    this.messageText = ((TextView)findViewById(R.id.messageText));
    this.spinnerImage = ((ImageView)findViewById(R.id.spinnerImage));
    this.backgroundLayout = ((LinearLayout)findViewById(R.id.backgroundLayout));
    this.contentLayout = ((LinearLayout)findViewById(R.id.contentLayout));
    // An alpha of 150 out of 255 leaves the backdrop about 59% opaque.
    this.backgroundLayout.getBackground().setAlpha(150);
    // The built TipBuilder is kept in a field, so it lives as long as the dialog.
    this.tipController = TipBuilder.attach(this.messageText)
            .setup().build();
    Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.loading_dialog);
    // A linear interpolator keeps the animation at a constant speed through each cycle, with no
    // easing at the ends.
    animation.setInterpolator(new LinearInterpolator());
    if (animation != null)
      this.spinnerImage.startAnimation(animation);
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // A repeat count of 0 reacts to the first press only, not to auto-repeats.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
    {
      if (AppState.showGuide)
      {
        AppState.accountModel = null;
        dismiss();
      }
      // The back key returns false whether or not the dialog was closed.
      return false;
    }
    // every other key is consumed while the dialog is shown
    return true;
  }

  protected void onStop()
  {
    super.onStop();
    // The animation started in onCreate is cleared here so it does not keep running after the
    // dialog stops.
    this.spinnerImage.clearAnimation();
  }
}
