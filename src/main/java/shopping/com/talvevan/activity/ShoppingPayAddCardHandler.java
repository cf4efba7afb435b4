package shopping.com.talvevan.activity;

import android.os.Handler;
import android.os.Message;

import com.talvevan.model.ResponseCache;
import com.talvevan.payment.PaymentSession;

/**
 * Moves ShoppingPayAddCardActivity on: what 0 (CardBinTask accepted the card number; the card's
 * bank and type stand in ResponseCache.hostConfig) shows the card details page; what 1 (PayTask
 * opened the card payment) keeps its session and shows the SMS page.
 */
class ShoppingPayAddCardHandler extends Handler {
	private final ShoppingPayAddCardActivity activity;

	ShoppingPayAddCardHandler(ShoppingPayAddCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.cardInfo = ResponseCache.hostConfig;
			activity.showCardInfoPage();
			break;
		case 1:
			activity.userInfo = (PaymentSession) msg.obj;
			activity.showVerifyPage();
			break;
		default:
			break;
		}
	}
}
