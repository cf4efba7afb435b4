package activity.talvevan.com.talvevan;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.model.ResponseCache;
import com.talvevan.task.NfcPayTask;

/**
 * The six-digit pay password keypad of the screens with six password boxes: BindCardpaypswdActivity
 * (boxes painted by PasswordBoxWatcher, Enter checks the password with CheckPayPwdTask) and
 * NFCpaypswdActivity (boxes painted by PinLengthWatcher, Enter pays with NfcPayTask or shows the
 * balance query's result). The digit keys are shuffled each time the pad is inflated.
 */
public class KeyboardDialog extends DigitKeypadDialog
{
    /** The host when BindCardpaypswdActivity opened the keypad, else null. */
    final BindCardpaypswdActivity activity;
    /** The host when NFCpaypswdActivity opened the keypad, else null. */
    final NFCpaypswdActivity nfcActivity;
    EditText passwordInput;

    public KeyboardDialog(BindCardpaypswdActivity host, Context context, int theme, int layout, boolean reserved, boolean shuffleKeys, int maxLen,
            View view, int titleId, EditText edittext, Button button, String hintText, boolean prefillText)
    {
        this(host, null, context, theme, layout, maxLen, view, titleId, edittext, button, hintText, prefillText);
    }

    public KeyboardDialog(NFCpaypswdActivity host, Context context, int theme, int layout, boolean reserved, boolean shuffleKeys, int maxLen,
            View view, int titleId, EditText edittext, Button button, String hintText, boolean prefillText)
    {
        this(null, host, context, theme, layout, maxLen, view, titleId, edittext, button, hintText, prefillText);
    }

    private KeyboardDialog(BindCardpaypswdActivity bindHost, NFCpaypswdActivity nfcHost, Context context, int theme, int layout, int maxLen,
            View view, int titleId, EditText edittext, Button button, String hintText, boolean prefillText)
    {
        super(context, theme, layout, maxLen, view, titleId, edittext, button, hintText, prefillText);
        activity = bindHost;
        nfcActivity = nfcHost;
    }

    /** The host's six boxes follow the entry's length. */
    protected void bindInput(EditText input)
    {
        passwordInput = input;
        if(activity != null)
            passwordInput.addTextChangedListener(new PasswordBoxWatcher(this));
        else
            passwordInput.addTextChangedListener(new PinLengthWatcher(new PinInputHelper(nfcActivity, passwordInput)));
    }

    /**
     * The bind-card screen checks the pay password digest (CheckPayPwdTask goes on by the screen's
     * pay type); the NFC screen pays the order with the card it read (AppState.levelName "02") or
     * shows the balance it read ("01").
     */
    protected void submit(String payPassword)
    {
        if(activity != null)
        {
            new CheckPayPwdTask(activity, activity.payType, payPassword).execute(new Integer[0]);
        } else
        if("02".equals(AppState.levelName))
        {
            nfcActivity.pinEntry = payPassword;
            // Field 55 goes with the expiry tag the screen cut from track 2 (5F24).
            new NfcPayTask(ResponseCache.getTerminalId(), AppState.levelName, "156", AppState.pointsText,
                    nfcActivity.cardPan, payPassword, nfcActivity.transData, CommonUtils.currentTimestamp(),
                    "", "", nfcActivity.field55 + nfcActivity.pinData, ResponseCache.getTerminalId()).execute();
        } else
        if("01".equals(AppState.levelName))
        {
            nfcActivity.navIntent.setClass(AppState.currentActivity, NFCResultActivity.class);
            CommonUtils.startActivityAnimated(nfcActivity.navIntent);
        }
    }

    /** Back leaves the screen the way the host's own Back does. */
    protected void hostBack(int keyCode, KeyEvent keyevent)
    {
        if(activity != null)
            activity.onKeyDown(keyCode, keyevent);
        else
            nfcActivity.onKeyDown(keyCode, keyevent);
    }
}
