// Server replacement (stand-in for the app's real back end): bank cards bound per user, the BIN
// table they are checked against (seed file, "bin.*" keys) and the card payments opened with a
// new card (CardPay.Req) waiting for their SMS code. Fetched with state.part(CardState.class).
package gateway;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class CardState {

    public static final String DEBIT = "01";
    public static final String CREDIT = "02";

    /** BIN prefix to its bank. */
    public final Map<String, Bin> bins = new LinkedHashMap<String, Bin>();
    /** userId to the cards bound, in binding order. */
    public final Map<String, List<Card>> cards = new HashMap<String, List<Card>>();
    /** sessionId to the card payment opened under it. */
    public final Map<String, CardPay> payments = new HashMap<String, CardPay>();

    public CardState() {
        Properties seed = new Properties();
        InputStream in = CardState.class.getResourceAsStream(GatewayState.SEED);
        if (in == null) {
            throw new IllegalStateException("seed file " + GatewayState.SEED + " is not on the class path");
        }
        try {
            try {
                seed.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + GatewayState.SEED, e);
        }
        for (String key : seed.stringPropertyNames()) {
            String[] parts = key.split("\\.");
            if (parts.length == 3 && parts[0].equals("bin") && parts[2].equals("bank")) {
                Bin b = new Bin();
                b.prefix = parts[1];
                b.bankName = seed.getProperty(key).trim();
                b.bankCode = seed.getProperty("bin." + b.prefix + ".code", "").trim();
                b.cardType = seed.getProperty("bin." + b.prefix + ".type", DEBIT).trim();
                bins.put(b.prefix, b);
            }
        }
    }

    /** The bank of this card number by its longest matching BIN, or null. */
    public Bin binOf(String cardNo) {
        Bin found = null;
        if (cardNo == null || !cardNo.matches("\\d{16,19}")) {
            return null;
        }
        for (Bin b : bins.values()) {
            if (cardNo.startsWith(b.prefix) && (found == null || b.prefix.length() > found.prefix.length())) {
                found = b;
            }
        }
        return found;
    }

    /** The cards of this user (an empty list kept for the user when none yet). */
    public synchronized List<Card> cardsOf(String userId) {
        List<Card> list = cards.get(userId);
        if (list == null) {
            list = new ArrayList<Card>();
            cards.put(userId, list);
        }
        return list;
    }

    /** This user's card with this number, or null. */
    public Card card(String userId, String cardNo) {
        for (Card c : cardsOf(userId)) {
            if (c.cardNo.equals(cardNo)) {
                return c;
            }
        }
        return null;
    }

    public static class Bin {
        public String prefix;
        public String bankName;
        public String bankCode;
        public String cardType;
    }

    public static class Card {
        public String cardNo;
        public String name;
        public String idCardType;
        public String idCardNum;
        public String mobile;
        public String bankName;
        public String bankCode;
        public String cardType;
        public String time;
    }

    /** A card payment of a wallet order, waiting for the SMS code sent to mobile. */
    public static class CardPay {
        public String sessionId;
        public String userId;
        public String orderId;
        public long amount;
        public String cardNo;
        public String mobile;
        public boolean done;
    }
}
