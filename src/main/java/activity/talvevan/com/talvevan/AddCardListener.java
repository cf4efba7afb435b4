/*
 * Click handler that opens BindCardpaypswdActivity from AppState.currentActivity. It passes the
 * host's pageSize as the "paytype" extra.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.talvevan.core.AppState;

class AddCardListener implements OnClickListener {
	
	AddCardListener(MyBankCardActivity hostActivity){
		activity =hostActivity;
	}
	final MyBankCardActivity activity;
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("paytype", activity.pageSize);
		intent.setClass(AppState.currentActivity,
				BindCardpaypswdActivity.class);
		AppState.currentActivity.startActivity(intent);
		// Finishing the launching screen removes it from the back stack, so Back from the bind
		// screen does not return to it.
		AppState.currentActivity.finish();
		
	}

}
