// Server replacement (stand-in for the app's real back end): the requests of the NFC card
// payment.
//   CreateOrder.Req    a wallet order (CreateOrderTask, CreateOrderNfcTask, CreateOrderTask2;
//                      read by ResponseHandler, tag createOrder_tag, into an OrderDetailBean)
//   NFCPay.Req         pays an order with a card read over NFC: its number, track 2 data and IC
//                      data (field 55, dcData), with the user's pay password (NfcPayTask; tag
//                      NFCPay, into a CardDetails)
//   NFCPicUpload.Req   the holder's signature for a card payment (PicUploadTask; tag
//                      PicUpload_tag, into a LoginInfo)
// Orders and payments are kept in WalletOrderState.
package gateway;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class NfcHandlers {

    /** Issuer names by the first six digits of the card number (the banks the server knows). */
    static final Map<String, String> ISSUERS = new LinkedHashMap<String, String>();

    static {
        ISSUERS.put("621661", "中国银行");
        ISSUERS.put("622202", "中国工商银行");
        ISSUERS.put("621700", "中国建设银行");
        ISSUERS.put("622848", "中国农业银行");
        ISSUERS.put("622588", "招商银行");
    }

    public static void register(HandlerRegistry registry) {
        registry.register("CreateOrder.Req", NfcHandlers::createOrder);
        registry.register("NFCPay.Req", NfcHandlers::nfcPay);
        registry.register("NFCPicUpload.Req", NfcHandlers::picUpload);
    }

    /**
     * A new unpaid order of the user: orderType, account (what it is for), price and orderAmt in
     * cents, quantity, product, orderMsg (the remark; CreateOrderNfcTask sends it). The reply echoes
     * the order with its new orderId, which the app pays next.
     */
    static GatewayReply createOrder(GatewayRequest request, GatewayState state) {
        GatewayState.User user = state.userById(request.field("userId"));
        if (user == null) {
            return GatewayReply.fail("1101", "用户不存在");
        }
        String price = request.field("price");
        String quantity = request.field("quantity");
        String orderAmt = request.field("orderAmt");
        if (!orderAmt.matches("\\d{1,12}") || Long.parseLong(orderAmt) <= 0) {
            return GatewayReply.fail("1102", "订单金额无效: " + orderAmt);
        }
        if (!price.isEmpty() && !price.matches("\\d{1,12}")) {
            return GatewayReply.fail("1102", "单价无效: " + price);
        }
        if (!quantity.isEmpty() && !quantity.matches("\\d{1,6}")) {
            return GatewayReply.fail("1102", "数量无效: " + quantity);
        }
        WalletOrderState orders = state.part(WalletOrderState.class);
        WalletOrderState.Order order = new WalletOrderState.Order();
        String now = GatewayState.now();
        order.orderId = orders.newOrderId(now);
        order.userId = user.id;
        order.orderType = request.field("orderType");
        order.account = request.field("account");
        order.price = price.isEmpty() ? Long.parseLong(orderAmt) : Long.parseLong(price);
        order.quantity = quantity.isEmpty() ? 1 : Integer.parseInt(quantity);
        order.orderAmt = Long.parseLong(orderAmt);
        order.product = request.field("product");
        order.orderMsg = request.field("orderMsg");
        order.orderTime = now;
        orders.orders.put(order.orderId, order);
        return orderReply(GatewayReply.ok(), order);
    }

    static GatewayReply orderReply(GatewayReply reply, WalletOrderState.Order order) {
        return reply.add("userId", order.userId)
                .add("orderType", order.orderType)
                .add("account", order.account)
                .add("price", order.price)
                .add("quantity", order.quantity)
                .add("orderAmt", order.orderAmt)
                .add("product", order.product)
                .add("orderId", order.orderId)
                .add("payStatus", order.payStatus)
                .add("status", order.status)
                .add("refundStatus", order.refundStatus)
                .add("orderTime", order.orderTime)
                .add("orderMsg", order.orderMsg);
    }

    /**
     * Pays the user's unpaid order orderId with the card: the pin is the user's pay password, which
     * arrives RSA-wrapped and cannot be compared here, so a well-formed envelope is taken for it
     * (AccountHandlers.isEnvelope) once the user has one set; the card number the one of its
     * track 2 data, the card not expired, and the IC data
     * must hold the card's cryptogram (9F26) over the order's amount (9F02). The order is then paid
     * (an account top-up, orderType 01, adds its amount to the user's balance) and the payment
     * recorded as paid by NFC (pay type 04). The reply: the masked card number, its bank and type
     * (01 debit, 02 credit), the order, the amount in yuan as the result screen shows it, the time
     * and the payment's transId. A mall purchase (orderType
     * 04) marks its mall orders paid, as a payment from the account does.
     */
    static GatewayReply nfcPay(GatewayRequest request, GatewayState state) {
        GatewayState.User user = state.userById(request.field("userId"));
        if (user == null) {
            return GatewayReply.fail("1101", "用户不存在");
        }
        WalletOrderState orders = state.part(WalletOrderState.class);
        WalletOrderState.Order order = orders.orders.get(request.field("orderId"));
        if (order == null || !order.userId.equals(user.id)) {
            return GatewayReply.fail("1201", "订单不存在");
        }
        if (!WalletOrderState.UNPAID.equals(order.payStatus) && !WalletOrderState.PAY_FAILED.equals(order.payStatus)) {
            return GatewayReply.fail("1202", "订单已支付");
        }
        if (user.payPassword.isEmpty()) {
            return GatewayReply.fail("1203", "请先设置支付密码");
        }
        if (!AccountHandlers.isEnvelope(request.field("pin"))) {
            return GatewayReply.fail("1204", "支付密码错误");
        }
        String pan = request.field("accountNumber");
        String track2 = request.field("track2Data");
        if (!pan.matches("\\d{12,19}") || !track2.startsWith(pan + "=") || track2.length() < pan.length() + 5) {
            return GatewayReply.fail("1205", "卡号与磁道数据不符");
        }
        String yymm = track2.substring(pan.length() + 1, pan.length() + 5);
        String today = GatewayState.now().replaceAll("\\D", "").substring(2, 6);
        if (!yymm.matches("\\d{4}") || yymm.compareTo(today) < 0) {
            return GatewayReply.fail("1206", "卡片已过期");
        }
        Map<String, String> ic = parseTlv(request.field("dcData"));
        if (ic == null || !ic.containsKey("9F26")) {
            return GatewayReply.fail("1207", "IC卡数据无效");
        }
        String amount = ic.get("9F02");
        if (amount == null || !amount.matches("\\d{12}") || Long.parseLong(amount) != order.orderAmt) {
            order.payStatus = WalletOrderState.PAY_FAILED;
            return GatewayReply.fail("1208", "卡片交易金额与订单金额不符");
        }
        String issuer = ISSUERS.get(pan.substring(0, 6));
        if (issuer == null) {
            order.payStatus = WalletOrderState.PAY_FAILED;
            return GatewayReply.fail("1209", "不支持该发卡行的卡");
        }
        String aid = ic.get("84");
        String cardType = aid != null && aid.endsWith("0102") ? "02" : "01";

        String now = GatewayState.now();
        WalletOrderState.CardPayment payment = new WalletOrderState.CardPayment();
        payment.transId = orders.newTransId(now);
        payment.orderId = order.orderId;
        payment.userId = user.id;
        payment.accountNumber = pan;
        payment.track2Data = track2;
        payment.dcData = request.field("dcData");
        payment.cryptogram = ic.get("9F26");
        payment.terminalId = request.field("terminalId");
        payment.terminalInfo = request.field("terminalInfo");
        payment.transAmt = order.orderAmt;
        payment.transTime = now;
        payment.bankName = issuer;
        payment.cardType = cardType;
        orders.cardPayments.put(payment.transId, payment);

        order.payStatus = WalletOrderState.PAID;
        order.status = WalletOrderState.DONE;
        order.transId = payment.transId;
        PayState.Payment paid = state.part(PayState.class).of(order.orderId);
        paid.payType = PayHandlers.PAY_BY_NFC;
        paid.payTime = now;
        if ("01".equals(order.orderType)) {
            user.balance = user.balance.add(new BigDecimal(order.orderAmt).movePointLeft(2));
        }
        PayHandlers.payMallPurchase(order, state);
        return GatewayReply.ok()
                .add("userId", user.id)
                .add("accountNumber", mask(pan))
                .add("bankName", issuer)
                .add("cardType", cardType)
                .add("orderId", order.orderId)
                .add("transAmt", new BigDecimal(payment.transAmt).movePointLeft(2).toPlainString())
                .add("transTime", payment.transTime)
                .add("transId", payment.transId);
    }

    /** Keeps the signature picture of a paid card order. */
    static GatewayReply picUpload(GatewayRequest request, GatewayState state) {
        GatewayState.User user = state.userById(request.field("userId"));
        if (user == null) {
            return GatewayReply.fail("1101", "用户不存在");
        }
        WalletOrderState orders = state.part(WalletOrderState.class);
        WalletOrderState.Order order = orders.orders.get(request.field("orderId"));
        if (order == null || !order.userId.equals(user.id)) {
            return GatewayReply.fail("1201", "订单不存在");
        }
        if (order.transId.isEmpty()) {
            return GatewayReply.fail("1210", "订单未经刷卡支付");
        }
        String picture = request.field("picBuffer");
        if (picture.isEmpty()) {
            return GatewayReply.fail("1211", "签名图片为空");
        }
        orders.signatures.put(order.orderId, picture);
        return GatewayReply.ok();
    }

    /** "621661******5678": the first six and last four digits. */
    static String mask(String pan) {
        StringBuilder sb = new StringBuilder(pan.substring(0, 6));
        for (int i = 6; i < pan.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(pan.substring(pan.length() - 4)).toString();
    }

    /** The primitive TLVs of hex IC data, tag to value (both upper-case hex); null if malformed. */
    static Map<String, String> parseTlv(String hex) {
        if (!hex.matches("([0-9A-Fa-f]{2})+")) {
            return null;
        }
        hex = hex.toUpperCase();
        Map<String, String> map = new HashMap<String, String>();
        int pos = 0;
        int n = hex.length() / 2;
        while (pos < n) {
            int start = pos;
            int first = Integer.parseInt(hex.substring(2 * pos, 2 * pos + 2), 16);
            pos++;
            if ((first & 0x1F) == 0x1F) {
                while (pos < n && (Integer.parseInt(hex.substring(2 * pos, 2 * pos + 2), 16) & 0x80) != 0) {
                    pos++;
                }
                pos++;
            }
            if (pos >= n) {
                return null;
            }
            String tag = hex.substring(2 * start, 2 * pos);
            int len = Integer.parseInt(hex.substring(2 * pos, 2 * pos + 2), 16);
            pos++;
            if (len == 0x81) {
                len = Integer.parseInt(hex.substring(2 * pos, 2 * pos + 2), 16);
                pos++;
            }
            if (pos + len > n) {
                return null;
            }
            map.put(tag, hex.substring(2 * pos, 2 * (pos + len)));
            pos += len;
        }
        return map;
    }
}
