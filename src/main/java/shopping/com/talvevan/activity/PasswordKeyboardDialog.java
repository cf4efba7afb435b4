package shopping.com.talvevan.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import activity.talvevan.com.talvevan.DigitKeypadDialog;

/**
 * The six-digit pay password keypad of the mall's ShoppingpaypswdActivity: PinBoxWatcher paints the
 * screen's six boxes as digits are typed, and Enter checks the password with CheckPayPasswordTask,
 * which pays the order from the account on success. The digit keys are shuffled each time the pad
 * is inflated.
 */
public class PasswordKeyboardDialog extends DigitKeypadDialog
{
    final ShoppingpaypswdActivity activity;
    EditText inputField;

    public PasswordKeyboardDialog(ShoppingpaypswdActivity host, Context context, int theme, int layout, boolean reserved, boolean shuffleKeys, int maxLen,
            View view, int titleId, EditText edittext, Button button, String hintText, boolean prefillText)
    {
        super(context, theme, layout, maxLen, view, titleId, edittext, button, hintText, prefillText);
        activity = host;
    }

    /** The host's six boxes follow the entry's length. */
    protected void bindInput(EditText input)
    {
        inputField = input;
        inputField.addTextChangedListener(new PinBoxWatcher(this));
    }

    /**
     * The screen keeps the pay password digest, and CheckPayPasswordTask checks it and goes on by
     * the screen's pay type.
     */
    protected void submit(String payPassword)
    {
        activity.payPassword = payPassword;
        new CheckPayPasswordTask(activity, activity.payType, activity.payPassword).execute();
    }

    /** Back leaves the screen the way the host's own Back does. */
    protected void hostBack(int keyCode, KeyEvent keyevent)
    {
        activity.onKeyDown(keyCode, keyevent);
    }
}
