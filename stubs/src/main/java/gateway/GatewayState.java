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

    /** The pictures the seed names under this server, by path ("img/…"), each with its kind: banner, category, shop or goods. */
    public final Map<String, String> seedPictures = new HashMap<String, String>();

    /** Fee settings by kind ("withdraw", "transfer"). */
    public final Map<String, Fee> fees = new LinkedHashMap<String, Fee>();

    /** Sessions handed out by HXInit.Req, by session id. */
    public final Map<String, Session> sessions = new HashMap<String, Session>();

    /** Registered users, by mobile number (RegisterTask creates them, UserLogin.Req checks them). */
    public final Map<String, User> users = new LinkedHashMap<String, User>();

    /** The last SMS code issued to each mobile number (what the phone would show). */
    public final Map<String, String> smsCodes = new HashMap<String, String>();

    /** State that one part of the app's handlers keep to themselves, by its class (see part). */
    private final Map<Class<?>, Object> parts = new HashMap<Class<?>, Object>();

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
        for (String banner : (walletBanner + "," + mallBanner).split(",")) {
            seedPicture(banner.split(";")[0], "banner");
        }

        for (String id : s.ids("category")) {
            Category c = new Category();
            c.id = id;
            c.parentId = s.get("category." + id + ".parent");
            c.name = s.get("category." + id + ".name");
            c.icon = s.get("category." + id + ".icon");
            c.desc = s.get("category." + id + ".desc");
            seedPicture(c.icon, "category");
            c.createTime = startTime;
            categories.put(id, c);
        }

        shop.id = s.get("shop.id");
        shop.name = s.get("shop.name");
        shop.mobile = s.get("shop.mobile");
        shop.desc = s.get("shop.desc");
        shop.logo = s.get("shop.logo");
        seedPicture(shop.logo, "shop");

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
            seedPicture(p.image, "goods");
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

    private void seedPicture(String url, String kind) {
        if (url.startsWith(baseUrl)) {
            seedPictures.put(url.substring(baseUrl.length()), kind);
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

    /**
     * Whether a request naming this user comes after the user's session ended: the user exists
     * but no session of theirs is open (logged out, or ended by the server); the app hears 9999.
     */
    public boolean sessionEnded(String userId) {
        if (userId == null || userById(userId.trim()) == null) {
            return false;
        }
        for (Session s : sessions.values()) {
            if (userId.trim().equals(s.userId)) {
                return false;
            }
        }
        return true;
    }

    /** The user with this id, or null. */
    public User userById(String id) {
        for (User u : users.values()) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    /** Creates a user with a new id (the caller puts it into users). */
    public User newUser(String mobile) {
        User user = new User();
        user.id = String.valueOf(100000 + users.size() + 1);
        user.mobile = mobile;
        user.createTime = now();
        return user;
    }

    /** Issues a new six-digit SMS code to this mobile number and returns it. */
    public String issueSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        return code;
    }

    /**
     * Whether a code the app sent matches the last code issued to this mobile: the app sends the
     * code through its credential digest (com.talvevan.core.CryptoUtil), so the digest of the
     * issued code is what it is compared with.
     */
    public boolean smsCodeMatches(String mobile, String sent) {
        String code = smsCodes.get(mobile);
        return code != null && sent != null && (sent.equals(code) || sent.equals(credentialDigest(code)));
    }

    /** The app's credential digest: SHA-256 of the UTF-8 text as upper-case hex. */
    public static String credentialDigest(String text) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("SHA-256")
                    .digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02X", x & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One part of the app's own state object of this class, made with its no-argument constructor on first use. */
    public synchronized <T> T part(Class<T> type) {
        Object p = parts.get(type);
        if (p == null) {
            try {
                p = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            parts.put(type, p);
        }
        return type.cast(p);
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
        /** The condition as published: "10" new, "20" 90%, "30" 80%, "40" second-hand. */
        public String depreciation = "10";
        /** The original price, postage, address and mobile as the seller sent them; the seed's goods have none and answer their price, no postage and their seller's contact. */
        public BigDecimal orgPrice;
        public BigDecimal postage = BigDecimal.ZERO;
        public String addr;
        public String mobile;
        /** As the seller sets it (ProductStatusUpdate.Req): "30" off sale; "10" on sale. */
        public String status = "10";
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

    /** A user; passwords, codes and answers are kept as the app sends them (digests included). */
    public static class User {
        public String id;
        public String mobile;
        public String loginPassword;
        public String payPassword = "";
        public String question = "";
        public String answer = "";
        public String realName = "";
        public String idNumber = "";
        public BigDecimal balance = BigDecimal.ZERO;
        public String createTime;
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
