// Server replacement (stand-in for the app's real back end): the requests of the app's start.
//   HXInit.Req             version check, banner config and a new session (read by ResponseHandler,
//                          tag HXInit_tag, into a ContactInfo)
//   QueryCategoryList.Req  one level of categories (read by ResponseHandler, tag
//                          QueryCategoryList_tag, and by the mall's ApiResponse, categoryListTag)
package gateway;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class StartHandlers {

    public static void register(HandlerRegistry registry) {
        registry.register("HXInit.Req", StartHandlers::init);
        registry.register("QueryCategoryList.Req", StartHandlers::categoryList);
    }

    /**
     * terminalVersionControl is "flag|url|description|info" (HxInitTask splits it on '|' and reads
     * all four): flag 1 when the client is below the minimum version (forced update), 2 when it is
     * below the latest (optional update), 0 when it is up to date. The other elements: msgExt the
     * download URL, configFile the banner config, configFileHash its digest, sessionId a new session.
     */
    static GatewayReply init(GatewayRequest request, GatewayState state) {
        String client = request.attr("version");
        String number = client.substring(client.indexOf('-') + 1);
        if (!isVersion(number)) {
            return GatewayReply.fail("1001", "客户端版本号无效: " + client);
        }
        GatewayState.Version v = state.version;
        String flag;
        String description;
        if (compareVersions(number, v.minimum) < 0) {
            flag = "1";
            description = "当前版本 " + number + " 已停用，请更新到 " + v.latest + "。" + v.text;
        } else if (compareVersions(number, v.latest) < 0) {
            flag = "2";
            description = "发现新版本 " + v.latest + "。" + v.text;
        } else {
            flag = "0";
            description = "当前已是最新版本";
        }
        String config = state.bannerConfig();
        GatewayState.Session session = state.newSession(request.attr("mobileSerialNum"));
        return GatewayReply.ok()
                .add("terminalVersionControl", flag + "|" + v.url + "|" + description + "|" + v.latest)
                .add("configFile", config)
                .add("configFileHash", md5(config))
                .add("sessionId", session.id)
                .add("msgExt", v.url);
    }

    /**
     * parentId empty or absent: the top-level categories; else the children of the category with
     * that id (the mall sends the id it read from the reply's id element). An unknown parent is a
     * failure, which the mall shows as "respCode|respDesc". Each INFO carries the elements both
     * parsers read: id, parentId, name, icon, status, createTime, categoryDesc. LIST is always sent,
     * because both parsers hand the list over only when LIST ends.
     */
    static GatewayReply categoryList(GatewayRequest request, GatewayState state) {
        String parentId = request.field("parentId").trim();
        if (!parentId.isEmpty() && !state.categories.containsKey(parentId)) {
            return GatewayReply.fail("2001", "商品分类不存在: " + parentId);
        }
        List<GatewayState.Category> list = state.childrenOf(parentId);
        GatewayReply reply = GatewayReply.ok().open("LIST");
        for (GatewayState.Category c : list) {
            reply.open("INFO")
                    .add("id", c.id)
                    .add("parentId", c.parentId)
                    .add("name", c.name)
                    .add("icon", c.icon)
                    .add("status", c.status)
                    .add("createTime", c.createTime)
                    .add("categoryDesc", c.desc)
                    .close("INFO");
        }
        return reply.close("LIST");
    }

    /** Whether s is a dotted version of numbers, e.g. "1.0.5". */
    static boolean isVersion(String s) {
        return s.matches("\\d+(\\.\\d+)*");
    }

    /** Compares dotted versions number by number; a missing part counts as 0 ("1.0" = "1.0.0"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? Long.parseLong(x[i]) : 0;
            long q = i < y.length ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
