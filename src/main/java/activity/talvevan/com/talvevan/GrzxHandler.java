package activity.talvevan.com.talvevan;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talvevan.core.CommonUtils;
import com.talvevan.utils.GlobalInfo;

/**
 * Told by UserInfoTask (what = 0) that GlobalInfo holds the user's fresh account; shows it in the
 * personal centre the way GrzxActivity shows it when it comes back to the front. Other messages are
 * dropped.
 */
class GrzxHandler extends Handler {
	final GrzxActivity activity;

	GrzxHandler(GrzxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 0) {
			return;
		}
		if (GlobalInfo.balance.equals("0")) {
			activity.balanceView.setText("￥0.00");
		} else {
			activity.balanceView.setText("￥" + CommonUtils.formatMoney(GlobalInfo.balance));
		}
		if (GlobalInfo.authStatus.equals("-2")) {
			activity.authStatusView.setText("认证失败");
			activity.authStatusView.setTextColor(Color.RED);
			activity.authStatusView.setVisibility(View.VISIBLE);
		} else if (GlobalInfo.authStatus.equals("1")) {
			activity.authStatusView.setText("审核中");
			activity.authStatusView.setVisibility(View.VISIBLE);
		} else {
			activity.authStatusView.setVisibility(View.GONE);
		}
		activity.verifiedBadge.setVisibility(GlobalInfo.authStatus.equals("2") ? View.VISIBLE : View.GONE);
		activity.setLevel(activity.levelView, GlobalInfo.userLevel);
		if (!"".equals(GlobalInfo.userNumber) && GlobalInfo.userNumber != null) {
			activity.userIdView.setText("(" + GlobalInfo.userNumber + ")");
		}
	}
}
