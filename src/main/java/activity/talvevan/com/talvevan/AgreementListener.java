/*
 * Click handler that starts RegisterActivity from the application context through
 * CommonUtils.startActivityAnimated.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

class AgreementListener implements OnClickListener {

	AgreementListener(LoginActivity hostActivity) {
		activity = hostActivity;
	}

	final LoginActivity activity;

	@Override
	public void onClick(View v) {
		// allowClick gates the launch; when it returns false, the click does nothing.
		if (CommonUtils.allowClick()) {

			Intent i = new Intent();
			i.setClass(AppState.appContext, RegisterActivity.class);
			CommonUtils.startActivityAnimated(i);
		}
	}
}
