/*
 * Reports which registration field gained focus by calling activity.noop with 0 to 3 for the phone
 * field, password button, SMS code field and confirm-password button.
 */
package activity.talvevan.com.talvevan;

import android.view.View;

class RegisterFocusListener implements View.OnFocusChangeListener {
	
	RegisterFocusListener(RegisterActivity activity){
		this.activity=activity;
	}
	
	private final RegisterActivity activity;

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		
		// Views are matched by identity, and losing focus calls nothing.
		if ((v == activity.phoneEdit) && (v.isFocused()))
			activity.noop(0);
		else if ((v == activity.passwordButton) && (v.isFocused())){
			activity.noop(1);
		}
		else if ((v == activity.smsCodeEdit) && (v.isFocused())){
			activity.noop(2);
		}
		else if ((v == activity.confirmPasswordButton) && (v.isFocused()))
			activity.noop(3);
	}
}
