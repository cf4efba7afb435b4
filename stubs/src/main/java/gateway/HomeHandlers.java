// Server replacement (stand-in for the app's real back end): the home, personal centre, feedback,
// promotion code and message centre.
//   CustomerInfoQuery.Req  the user's account (ResponseHandler, customerInfoQueryEntity_tag, into an
//                          AccountBean): balance, status, payPasswordStatus, promotion code state
//   BackInfo.Req           stores a feedback text (backInfo_tag)
//   ApplyAgent.Req         applies for a promotion code (ApplyAgent_tag)
//   ApplyAgentQuery.Req    the promotion code and its application state (ApplyAgentQuery_tag)
//   MsgInfo.Req            one page of the user's messages, newest first (msgInfoListEntity_tag)
// An application is reviewed when the user's account is next asked for (CustomerInfoQuery.Req or
// ApplyAgentQuery.Req): granted, with a new agent number and promotion code, when the user's real
// name is on record, refused otherwise. Each outcome, each application and each feedback puts a
// message into the user's message centre.
package gateway;

import java.util.List;

public class HomeHandlers {

    public static void register(HandlerRegistry registry) {
        registry.register("CustomerInfoQuery.Req", HomeHandlers::customerInfo);
        registry.register("BackInfo.Req", HomeHandlers::feedback);
        registry.register("ApplyAgent.Req", HomeHandlers::applyAgent);
        registry.register("ApplyAgentQuery.Req", HomeHandlers::applyAgentQuery);
        registry.register("MsgInfo.Req", HomeHandlers::messages);
    }

    /** Longest feedback the form lets through (HelpTextWatcher counts down from 100). */
    static final int FEEDBACK_MAX = 100;

    /**
     * The home reads: balance and totalBalance in cents; status "0" no real name, "2" real name on
     * record; payPasswordStatus "01" not set, "02" set; applyStatus the promotion code state and
     * phoneNum the promotion code once granted.
     */
    static GatewayReply customerInfo(GatewayRequest request, GatewayState state) {
        GatewayState.User user = state.userById(request.field("userId"));
        if (user == null) {
            return GatewayReply.fail("1101", "用户不存在");
        }
        HomeState.Agent agent = review(user, state);
        String balance = AccountHandlers.cents(user.balance);
        return GatewayReply.ok()
                .add("userId", user.id)
                .add("mobile", user.mobile)
                .add("balance", balance)
                .add("totalBalance", balance)
                .add("frozenBalance", "0")
                .add("bankCardCount", state.part(CardState.class).cardsOf(user.id).size())
                .add("status", user.realName.isEmpty() ? "0" : "2")
                .add("payPasswordStatus", user.payPassword.isEmpty() ? "01" : "02")
                .add("name", user.realName)
                .add("idcardType", user.idNumber.isEmpty() ? "" : "01")
                .add("idcardNum", user.idNumber)
                .add("phoneNum", agent.inviteCode)
                .add("applyStatus", agent.status);
    }

    static GatewayReply feedback(GatewayRequest request, GatewayState state) {
        GatewayState.User user = state.userById(request.field("userId"));
        if (user == null) {
            return GatewayReply.fail("1101", "用户不存在");
        }
        String text = request.field("backMsg");
        if (text.trim().isEmpty()) {
            return GatewayReply.fail("3001", "反馈信息不能为空");
        }
        if (text.length() > FEEDBACK_MAX) {
            return GatewayReply.fail("3002", "反馈信息最多" + FEEDBACK_MAX + "个字");
        }
        HomeState home = state.part(HomeState.class);
        HomeState.Feedback f = new HomeState.Feedback();
        f.userId = user.id;
        f.text = text;
        f.time = GatewayState.now();
        synchronized (home) {
            home.feedback.add(f);
        }
        home.post(user.id, "意见反馈", "我们已收到您的反馈: " + text);
        return GatewayReply.ok().add("userId", user.id).add("backMsg", text);
    }

    /** Allowed with no application yet or after a refusal. */
    static GatewayReply applyAgent(GatewayRequest request, GatewayState state) {
        GatewayState.User user = state.userById(request.field("userId"));
        if (user == null) {
            return GatewayReply.fail("1101", "用户不存在");
        }
        HomeState home = state.part(HomeState.class);
        HomeState.Agent agent = home.agentOf(user.id);
        if (HomeState.UNDER_REVIEW.equals(agent.status)) {
            return GatewayReply.fail("3101", "推广码申请审核中");
        }
        if (HomeState.GRANTED.equals(agent.status)) {
            return GatewayReply.fail("3102", "已有推广码: " + agent.inviteCode);
        }
        agent.status = HomeState.UNDER_REVIEW;
        agent.applyTime = GatewayState.now();
        home.post(user.id, "推广码申请", "您的推广码申请已提交，正在审核");
        return GatewayReply.ok();
    }

    static GatewayReply applyAgentQuery(GatewayRequest request, GatewayState state) {
        GatewayState.User user = state.userById(request.field("userId"));
        if (user == null) {
            return GatewayReply.fail("1101", "用户不存在");
        }
        HomeState.Agent agent = review(user, state);
        return GatewayReply.ok()
                .add("applyStatus", agent.status)
                .add("agentId", agent.agentId)
                .add("inviteCode", agent.inviteCode);
    }

    /**
     * page counts from 1; pageCount is the number of pages. A page past the end is an empty LIST
     * (the app then stops loading more). LIST is always sent: the parser hands the list over when
     * LIST ends.
     */
    static GatewayReply messages(GatewayRequest request, GatewayState state) {
        GatewayState.User user = state.userById(request.field("userId"));
        if (user == null) {
            return GatewayReply.fail("1101", "用户不存在");
        }
        int page;
        int pageSize;
        try {
            page = Integer.parseInt(request.field("page").trim());
            pageSize = Integer.parseInt(request.field("pageSize").trim());
        } catch (NumberFormatException e) {
            return GatewayReply.fail("3201", "页码无效");
        }
        if (page < 1 || pageSize < 1) {
            return GatewayReply.fail("3201", "页码无效");
        }
        HomeState home = state.part(HomeState.class);
        GatewayReply reply;
        synchronized (home) {
            List<HomeState.Message> all = home.messagesOf(user.id);
            int pageCount = (all.size() + pageSize - 1) / pageSize;
            reply = GatewayReply.ok()
                    .add("userId", user.id)
                    .add("page", page)
                    .add("pageSize", pageSize)
                    .add("pageCount", pageCount)
                    .open("LIST");
            // newest first
            int from = (page - 1) * pageSize;
            for (int i = from; i < from + pageSize && i < all.size(); i++) {
                HomeState.Message m = all.get(all.size() - 1 - i);
                reply.open("INFO")
                        .add("msgTitle", m.title)
                        .add("msgTime", m.time)
                        .add("msgInfo", m.text)
                        .close("INFO");
            }
        }
        return reply.close("LIST");
    }

    /** Settles an application under review: granted with the real name on record, else refused. */
    static HomeState.Agent review(GatewayState.User user, GatewayState state) {
        HomeState home = state.part(HomeState.class);
        HomeState.Agent agent = home.agentOf(user.id);
        if (HomeState.UNDER_REVIEW.equals(agent.status)) {
            agent.reviewTime = GatewayState.now();
            if (user.realName.isEmpty()) {
                agent.status = HomeState.REFUSED;
                home.post(user.id, "推广码审核", "推广码申请未通过: 请先完成实名认证");
            } else {
                agent.status = HomeState.GRANTED;
                agent.agentId = "A" + user.id;
                agent.inviteCode = state.randomHex(3).toUpperCase();
                home.post(user.id, "推广码审核", "推广码申请已通过，您的推广码: " + agent.inviteCode);
            }
        }
        return agent;
    }
}
