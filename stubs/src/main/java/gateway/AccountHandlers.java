// Server replacement (stand-in for the app's real back end): accounts, login and passwords.
//   GetCheckCode.Req           issues an SMS code to a mobile (ResponseHandler, CheckCode_tag)
//   UserRegister.Req           creates a user (register_tag)
//   UserLogin.Req              checks mobile and password, opens a session (login_tag)
//   LoginOut.Req               closes the user's sessions (loginOut_tag)
//   UserResetLoginPwd.Req      new login password by SMS code (resetLoginPsw_tag)
//   UserUpdateLoginPwd.Req     new login password by old one + SMS code (updataLoginPsw_tag)
//   UserSetPayPwd.Req          pay password, security question and answer (setPayPsw_tag)
//   UserUpdatePayPwd.Req       new pay password by old one + SMS code (updatePayPsw_tag)
//   UserResetPayPwdCheck.Req   checks mobile, question and answer before a reset
//                              (userResetPayPwdCheck_tag)
//   UserResetPayPwd.Req        new pay password by SMS code (uerResetPayPwd_tag)
//   CheckPayPwd.Req            checks the pay password (checkPayPwdEntity_tag)
// Passwords, questions, answers arrive as the app's digests and are kept and compared as sent; SMS
// codes arrive digested and are compared with the issued code's digest (GatewayState.smsCodeMatches).
// Pay passwords are the exception: the app wraps their digest in RSA (PKCS#1, random padding) under
// a public key embedded in the app, whose private key only the real back end holds. The same
// password never gives the same envelope twice and this replacement cannot open one, so it keeps
// the envelope as sent, answers "not set" while a user has none, and takes a well-formed envelope
// (Base64 of exactly one RSA block of the embedded 1024-bit keys, 128 bytes) as the right pay
// password in CheckPayPwd.Req and as the old one in UserUpdatePayPwd.Req; anything else is a wrong
// pay password. A wrong pay password typed in the app is therefore not detected here.
package gateway;

import java.math.BigDecimal;
import java.util.Iterator;

public class AccountHandlers {

    public static void register(HandlerRegistry registry) {
        registry.register("GetCheckCode.Req", AccountHandlers::checkCode);
        registry.register("UserRegister.Req", AccountHandlers::register);
        registry.register("UserLogin.Req", AccountHandlers::login);
        registry.register("LoginOut.Req", AccountHandlers::logout);
        registry.register("UserResetLoginPwd.Req", AccountHandlers::resetLoginPassword);
        registry.register("UserUpdateLoginPwd.Req", AccountHandlers::updateLoginPassword);
        registry.register("UserSetPayPwd.Req", AccountHandlers::setPayPassword);
        registry.register("UserUpdatePayPwd.Req", AccountHandlers::updatePayPassword);
        registry.register("UserResetPayPwdCheck.Req", AccountHandlers::resetPayPasswordCheck);
        registry.register("UserResetPayPwd.Req", AccountHandlers::resetPayPassword);
        registry.register("CheckPayPwd.Req", AccountHandlers::checkPayPassword);
    }

    /** Code types the app asks for: 01 register, 02 reset login password; the rest need no check. */
    static GatewayReply checkCode(GatewayRequest request, GatewayState state) {
        String mobile = request.field("mobile");
        String codeType = request.field("codeType");
        if (!mobile.matches("\\d{11}")) {
            return GatewayReply.fail("1001", "手机号码格式不正确");
        }
        if ("01".equals(codeType) && state.users.containsKey(mobile)) {
            return GatewayReply.fail("1002", "该手机号已注册");
        }
        if ("02".equals(codeType) && !state.users.containsKey(mobile)) {
            return GatewayReply.fail("1101", "该手机号未注册");
        }
        state.issueSmsCode(mobile);
        return GatewayReply.ok()
                .add("codeType", codeType)
                .add("orderId", request.field("orderId"))
                .add("orderType", request.field("orderType"));
    }

    static GatewayReply register(GatewayRequest request, GatewayState state) {
        String mobile = request.field("mobile");
        String password = request.field("password");
        if (!mobile.matches("\\d{11}")) {
            return GatewayReply.fail("1001", "手机号码格式不正确");
        }
        if (state.users.containsKey(mobile)) {
            return GatewayReply.fail("1002", "该手机号已注册");
        }
        if (!state.smsCodeMatches(mobile, request.field("checkCode"))) {
            return GatewayReply.fail("1003", "短信验证码错误");
        }
        if (password.isEmpty()) {
            return GatewayReply.fail("1004", "登录密码不能为空");
        }
        GatewayState.User user = state.newUser(mobile);
        user.loginPassword = password;
        state.users.put(mobile, user);
        state.smsCodes.remove(mobile);
        return userFields(GatewayReply.ok(), user, state);
    }

    static GatewayReply login(GatewayRequest request, GatewayState state) {
        GatewayState.User user = state.users.get(request.field("mobile"));
        if (user == null) {
            return GatewayReply.fail("1101", "用户不存在");
        }
        if (!user.loginPassword.equals(request.field("password"))) {
            return GatewayReply.fail("1102", "登录密码错误");
        }
        GatewayState.Session session = state.newSession(request.attr("mobileSerialNum"));
        session.userId = user.id;
        GatewayState.Fee withdraw = state.fees.get("withdraw");
        GatewayReply reply = userFields(GatewayReply.ok(), user, state)
                .add("sessionId", session.id)
                .add("withdrawRate1", percent(withdraw.rate))
                .add("phoneNum", HomeHandlers.review(user, state).inviteCode)
                .add("applyStatus", HomeHandlers.review(user, state).status);
        reply.add("upperFee", withdraw.upper.toPlainString());
        reply.add("lowerFee", withdraw.lower.toPlainString());
        return reply;
    }

    static GatewayReply logout(GatewayRequest request, GatewayState state) {
        String userId = request.field("userId");
        if (state.userById(userId) == null) {
            return GatewayReply.fail("1101", "用户不存在");
        }
        for (Iterator<GatewayState.Session> it = state.sessions.values().iterator(); it.hasNext();) {
            if (userId.equals(it.next().userId)) {
                it.remove();
            }
        }
        return GatewayReply.ok();
    }

    static GatewayReply resetLoginPassword(GatewayRequest request, GatewayState state) {
        String mobile = request.field("mobile");
        GatewayState.User user = state.users.get(mobile);
        if (user == null) {
            return GatewayReply.fail("1101", "用户不存在");
        }
        if (!state.smsCodeMatches(mobile, request.field("checkCode"))) {
            return GatewayReply.fail("1003", "短信验证码错误");
        }
        user.loginPassword = request.field("newPassword");
        state.smsCodes.remove(mobile);
        return GatewayReply.ok();
    }

    /** userId carries the user's id (AppState.phoneNumber holds it after login). */
    static GatewayReply updateLoginPassword(GatewayRequest request, GatewayState state) {
        GatewayState.User user = state.userById(request.field("userId"));
        if (user == null) {
            return GatewayReply.fail("1101", "用户不存在");
        }
        if (!user.loginPassword.equals(request.field("password"))) {
            return GatewayReply.fail("1102", "原登录密码错误");
        }
        if (!state.smsCodeMatches(user.mobile, request.field("checkCode"))) {
            return GatewayReply.fail("1003", "短信验证码错误");
        }
        user.loginPassword = request.field("newPassword");
        state.smsCodes.remove(user.mobile);
        return GatewayReply.ok();
    }

    static GatewayReply setPayPassword(GatewayRequest request, GatewayState state) {
        GatewayState.User user = state.userById(request.field("userId"));
        if (user == null) {
            return GatewayReply.fail("1101", "用户不存在");
        }
        String payPassword = request.field("payPassword");
        if (payPassword.isEmpty() || request.field("question").isEmpty() || request.field("answer").isEmpty()) {
            return GatewayReply.fail("1201", "支付密码、安全问题和答案不能为空");
        }
        user.payPassword = payPassword;
        user.question = request.field("question");
        user.answer = request.field("answer");
        return GatewayReply.ok();
    }

    static GatewayReply updatePayPassword(GatewayRequest request, GatewayState state) {
        GatewayState.User user = state.userById(request.field("userId"));
        if (user == null) {
            return GatewayReply.fail("1101", "用户不存在");
        }
        if (user.payPassword.isEmpty()) {
            return GatewayReply.fail("1202", "尚未设置支付密码");
        }
        if (!isEnvelope(request.field("payPassword"))) {
            return GatewayReply.fail("1203", "原支付密码错误");
        }
        if (!state.smsCodeMatches(user.mobile, request.field("checkCode"))) {
            return GatewayReply.fail("1003", "短信验证码错误");
        }
        user.payPassword = request.field("newPayPassword");
        state.smsCodes.remove(user.mobile);
        return GatewayReply.ok();
    }

    static GatewayReply resetPayPasswordCheck(GatewayRequest request, GatewayState state) {
        GatewayState.User user = state.userById(request.field("userId"));
        if (user == null) {
            return GatewayReply.fail("1101", "用户不存在");
        }
        if (!user.mobile.equals(request.field("mobile"))) {
            return GatewayReply.fail("1204", "手机号与账户不符");
        }
        if (user.question.isEmpty()) {
            return GatewayReply.fail("1202", "尚未设置支付密码");
        }
        if (!user.question.equals(request.field("question")) || !user.answer.equals(request.field("answer"))) {
            return GatewayReply.fail("1205", "安全问题或答案错误");
        }
        return GatewayReply.ok();
    }

    static GatewayReply resetPayPassword(GatewayRequest request, GatewayState state) {
        GatewayState.User user = state.userById(request.field("userId"));
        if (user == null) {
            return GatewayReply.fail("1101", "用户不存在");
        }
        if (!state.smsCodeMatches(user.mobile, request.field("checkCode"))) {
            return GatewayReply.fail("1003", "短信验证码错误");
        }
        String payPassword = request.field("newPayPassword");
        if (payPassword.isEmpty()) {
            return GatewayReply.fail("1201", "支付密码不能为空");
        }
        user.payPassword = payPassword;
        state.smsCodes.remove(user.mobile);
        return GatewayReply.ok();
    }

    static GatewayReply checkPayPassword(GatewayRequest request, GatewayState state) {
        GatewayState.User user = state.userById(request.field("userId"));
        if (user == null) {
            return GatewayReply.fail("1101", "用户不存在");
        }
        if (user.payPassword.isEmpty()) {
            return GatewayReply.fail("1202", "尚未设置支付密码");
        }
        if (!isEnvelope(request.field("payPassword"))) {
            return GatewayReply.fail("1203", "支付密码错误");
        }
        return GatewayReply.ok().add("userId", user.id);
    }

    /** Base64 text of one RSA block of the app's 1024-bit public keys (see the note at the top). */
    static boolean isEnvelope(String sent) {
        try {
            return java.util.Base64.getMimeDecoder().decode(sent).length == 128;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * The user record as login_tag and register_tag read it. Amounts in cents; rates in percent
     * (withdrawRate same-day, withdrawRate1 next-day, from the fee settings); refundRate the
     * percent refunded on a cancelled order; status "2" once the real name is known (the home reads
     * "1" as under review), payPasswordStatus "01" unset / "02" set, as the home reads them.
     */
    static GatewayReply userFields(GatewayReply reply, GatewayState.User user, GatewayState state) {
        GatewayState.Fee withdraw = state.fees.get("withdraw");
        GatewayState.Fee transfer = state.fees.get("transfer");
        String balance = cents(user.balance);
        return reply
                .add("mobile", user.mobile)
                .add("userId", user.id)
                .add("userName", user.realName)
                .add("balance", balance)
                .add("totalBalance", balance)
                .add("frozenBalance", "0")
                .add("refundRate", "100")
                .add("withdrawRate", percent(withdraw.rate))
                .add("transferRate", percent(transfer.rate))
                .add("bankTransferRate", percent(transfer.rate))
                .add("bankCardCount", state.part(CardState.class).cardsOf(user.id).size())
                .add("status", user.realName.isEmpty() ? "0" : "2")
                .add("payPasswordStatus", user.payPassword.isEmpty() ? "01" : "02")
                .add("updateStatus", "0");
    }

    static String cents(BigDecimal yuan) {
        return yuan.movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    static String percent(BigDecimal rate) {
        return rate.movePointRight(2).stripTrailingZeros().toPlainString();
    }
}
