package activity.talvevan.com.talvevan;

import android.widget.EditText;

/**
 * What PinLengthWatcher follows on the NFC pay screen: the keypad's entry field and the screen whose
 * six boxes show how many digits are typed.
 */
class PinInputHelper
{
    final NFCpaypswdActivity activity;
    final EditText pinInput;

    PinInputHelper(NFCpaypswdActivity activity, EditText pinInput)
    {
        this.activity = activity;
        this.pinInput = pinInput;
    }
}
