// Server replacement (stand-in for the app's real back end): the mall's browsing side:
// product lists and details, the cart button of a product, favorites and shop pages. Reply element
// names are those the mall parser (shopping.com.talvevan.model.ApiResponse) reads for each
// request's tag, or for QueryShop.Req those QueryShopTask reads; prices are in cents.
//   QueryProductList.Req  a page of products on sale (by category — one id or "id,id,…" —, keyword or seller)
//   GetProductInfo.Req    one product with its pictures (each call counts a view)
//   AddShoppingCar.Req    puts a product into the user's cart (MallState, shared with the buying side)
//   AddFavorites.Req, FavoritesList.Req, DeleteFavorites.Req  the user's favorite products
//   QueryShop.Req         a shop (the seed shop or a seller's) with its goods, sales and fans
package gateway;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MallHandlers {

    /** Favorites and product views, kept by the browsing side (state.part). */
    public static class BrowseState {
        /** Favorites by favoritesId, oldest first. */
        public final Map<String, Favorite> favorites = new LinkedHashMap<String, Favorite>();
        /** How often each product was opened, by product id. */
        public final Map<String, Integer> views = new HashMap<String, Integer>();
        private int nextFavoriteId = 1;

        synchronized Favorite newFavorite(String userId, String productId) {
            Favorite f = new Favorite();
            f.id = String.valueOf(nextFavoriteId++);
            f.userId = userId;
            f.productId = productId;
            f.createTime = GatewayState.now();
            favorites.put(f.id, f);
            return f;
        }

        Favorite favoriteOf(String userId, String productId) {
            for (Favorite f : favorites.values()) {
                if (f.userId.equals(userId) && f.productId.equals(productId)) {
                    return f;
                }
            }
            return null;
        }
    }

    public static class Favorite {
        public String id;
        public String userId;
        public String productId;
        public String createTime;
    }

    public static void register(HandlerRegistry registry) {
        registry.register("QueryProductList.Req", MallHandlers::productList);
        registry.register("GetProductInfo.Req", MallHandlers::productInfo);
        registry.register("AddShoppingCar.Req", MallHandlers::addToCart);
        registry.register("AddFavorites.Req", MallHandlers::addFavorite);
        registry.register("FavoritesList.Req", MallHandlers::favoritesList);
        registry.register("DeleteFavorites.Req", MallHandlers::deleteFavorites);
        registry.register("QueryShop.Req", MallHandlers::queryShop);
    }

    /** Goods taken off sale by their seller (MallSellerHandlers.DELISTED). */
    private static boolean onSale(GatewayState.Product p) {
        return !MallSellerHandlers.DELISTED.equals(p.status);
    }

    // ---- products ----

    /**
     * userId given: that seller's goods, but for those of the status sent (the seller's list sends
     * "30", the state its delete sets, to leave deleted goods out); else the goods
     * on sale, of the category CategoryId (or its sub-categories) and/or whose name holds keyword.
     * Pages count from 1.
     */
    static GatewayReply productList(GatewayRequest request, GatewayState state) {
        String sellerId = request.field("userId").trim();
        String categoryId = request.field("CategoryId").trim();
        String keyword = request.field("keyword").trim();
        String status = request.field("status").trim();
        if (!sellerId.isEmpty() && state.userById(sellerId) == null && !sellerId.equals(state.shop.id)) {
            return GatewayReply.fail("2001", "用户不存在: " + sellerId);
        }
        List<String> categoryIds = new ArrayList<String>();
        for (String id : categoryId.split(",")) {
            if (state.categories.containsKey(id.trim())) {
                categoryIds.add(id.trim());
            }
        }
        if (!categoryId.isEmpty() && categoryIds.isEmpty()) {
            return GatewayReply.fail("2201", "分类不存在: " + categoryId);
        }
        List<GatewayState.Product> found = new ArrayList<GatewayState.Product>();
        for (GatewayState.Product p : state.products.values()) {
            if (!sellerId.isEmpty()) {
                if (!p.shopId.equals(sellerId) || status.equals(p.status)) {
                    continue;
                }
            } else if (!onSale(p) || (!status.isEmpty() && !status.equals(p.status))) {
                continue;
            }
            if (!categoryId.isEmpty() && !inCategory(state, p.categoryId, categoryIds)) {
                continue;
            }
            if (!keyword.isEmpty() && !keyword.equals("null") && !p.name.contains(keyword)) {
                continue;
            }
            found.add(p);
        }
        int page = number(request.field("page"), 1);
        int size = number(request.field("pageSize"), 10);
        GatewayReply reply = GatewayReply.ok().add("page", page).add("pageSize", size)
                .add("pageCount", size < 1 ? 0 : (found.size() + size - 1) / size).open("LIST");
        for (GatewayState.Product p : page(found, page, size)) {
            reply.open("INFO")
                    .add("productId", p.id)
                    .add("status", p.status)
                    .add("productDesc", p.desc)
                    .add("isShop", p.shopId.equals(state.shop.id) ? "1" : "0")
                    .add("name", p.name)
                    .add("stock", p.stock)
                    .add("userId", p.shopId)
                    .add("price", MallState.cents(p.price))
                    .add("postage", MallState.cents(p.postage))
                    .add("imgPath", p.image)
                    .close("INFO");
        }
        return reply.close("LIST");
    }

    /** Whether category id is one of the wanted ones itself or lies under one. */
    private static boolean inCategory(GatewayState state, String id, List<String> wanted) {
        for (int depth = 0; id != null && !id.isEmpty() && depth < 10; depth++) {
            if (wanted.contains(id)) {
                return true;
            }
            GatewayState.Category c = state.categories.get(id);
            id = c == null ? null : c.parentId;
        }
        return false;
    }

    static GatewayReply productInfo(GatewayRequest request, GatewayState state) {
        GatewayState.Product p = state.products.get(request.field("productId").trim());
        if (p == null) {
            return GatewayReply.fail("2202", "商品不存在: " + request.field("productId"));
        }
        BrowseState browse = state.part(BrowseState.class);
        int views;
        synchronized (browse) {
            views = browse.views.containsKey(p.id) ? browse.views.get(p.id) + 1 : 1;
            browse.views.put(p.id, views);
        }
        GatewayState.Category category = state.categories.get(p.categoryId);
        GatewayState.User seller = state.userById(p.shopId);
        String contact = seller != null ? (seller.realName.isEmpty() ? seller.mobile : seller.realName) : state.shop.name;
        String mobile = seller != null ? seller.mobile : state.shop.mobile;
        GatewayReply reply = GatewayReply.ok()
                .add("productId", p.id)
                .add("status", p.status)
                .add("depreciation", p.depreciation)
                .add("isShop", p.shopId.equals(state.shop.id) ? "1" : "0")
                .add("isActivity", p.shopId)
                .add("name", p.name)
                .add("stock", p.stock)
                .add("price", MallState.cents(p.price))
                .add("orgPrice", MallState.cents(p.orgPrice == null ? p.price : p.orgPrice))
                .add("postage", MallState.cents(p.postage))
                .add("addr", p.addr == null ? contact : p.addr)
                .add("mobile", p.mobile == null ? mobile : p.mobile)
                .add("productDesc", p.desc)
                .add("createTime", p.createTime)
                .add("viewTime", views)
                .add("categoryId", p.categoryId)
                .add("cateGoryName", category == null ? "" : category.name)
                .add("parentId", category == null ? "" : category.parentId)
                .open("LIST");
        List<MallSellerHandlers.Picture> pictures = state.part(MallSellerHandlers.SellerState.class).pictures.get(p.id);
        if (pictures != null) {
            for (MallSellerHandlers.Picture pic : pictures) {
                reply.open("INFO").add("id", pic.id).add("imgPath", pic.url).add("imgSort", pic.sort).close("INFO");
            }
        } else if (p.image != null && !p.image.isEmpty()) {
            reply.open("INFO").add("id", p.id).add("imgPath", p.image).add("imgSort", 1).close("INFO");
        }
        return reply.close("LIST");
    }

    // ---- cart ----

    /** Adds quantity of the product to the user's cart line (a new line if none). */
    static GatewayReply addToCart(GatewayRequest request, GatewayState state) {
        String userId = request.field("userId").trim();
        if (state.userById(userId) == null) {
            return GatewayReply.fail("3001", "用户不存在: " + userId);
        }
        GatewayState.Product p = state.products.get(request.field("productId").trim());
        if (p == null || !onSale(p)) {
            return GatewayReply.fail("3004", "商品已下架");
        }
        if (p.shopId.equals(userId)) {
            return GatewayReply.fail("3006", "不能购买自己发布的商品");
        }
        int quantity = number(request.field("quantity"), 0);
        if (quantity < 1) {
            return GatewayReply.fail("3003", "商品数量无效: " + request.field("quantity"));
        }
        MallState mall = state.part(MallState.class);
        synchronized (mall) {
            MallState.CartLine line = mall.cartLine(userId, p.id);
            int wanted = quantity + (line == null ? 0 : line.quantity);
            if (wanted > p.stock) {
                return GatewayReply.fail("3007", "库存不足,库存为 " + p.stock);
            }
            if (line == null) {
                line = mall.newCartLine(userId, p.id, quantity);
            } else {
                line.quantity = wanted;
                line.updateTime = GatewayState.now();
            }
            return GatewayReply.ok().add("quantity", line.quantity);
        }
    }

    // ---- favorites ----

    static GatewayReply addFavorite(GatewayRequest request, GatewayState state) {
        String userId = request.field("userId").trim();
        if (state.userById(userId) == null) {
            return GatewayReply.fail("4001", "用户不存在: " + userId);
        }
        GatewayState.Product p = state.products.get(request.field("productId").trim());
        if (p == null) {
            return GatewayReply.fail("4002", "商品不存在: " + request.field("productId"));
        }
        BrowseState browse = state.part(BrowseState.class);
        synchronized (browse) {
            if (browse.favoriteOf(userId, p.id) != null) {
                return GatewayReply.fail("4003", "该商品已收藏");
            }
            browse.newFavorite(userId, p.id);
        }
        return GatewayReply.ok();
    }

    /** A page (from 1) of the user's favorites, newest first. */
    static GatewayReply favoritesList(GatewayRequest request, GatewayState state) {
        String userId = request.field("userId").trim();
        if (state.userById(userId) == null) {
            return GatewayReply.fail("4001", "用户不存在: " + userId);
        }
        BrowseState browse = state.part(BrowseState.class);
        List<Favorite> mine = new ArrayList<Favorite>();
        synchronized (browse) {
            for (Favorite f : browse.favorites.values()) {
                if (f.userId.equals(userId) && state.products.containsKey(f.productId)) {
                    mine.add(0, f);
                }
            }
        }
        int page = number(request.field("page"), 1);
        int size = number(request.field("pageSize"), 10);
        GatewayReply reply = GatewayReply.ok().open("LIST");
        for (Favorite f : page(mine, page, size)) {
            GatewayState.Product p = state.products.get(f.productId);
            reply.open("INFO")
                    .add("favoritesId", f.id)
                    .add("productId", p.id)
                    .add("name", p.name)
                    .add("productDesc", p.desc)
                    .add("price", MallState.cents(p.price))
                    .add("orgPrice", MallState.cents(p.price))
                    .add("createTime", f.createTime)
                    .add("userId", f.userId)
                    .add("imgPath", p.image)
                    .close("INFO");
        }
        return reply.close("LIST");
    }

    /** Removes the favorites "id,id,..."; status 20 is the removal the app asks for. */
    static GatewayReply deleteFavorites(GatewayRequest request, GatewayState state) {
        String status = request.field("status").trim();
        if (!status.isEmpty() && !"20".equals(status)) {
            return GatewayReply.fail("4004", "不支持的收藏状态: " + status);
        }
        List<String> ids = new ArrayList<String>();
        for (String id : request.field("favoritesId").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        if (ids.isEmpty()) {
            return GatewayReply.fail("4005", "请选择要删除的收藏");
        }
        BrowseState browse = state.part(BrowseState.class);
        synchronized (browse) {
            for (String id : ids) {
                if (!browse.favorites.containsKey(id)) {
                    return GatewayReply.fail("4006", "收藏不存在: " + id);
                }
            }
            for (String id : ids) {
                browse.favorites.remove(id);
            }
        }
        return GatewayReply.ok();
    }

    // ---- shops ----

    /**
     * The seed shop (its id) or a seller's shop (the seller's user id, the shopId of the goods they
     * publish): name, logo, intro, contact, its sales (goods of paid, shipped or received orders),
     * fans (users who keep one of its goods as a favorite) and its goods on sale, each with its sales.
     */
    static GatewayReply queryShop(GatewayRequest request, GatewayState state) {
        String shopId = request.field("shopId").trim();
        String name;
        String logo;
        String desc;
        String mobile;
        if (shopId.equals(state.shop.id)) {
            name = state.shop.name;
            logo = state.shop.logo;
            desc = state.shop.desc;
            mobile = state.shop.mobile;
        } else {
            GatewayState.User seller = state.userById(shopId);
            if (seller == null) {
                return GatewayReply.fail("5001", "店铺不存在: " + shopId);
            }
            GatewayState.Shop saved = state.part(MallSellerHandlers.SellerState.class).shops.get(shopId);
            name = saved != null && !saved.name.isEmpty() ? saved.name
                    : (seller.realName.isEmpty() ? seller.mobile : seller.realName) + "的小店";
            logo = saved != null ? saved.logo : "";
            desc = saved != null ? saved.desc : "";
            mobile = seller.mobile;
        }
        Map<String, Integer> sold = new HashMap<String, Integer>();
        MallState mall = state.part(MallState.class);
        synchronized (mall) {
            for (MallState.Order o : mall.orders.values()) {
                if (MallState.PAID.equals(o.status) || MallState.SHIPPED.equals(o.status)
                        || MallState.RECEIVED.equals(o.status)) {
                    for (MallState.OrderItem item : o.items) {
                        Integer n = sold.get(item.productId);
                        sold.put(item.productId, (n == null ? 0 : n) + item.quantity);
                    }
                }
            }
        }
        Set<String> fans = new LinkedHashSet<String>();
        BrowseState browse = state.part(BrowseState.class);
        synchronized (browse) {
            for (Favorite f : browse.favorites.values()) {
                GatewayState.Product p = state.products.get(f.productId);
                if (p != null && p.shopId.equals(shopId)) {
                    fans.add(f.userId);
                }
            }
        }
        List<GatewayState.Product> goods = new ArrayList<GatewayState.Product>();
        int shopSales = 0;
        for (GatewayState.Product p : state.products.values()) {
            if (p.shopId.equals(shopId)) {
                Integer n = sold.get(p.id);
                shopSales += n == null ? 0 : n;
                if (onSale(p)) {
                    goods.add(p);
                }
            }
        }
        GatewayReply reply = GatewayReply.ok()
                .add("shopId", shopId)
                .add("shopName", name)
                .add("shopLogo", logo)
                .add("shopDesc", desc)
                .add("mobile", mobile)
                .add("saleCount", shopSales)
                .add("fansCount", fans.size())
                .open("LIST");
        for (GatewayState.Product p : goods) {
            Integer n = sold.get(p.id);
            reply.open("INFO")
                    .add("productId", p.id)
                    .add("name", p.name)
                    .add("price", MallState.cents(p.price))
                    .add("stock", p.stock)
                    .add("productDesc", p.desc)
                    .add("imgPath", p.image)
                    .add("postage", MallState.cents(p.postage))
                    .add("saleCount", n == null ? 0 : n)
                    .close("INFO");
        }
        return reply.close("LIST");
    }

    // ---- helpers ----

    private static <T> List<T> page(List<T> all, int page, int size) {
        if (page < 1) {
            page = 1;
        }
        if (size < 1) {
            return new ArrayList<T>();
        }
        int from = (page - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
