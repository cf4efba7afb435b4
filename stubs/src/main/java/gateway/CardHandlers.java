// Server replacement (stand-in for the app's real back end): bank cards, real-name verification and
// card payments with a newly entered card.
//   CardBin.Req            the bank and card type of a card number by its BIN (ResponseHandler tag
//                          cardBinbind_tag: cardType, bankName, bankType, bindingFlag)
//   BindingBankCard.Req    binds a card to the user after the SMS code sent to the card's phone
//                          (bindBankCard_tag: userId, idcardType, idcardNum, bankCardCount)
//   BankCardList.Req       the user's cards, one page (bankCardList_tag: LIST of INFO)
//   UnBindingBankCard.Req  removes a card (unBindBankCard_tag: userId, bankCardCount)
//   UserAuth.Req           records the user's real name and ID number with the ID card photos
//                          (userAuth_tag: userId, name, idcardType, idcardNum, status)
//   CardPay.Req            opens the card payment of an unpaid wallet order and sends the SMS code
//   CardPayConfirm.Req     confirms it with that code: the order is paid, a top-up credits the
//                          balance (both cardPay_tag: sessionId, userId, orderId, amount)
package gateway;

import java.math.BigDecimal;
import java.util.List;

public class CardHandlers {

    public static void register(HandlerRegistry registry) {
        registry.register("CardBin.Req", CardHandlers::cardBin);
        registry.register("BindingBankCard.Req", CardHandlers::bindCard);
        registry.register("BankCardList.Req", CardHandlers::cardList);
        registry.register("UnBindingBankCard.Req", CardHandlers::unbindCard);
        registry.register("UserAuth.Req", CardHandlers::userAuth);
        registry.register("CardPay.Req", CardHandlers::cardPay);
        registry.register("CardPayConfirm.Req", CardHandlers::cardPayConfirm);
    }

    /** bindingFlag 1 when the user has this card bound already, else 0. */
    static GatewayReply cardBin(GatewayRequest request, GatewayState state) {
        CardState cards = state.part(CardState.class);
        String cardNo = request.field("cardNo").replace(" ", "");
        CardState.Bin bin = cards.binOf(cardNo);
        if (bin == null) {
            return GatewayReply.fail("3001", "不支持该银行卡，请核对卡号");
        }
        GatewayState.User user = state.userById(request.field("userId"));
        boolean bound = user != null && cards.card(user.id, cardNo) != null;
        return GatewayReply.ok()
                .add("cardType", bin.cardType)
                .add("bankName", bin.bankName)
                .add("bankType", bin.bankCode)
                .add("bindingFlag", bound ? "1" : "0");
    }

    static GatewayReply bindCard(GatewayRequest request, GatewayState state) {
        GatewayState.User user = state.userById(request.field("userId"));
        if (user == null) {
            return GatewayReply.fail("1101", "用户不存在");
        }
        CardState cards = state.part(CardState.class);
        String cardNo = request.field("cardNo").replace(" ", "");
        CardState.Bin bin = cards.binOf(cardNo);
        if (bin == null) {
            return GatewayReply.fail("3001", "不支持该银行卡，请核对卡号");
        }
        String name = request.field("name").trim();
        String idNumber = request.field("idCardNum").trim();
        String mobile = request.field("bankMobile").trim();
        if (name.isEmpty() || idNumber.isEmpty() || mobile.isEmpty()) {
            return GatewayReply.fail("3003", "持卡人姓名、证件号和预留手机号不能为空");
        }
        if (!user.realName.isEmpty() && !user.realName.equals(name)) {
            return GatewayReply.fail("3004", "持卡人与实名认证姓名不一致");
        }
        if (cards.card(user.id, cardNo) != null) {
            return GatewayReply.fail("3002", "该银行卡已绑定");
        }
        if (!state.smsCodeMatches(mobile, request.field("checkCode"))) {
            return GatewayReply.fail("1003", "短信验证码错误");
        }
        String payPassword = request.field("payPassword");
        if (!payPassword.isEmpty() && !user.payPassword.isEmpty() && !AccountHandlers.isEnvelope(payPassword)) {
            return GatewayReply.fail("1301", "支付密码错误");
        }
        CardState.Card card = new CardState.Card();
        card.cardNo = cardNo;
        card.name = name;
        card.idCardType = request.field("idCardType").isEmpty() ? "01" : request.field("idCardType");
        card.idCardNum = idNumber;
        card.mobile = mobile;
        card.bankName = bin.bankName;
        card.bankCode = bin.bankCode;
        card.cardType = bin.cardType;
        card.time = GatewayState.now();
        List<CardState.Card> list = cards.cardsOf(user.id);
        synchronized (cards) {
            list.add(card);
        }
        if (user.realName.isEmpty()) {
            user.realName = name;
            user.idNumber = idNumber;
        }
        return GatewayReply.ok()
                .add("userId", user.id)
                .add("idcardType", card.idCardType)
                .add("idcardNum", card.idCardNum)
                .add("bankCardCount", list.size());
    }

    /** page counts from 1; pageCount is the number of pages. LIST is always sent. */
    static GatewayReply cardList(GatewayRequest request, GatewayState state) {
        GatewayState.User user = state.userById(request.field("userId"));
        if (user == null) {
            return GatewayReply.fail("1101", "用户不存在");
        }
        int page = number(request.field("page"), 1);
        int pageSize = number(request.field("pageSize"), 10);
        List<CardState.Card> list = state.part(CardState.class).cardsOf(user.id);
        int pageCount = (list.size() + pageSize - 1) / pageSize;
        GatewayReply reply = GatewayReply.ok()
                .add("userId", user.id)
                .add("page", page)
                .add("pageSize", pageSize)
                .add("pageCount", pageCount)
                .open("LIST");
        for (int i = (page - 1) * pageSize; i < Math.min(list.size(), page * pageSize); i++) {
            CardState.Card c = list.get(i);
            reply.open("INFO")
                    .add("bankCardNo", c.cardNo)
                    .add("name", c.name)
                    .add("bankName", c.bankName)
                    .add("bankType", c.bankCode)
                    .add("bankCardType", c.cardType)
                    .add("bankMobile", c.mobile)
                    .add("time", c.time)
                    .close("INFO");
        }
        return reply.close("LIST");
    }

    static GatewayReply unbindCard(GatewayRequest request, GatewayState state) {
        GatewayState.User user = state.userById(request.field("userId"));
        if (user == null) {
            return GatewayReply.fail("1101", "用户不存在");
        }
        CardState cards = state.part(CardState.class);
        CardState.Card card = cards.card(user.id, request.field("bankCardNo").replace(" ", ""));
        if (card == null) {
            return GatewayReply.fail("3005", "该银行卡未绑定");
        }
        List<CardState.Card> list = cards.cardsOf(user.id);
        synchronized (cards) {
            list.remove(card);
        }
        return GatewayReply.ok()
                .add("userId", user.id)
                .add("bankCardCount", list.size());
    }

    /**
     * An 18-character ID number (17 digits and a digit or X) and both photos are required. This
     * replacement has no reviewer: details that pass are verified at once (status 2, as
     * CustomerInfo reports a known real name).
     */
    static GatewayReply userAuth(GatewayRequest request, GatewayState state) {
        GatewayState.User user = state.userById(request.field("userId"));
        if (user == null) {
            return GatewayReply.fail("1101", "用户不存在");
        }
        String name = request.field("name").trim();
        String idNumber = request.field("idcardNum").trim();
        if (name.isEmpty()) {
            return GatewayReply.fail("3101", "姓名不能为空");
        }
        if (!idNumber.matches("\\d{17}[\\dXx]")) {
            return GatewayReply.fail("3102", "身份证号码格式有误");
        }
        if (request.field("idcardImg").isEmpty() || request.field("idcardImgOpposite").isEmpty()) {
            return GatewayReply.fail("3103", "请上传身份证正反面照片");
        }
        if (!user.realName.isEmpty() && !user.idNumber.isEmpty() && !user.idNumber.equalsIgnoreCase(idNumber)) {
            return GatewayReply.fail("3104", "该账户已实名认证");
        }
        user.realName = name;
        user.idNumber = idNumber.toUpperCase();
        return GatewayReply.ok()
                .add("userId", user.id)
                .add("name", user.realName)
                .add("idcardType", "01")
                .add("idcardNum", user.idNumber)
                .add("status", "2")
                .add("updateStatus", "0");
    }

    /** The order must be the user's and unpaid, the amount its amount (cents), the card a known BIN. */
    static GatewayReply cardPay(GatewayRequest request, GatewayState state) {
        GatewayState.User user = state.userById(request.field("userId"));
        if (user == null) {
            return GatewayReply.fail("1101", "用户不存在");
        }
        WalletOrderState.Order order = state.part(WalletOrderState.class).orders.get(request.field("orderId"));
        if (order == null || !order.userId.equals(user.id)) {
            return GatewayReply.fail("1201", "订单不存在");
        }
        if (!WalletOrderState.UNPAID.equals(order.payStatus)) {
            return GatewayReply.fail("1202", "订单已支付或已关闭");
        }
        if (number(request.field("amount"), -1) != order.orderAmt) {
            return GatewayReply.fail("1205", "支付金额与订单金额不符");
        }
        CardState cards = state.part(CardState.class);
        String cardNo = request.field("cardNo").replace(" ", "");
        CardState.Bin bin = cards.binOf(cardNo);
        if (bin == null) {
            return GatewayReply.fail("3001", "不支持该银行卡，请核对卡号");
        }
        if (CardState.CREDIT.equals(bin.cardType)
                && (request.field("cvn2").length() < 3 || !request.field("expireDate").matches("\\d{4}"))) {
            return GatewayReply.fail("3006", "信用卡CVN2或有效期有误");
        }
        String mobile = request.field("bankMobile").trim();
        if (!mobile.matches("1\\d{10}")) {
            return GatewayReply.fail("1002", "手机号码格式有误");
        }
        CardState.CardPay pay = new CardState.CardPay();
        pay.sessionId = state.randomHex(16);
        pay.userId = user.id;
        pay.orderId = order.orderId;
        pay.amount = order.orderAmt;
        pay.cardNo = cardNo;
        pay.mobile = mobile;
        synchronized (cards) {
            cards.payments.put(pay.sessionId, pay);
        }
        state.issueSmsCode(mobile);
        return payFields(GatewayReply.ok(), pay);
    }

    static GatewayReply cardPayConfirm(GatewayRequest request, GatewayState state) {
        CardState cards = state.part(CardState.class);
        CardState.CardPay pay;
        synchronized (cards) {
            pay = cards.payments.get(request.field("sessionId"));
        }
        if (pay == null || pay.done) {
            return GatewayReply.fail("3201", "支付会话不存在或已完成");
        }
        if (!state.smsCodeMatches(pay.mobile, request.field("checkCode"))) {
            return GatewayReply.fail("1003", "短信验证码错误");
        }
        WalletOrderState.Order order = state.part(WalletOrderState.class).orders.get(pay.orderId);
        if (order == null || !WalletOrderState.UNPAID.equals(order.payStatus)) {
            return GatewayReply.fail("1202", "订单已支付或已关闭");
        }
        order.payStatus = WalletOrderState.PAID;
        order.status = WalletOrderState.DONE;
        pay.done = true;
        GatewayState.User user = state.userById(pay.userId);
        if ("01".equals(order.orderType) && user != null) {
            // an account top-up: the amount goes to the balance
            user.balance = user.balance.add(new BigDecimal(pay.amount).movePointLeft(2));
            state.part(BalanceState.class).add(user.id, "01", pay.amount, 0, pay.cardNo, pay.cardNo);
        }
        return payFields(GatewayReply.ok(), pay);
    }

    private static GatewayReply payFields(GatewayReply reply, CardState.CardPay pay) {
        return reply
                .add("sessionId", pay.sessionId)
                .add("userId", pay.userId)
                .add("orderId", pay.orderId)
                .add("amount", pay.amount);
    }

    static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
