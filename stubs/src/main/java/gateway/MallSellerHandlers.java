// Server replacement (stand-in for the app's real back end): the seller's side of the mall —
// publishing goods with their pictures, editing and delisting them, and shipping sold orders.
package gateway;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

public class MallSellerHandlers {

    /** Product states as the app sends them: "30" takes the goods off sale. */
    public static final String DELISTED = "30";

    /** The picture of goods that have none (the app's lists test a URL's last 19 characters for its name). */
    static final String DEFAULT_PICTURE = "img/bobmall_default.png";

    /** The seller's own state: the pictures of the goods, kept as sent (Base64 JPEG). */
    public static class SellerState {
        /** Pictures by product id, in the order they were sent. */
        public final Map<String, List<Picture>> pictures = new LinkedHashMap<String, List<Picture>>();
        private int nextProductId = 5001;
        private int nextPictureId = 1;

        synchronized String newProductId(GatewayState state) {
            while (state.products.containsKey(String.valueOf(nextProductId))) {
                nextProductId++;
            }
            return String.valueOf(nextProductId++);
        }

        synchronized String newPictureId() {
            return String.valueOf(nextPictureId++);
        }

        /** Pictures uploaded on their own (UploadImage.Req), by the path they are stored under. */
        public final Map<String, Picture> uploads = new LinkedHashMap<String, Picture>();
        /** Sellers' shops as they saved them (UpdateShop.Req), by user id. */
        public final Map<String, GatewayState.Shop> shops = new LinkedHashMap<String, GatewayState.Shop>();
    }

    public static class Picture {
        public String id;
        public String data;
        public String url;
        public int sort;
    }

    public static void register(HandlerRegistry registry) {
        registry.register("ProductUpload.Req", MallSellerHandlers::upload);
        registry.register("ProductUpdate.Req", MallSellerHandlers::update);
        registry.register("ProductStatusUpdate.Req", MallSellerHandlers::statusUpdate);
        registry.register("DeliveryUpload.Req", MallSellerHandlers::deliveryUpload);
        registry.register("UploadImage.Req", MallSellerHandlers::uploadImage);
        registry.register("UpdateShop.Req", MallSellerHandlers::updateShop);
        registry.register("QueryTagList.Req", MallSellerHandlers::tagList);
    }

    /** Stores one picture (type "10" goods, "20" a shop logo) and answers the path it is served under. */
    static GatewayReply uploadImage(GatewayRequest request, GatewayState state) {
        GatewayState.User user = user(request, state);
        if (user == null) {
            return GatewayReply.fail("2001", "用户不存在");
        }
        String data = request.field("img").replaceAll("\\s", "");
        if (data.isEmpty()) {
            return GatewayReply.fail("2106", "请选择要上传的图片");
        }
        try {
            java.util.Base64.getDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            return GatewayReply.fail("2107", "图片数据有误");
        }
        SellerState seller = state.part(SellerState.class);
        Picture pic = new Picture();
        pic.id = seller.newPictureId();
        pic.data = data;
        String path = "img/" + ("20".equals(request.field("type").trim()) ? "shop" : "goods") + user.id + "-u" + pic.id + ".jpg";
        pic.url = state.baseUrl + path;
        seller.uploads.put(path, pic);
        return GatewayReply.ok().add("imgPath", path).add("imgUrl", pic.url);
    }

    /** Saves the user's shop: name, logo (a path relative to the server address, or a full URL) and intro. */
    static GatewayReply updateShop(GatewayRequest request, GatewayState state) {
        GatewayState.User user = user(request, state);
        if (user == null) {
            return GatewayReply.fail("2001", "用户不存在");
        }
        String name = request.field("shopName").trim();
        String logo = request.field("shopLogo").trim();
        String desc = request.field("shopDesc").trim();
        if (name.isEmpty() && desc.isEmpty() && logo.isEmpty()) {
            return GatewayReply.fail("2301", "请填写要修改的店铺信息");
        }
        if (name.contains("示例商城")) {
            return GatewayReply.fail("2302", "店铺昵称不能包含“示例商城”等特权店铺名称");
        }
        SellerState seller = state.part(SellerState.class);
        GatewayState.Shop shop = user.id.equals(state.shop.id) ? state.shop : seller.shops.get(user.id);
        if (shop == null) {
            shop = new GatewayState.Shop();
            shop.id = user.id;
            shop.mobile = user.mobile;
            shop.name = "";
            shop.desc = "";
            shop.logo = "";
            seller.shops.put(user.id, shop);
        }
        if (!name.isEmpty()) {
            shop.name = name;
        }
        shop.desc = desc;
        if (!logo.isEmpty()) {
            shop.logo = logo.startsWith("http") ? logo : state.baseUrl + logo;
        }
        return GatewayReply.ok().add("shopId", shop.id).add("shopName", shop.name)
                .add("shopLogo", shop.logo).add("shopDesc", shop.desc);
    }

    /** The tags sellers put in front of descriptions ("#tag#…") of goods on sale, most used first. */
    static GatewayReply tagList(GatewayRequest request, GatewayState state) {
        Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        for (GatewayState.Product p : state.products.values()) {
            if (DELISTED.equals(p.status) || p.desc == null || !p.desc.startsWith("#")) {
                continue;
            }
            int end = p.desc.indexOf('#', 1);
            if (end > 1) {
                String tag = p.desc.substring(1, end).trim();
                if (!tag.isEmpty()) {
                    counts.merge(tag, 1, Integer::sum);
                }
            }
        }
        List<Map.Entry<String, Integer>> sorted = new ArrayList<Map.Entry<String, Integer>>(counts.entrySet());
        sorted.sort((a, b) -> b.getValue() - a.getValue());
        GatewayReply reply = GatewayReply.ok().add("count", sorted.size()).open("LIST");
        int id = 1;
        for (Map.Entry<String, Integer> e : sorted) {
            reply.open("INFO").add("id", id++).add("name", e.getKey()).add("goodsCount", e.getValue()).close("INFO");
        }
        return reply.close("LIST");
    }

    /**
     * The bytes of a stored picture by its path ("img/…"), of the default picture, or of the plain
     * placeholder of its kind for a picture the seed names; null when there is none.
     */
    public static byte[] imageBytes(GatewayState state, String path) {
        SellerState seller = state.part(SellerState.class);
        Picture found = seller.uploads.get(path);
        if (found == null) {
            String url = state.baseUrl + path;
            for (List<Picture> pictures : seller.pictures.values()) {
                for (Picture pic : pictures) {
                    if (pic.url.equals(url)) {
                        found = pic;
                    }
                }
            }
        }
        String placeholder = path.equals(DEFAULT_PICTURE) ? "bobmall_default.png"
                : state.seedPictures.containsKey(path) ? "seed_" + state.seedPictures.get(path) + ".png" : null;
        if (found == null && placeholder != null) {
            try (java.io.InputStream in = MallSellerHandlers.class.getResourceAsStream(placeholder)) {
                return in.readAllBytes();
            } catch (java.io.IOException e) {
                return null;
            }
        }
        if (found == null) {
            return null;
        }
        try {
            return java.util.Base64.getDecoder().decode(found.data.replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The user a request names, or null. */
    private static GatewayState.User user(GatewayRequest request, GatewayState state) {
        String id = request.field("userId").trim();
        return id.isEmpty() ? null : state.userById(id);
    }

    /** Publishes a product of the user's with the pictures of its LIST. */
    static GatewayReply upload(GatewayRequest request, GatewayState state) {
        GatewayState.User user = user(request, state);
        if (user == null) {
            return GatewayReply.fail("2001", "用户不存在");
        }
        String name = request.field("name").trim();
        if (name.isEmpty()) {
            return GatewayReply.fail("2101", "商品名称不能为空");
        }
        GatewayState.Product p = new GatewayState.Product();
        String error = fill(p, request, state);
        if (error == null) {
            error = keepSent(p, request);
        }
        if (error != null) {
            return GatewayReply.fail("2102", error);
        }
        SellerState seller = state.part(SellerState.class);
        p.id = seller.newProductId(state);
        p.shopId = user.id;
        p.createTime = GatewayState.now();
        List<Picture> pictures = new ArrayList<Picture>();
        for (Element info : infos(request)) {
            String data = text(info, "img");
            if (!data.isEmpty()) {
                pictures.add(picture(seller, state, p.id, data, pictures.size() + 1));
            }
        }
        seller.pictures.put(p.id, pictures);
        if (!request.field("status").trim().isEmpty()) {
            p.status = request.field("status").trim();
        }
        p.image = pictures.isEmpty() ? state.baseUrl + DEFAULT_PICTURE : pictures.get(0).url;
        state.products.put(p.id, p);
        GatewayReply reply = GatewayReply.ok()
                .add("productId", p.id)
                .add("name", p.name)
                .add("price", p.price.toPlainString())
                .add("stock", p.stock)
                .add("productDesc", p.desc)
                .open("LIST");
        for (Picture pic : pictures) {
            reply.open("INFO").add("id", pic.id).add("imgpath", pic.url).add("imgSort", pic.sort).close("INFO");
        }
        return reply.close("LIST");
    }

    /** Changes a product of the user's; LIST INFOs with status "20" delete that picture, new img INFOs add one. */
    static GatewayReply update(GatewayRequest request, GatewayState state) {
        GatewayState.User user = user(request, state);
        if (user == null) {
            return GatewayReply.fail("2001", "用户不存在");
        }
        GatewayState.Product p = state.products.get(request.field("productId").trim());
        if (p == null) {
            return GatewayReply.fail("2103", "商品不存在");
        }
        if (!user.id.equals(p.shopId)) {
            return GatewayReply.fail("2104", "不能修改他人的商品");
        }
        GatewayState.Product changed = new GatewayState.Product();
        String error = fill(changed, request, state);
        if (error == null) {
            error = keepSent(p, request);
        }
        if (error != null) {
            return GatewayReply.fail("2102", error);
        }
        if (!changed.name.isEmpty()) {
            p.name = changed.name;
        }
        p.categoryId = changed.categoryId;
        p.price = changed.price;
        p.stock = changed.stock;
        p.desc = changed.desc;
        SellerState seller = state.part(SellerState.class);
        List<Picture> pictures = seller.pictures.get(p.id);
        // goods not published here (seed data) keep their image unless a new one is sent
        boolean own = pictures != null;
        if (pictures == null) {
            pictures = new ArrayList<Picture>();
            seller.pictures.put(p.id, pictures);
        }
        for (Element info : infos(request)) {
            String imgId = text(info, "imgId");
            String data = text(info, "img");
            if (!imgId.isEmpty() && "20".equals(text(info, "status"))) {
                for (int i = 0; i < pictures.size(); i++) {
                    if (pictures.get(i).id.equals(imgId)) {
                        pictures.remove(i);
                        break;
                    }
                }
            } else if (!data.isEmpty()) {
                pictures.add(picture(seller, state, p.id, data, pictures.size() + 1));
            }
        }
        p.image = pictures.isEmpty() ? (own ? state.baseUrl + DEFAULT_PICTURE : p.image) : pictures.get(0).url;
        GatewayReply reply = GatewayReply.ok().add("productId", p.id).open("LIST");
        for (Picture pic : pictures) {
            reply.open("INFO").add("id", pic.id).add("imgpath", pic.url).add("imgSort", pic.sort).close("INFO");
        }
        return reply.close("LIST");
    }

    /** Sets the state of a product of the user's ("30" takes it off sale). */
    static GatewayReply statusUpdate(GatewayRequest request, GatewayState state) {
        GatewayState.User user = user(request, state);
        if (user == null) {
            return GatewayReply.fail("2001", "用户不存在");
        }
        GatewayState.Product p = state.products.get(request.field("productId").trim());
        if (p == null) {
            return GatewayReply.fail("2103", "商品不存在");
        }
        if (!user.id.equals(p.shopId)) {
            return GatewayReply.fail("2104", "不能修改他人的商品");
        }
        String status = request.field("status").trim();
        if (status.isEmpty()) {
            return GatewayReply.fail("2105", "商品状态不能为空");
        }
        p.status = status;
        return GatewayReply.ok().add("userId", user.id).add("productId", p.id).add("status", status);
    }

    /** Ships a paid order with the courier and its tracking number. */
    static GatewayReply deliveryUpload(GatewayRequest request, GatewayState state) {
        MallState mall = state.part(MallState.class);
        MallState.Order order = mall.orders.get(request.field("productOrderId").trim());
        if (order == null) {
            return GatewayReply.fail("2201", "订单不存在");
        }
        String expressName = request.field("expressName").trim();
        String expressNo = request.field("expressNo").trim();
        if (expressName.isEmpty() || expressNo.isEmpty()) {
            return GatewayReply.fail("2202", "请填写快递公司和运单号");
        }
        if (!MallState.PAID.equals(order.status)) {
            return GatewayReply.fail("2203", "订单当前状态不能发货");
        }
        order.expressName = expressName;
        order.expressNo = expressNo;
        order.deliveryId = "D" + order.id;
        order.shipTime = GatewayState.now();
        order.status = MallState.SHIPPED;
        return GatewayReply.ok().add("productOrderId", order.id).add("expressNo", expressNo);
    }

    /** Fills category, name, price, stock and description from the request; an error text when one is wrong. */
    private static String fill(GatewayState.Product p, GatewayRequest request, GatewayState state) {
        p.name = request.field("name").trim();
        p.categoryId = request.field("categoryId").trim();
        if (!p.categoryId.isEmpty() && !state.categories.containsKey(p.categoryId)) {
            return "商品分类不存在";
        }
        try {
            p.price = new BigDecimal(request.field("price").trim());
        } catch (NumberFormatException e) {
            return "商品价格格式有误";
        }
        if (p.price.signum() <= 0) {
            return "商品价格不能为0";
        }
        try {
            p.stock = Integer.parseInt(request.field("stock").trim());
        } catch (NumberFormatException e) {
            return "商品数量格式有误";
        }
        if (p.stock <= 0) {
            return "商品数量不能为0";
        }
        p.desc = request.field("productDesc");
        return null;
    }

    /**
     * Keeps the condition, original price, postage, address and mobile the request sends; what it
     * leaves empty stays as it was. An error text, and nothing kept, when a figure is wrong.
     */
    private static String keepSent(GatewayState.Product p, GatewayRequest request) {
        BigDecimal orgPrice = p.orgPrice;
        BigDecimal postage = p.postage;
        try {
            if (!request.field("orgPrice").trim().isEmpty()) {
                orgPrice = new BigDecimal(request.field("orgPrice").trim());
            }
            if (!request.field("postage").trim().isEmpty()) {
                postage = new BigDecimal(request.field("postage").trim());
            }
        } catch (NumberFormatException e) {
            return "商品原价或邮费格式有误";
        }
        p.orgPrice = orgPrice;
        p.postage = postage;
        if (!request.field("depreciation").trim().isEmpty()) {
            p.depreciation = request.field("depreciation").trim();
        }
        if (!request.field("addr").trim().isEmpty()) {
            p.addr = request.field("addr").trim();
        }
        if (!request.field("mobile").trim().isEmpty()) {
            p.mobile = request.field("mobile").trim();
        }
        return null;
    }

    private static Picture picture(SellerState seller, GatewayState state, String productId, String data, int sort) {
        Picture pic = new Picture();
        pic.id = seller.newPictureId();
        pic.data = data;
        pic.sort = sort;
        pic.url = state.baseUrl + "img/goods" + productId + "-" + pic.id + ".jpg";
        return pic;
    }

    private static List<Element> infos(GatewayRequest request) {
        List<Element> infos = new ArrayList<Element>();
        for (Element list : GatewayRequest.children(request.root(), "LIST")) {
            infos.addAll(GatewayRequest.children(list, "INFO"));
        }
        return infos;
    }

    private static String text(Element parent, String name) {
        List<Element> found = GatewayRequest.children(parent, name);
        return found.isEmpty() ? "" : found.get(0).getTextContent().trim();
    }
}
