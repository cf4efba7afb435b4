// Server replacement (stand-in for the app's real back end): what the payment requests of the
// wallet's orders add to the orders of WalletOrderState (how each was paid, the UnionPay
// transaction numbers issued, the results the app reported, cancels, refunds and urges). Fetched
// with state.part(PayState.class).
package gateway;

import java.util.HashMap;
import java.util.Map;

public class PayState {

    /** status of a cancelled unpaid order (shown as "交易失败") and of a refunded paid one ("已退款"). */
    public static final String CANCELLED = "04";
    public static final String REFUNDED = "07";
    /** refundStatus of a refunded order. */
    public static final String REFUND_DONE = "02";

    /** What the payments keep per order, by orderId. */
    public final Map<String, Payment> payments = new HashMap<String, Payment>();

    public Payment of(String orderId) {
        Payment p = payments.get(orderId);
        if (p == null) {
            p = new Payment();
            payments.put(orderId, p);
        }
        return p;
    }

    public static class Payment {
        /** 01..04 as the order screens read it; "" while not paid. */
        public String payType = "";
        public String payTime = "";
        /** UnionPay transaction number issued by SubmitOrder.Req, "" if none. */
        public String tn = "";
        /** The last result the app reported (PayFrontNote.Req): code and text. */
        public String noteCode = "";
        public String noteDesc = "";
        public long refundFee;
        public int urges;
    }
}
