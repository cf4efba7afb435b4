// Server replacement (stand-in for the app's real back end): the wallet's orders (CreateOrder.Req:
// top-ups, recharges, NFC payments) and the card payments made for them (NFCPay.Req). Fetched with
// state.part(WalletOrderState.class); the handlers of several parts of the wallet share it (creating, paying,
// listing and showing wallet orders), each adding its fields.
package gateway;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WalletOrderState {

    /** payStatus as the order screens read it: 01 unpaid, 02 paid, 03 payment failed. */
    public static final String UNPAID = "01";
    public static final String PAID = "02";
    public static final String PAY_FAILED = "03";
    /** status: 01 new (awaiting payment), 02 done, 12 accepted (business under way), 13 failed. */
    public static final String NEW = "01";
    public static final String DONE = "02";
    /** refundStatus: 00 none. */
    public static final String NO_REFUND = "00";

    /** Orders by orderId, oldest first. */
    public final Map<String, Order> orders = new LinkedHashMap<String, Order>();

    /** Card payments (NFCPay.Req) by transId, oldest first. */
    public final Map<String, CardPayment> cardPayments = new LinkedHashMap<String, CardPayment>();

    /** Signature pictures uploaded for card payments (NFCPicUpload.Req), by orderId. */
    public final Map<String, String> signatures = new LinkedHashMap<String, String>();

    private int nextOrderId = 1;
    private int nextTransId = 1;

    /** A new order id: date and a running number. */
    public String newOrderId(String now) {
        return now.replaceAll("\\D", "").substring(0, 8) + String.format("%08d", nextOrderId++);
    }

    public String newTransId(String now) {
        return now.replaceAll("\\D", "") + String.format("%06d", nextTransId++);
    }

    /** A user's orders, oldest first. */
    public List<Order> ordersOf(String userId) {
        List<Order> list = new ArrayList<Order>();
        for (Order o : orders.values()) {
            if (o.userId.equals(userId)) {
                list.add(o);
            }
        }
        return list;
    }

    /** One wallet order; amounts in cents as the app sends them. */
    public static class Order {
        public String orderId;
        public String userId;
        public String orderType;
        public String account;
        public long price;
        public int quantity;
        public long orderAmt;
        public String product = "";
        public String orderMsg = "";
        public String payStatus = UNPAID;
        public String status = NEW;
        public String refundStatus = NO_REFUND;
        public String orderTime;
        /** The transId of the card payment that paid it, "" until paid. */
        public String transId = "";
    }

    /** One card payment, with the card data and IC data as the app sent them. */
    public static class CardPayment {
        public String transId;
        public String orderId;
        public String userId;
        public String accountNumber;
        public String track2Data;
        public String dcData;
        public String cryptogram;
        public String terminalId;
        public String terminalInfo;
        public long transAmt;
        public String transTime;
        public String bankName;
        public String cardType;
    }
}
