// Server replacement (stand-in for the app's real back end): paying, showing, listing, cancelling
// and urging the wallet's orders (the orders CreateOrder.Req makes, kept in WalletOrderState);
// AccountPay, SubmitOrder and PayFrontNote also take the mall's orders (MallState).
//   AccountPay.Req        pays an order from the user's balance (read by ResponseHandler, tag
//                         accountPayEntity_tag)
//   SubmitOrder.Req       submits an order for a card payment through the UnionPay plugin and
//                         issues its transaction number (submitOrder_tag: orderId, backOrderId)
//   PayFrontNote.Req      the plugin's result as the app reports it (payFrontNoteEntity_tag)
//   OrderList.Req         the user's orders, newest first, by page (tradingRecordQuery_tag)
//   QueryOrderInfo.Req    one order (orderInfoEntity_tag)
//   OrderCancel.Req       cancels an unpaid order, or refunds a paid one (OrderUrgeEntity_tag)
//   OrderUrge.Req         urges a paid order still under way (OrderUrgeEntity_tag)
package gateway;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PayHandlers {

    public static void register(HandlerRegistry registry) {
        registry.register("AccountPay.Req", PayHandlers::accountPay);
        registry.register("SubmitOrder.Req", PayHandlers::submitOrder);
        registry.register("PayFrontNote.Req", PayHandlers::payFrontNote);
        registry.register("OrderList.Req", PayHandlers::orderList);
        registry.register("QueryOrderInfo.Req", PayHandlers::orderInfo);
        registry.register("OrderCancel.Req", PayHandlers::orderCancel);
        registry.register("OrderUrge.Req", PayHandlers::orderUrge);
    }

    /** The pay types as the order screens read payType: "01" 账户支付, "04" NFC. */
    static final String PAY_BY_ACCOUNT = "01";
    static final String PAY_BY_NFC = "04";

    /**
     * Pays the unpaid order from its user's balance (the order's amount in cents, the balance in
     * yuan). A pay-to order (orderType 05 or 06, FkOrderActivity and FkAmountActivity: the account
     * names the payee's mobile) credits that user; a phone top-up (its account the phone topped up)
     * credits no one; an account top-up (orderType 01) cannot be paid from the balance it tops up.
     */
    static GatewayReply accountPay(GatewayRequest request, GatewayState state) {
        WalletOrderState.Order order = state.part(WalletOrderState.class).orders.get(request.field("orderId"));
        if (order == null) {
            return payMallOrders(request, state);
        }
        GatewayReply refused = refuseUnpayable(order);
        if (refused != null) {
            return refused;
        }
        if ("01".equals(order.orderType)) {
            return GatewayReply.fail("1204", "账户充值不能使用余额支付");
        }
        GatewayState.User payer = state.userById(order.userId);
        if (payer == null) {
            return GatewayReply.fail("1101", "用户不存在");
        }
        BigDecimal amount = new BigDecimal(order.orderAmt).movePointLeft(2);
        if (payer.balance.compareTo(amount) < 0) {
            return GatewayReply.fail("1203", "账户余额不足");
        }
        payer.balance = payer.balance.subtract(amount);
        GatewayState.User payee = "05".equals(order.orderType) || "06".equals(order.orderType) ? state.users.get(order.account) : null;
        if (payee != null && payee != payer) {
            payee.balance = payee.balance.add(amount);
        }
        PayState.Payment p = state.part(PayState.class).of(order.orderId);
        p.payType = PAY_BY_ACCOUNT;
        p.payTime = GatewayState.now();
        order.payStatus = WalletOrderState.PAID;
        order.status = WalletOrderState.DONE;
        payMallPurchase(order, state);
        return orderFields(GatewayReply.ok(), order, p);
    }

    /** A paid mall purchase (orderType 04): its account holds the mall order ids it pays. */
    static void payMallPurchase(WalletOrderState.Order order, GatewayState state) {
        if ("04".equals(order.orderType)) {
            MallState mall = state.part(MallState.class);
            for (String id : order.account.split(",")) {
                MallState.Order o = mall.orders.get(id.trim());
                GatewayState.User seller = o == null ? null : state.userById(o.sellerId);
                if (mall.markPaid(id.trim()) && seller != null) {
                    seller.balance = seller.balance.add(new BigDecimal(o.amount).movePointLeft(2));
                }
            }
        }
    }

    /**
     * Pays mall orders (CreateProductOrder.Req, kept in MallState; orderId one id or several
     * comma-separated, as ShoppingPayActivity holds them) from their buyer's balance: all must be
     * the same buyer's and unpaid. Each is marked paid and its amount credited to its seller.
     */
    static GatewayReply payMallOrders(GatewayRequest request, GatewayState state) {
        MallState mall = state.part(MallState.class);
        List<MallState.Order> orders = new ArrayList<MallState.Order>();
        long total = 0;
        for (String id : request.field("orderId").split(",")) {
            MallState.Order o = mall.orders.get(id.trim());
            if (o == null || (!orders.isEmpty() && !orders.get(0).buyerId.equals(o.buyerId))) {
                return GatewayReply.fail("1201", "订单不存在");
            }
            if (!MallState.UNPAID.equals(o.status)) {
                return GatewayReply.fail("1202", "订单已支付或已取消");
            }
            orders.add(o);
            total += o.amount;
        }
        GatewayState.User payer = state.userById(orders.get(0).buyerId);
        if (payer == null) {
            return GatewayReply.fail("1101", "用户不存在");
        }
        BigDecimal amount = new BigDecimal(total).movePointLeft(2);
        if (payer.balance.compareTo(amount) < 0) {
            return GatewayReply.fail("1203", "账户余额不足");
        }
        payer.balance = payer.balance.subtract(amount);
        for (MallState.Order o : orders) {
            GatewayState.User seller = state.userById(o.sellerId);
            if (seller != null) {
                seller.balance = seller.balance.add(new BigDecimal(o.amount).movePointLeft(2));
            }
            mall.markPaid(o.id);
        }
        return GatewayReply.ok()
                .add("orderId", request.field("orderId"))
                .add("payStatus", WalletOrderState.PAID)
                .add("status", MallState.PAID)
                .add("orderAmt", total)
                .add("payType", PAY_BY_ACCOUNT)
                .add("orderTime", orders.get(0).createTime);
    }

    /**
     * Submits the unpaid order for a card payment through the UnionPay plugin: the reply's
     * backOrderId is the transaction number (tn) the plugin is started with. The order stays
     * unpaid until a payment is made.
     */
    static GatewayReply submitOrder(GatewayRequest request, GatewayState state) {
        WalletOrderState.Order order = state.part(WalletOrderState.class).orders.get(request.field("orderId"));
        GatewayReply refused = order == null ? refuseUnpayableMall(request.field("orderId"), state) : refuseUnpayable(order);
        if (refused != null) {
            return refused;
        }
        PayState.Payment p = state.part(PayState.class).of(request.field("orderId"));
        p.tn = GatewayState.now().replaceAll("\\D", "") + state.randomHex(4);
        p.payType = request.field("payType");
        return GatewayReply.ok()
                .add("orderId", request.field("orderId"))
                .add("backOrderId", p.tn);
    }

    /**
     * Records the plugin's result the app reports for the order (payCode 0000 success, 0001
     * cancelled, 0002 failed). The server does not take the app's word for a payment: only a
     * reported failure changes the order (payStatus 03).
     */
    static GatewayReply payFrontNote(GatewayRequest request, GatewayState state) {
        WalletOrderState.Order order = state.part(WalletOrderState.class).orders.get(request.field("orderId"));
        if (order == null && state.part(PayState.class).payments.get(request.field("orderId")) == null) {
            return GatewayReply.fail("1201", "订单不存在");
        }
        PayState.Payment p = state.part(PayState.class).of(request.field("orderId"));
        p.noteCode = request.field("payCode");
        p.noteDesc = request.field("payDesc");
        if (order != null && "0002".equals(p.noteCode) && WalletOrderState.UNPAID.equals(order.payStatus)) {
            order.payStatus = WalletOrderState.PAY_FAILED;
        }
        return GatewayReply.ok();
    }

    /** The user's orders, newest first; page counts from 1. */
    static GatewayReply orderList(GatewayRequest request, GatewayState state) {
        String userId = request.field("userId");
        if (state.userById(userId) == null) {
            return GatewayReply.fail("1101", "用户不存在");
        }
        int page;
        int pageSize;
        try {
            page = Integer.parseInt(request.field("page"));
            pageSize = Integer.parseInt(request.field("pageSize"));
        } catch (NumberFormatException e) {
            return GatewayReply.fail("1301", "分页参数无效");
        }
        if (page < 1 || pageSize < 1) {
            return GatewayReply.fail("1301", "分页参数无效");
        }
        List<WalletOrderState.Order> all = new ArrayList<WalletOrderState.Order>(
                state.part(WalletOrderState.class).ordersOf(userId));
        Collections.reverse(all);
        int pageCount = (all.size() + pageSize - 1) / pageSize;
        PayState pays = state.part(PayState.class);
        GatewayReply reply = GatewayReply.ok()
                .add("userId", userId)
                .add("page", page)
                .add("pageSize", pageSize)
                .add("pageCount", pageCount)
                .open("LIST");
        for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) {
            WalletOrderState.Order o = all.get(i);
            reply.open("INFO")
                    .add("orderId", o.orderId)
                    .add("status", o.status)
                    .add("orderAmt", o.orderAmt)
                    .add("orderType", o.orderType)
                    .add("createTime", o.orderTime)
                    .add("payTime", pays.of(o.orderId).payTime)
                    .add("orderMsg", o.orderMsg)
                    .close("INFO");
        }
        return reply.close("LIST");
    }

    static GatewayReply orderInfo(GatewayRequest request, GatewayState state) {
        WalletOrderState.Order order = state.part(WalletOrderState.class).orders.get(request.field("orderId"));
        if (order == null) {
            return GatewayReply.fail("1201", "订单不存在");
        }
        PayState.Payment p = state.part(PayState.class).of(order.orderId);
        return orderFields(GatewayReply.ok(), order, p)
                .add("orderMsg", order.orderMsg)
                .add("createTime", order.orderTime)
                .add("refundFee", p.refundFee);
    }

    /**
     * The user cancels an order of theirs: an unpaid one is closed (status 04); a paid one is
     * refunded, refundFee (the part of its amount the user's refundRate gives back, in cents) going
     * back to the balance (status 07, refundStatus 02). orderAmt must be the order's amount.
     */
    static GatewayReply orderCancel(GatewayRequest request, GatewayState state) {
        WalletOrderState.Order order = state.part(WalletOrderState.class).orders.get(request.field("orderId"));
        GatewayState.User user = state.userById(request.field("userId"));
        if (order == null || user == null || !order.userId.equals(user.id)) {
            return GatewayReply.fail("1201", "订单不存在");
        }
        if (!String.valueOf(order.orderAmt).equals(request.field("orderAmt"))) {
            return GatewayReply.fail("1205", "订单金额不符");
        }
        if (isClosed(order)) {
            return GatewayReply.fail("1206", "订单已取消");
        }
        PayState.Payment p = state.part(PayState.class).of(order.orderId);
        if (WalletOrderState.PAID.equals(order.payStatus)) {
            String fee = request.field("refundFee");
            long refundFee = fee.isEmpty() ? 0 : fee.matches("\\d{1,12}") ? Long.parseLong(fee) : -1;
            if (refundFee < 0 || refundFee > order.orderAmt) {
                return GatewayReply.fail("1207", "退款金额无效: " + fee);
            }
            p.refundFee = refundFee;
            user.balance = user.balance.add(new BigDecimal(refundFee).movePointLeft(2));
            order.status = PayState.REFUNDED;
            order.refundStatus = PayState.REFUND_DONE;
        } else {
            order.status = PayState.CANCELLED;
        }
        return statusFields(GatewayReply.ok(), order);
    }

    /** The user urges a paid order of theirs that is not finished yet. */
    static GatewayReply orderUrge(GatewayRequest request, GatewayState state) {
        WalletOrderState.Order order = state.part(WalletOrderState.class).orders.get(request.field("orderId"));
        GatewayState.User user = state.userById(request.field("userId"));
        if (order == null || user == null || !order.userId.equals(user.id)) {
            return GatewayReply.fail("1201", "订单不存在");
        }
        if (isClosed(order)) {
            return GatewayReply.fail("1206", "订单已取消");
        }
        if (!WalletOrderState.PAID.equals(order.payStatus)) {
            return GatewayReply.fail("1208", "订单尚未支付，请先支付");
        }
        state.part(PayState.class).of(order.orderId).urges++;
        return statusFields(GatewayReply.ok(), order);
    }

    private static boolean isClosed(WalletOrderState.Order order) {
        return PayState.CANCELLED.equals(order.status) || PayState.REFUNDED.equals(order.status);
    }

    private static GatewayReply refuseUnpayable(WalletOrderState.Order order) {
        if (isClosed(order)) {
            return GatewayReply.fail("1206", "订单已取消");
        }
        if (WalletOrderState.PAID.equals(order.payStatus)) {
            return GatewayReply.fail("1202", "订单已支付");
        }
        return null;
    }

    /** Mall orders (one id or several comma-separated) that can't be paid: unknown, paid or cancelled. */
    private static GatewayReply refuseUnpayableMall(String orderIds, GatewayState state) {
        for (String id : orderIds.split(",")) {
            MallState.Order o = state.part(MallState.class).orders.get(id.trim());
            if (o == null) {
                return GatewayReply.fail("1201", "订单不存在");
            }
            if (!MallState.UNPAID.equals(o.status)) {
                return GatewayReply.fail("1202", "订单已支付或已取消");
            }
        }
        return null;
    }

    private static GatewayReply statusFields(GatewayReply reply, WalletOrderState.Order order) {
        return reply.add("payStatus", order.payStatus)
                .add("status", order.status)
                .add("refundStatus", order.refundStatus);
    }

    private static GatewayReply orderFields(GatewayReply reply, WalletOrderState.Order order, PayState.Payment p) {
        return statusFields(reply.add("orderId", order.orderId), order)
                .add("orderType", order.orderType)
                .add("orderAmt", order.orderAmt)
                .add("account", order.account)
                .add("price", order.price)
                .add("quantity", order.quantity)
                .add("payType", p.payType)
                .add("product", order.product)
                .add("orderTime", order.orderTime);
    }
}
