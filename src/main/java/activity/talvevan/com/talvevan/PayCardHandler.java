package activity.talvevan.com.talvevan;

import android.os.Handler;
import android.os.Message;

import com.talvevan.payment.PaymentSession;

/**
 * Moves PayAddCardActivity on: what 0 (the card's BIN was accepted by CardBinTask) shows the card
 * details page; what 1 (PayTask opened the payment) keeps its session and shows the SMS page.
 */
class PayCardHandler extends Handler {
	private final PayAddCardActivity activity;

	PayCardHandler(PayAddCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.showCardDetailPage();
			break;
		case 1:
			activity.paymentSession = (PaymentSession) msg.obj;
			activity.showPhoneVerifyPage();
			break;
		default:
			break;
		}
	}
}
