/*
 * Mirrors the length of the KeyboardDialog's password input onto six box views owned by the
 * dialog's activity. After each change, the first n boxes get drawable 0x7f02008c and the rest
 * drawable 0x7f02008a, where n is the current length from 0 to 6, so the boxes show how many
 * characters have been typed. Only afterTextChanged does work; the other two TextWatcher callbacks
 * are empty. The boxes are reached through dialog.activity on every call.
 */
package activity.talvevan.com.talvevan;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordBoxWatcher implements TextWatcher {
  /**
   * Supplies passwordInput, whose length is read, and activity, whose passwordBox1 to passwordBox6
   * are updated.
   */
  final KeyboardDialog dialog;

  PasswordBoxWatcher(KeyboardDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void afterTextChanged(Editable s)
  {
    // Length 0 sets all six boxes to 0x7f02008a, so deleting the last character clears the whole
    // row.
    if(dialog.passwordInput.getText().toString().length() == 0)
    {
      dialog.activity.passwordBox1.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008a));
      dialog.activity.passwordBox2.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008a));
      dialog.activity.passwordBox3.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008a));
      dialog.activity.passwordBox4.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008a));
      dialog.activity.passwordBox5.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008a));
      dialog.activity.passwordBox6.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008a));
    } else
    if(dialog.passwordInput.getText().toString().length() == 1)
    {
      // Every branch sets all six boxes, not only the one that changed, so going back from 2
      // characters to 1 also turns box 2 back to 0x7f02008a.
      dialog.activity.passwordBox1.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008c));
      dialog.activity.passwordBox2.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008a));
      dialog.activity.passwordBox3.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008a));
      dialog.activity.passwordBox4.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008a));
      dialog.activity.passwordBox5.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008a));
      dialog.activity.passwordBox6.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008a));
    } else
    if(dialog.passwordInput.getText().toString().length() == 2)
    {
      dialog.activity.passwordBox1.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008c));
      dialog.activity.passwordBox2.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008c));
      dialog.activity.passwordBox3.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008a));
      dialog.activity.passwordBox4.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008a));
      dialog.activity.passwordBox5.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008a));
      dialog.activity.passwordBox6.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008a));
    } else
    if(dialog.passwordInput.getText().toString().length() == 3)
    {
      // With "123" typed, length 3 marks boxes 1 to 3 with 0x7f02008c and leaves boxes 4 to 6 on
      // 0x7f02008a.
      dialog.activity.passwordBox1.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008c));
      dialog.activity.passwordBox2.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008c));
      dialog.activity.passwordBox3.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008c));
      dialog.activity.passwordBox4.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008a));
      dialog.activity.passwordBox5.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008a));
      dialog.activity.passwordBox6.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008a));
    } else
    if(dialog.passwordInput.getText().toString().length() == 4)
    {
      dialog.activity.passwordBox1.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008c));
      dialog.activity.passwordBox2.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008c));
      dialog.activity.passwordBox3.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008c));
      dialog.activity.passwordBox4.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008c));
      dialog.activity.passwordBox5.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008a));
      dialog.activity.passwordBox6.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008a));
    } else
    if(dialog.passwordInput.getText().toString().length() == 5)
    {
      dialog.activity.passwordBox1.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008c));
      dialog.activity.passwordBox2.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008c));
      dialog.activity.passwordBox3.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008c));
      dialog.activity.passwordBox4.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008c));
      dialog.activity.passwordBox5.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008c));
      dialog.activity.passwordBox6.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008a));
    } else
    if(dialog.passwordInput.getText().toString().length() == 6)
    {
      // Length 6 marks every box; a longer input matches no branch and leaves the boxes as they
      // were.
      dialog.activity.passwordBox1.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008c));
      dialog.activity.passwordBox2.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008c));
      dialog.activity.passwordBox3.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008c));
      dialog.activity.passwordBox4.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008c));
      dialog.activity.passwordBox5.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008c));
      dialog.activity.passwordBox6.setBackgroundDrawable(dialog.activity.getResources().getDrawable(0x7f02008c));
    }
  }

  /**
   * Left empty because only the text after each change is needed.
   */
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
