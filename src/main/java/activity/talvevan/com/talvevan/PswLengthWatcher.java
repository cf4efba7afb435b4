/*
 * Mirrors the length of the password entry in PasswordKeyboardDialog2 onto six indicator buttons
 * of the dialog's host activity. After each text change, afterTextChanged counts the characters n
 * and gives keyButton1 to keyButtonn the resource drawable 0x7f02008c and the remaining buttons
 * 0x7f02008a. For length 3, buttons 1 to 3 get the first drawable and 4 to 6 the second. The
 * dialog attaches this watcher in onCreate, and its enter handler separately sets all six to
 * 0x7f02008c.
 */
package activity.talvevan.com.talvevan;

import android.text.Editable;
import android.text.TextWatcher;

class PswLengthWatcher
    implements TextWatcher
{

    /**
     * Gives access to pswEdit, the text being counted, and to host, whose indicator buttons are
     * updated.
     */
    final PasswordKeyboardDialog2 dialog;

    /**
     * Keeps the dialog reference only; nothing is read until the first text change.
     */
    PswLengthWatcher(PasswordKeyboardDialog2 passwordkeyboarddialog2)
    {
        dialog = passwordkeyboarddialog2;
    }

    /**
     * Reads the length from dialog.pswEdit, not from editable. Lengths above six match no branch
     * and leave the indicators as they were, so when maxLength exceeds six the display stops at
     * six.
     */
    public void afterTextChanged(Editable editable)
    {
        // Length 0, also reached after backspacing the last character: all six buttons take
        // 0x7f02008a.
        if(dialog.pswEdit.getText().toString().length() == 0)
        {
            dialog.host.keyButton1.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008a));
            dialog.host.keyButton2.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008a));
            dialog.host.keyButton3.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008a));
            dialog.host.keyButton4.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008a));
            dialog.host.keyButton5.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008a));
            dialog.host.keyButton6.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008a));
        } else
        if(dialog.pswEdit.getText().toString().length() == 1)
        {
            // One character: only keyButton1 switches to 0x7f02008c, and the rest keep 0x7f02008a.
            dialog.host.keyButton1.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008c));
            dialog.host.keyButton2.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008a));
            dialog.host.keyButton3.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008a));
            dialog.host.keyButton4.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008a));
            dialog.host.keyButton5.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008a));
            dialog.host.keyButton6.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008a));
        } else
        if(dialog.pswEdit.getText().toString().length() == 2)
        {
            // Two characters: buttons 1 and 2 use 0x7f02008c. Each later branch turns one more
            // button, in order, to that drawable, so backspacing from any length returns the right
            // count.
            dialog.host.keyButton1.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008c));
            dialog.host.keyButton2.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008c));
            dialog.host.keyButton3.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008a));
            dialog.host.keyButton4.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008a));
            dialog.host.keyButton5.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008a));
            dialog.host.keyButton6.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008a));
        } else
        if(dialog.pswEdit.getText().toString().length() == 3)
        {
            // Three characters: buttons 1 to 3 use 0x7f02008c, and 4 to 6 use 0x7f02008a.
            dialog.host.keyButton1.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008c));
            dialog.host.keyButton2.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008c));
            dialog.host.keyButton3.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008c));
            dialog.host.keyButton4.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008a));
            dialog.host.keyButton5.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008a));
            dialog.host.keyButton6.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008a));
        } else
        if(dialog.pswEdit.getText().toString().length() == 4)
        {
            // Four characters: only buttons 5 and 6 keep 0x7f02008a.
            dialog.host.keyButton1.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008c));
            dialog.host.keyButton2.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008c));
            dialog.host.keyButton3.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008c));
            dialog.host.keyButton4.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008c));
            dialog.host.keyButton5.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008a));
            dialog.host.keyButton6.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008a));
        } else
        if(dialog.pswEdit.getText().toString().length() == 5)
        {
            // Five characters: keyButton6 alone still shows 0x7f02008a.
            dialog.host.keyButton1.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008c));
            dialog.host.keyButton2.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008c));
            dialog.host.keyButton3.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008c));
            dialog.host.keyButton4.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008c));
            dialog.host.keyButton5.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008c));
            dialog.host.keyButton6.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008a));
        } else
        if(dialog.pswEdit.getText().toString().length() == 6)
        {
            // Six characters, the length enter requires when prefill is on: all six use
            // 0x7f02008c.
            dialog.host.keyButton1.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008c));
            dialog.host.keyButton2.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008c));
            dialog.host.keyButton3.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008c));
            dialog.host.keyButton4.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008c));
            dialog.host.keyButton5.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008c));
            dialog.host.keyButton6.setBackgroundDrawable(dialog.host.getResources().getDrawable(0x7f02008c));
        }
    }

    /**
     * Required by TextWatcher; nothing has to happen before the change.
     */
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    /**
     * No-op; all updates run once the edit is applied, in afterTextChanged.
     */
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
}
