/*
 * Click handler that clears the text of LoginActivity's phoneInput field and changes no other
 * state.
 */
package activity.talvevan.com.talvevan;

import android.view.View;
import android.view.View.OnClickListener;

class TogglePasswordListener implements OnClickListener {

	TogglePasswordListener(LoginActivity hostActivity) {
		activity = hostActivity;
	}

	final LoginActivity activity;



	@Override
	public void onClick(View v) {
		activity.phoneInput.setText("");
	}

}
