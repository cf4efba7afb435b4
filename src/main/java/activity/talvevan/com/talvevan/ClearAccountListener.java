/*
 * Click handler that empties the text of LoginActivity's passwordButton and changes nothing else.
 */
package activity.talvevan.com.talvevan;

import android.view.View;
import android.view.View.OnClickListener;

class ClearAccountListener implements OnClickListener {

	ClearAccountListener(LoginActivity hostActivity) {
		activity = hostActivity;
	}

	final LoginActivity activity;

	@Override
	public void onClick(View v) {
		activity.passwordButton.setText("");

	}

}
