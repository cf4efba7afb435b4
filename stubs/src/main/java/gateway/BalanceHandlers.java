// Server replacement (stand-in for the app's real back end): balance records, withdrawals,
// transfers and bank transfers. Amounts travel in cents; balances are kept in yuan (User.balance).
//   FeeSetInfo.Req          the bank transfer fee settings (FeeSetinfoentity_tag: feeDesc
//                           "kind|name|rate|lowest|highest", rate in percent - TransferRefund2Activity
//                           multiplies the amount in yuan by it to get the fee in cents - bounds in cents)
//   BalanceRecordList.Req   one page of the user's balance records (balanceRecordList_tag)
//   QueryBalanceRecord.Req  one record (queryBalanceRecord_tag)
//   BalanceWithdraw.Req     balance to a bound card, less the withdrawal fee of the fee settings
//                           (the rate of the amount with a floor, as CashActivity shows it)
//                           (balanceWithdraw_tag: balance, totalBalance, frozenBalance, balanceRecordId)
//   BalanceTransfer.Req     balance to another user by mobile (balanceTransfer_tag, the same elements)
//   BankTransfer.Req        card to card transfer / credit card repayment with the transfer fee
//                           (Banktransfer_tag; the amount arrives in yuan as typed, the reply's
//                           amount and fee are in cents); each one done is kept in BalanceState
//   TransferRecordList.Req  one page of the user's bank transfers of a transType, newest first
//                           (transferRecordList_tag)
package gateway;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class BalanceHandlers {

    public static void register(HandlerRegistry registry) {
        registry.register("FeeSetInfo.Req", BalanceHandlers::feeSetInfo);
        registry.register("BalanceRecordList.Req", BalanceHandlers::recordList);
        registry.register("QueryBalanceRecord.Req", BalanceHandlers::queryRecord);
        registry.register("BalanceWithdraw.Req", BalanceHandlers::withdraw);
        registry.register("BalanceTransfer.Req", BalanceHandlers::transfer);
        registry.register("BankTransfer.Req", BalanceHandlers::bankTransfer);
        registry.register("TransferRecordList.Req", BalanceHandlers::transferRecordList);
    }

    static GatewayReply feeSetInfo(GatewayRequest request, GatewayState state) {
        GatewayState.Fee fee = state.fees.get("transfer");
        return GatewayReply.ok()
                .add("feeDesc", "transfer|转账还款手续费|" + AccountHandlers.percent(fee.rate) + "|"
                        + AccountHandlers.cents(fee.lower) + "|" + AccountHandlers.cents(fee.upper));
    }

    /** recordType "01" the records that put money in, "02" those that take it out, else all. */
    static GatewayReply recordList(GatewayRequest request, GatewayState state) {
        GatewayState.User user = state.userById(request.field("userId"));
        if (user == null) {
            return GatewayReply.fail("1101", "用户不存在");
        }
        int page = CardHandlers.number(request.field("page"), 1);
        int pageSize = CardHandlers.number(request.field("pageSize"), 10);
        List<BalanceState.Record> list = state.part(BalanceState.class).of(user.id, request.field("recordType"));
        GatewayReply reply = GatewayReply.ok()
                .add("userId", user.id)
                .add("page", page)
                .add("pageSize", pageSize)
                .add("pageCount", (list.size() + pageSize - 1) / pageSize)
                .open("LIST");
        for (int i = Math.max(0, (page - 1) * pageSize); i < Math.min(list.size(), page * pageSize); i++) {
            BalanceState.Record r = list.get(i);
            reply.open("INFO")
                    .add("balanceRecordId", r.id)
                    .add("recordStatus", r.status)
                    .add("actualAmt", r.isDebit() ? r.amount + r.fee : r.amount)
                    .add("amount", r.amount)
                    .add("fee", r.fee)
                    .add("time", r.time)
                    .add("account", r.account)
                    .add("transType", r.type)
                    .close("INFO");
        }
        return reply.close("LIST");
    }

    static GatewayReply queryRecord(GatewayRequest request, GatewayState state) {
        GatewayState.User user = state.userById(request.field("userId"));
        if (user == null) {
            return GatewayReply.fail("1101", "用户不存在");
        }
        BalanceState.Record r;
        BalanceState balance = state.part(BalanceState.class);
        synchronized (balance) {
            r = balance.records.get(request.field("balanceRecordId"));
        }
        if (r == null || !r.userId.equals(user.id)) {
            return GatewayReply.fail("1401", "余额记录不存在");
        }
        return GatewayReply.ok()
                .add("balanceRecordId", r.id)
                .add("recordStatus", r.status)
                .add("actualAmt", r.isDebit() ? r.amount + r.fee : r.amount)
                .add("amount", r.amount)
                .add("fee", r.fee)
                .add("createTime", r.time)
                .add("account", r.account)
                .add("transType", r.type)
                .add("msgExt", r.desc)
                .add("misc", r.failReason);
    }

    /** The fee of the settings of this kind for an amount in cents: rate of it, within lower..upper. */
    static long fee(GatewayState state, String kind, long amount) {
        GatewayState.Fee f = state.fees.get(kind);
        BigDecimal fee = new BigDecimal(amount).multiply(f.rate);
        BigDecimal lower = f.lower.movePointRight(2);
        BigDecimal upper = f.upper.movePointRight(2);
        if (fee.compareTo(lower) < 0) {
            fee = lower;
        }
        if (fee.compareTo(upper) > 0) {
            fee = upper;
        }
        return fee.setScale(0, RoundingMode.HALF_UP).longValue();
    }

    /**
     * The withdrawal fee for an amount in cents, as the app computes and shows it: the rate of the
     * amount, raised to the lower bound when below it; no upper bound.
     */
    static long withdrawFee(GatewayState state, long amount) {
        GatewayState.Fee f = state.fees.get("withdraw");
        BigDecimal fee = new BigDecimal(amount).multiply(f.rate).max(f.lower.movePointRight(2));
        return fee.setScale(0, RoundingMode.HALF_UP).longValue();
    }

    /** An amount sent in yuan ("150.5") in cents, or -1 when it is no positive amount of whole cents. */
    static long yuanToCents(String text) {
        try {
            BigDecimal cents = new BigDecimal(text.trim()).movePointRight(2);
            return cents.signum() > 0 && cents.stripTrailingZeros().scale() <= 0 ? cents.longValueExact() : -1;
        } catch (ArithmeticException | NumberFormatException e) {
            return -1;
        }
    }

    /** The amount sent in cents, or -1 when it is no positive whole number. */
    static long cents(String text) {
        try {
            long v = Long.parseLong(text.trim());
            return v > 0 ? v : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The pay password arrives RSA-wrapped (random padding) and cannot be compared here: a
     * well-formed envelope is taken as the user's pay password (AccountHandlers.isEnvelope).
     */
    private static GatewayReply payPasswordRefused(GatewayState.User user, String sent) {
        if (user.payPassword.isEmpty()) {
            return GatewayReply.fail("1302", "请先设置支付密码");
        }
        if (!AccountHandlers.isEnvelope(sent)) {
            return GatewayReply.fail("1301", "支付密码错误");
        }
        return null;
    }

    private static GatewayReply balanceFields(GatewayReply reply, GatewayState.User user, BalanceState.Record r) {
        String balance = AccountHandlers.cents(user.balance);
        return reply
                .add("balance", balance)
                .add("totalBalance", balance)
                .add("frozenBalance", "0")
                .add("balanceRecordId", r.id);
    }

    static GatewayReply withdraw(GatewayRequest request, GatewayState state) {
        GatewayState.User user = state.userById(request.field("userId"));
        if (user == null) {
            return GatewayReply.fail("1101", "用户不存在");
        }
        GatewayReply refused = payPasswordRefused(user, request.field("payPassword"));
        if (refused != null) {
            return refused;
        }
        if (!state.smsCodeMatches(user.mobile, request.field("checkCode"))) {
            return GatewayReply.fail("1003", "短信验证码错误");
        }
        String cardNo = request.field("bankCardNo").replace(" ", "");
        if (state.part(CardState.class).card(user.id, cardNo) == null) {
            return GatewayReply.fail("3005", "该银行卡未绑定");
        }
        long amount = cents(request.field("amount"));
        if (amount < 0) {
            return GatewayReply.fail("1402", "提现金额有误");
        }
        long fee = withdrawFee(state, amount);
        BigDecimal total = new BigDecimal(amount + fee).movePointLeft(2);
        synchronized (state) {
            if (user.balance.compareTo(total) < 0) {
                return GatewayReply.fail("1203", "账户余额不足");
            }
            user.balance = user.balance.subtract(total);
        }
        BalanceState.Record r = state.part(BalanceState.class)
                .add(user.id, BalanceState.WITHDRAW, amount, fee, cardNo, cardNo);
        return balanceFields(GatewayReply.ok(), user, r);
    }

    /**
     * To another user by mobile; no fee (the app sends transferFee 0 and checks the amount alone).
     * With an SMS code it must be the one sent; without one the pay password alone authorises it.
     */
    static GatewayReply transfer(GatewayRequest request, GatewayState state) {
        GatewayState.User user = state.userById(request.field("userId"));
        if (user == null) {
            return GatewayReply.fail("1101", "用户不存在");
        }
        GatewayState.User payee = state.users.get(request.field("mobile").trim());
        if (payee == null) {
            return GatewayReply.fail("1403", "收款账户不存在");
        }
        if (payee == user) {
            return GatewayReply.fail("1404", "转账账户不能为本账户");
        }
        GatewayReply refused = payPasswordRefused(user, request.field("payPassword"));
        if (refused != null) {
            return refused;
        }
        // the scan-to-pay path (CashZxingFKResultActivity) sends no SMS code: the pay password alone
        String checkCode = request.field("checkCode");
        if (!checkCode.isEmpty() && !state.smsCodeMatches(user.mobile, checkCode)) {
            return GatewayReply.fail("1003", "短信验证码错误");
        }
        long amount = cents(request.field("amount"));
        if (amount < 0) {
            return GatewayReply.fail("1405", "转账金额有误");
        }
        BigDecimal yuan = new BigDecimal(amount).movePointLeft(2);
        synchronized (state) {
            if (user.balance.compareTo(yuan) < 0) {
                return GatewayReply.fail("1203", "账户余额不足");
            }
            user.balance = user.balance.subtract(yuan);
            payee.balance = payee.balance.add(yuan);
        }
        BalanceState records = state.part(BalanceState.class);
        BalanceState.Record out = records.add(user.id, BalanceState.TRANSFER_OUT, amount, 0, payee.mobile, payee.mobile);
        records.add(payee.id, "04", amount, 0, user.mobile, user.mobile);
        return balanceFields(GatewayReply.ok(), user, out);
    }

    /**
     * From one card to another (transType 10 transfer, 20 credit card repayment): both cards of a
     * known BIN, the SMS code sent to mobileNum, the card password a well-formed RSA envelope (it
     * is the bank's to open), the fee of the transfer settings. The wallet balance is not touched.
     */
    static GatewayReply bankTransfer(GatewayRequest request, GatewayState state) {
        GatewayState.User user = state.userById(request.field("userId"));
        if (user == null) {
            return GatewayReply.fail("1101", "用户不存在");
        }
        CardState cards = state.part(CardState.class);
        String outCard = request.field("outCardNo").replace(" ", "");
        String inCard = request.field("inCardNo").replace(" ", "");
        CardState.Bin outBin = cards.binOf(outCard);
        CardState.Bin inBin = cards.binOf(inCard);
        if (outBin == null || inBin == null) {
            return GatewayReply.fail("3001", "不支持该银行卡，请核对卡号");
        }
        if (outCard.equals(inCard)) {
            return GatewayReply.fail("1406", "转出卡与转入卡不能相同");
        }
        if (!state.smsCodeMatches(request.field("mobileNum").trim(), request.field("checkCode"))) {
            return GatewayReply.fail("1003", "短信验证码错误");
        }
        if (!AccountHandlers.isEnvelope(request.field("pwd"))) {
            return GatewayReply.fail("1407", "银行卡密码有误");
        }
        long amount = yuanToCents(request.field("amount"));
        if (amount < 0) {
            return GatewayReply.fail("1405", "转账金额有误");
        }
        BalanceState.Transfer t = new BalanceState.Transfer();
        t.time = GatewayState.now();
        t.id = "T" + t.time.replaceAll("\\D", "") + state.randomHex(2);
        t.userId = user.id;
        t.transType = request.field("transType");
        t.inCardNo = inCard;
        t.inName = request.field("inName");
        t.inBankName = inBin.bankName;
        t.inBankType = inBin.bankCode;
        t.inCardType = inBin.cardType;
        t.outCardNo = outCard;
        t.outName = request.field("outName");
        t.outBankName = outBin.bankName;
        t.outBankType = outBin.bankCode;
        t.outCardType = outBin.cardType;
        t.amount = amount;
        t.fee = fee(state, "transfer", amount);
        t.feeType = request.field("feeType");
        t.status = "1";
        t.desc = ("20".equals(t.transType) ? "信用卡还款至" : "转账至") + t.inBankName + " " + t.inName;
        state.part(BalanceState.class).addTransfer(t);
        return GatewayReply.ok()
                .add("inCardNo", inCard)
                .add("inName", t.inName)
                .add("inBankName", inBin.bankName)
                .add("inBankType", inBin.bankCode)
                .add("inCardType", inBin.cardType)
                .add("outCardNo", outCard)
                .add("outName", t.outName)
                .add("outBankName", outBin.bankName)
                .add("outBankType", outBin.bankCode)
                .add("amount", amount)
                .add("fee", t.fee)
                .add("feeType", t.feeType)
                .add("transType", t.transType)
                .add("transFerRecord", t.id)
                .add("insertTime", t.time);
    }

    /** One page of the user's bank transfers of the transType sent, newest first (transferRecordList_tag). */
    static GatewayReply transferRecordList(GatewayRequest request, GatewayState state) {
        GatewayState.User user = state.userById(request.field("userId"));
        if (user == null) {
            return GatewayReply.fail("1101", "用户不存在");
        }
        int page = CardHandlers.number(request.field("page"), 1);
        int pageSize = CardHandlers.number(request.field("pageSize"), 10);
        List<BalanceState.Transfer> list = state.part(BalanceState.class).transfersOf(user.id, request.field("transType"));
        GatewayReply reply = GatewayReply.ok()
                .add("userId", user.id)
                .add("page", page)
                .add("pageSize", pageSize)
                .add("pageCount", (list.size() + pageSize - 1) / pageSize)
                .open("LIST");
        for (int i = Math.max(0, (page - 1) * pageSize); i < Math.min(list.size(), page * pageSize); i++) {
            BalanceState.Transfer t = list.get(i);
            reply.open("INFO")
                    .add("inCardNo", t.inCardNo)
                    .add("inName", t.inName)
                    .add("inBankName", t.inBankName)
                    .add("inBankType", t.inBankType)
                    .add("inCardType", t.inCardType)
                    .add("outCardNo", t.outCardNo)
                    .add("outName", t.outName)
                    .add("outBankName", t.outBankName)
                    .add("outBankType", t.outBankType)
                    .add("outCardType", t.outCardType)
                    .add("amount", t.amount)
                    .add("fee", t.fee)
                    .add("feeType", t.feeType)
                    .add("time", t.time)
                    .add("transStatus", t.status)
                    .add("transFerRecord", t.id)
                    .add("transferDesc", t.desc)
                    .add("insertTime", t.time)
                    .close("INFO");
        }
        return reply.close("LIST");
    }
}
