// Server replacement (stand-in for the app's real back end): the mall's cart, shipping addresses
// and product orders (buying). State in MallState. Reply element names are those the mall parser
// (shopping.com.talvevan.model.ApiResponse) reads for each request's tag; prices and amounts are in
// cents, as the app shows them through formatCentsToYuan.
//   ShoppingCarList.Req    the user's cart, one ITEMS per line
//   UpdateShoppingCar.Req  a line's quantity; 0666 with the quantity in stock when short
//   DeleteShoppingCar.Req  removes those of the lines "id,id,..." still in the cart
//   CreateProductOrder.Req turns cart goods into an unpaid order (stock taken, lines removed)
//   ProductOrderList.Req   a page of the buyer's (or seller's) orders with their goods
//   ProductOrder.Req       one order with its goods
//   ReceiveOrder.Req       the buyer confirms receipt of a shipped order; the seller cancels one
//                          not yet shipped (refunding a paid one to the buyer's balance), the
//                          buyer an unpaid one
//   QueryDelivery.Req      the delivery of a shipped order
//   ShopingAddrList.Req, SelectShopingAddr.Req, CreateShopingAddr.Req, UpdateShopingAddr.Req,
//   DeleteShopingAddr.Req  the user's shipping addresses
package gateway;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

public class MallOrderHandlers {

    public static void register(HandlerRegistry registry) {
        registry.register("ShoppingCarList.Req", MallOrderHandlers::cartList);
        registry.register("UpdateShoppingCar.Req", MallOrderHandlers::updateCart);
        registry.register("DeleteShoppingCar.Req", MallOrderHandlers::deleteCart);
        registry.register("CreateProductOrder.Req", MallOrderHandlers::createOrder);
        registry.register("ProductOrderList.Req", MallOrderHandlers::orderList);
        registry.register("ProductOrder.Req", MallOrderHandlers::order);
        registry.register("ReceiveOrder.Req", MallOrderHandlers::receiveOrder);
        registry.register("QueryDelivery.Req", MallOrderHandlers::queryDelivery);
        registry.register("ShopingAddrList.Req", MallOrderHandlers::addressList);
        registry.register("SelectShopingAddr.Req", MallOrderHandlers::selectAddress);
        registry.register("CreateShopingAddr.Req", MallOrderHandlers::createAddress);
        registry.register("UpdateShopingAddr.Req", MallOrderHandlers::updateAddress);
        registry.register("DeleteShopingAddr.Req", MallOrderHandlers::deleteAddress);
    }

    // ---- cart ----

    static GatewayReply cartList(GatewayRequest request, GatewayState state) {
        String userId = request.field("userId").trim();
        if (state.userById(userId) == null) {
            return GatewayReply.fail("3001", "用户不存在: " + userId);
        }
        MallState mall = state.part(MallState.class);
        GatewayReply reply = GatewayReply.ok();
        for (MallState.CartLine line : mall.cartOf(userId)) {
            GatewayState.Product p = state.products.get(line.productId);
            if (p == null) {
                continue; // a product no longer sold drops out of the cart
            }
            reply.open("ITEMS")
                    .add("shoppingCarId", line.id)
                    .add("name", p.name)
                    .add("productId", p.id)
                    .add("quantity", line.quantity)
                    .add("amount", MallState.cents(p.price) * line.quantity)
                    .add("price", MallState.cents(p.price))
                    .add("sellerId", p.shopId)
                    .add("imgPath", p.image)
                    .add("orgPrice", MallState.cents(p.price))
                    .add("productStock", p.stock)
                    .add("postage", MallState.cents(p.postage))
                    .add("productDesc", p.desc)
                    .close("ITEMS");
        }
        return reply;
    }

    static GatewayReply updateCart(GatewayRequest request, GatewayState state) {
        MallState mall = state.part(MallState.class);
        MallState.CartLine line = mall.cart.get(request.field("shoppingCarId").trim());
        if (line == null) {
            return GatewayReply.fail("3002", "购物车中没有该商品");
        }
        int quantity;
        try {
            quantity = Integer.parseInt(request.field("quantity").trim());
        } catch (NumberFormatException e) {
            return GatewayReply.fail("3003", "商品数量无效: " + request.field("quantity"));
        }
        if (quantity < 1) {
            return GatewayReply.fail("3003", "商品数量不能为0");
        }
        GatewayState.Product p = state.products.get(line.productId);
        if (p == null) {
            return GatewayReply.fail("3004", "商品已下架");
        }
        if (quantity > p.stock) {
            // The app sets the line back to what is in stock (UpdateShoppingCarTask, code 0666).
            line.quantity = p.stock;
            line.updateTime = GatewayState.now();
            return GatewayReply.fail("0666", "库存不足,库存为 " + p.stock).add("quantity", p.stock);
        }
        line.quantity = quantity;
        line.updateTime = GatewayState.now();
        return GatewayReply.ok().add("quantity", quantity);
    }

    static GatewayReply deleteCart(GatewayRequest request, GatewayState state) {
        MallState mall = state.part(MallState.class);
        List<String> ids = new ArrayList<String>();
        for (String id : request.field("shoppingCarId").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        if (ids.isEmpty()) {
            return GatewayReply.fail("3005", "请选择要删除的商品");
        }
        // a second delete on the same cart screen sends again the ids it deleted before
        ids.retainAll(mall.cart.keySet());
        if (ids.isEmpty()) {
            return GatewayReply.fail("3002", "购物车中没有该商品: " + request.field("shoppingCarId"));
        }
        for (String id : ids) {
            mall.cart.remove(id);
        }
        return GatewayReply.ok();
    }

    // ---- orders ----

    /**
     * LIST/INFO productId, quantity, amount: the goods. They must be in stock; the stock is taken
     * and the buyer's cart lines of those products are removed. The amount is computed here from
     * the prices plus, per seller, the highest postage of their goods (as the confirmation screen
     * sums it); orderAmt as sent is only compared with it.
     */
    static GatewayReply createOrder(GatewayRequest request, GatewayState state) {
        String userId = request.field("userId").trim();
        if (state.userById(userId) == null) {
            return GatewayReply.fail("3001", "用户不存在: " + userId);
        }
        MallState mall = state.part(MallState.class);
        MallState.Address address = mall.addresses.get(request.field("shopingAddrId").trim());
        if (address == null || !address.userId.equals(userId)) {
            return GatewayReply.fail("3101", "请选择收货地址");
        }
        List<Element> infos = new ArrayList<Element>();
        for (Element list : GatewayRequest.children(request.root(), "LIST")) {
            infos.addAll(GatewayRequest.children(list, "INFO"));
        }
        if (infos.isEmpty()) {
            return GatewayReply.fail("3102", "订单中没有商品");
        }
        List<MallState.OrderItem> items = new ArrayList<MallState.OrderItem>();
        long amount = 0;
        String sellerId = "";
        Map<String, Long> postage = new HashMap<String, Long>();
        for (Element info : infos) {
            String productId = text(info, "productId");
            GatewayState.Product p = state.products.get(productId);
            if (p == null) {
                return GatewayReply.fail("3004", "商品不存在: " + productId);
            }
            int quantity;
            try {
                quantity = Integer.parseInt(text(info, "quantity"));
            } catch (NumberFormatException e) {
                return GatewayReply.fail("3003", "商品数量无效: " + text(info, "quantity"));
            }
            if (quantity < 1) {
                return GatewayReply.fail("3003", "商品数量不能为0");
            }
            if (quantity > p.stock) {
                return GatewayReply.fail("3103", p.name + " 库存不足,库存为 " + p.stock);
            }
            MallState.OrderItem item = new MallState.OrderItem();
            item.productId = p.id;
            item.name = p.name;
            item.image = p.image;
            item.quantity = quantity;
            item.price = MallState.cents(p.price);
            items.add(item);
            amount += item.price * quantity;
            sellerId = p.shopId;
            postage.merge(p.shopId, MallState.cents(p.postage), Math::max);
        }
        for (long fee : postage.values()) {
            amount += fee;
        }
        String sent = request.field("orderAmt").trim();
        if (!sent.isEmpty() && !sent.equals(String.valueOf(amount))) {
            return GatewayReply.fail("3104", "订单金额不符: " + sent + ", 应为 " + amount);
        }
        for (MallState.OrderItem item : items) {
            state.products.get(item.productId).stock -= item.quantity;
            MallState.CartLine line = mall.cartLine(userId, item.productId);
            if (line != null) {
                mall.cart.remove(line.id);
            }
        }
        MallState.Order order = mall.newOrder(userId);
        order.sellerId = sellerId;
        order.type = request.field("orderType").trim();
        order.remark = request.field("orderDesc");
        order.amount = amount;
        order.address = copy(address);
        order.items.addAll(items);

        GatewayReply reply = GatewayReply.ok()
                .add("productOrderId", order.id)
                .add("orderAmt", order.amount)
                .add("orderType", order.type)
                .add("orderDesc", order.remark)
                .add("shopingAddrId", address.id)
                .open("LIST");
        for (MallState.OrderItem item : order.items) {
            reply.open("INFO")
                    .add("productId", item.productId)
                    .add("quantity", item.quantity)
                    .add("amount", item.price * item.quantity)
                    .close("INFO");
        }
        return reply.close("LIST");
    }

    /** buyerId (or sellerId) picks whose orders; page from 1, pageSize rows, newest first. */
    static GatewayReply orderList(GatewayRequest request, GatewayState state) {
        String buyerId = request.field("buyerId").trim();
        String sellerId = request.field("sellerId").trim();
        if (buyerId.isEmpty() && sellerId.isEmpty()) {
            return GatewayReply.fail("3201", "缺少买家或卖家");
        }
        int page = number(request.field("page"), 1);
        int pageSize = number(request.field("pageSize"), 10);
        if (page < 1 || pageSize < 1) {
            return GatewayReply.fail("3202", "分页参数无效");
        }
        MallState mall = state.part(MallState.class);
        List<MallState.Order> all = new ArrayList<MallState.Order>();
        for (MallState.Order o : mall.orders.values()) {
            if ((!buyerId.isEmpty() && o.buyerId.equals(buyerId))
                    || (buyerId.isEmpty() && o.sellerId.equals(sellerId))) {
                all.add(0, o);
            }
        }
        GatewayReply reply = GatewayReply.ok()
                .add("buyerId", buyerId)
                .add("sellerId", sellerId)
                .add("orderKind", buyerId.isEmpty() ? "20" : "10")
                .open("LIST");
        for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) {
            MallState.Order o = all.get(i);
            reply.open("INFO")
                    .add("productOrderId", o.id)
                    .add("orderType", o.type)
                    .add("status", o.status)
                    .add("orderAmt", o.amount)
                    .add("createTime", o.createTime)
                    .open("ITEM");
            for (MallState.OrderItem item : o.items) {
                reply.open("ITEMS")
                        .add("sellerId", o.sellerId)
                        .add("productId", item.productId)
                        .add("name", item.name)
                        .add("quantity", item.quantity)
                        .add("amount", item.price * item.quantity)
                        .add("imgPath", item.image)
                        .close("ITEMS");
            }
            reply.close("ITEM").close("INFO");
        }
        return reply.close("LIST");
    }

    static GatewayReply order(GatewayRequest request, GatewayState state) {
        MallState.Order o = state.part(MallState.class).orders.get(request.field("productOrderId").trim());
        if (o == null) {
            return GatewayReply.fail("3203", "订单不存在: " + request.field("productOrderId"));
        }
        MallState.Address a = o.address;
        GatewayReply reply = GatewayReply.ok()
                .add("productOrderId", o.id)
                .add("orderKind", request.field("orderKind"))
                .add("orderType", o.type)
                .add("postage", "0")
                .add("status", o.status)
                .add("orderAmt", o.amount)
                .add("luckNumber", a.name + " " + a.addr + " " + a.postCode)
                .add("isLuck", a.mobile)
                .add("orderDesc", o.expressName.isEmpty() ? "" : o.expressName + " " + o.expressNo)
                .add("createTime", o.createTime)
                .add("sellerId", o.sellerId)
                .add("deliveryType", o.deliveryType)
                .add("userName", a.name)
                .add("tel", shopPhone(o, state))
                .open("LIST");
        for (MallState.OrderItem item : o.items) {
            reply.open("INFO")
                    .add("productId", item.productId)
                    .add("amount", item.price * item.quantity)
                    .add("name", item.name)
                    .add("orderPrice", item.price)
                    .add("quantity", item.quantity)
                    .add("imgPath", item.image)
                    .close("INFO");
        }
        return reply.close("LIST");
    }

    /**
     * status 40 from the buyer of a shipped order: received. status 90 from the seller of an
     * unpaid or paid (not yet shipped) order, or from the buyer of an unpaid one: cancelled, its
     * goods back in stock, and a paid order's amount refunded to the buyer's account balance.
     */
    static GatewayReply receiveOrder(GatewayRequest request, GatewayState state) {
        MallState.Order o = state.part(MallState.class).orders.get(request.field("productOrderId").trim());
        if (o == null) {
            return GatewayReply.fail("3203", "订单不存在: " + request.field("productOrderId"));
        }
        if (MallState.CANCELLED.equals(request.field("status").trim())) {
            return cancelOrder(o, request.field("userId").trim(), state);
        }
        if (!o.buyerId.equals(request.field("userId").trim())) {
            return GatewayReply.fail("3204", "只有买家可以确认收货");
        }
        if (!MallState.RECEIVED.equals(request.field("status").trim())) {
            return GatewayReply.fail("3205", "订单状态无效: " + request.field("status"));
        }
        if (!MallState.SHIPPED.equals(o.status)) {
            return GatewayReply.fail("3206", "订单尚未发货,不能确认收货");
        }
        o.status = MallState.RECEIVED;
        o.receiveTime = GatewayState.now();
        return GatewayReply.ok().add("productOrderId", o.id).add("status", o.status);
    }

    /** The phone of the shop that sold the order: the seed shop's, or the selling user's. */
    private static String shopPhone(MallState.Order o, GatewayState state) {
        if (o.sellerId.equals(state.shop.id)) {
            return state.shop.mobile;
        }
        GatewayState.User seller = state.userById(o.sellerId);
        return seller == null ? "" : seller.mobile;
    }

    private static GatewayReply cancelOrder(MallState.Order o, String userId, GatewayState state) {
        if (!o.sellerId.equals(userId) && !(o.buyerId.equals(userId) && MallState.UNPAID.equals(o.status))) {
            return GatewayReply.fail("3209", "只有卖家或未付款订单的买家可以取消订单");
        }
        if (!MallState.UNPAID.equals(o.status) && !MallState.PAID.equals(o.status)) {
            return GatewayReply.fail("3210", "订单已发货或已结束,不能取消");
        }
        if (MallState.PAID.equals(o.status)) {
            GatewayState.User buyer = state.userById(o.buyerId);
            if (buyer == null) {
                return GatewayReply.fail("3211", "买家不存在: " + o.buyerId);
            }
            buyer.balance = buyer.balance.add(new java.math.BigDecimal(o.amount).movePointLeft(2));
        }
        for (MallState.OrderItem item : o.items) {
            GatewayState.Product p = state.products.get(item.productId);
            if (p != null) {
                p.stock += item.quantity;
            }
        }
        o.status = MallState.CANCELLED;
        return GatewayReply.ok().add("productOrderId", o.id).add("status", o.status);
    }

    static GatewayReply queryDelivery(GatewayRequest request, GatewayState state) {
        MallState.Order o = state.part(MallState.class).orders.get(request.field("productOrderId").trim());
        if (o == null) {
            return GatewayReply.fail("3203", "订单不存在: " + request.field("productOrderId"));
        }
        if (o.deliveryId.isEmpty()) {
            return GatewayReply.fail("3207", "该订单尚未发货");
        }
        String asked = request.field("productDeliveryId").trim();
        if (!asked.isEmpty() && !asked.equals(o.deliveryId)) {
            return GatewayReply.fail("3208", "物流信息不存在: " + asked);
        }
        MallState.Address a = o.address;
        return GatewayReply.ok()
                .add("productOrderId", o.id)
                .add("productDeliveryId", o.deliveryId)
                .add("status", MallState.RECEIVED.equals(o.status) ? "02" : "01")
                .add("mobile", a.mobile)
                .add("tel", a.tel)
                .add("name", a.name)
                .add("expressNo", o.expressNo)
                .add("expressName", o.expressName)
                .add("deliveryAddr", a.addr)
                .add("postCode", a.postCode)
                .add("createTime", o.shipTime)
                .add("updateTime", o.receiveTime.isEmpty() ? o.shipTime : o.receiveTime);
    }

    // ---- addresses ----

    static GatewayReply addressList(GatewayRequest request, GatewayState state) {
        String userId = request.field("userId").trim();
        if (state.userById(userId) == null) {
            return GatewayReply.fail("3001", "用户不存在: " + userId);
        }
        GatewayReply reply = GatewayReply.ok().open("LIST");
        for (MallState.Address a : state.part(MallState.class).addressesOf(userId)) {
            reply.open("INFO");
            addressFields(reply, a);
            reply.close("INFO");
        }
        return reply.close("LIST");
    }

    static GatewayReply selectAddress(GatewayRequest request, GatewayState state) {
        MallState.Address a = state.part(MallState.class).addresses.get(request.field("shopingAddrId").trim());
        if (a == null) {
            return GatewayReply.fail("3301", "收货地址不存在: " + request.field("shopingAddrId"));
        }
        return addressFields(GatewayReply.ok(), a);
    }

    /** name, addr, mobile, postCode must not be empty; the first address becomes the default. */
    static GatewayReply createAddress(GatewayRequest request, GatewayState state) {
        String userId = request.field("userId").trim();
        if (state.userById(userId) == null) {
            return GatewayReply.fail("3001", "用户不存在: " + userId);
        }
        GatewayReply refused = checkAddress(request);
        if (refused != null) {
            return refused;
        }
        MallState mall = state.part(MallState.class);
        boolean first = mall.addressesOf(userId).isEmpty();
        MallState.Address a = mall.newAddress(userId);
        fill(a, request);
        if (first || "1".equals(a.isCommon)) {
            makeDefault(mall, a);
        }
        return GatewayReply.ok().add("isCommon", a.isCommon);
    }

    static GatewayReply updateAddress(GatewayRequest request, GatewayState state) {
        MallState mall = state.part(MallState.class);
        MallState.Address a = mall.addresses.get(request.field("shopingAddrId").trim());
        if (a == null || !a.userId.equals(request.field("userId").trim())) {
            return GatewayReply.fail("3301", "收货地址不存在: " + request.field("shopingAddrId"));
        }
        GatewayReply refused = checkAddress(request);
        if (refused != null) {
            return refused;
        }
        fill(a, request);
        if ("1".equals(a.isCommon)) {
            makeDefault(mall, a);
        }
        return GatewayReply.ok().add("isCommon", a.isCommon);
    }

    static GatewayReply deleteAddress(GatewayRequest request, GatewayState state) {
        MallState mall = state.part(MallState.class);
        MallState.Address a = mall.addresses.get(request.field("shopingAddrId").trim());
        if (a == null || !a.userId.equals(request.field("userId").trim())) {
            return GatewayReply.fail("3301", "收货地址不存在: " + request.field("shopingAddrId"));
        }
        mall.addresses.remove(a.id);
        if ("1".equals(a.isCommon)) {
            List<MallState.Address> rest = mall.addressesOf(a.userId);
            if (!rest.isEmpty()) {
                makeDefault(mall, rest.get(0));
            }
        }
        return GatewayReply.ok();
    }

    // ---- helpers ----

    private static GatewayReply checkAddress(GatewayRequest request) {
        if (request.field("name").trim().isEmpty()) {
            return GatewayReply.fail("3302", "请输入收货人姓名");
        }
        if (!request.field("mobile").trim().matches("1\\d{10}")) {
            return GatewayReply.fail("3303", "请输入正确的手机号码");
        }
        if (request.field("postCode").trim().isEmpty()) {
            return GatewayReply.fail("3304", "请输入邮政编码");
        }
        if (request.field("addr").trim().isEmpty()) {
            return GatewayReply.fail("3305", "请输入详细地址");
        }
        return null;
    }

    private static void fill(MallState.Address a, GatewayRequest request) {
        a.name = request.field("name").trim();
        a.addr = request.field("addr").trim();
        a.mobile = request.field("mobile").trim();
        a.tel = request.field("tel").trim();
        a.postCode = request.field("postCode").trim();
        if (request.has("isCommon")) {
            a.isCommon = "1".equals(request.field("isCommon").trim()) ? "1" : "0";
        }
    }

    private static void makeDefault(MallState mall, MallState.Address chosen) {
        for (MallState.Address a : mall.addressesOf(chosen.userId)) {
            a.isCommon = a == chosen ? "1" : "0";
        }
    }

    private static GatewayReply addressFields(GatewayReply reply, MallState.Address a) {
        return reply.add("shopingAddrId", a.id)
                .add("name", a.name)
                .add("addr", a.addr)
                .add("mobile", a.mobile)
                .add("tel", a.tel)
                .add("postCode", a.postCode)
                .add("isCommon", a.isCommon);
    }

    private static MallState.Address copy(MallState.Address a) {
        MallState.Address c = new MallState.Address();
        c.id = a.id;
        c.userId = a.userId;
        c.name = a.name;
        c.addr = a.addr;
        c.mobile = a.mobile;
        c.tel = a.tel;
        c.postCode = a.postCode;
        c.isCommon = a.isCommon;
        return c;
    }

    private static String text(Element parent, String name) {
        List<Element> list = GatewayRequest.children(parent, name);
        return list.isEmpty() ? "" : list.get(0).getTextContent().trim();
    }

    private static int number(String s, int otherwise) {
        try {
            return s.trim().isEmpty() ? otherwise : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
