/*
 * Code 0 writes the String carried in msg.obj into bankNameText and gives it a fixed text colour;
 * all other codes are ignored.
 */
package activity.talvevan.com.talvevan;

import android.os.Handler;
import android.os.Message;

class TransferRefund2Handler extends Handler {

	TransferRefund2Handler(TransferRefund2Activity activity) {

		this.activity = activity;
	}

	private final TransferRefund2Activity activity;

	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		switch (msg.what) {
		default:
			break;
		case 0:
			activity.bankNameText
					.setText((String) msg.obj);
			activity.bankNameText.setTextColor(-13421773);
			break;
		}
	}
}
