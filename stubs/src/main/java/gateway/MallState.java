// Server replacement (stand-in for the app's real back end): the mall's own state — carts,
// shipping addresses and product orders (with their delivery). Fetched with
// state.part(MallState.class); the handlers of several parts of the mall share it, each adding its fields.
package gateway;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MallState {

    /** Order states as the app names them: 10 unpaid, 20 paid (to ship), 30 shipped, 40 received, 90 cancelled. */
    public static final String UNPAID = "10";
    public static final String PAID = "20";
    public static final String SHIPPED = "30";
    public static final String RECEIVED = "40";
    public static final String CANCELLED = "90";

    /**
     * Delivery types as the order screens read them: 10 by express (the buyer confirms receipt),
     * 20 delivered by the shop itself (the buyer phones the shop). Orders made through the cart
     * ship by express.
     */
    public static final String BY_EXPRESS = "10";
    public static final String BY_SHOP = "20";

    /** Cart lines by shoppingCarId, in the order they were added. */
    public final Map<String, CartLine> cart = new LinkedHashMap<String, CartLine>();

    /** Shipping addresses by shopingAddrId. */
    public final Map<String, Address> addresses = new LinkedHashMap<String, Address>();

    /** Product orders by productOrderId, oldest first. */
    public final Map<String, Order> orders = new LinkedHashMap<String, Order>();

    private int nextCartId = 1;
    private int nextAddressId = 1;
    private int nextOrderId = 1;

    /** A user's cart lines, oldest first. */
    public List<CartLine> cartOf(String userId) {
        List<CartLine> list = new ArrayList<CartLine>();
        for (CartLine line : cart.values()) {
            if (line.userId.equals(userId)) {
                list.add(line);
            }
        }
        return list;
    }

    /** The user's line for this product, or null. */
    public CartLine cartLine(String userId, String productId) {
        for (CartLine line : cart.values()) {
            if (line.userId.equals(userId) && line.productId.equals(productId)) {
                return line;
            }
        }
        return null;
    }

    /** Adds a new cart line and returns it. */
    public CartLine newCartLine(String userId, String productId, int quantity) {
        CartLine line = new CartLine();
        line.id = String.valueOf(nextCartId++);
        line.userId = userId;
        line.productId = productId;
        line.quantity = quantity;
        line.createTime = GatewayState.now();
        line.updateTime = line.createTime;
        cart.put(line.id, line);
        return line;
    }

    public List<Address> addressesOf(String userId) {
        List<Address> list = new ArrayList<Address>();
        for (Address a : addresses.values()) {
            if (a.userId.equals(userId)) {
                list.add(a);
            }
        }
        return list;
    }

    public Address newAddress(String userId) {
        Address a = new Address();
        a.id = String.valueOf(nextAddressId++);
        a.userId = userId;
        addresses.put(a.id, a);
        return a;
    }

    public Order newOrder(String buyerId) {
        Order o = new Order();
        o.id = String.format("PO%08d", nextOrderId++);
        o.buyerId = buyerId;
        o.createTime = GatewayState.now();
        orders.put(o.id, o);
        return o;
    }

    /** Marks an unpaid order paid (the payment side calls this); false if it was not unpaid. */
    public boolean markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || !UNPAID.equals(o.status)) {
            return false;
        }
        o.status = PAID;
        o.payTime = GatewayState.now();
        return true;
    }

    public static class CartLine {
        public String id;
        public String userId;
        public String productId;
        public int quantity;
        public String createTime;
        public String updateTime;
    }

    public static class Address {
        public String id;
        public String userId;
        public String name = "";
        public String addr = "";
        public String mobile = "";
        public String tel = "";
        public String postCode = "";
        /** "1" for the user's default address, else "0". */
        public String isCommon = "0";
    }

    public static class Order {
        public String id;
        public String buyerId;
        public String sellerId = "";
        /** As the app sends it at creation (orderType). */
        public String type = "";
        public String status = UNPAID;
        /** BY_EXPRESS or BY_SHOP. */
        public String deliveryType = BY_EXPRESS;
        /** In cents. */
        public long amount;
        public String createTime;
        public String payTime = "";
        public String receiveTime = "";
        public String remark = "";
        /** The address as it stood when the order was made. */
        public Address address;
        public final List<OrderItem> items = new ArrayList<OrderItem>();
        /** Set when the seller ships the order. */
        public String deliveryId = "";
        public String expressNo = "";
        public String expressName = "";
        public String shipTime = "";
    }

    public static class OrderItem {
        public String productId;
        public String name;
        public String image;
        public int quantity;
        /** Unit price in cents. */
        public long price;
    }

    /** A yuan price (seed format "699.00") in cents. */
    public static long cents(BigDecimal yuan) {
        return yuan.movePointRight(2).setScale(0, java.math.RoundingMode.HALF_UP).longValueExact();
    }
}
