// Server replacement (stand-in for the app's real back end): its in-memory state, one instance per
// server. It starts from the seed file gateway/seed.properties (version record, banner config,
// categories, a shop with products, fee settings); everything else is made by the requests.
// The server handles one request at a time while holding this object's lock, so handlers need no
// locking of their own; code in other threads (tests, the runner) reading it may synchronize on it.
package gateway;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

public class GatewayState {

    public static final String SEED = "/gateway/seed.properties";

    /** The server's own address, "http://127.0.0.1:PORT/"; "{base}" in the seed stands for it. */
    public final String baseUrl;

    /** When the state was made, "yyyy-MM-dd HH:mm:ss"; the seeded records carry it as createTime. */
    public final String startTime = now();

    /** The version record the start-up request (HXInit.Req) compares the client's version with. */
    public final Version version = new Version();

    /** The banner groups; the start-up reply sends them as configFile "wallet|mall". */
    public String walletBanner;
    public String mallBanner;

    /** Categories by id, in seed order (ascending id). */
    public final Map<String, Category> categories = new LinkedHashMap<String, Category>();

    public final Shop shop = new Shop();

    /** Products by id, in ascending id order. */
    public final Map<String, Product> products = new LinkedHashMap<String, Product>();

    /** Fee settings by kind ("withdraw", "transfer"). */
    public final Map<String, Fee> fees = new LinkedHashMap<String, Fee>();

    /** Sessions handed out by HXInit.Req, by session id. */
    public final Map<String, Session> sessions = new HashMap<String, Session>();

    // State of later areas goes below this line (users and passwords, SMS codes, bank cards,
    // balances and records, orders, cart, addresses, favorites, messages, ...), each area adding
    // its own maps and the small methods its handlers share.

    private final SecureRandom random = new SecureRandom();

    /** Reads the seed file from the class path. */
    public static GatewayState fromSeed(String baseUrl) {
        Properties seed = new Properties();
        InputStream in = GatewayState.class.getResourceAsStream(SEED);
        if (in == null) {
            throw new IllegalStateException("seed file " + SEED + " is not on the class path");
        }
        try {
            try {
                seed.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED, e);
        }
        return new GatewayState(seed, baseUrl);
    }

    public GatewayState(Properties seed, String baseUrl) {
        this.baseUrl = baseUrl;
        Seed s = new Seed(seed, baseUrl);

        version.latest = s.get("version.latest");
        version.minimum = s.get("version.minimum");
        version.url = s.get("version.url");
        version.text = s.get("version.text");

        walletBanner = s.get("banner.wallet");
        mallBanner = s.get("banner.mall");

        for (String id : s.ids("category")) {
            Category c = new Category();
            c.id = id;
            c.parentId = s.get("category." + id + ".parent");
            c.name = s.get("category." + id + ".name");
            c.icon = s.get("category." + id + ".icon");
            c.desc = s.get("category." + id + ".desc");
            c.createTime = startTime;
            categories.put(id, c);
        }

        shop.id = s.get("shop.id");
        shop.name = s.get("shop.name");
        shop.mobile = s.get("shop.mobile");
        shop.desc = s.get("shop.desc");
        shop.logo = s.get("shop.logo");

        for (String id : s.ids("product")) {
            Product p = new Product();
            p.id = id;
            p.shopId = shop.id;
            p.categoryId = s.get("product." + id + ".category");
            p.name = s.get("product." + id + ".name");
            p.price = new BigDecimal(s.get("product." + id + ".price"));
            p.stock = Integer.parseInt(s.get("product." + id + ".stock"));
            p.image = s.get("product." + id + ".image");
            p.desc = s.get("product." + id + ".desc");
            p.createTime = startTime;
            products.put(id, p);
        }

        for (String kind : s.ids("fee")) {
            Fee f = new Fee();
            f.rate = new BigDecimal(s.get("fee." + kind + ".rate"));
            f.lower = new BigDecimal(s.get("fee." + kind + ".lower"));
            f.upper = new BigDecimal(s.get("fee." + kind + ".upper"));
            fees.put(kind, f);
        }
    }

    /** The configFile of the start-up reply: "walletBanner|mallBanner". */
    public String bannerConfig() {
        return walletBanner + "|" + mallBanner;
    }

    /** The categories whose parent is parentId ("" gives the top-level ones), in id order. */
    public List<Category> childrenOf(String parentId) {
        List<Category> list = new ArrayList<Category>();
        for (Category c : categories.values()) {
            if (c.parentId.equals(parentId)) {
                list.add(c);
            }
        }
        return list;
    }

    /** Opens a new session for a device and returns it. */
    public Session newSession(String device) {
        Session session = new Session();
        do {
            session.id = randomHex(16);
        } while (sessions.containsKey(session.id));
        session.device = device;
        session.createTime = now();
        sessions.put(session.id, session);
        return session;
    }

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static class Version {
        public String latest;
        public String minimum;
        public String url;
        public String text;
    }

    public static class Category {
        public String id;
        /** "" for a top-level category. */
        public String parentId;
        public String name;
        public String icon;
        public String desc;
        /** "1" while the category is in use. */
        public String status = "1";
        public String createTime;
    }

    public static class Shop {
        public String id;
        public String name;
        public String mobile;
        public String desc;
        public String logo;
    }

    public static class Product {
        public String id;
        public String shopId;
        public String categoryId;
        public String name;
        public BigDecimal price;
        public int stock;
        public String image;
        public String desc;
        public String createTime;
    }

    public static class Fee {
        /** Part of the amount taken as fee, e.g. 0.005. */
        public BigDecimal rate;
        /** The fee is never below lower nor above upper. */
        public BigDecimal lower;
        public BigDecimal upper;
    }

    public static class Session {
        public String id;
        /** The mobileSerialNum the session was opened with. */
        public String device;
        public String createTime;
        /** Set when a user logs in on this session; "" until then. */
        public String userId = "";
    }

    /** Reads the seed properties: "{base}" replaced, a missing key is an error naming it. */
    private static class Seed {
        private final Properties properties;
        private final String baseUrl;

        Seed(Properties properties, String baseUrl) {
            this.properties = properties;
            this.baseUrl = baseUrl;
        }

        String get(String key) {
            String value = properties.getProperty(key);
            if (value == null) {
                throw new IllegalStateException("seed file " + SEED + " lacks " + key);
            }
            return value.trim().replace("{base}", baseUrl);
        }

        /** The middle parts of the keys "prefix.<id>.field", numbers in numeric order. */
        List<String> ids(String prefix) {
            TreeSet<String> ids = new TreeSet<String>(new Comparator<String>() {
                public int compare(String a, String b) {
                    return a.length() != b.length() && a.matches("\\d+") && b.matches("\\d+")
                            ? a.length() - b.length() : a.compareTo(b);
                }
            });
            for (String key : properties.stringPropertyNames()) {
                String[] parts = key.split("\\.");
                if (parts.length == 3 && parts[0].equals(prefix)) {
                    ids.add(parts[1]);
                }
            }
            return new ArrayList<String>(ids);
        }
    }
}
