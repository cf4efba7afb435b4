/*
 * Shows a bank name: code 0 puts the String in msg.obj into bankNameText and sets a fixed text
 * colour, and other codes do nothing.
 */
package activity.talvevan.com.talvevan;

import android.os.Handler;
import android.os.Message;

class TransferRefund1Handler extends Handler {

	TransferRefund1Handler(TransferRefund1Activity activity) {

        this.activity = activity;
	}

	private final TransferRefund1Activity activity;

	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		switch (msg.what) {
		default:
			break;
		case 0:
			// msg.obj must be a String, or the cast fails.
			activity.bankNameText
					.setText((String) msg.obj);
			activity.bankNameText.setTextColor(-13421773);
			break;
		}
	}
}
