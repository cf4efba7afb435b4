/*
 * Click handler for OrderListActivity that opens BbmMainActivity through
 * CommonUtils.startActivityAnimated, building the Intent against AppState.appContext rather than
 * the activity it was created for.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.view.View;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

class OrderListHomeClickListener implements View.OnClickListener {
	final OrderListActivity activity;

	OrderListHomeClickListener(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(AppState.appContext, BbmMainActivity.class);
		CommonUtils.startActivityAnimated(intent);
	}
}
