package activity.talvevan.com.talvevan;

import android.os.Handler;
import android.os.Message;

import com.talvevan.model.SettingsBean;

/**
 * Gets QrCodeTask's answer (what = 0, obj the promotion code query's SettingsBean), keeps it as the
 * screen's holder and shows the promotion code, the agent number and the state of the
 * application. The applyStatus values are the ones the home's menu reads ("00" none, "10" under
 * review, "20" granted, "30" refused). Other messages are dropped.
 */
class TuiGuangHandler extends Handler {
	final TuiGuangActivity activity;

	TuiGuangHandler(TuiGuangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 0) {
			return;
		}
		activity.holder = (SettingsBean) msg.obj;
		activity.infoText1.setText("推广码: " + activity.holder.getInviteCode());
		activity.infoText2.setText("推广编号: " + activity.holder.getAgentId());
		String status = activity.holder.getApplyStatus();
		if (status.equals("00")) {
			activity.infoText3.setText("未申请推广码");
		} else if (status.equals("10")) {
			activity.infoText3.setText("推广码审核中");
		} else if (status.equals("20")) {
			activity.infoText3.setText("推广码已开通");
		} else if (status.equals("30")) {
			activity.infoText3.setText("推广码审核失败");
		}
	}
}
