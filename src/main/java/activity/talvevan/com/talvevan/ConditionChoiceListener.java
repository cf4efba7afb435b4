package activity.talvevan.com.talvevan;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

/**
 * Mirrors the password length of PasswordKeyboardDialog onto the six indicator buttons of a
 * PayPwdCheckActivity host, as PswLengthWatcher does for CashPayPswActivity: the first n buttons
 * show the filled drawable, the rest the empty one. A host without indicators is left alone.
 */
class ConditionChoiceListener implements TextWatcher {

	final PasswordKeyboardDialog dialog;

	ConditionChoiceListener(PasswordKeyboardDialog dialog) {
		this.dialog = dialog;
	}

	public void afterTextChanged(Editable editable) {
		PayPwdCheckActivity host = dialog.checkHost;
		if (host == null) {
			return;
		}
		Button[] boxes = { host.keyButton1, host.keyButton2, host.keyButton3, host.keyButton4,
				host.keyButton5, host.keyButton6 };
		int length = dialog.et_input.getText().toString().length();
		for (int i = 0; i < boxes.length; i++) {
			boxes[i].setBackgroundDrawable(host.getResources().getDrawable(i < length ? 0x7f02008c : 0x7f02008a));
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
