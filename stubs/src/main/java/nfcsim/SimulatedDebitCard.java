// Stand-in for a device: a contactless debit card (an EMV / PBOC debit application) as a phone's
// NFC reader meets it. It answers the command APDUs a terminal sends over ISO 14443-4 (IsoDep)
// from its own small state: card number, expiry, holder, the issuer's name, the e-cash balance,
// the transaction counter and its transaction log. Commands: SELECT of the payment directory
// (PPSE) and of its application, GET PROCESSING OPTIONS (answers an online cryptogram, ARQC, over
// the terminal data of its PDOL; a purchase goes into its log), READ RECORD (its card record, its
// log records), GET DATA (9F79 balance, 9F77 balance limit, 9F4F log format, 9F36 counter).
// Anything else is answered with the status word a card gives. Tests hand it to the app behind
// an NFC tag (the tag's IsoDep transceive answered by transceive below).
package nfcsim;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SimulatedDebitCard {

    /** The payment directory's name. */
    public static final byte[] PPSE = "2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII);
    /** The debit application (UnionPay debit). */
    public static final byte[] AID = hex("A000000333010101");
    /** The short file holding the log, and how many records it keeps. */
    public static final int LOG_SFI = 0x0B;
    public static final int LOG_SIZE = 10;
    /** What the card asks the terminal for at GET PROCESSING OPTIONS. */
    static final byte[] PDOL = hex("9F6604" + "9F0206" + "9F0306" + "9F1A02" + "9505" + "5F2A02" + "9A03" + "9F2103" + "9C01" + "9F3704");
    /** The layout of one log record. */
    static final byte[] LOG_FORMAT = hex("9A03" + "9F2103" + "9F0206" + "9F0306" + "9F1A02" + "5F2A02" + "9C01" + "9F3602");

    public static final int SW_OK = 0x9000;

    /** One log record: the day "yyMMdd", the time "HHmmss", the amount in cents, the type (9C). */
    public static class LogEntry {
        public final String date;
        public final String time;
        public final long amount;
        public final int type;
        public final int atc;

        public LogEntry(String date, String time, long amount, int type, int atc) {
            this.date = date;
            this.time = time;
            this.amount = amount;
            this.type = type;
            this.atc = atc;
        }
    }

    private final String pan;
    private final String expiry;
    private final String holder;
    private final String issuerName;
    private long balance;
    private long balanceLimit = 100000;
    private int atc;
    private final byte[] key;
    /** Most recent first. */
    private final List<LogEntry> log = new ArrayList<LogEntry>();
    private boolean applicationSelected;
    private byte[] lastCryptogram;

    /**
     * @param pan the card number, digits
     * @param expiry "yyMMdd"
     * @param holder the holder's name as the card record carries it
     * @param issuerName the application's preferred name (the bank's card name)
     * @param balance the e-cash balance in cents
     */
    public SimulatedDebitCard(String pan, String expiry, String holder, String issuerName, long balance) {
        if (!pan.matches("\\d{12,19}") || !expiry.matches("\\d{6}")) {
            throw new IllegalArgumentException("card number or expiry");
        }
        this.pan = pan;
        this.expiry = expiry;
        this.holder = holder;
        this.issuerName = issuerName;
        this.balance = balance;
        this.key = ("card-key-" + pan).getBytes(StandardCharsets.US_ASCII);
    }

    /** Adds a record to the log as the card would after a transaction (most recent first). */
    public synchronized void addLogEntry(String date, String time, long amount, int type) {
        atc++;
        log.add(0, new LogEntry(date, time, amount, type, atc));
        while (log.size() > LOG_SIZE) {
            log.remove(log.size() - 1);
        }
    }

    public String pan() {
        return pan;
    }

    public String expiry() {
        return expiry;
    }

    public String issuerName() {
        return issuerName;
    }

    public synchronized long balance() {
        return balance;
    }

    public synchronized void setBalance(long balance) {
        this.balance = balance;
    }

    public synchronized int atc() {
        return atc;
    }

    public synchronized List<LogEntry> log() {
        return Collections.unmodifiableList(new ArrayList<LogEntry>(log));
    }

    /** The cryptogram of the last GET PROCESSING OPTIONS, hex, or null. */
    public synchronized String lastCryptogram() {
        return lastCryptogram == null ? null : toHex(lastCryptogram);
    }

    /** The track 2 equivalent data the card gives: "PAN=YYMM" service code 220, discretionary data. */
    public String track2() {
        return pan + "=" + expiry.substring(0, 4) + "220" + "1000000000";
    }

    /** Answers one command APDU with its reply data and status word. */
    public synchronized byte[] transceive(byte[] apdu) {
        if (apdu == null || apdu.length < 4) {
            return sw(0x6700);
        }
        int cla = apdu[0] & 0xFF, ins = apdu[1] & 0xFF, p1 = apdu[2] & 0xFF, p2 = apdu[3] & 0xFF;
        byte[] data = new byte[0];
        if (apdu.length > 5) {
            int lc = apdu[4] & 0xFF;
            if (apdu.length < 5 + lc) {
                return sw(0x6700);
            }
            data = Arrays.copyOfRange(apdu, 5, 5 + lc);
        }
        if (cla == 0x00 && ins == 0xA4) {
            return select(p1, data);
        }
        if (cla == 0x00 && ins == 0xB2) {
            return readRecord(p1, p2);
        }
        if (cla == 0x80 && ins == 0xA8) {
            return gpo(data);
        }
        if (cla == 0x80 && ins == 0xCA) {
            return getData((p1 << 8) | p2);
        }
        if (cla != 0x00 && cla != 0x80) {
            return sw(0x6E00);
        }
        return sw(0x6D00);
    }

    private byte[] select(int p1, byte[] name) {
        if (p1 != 0x04) {
            return sw(0x6A86);
        }
        if (Arrays.equals(name, PPSE)) {
            applicationSelected = false;
            byte[] entry = tlv(0x61, cat(tlv(0x4F, AID), tlv(0x50, "PBOC DEBIT".getBytes(StandardCharsets.US_ASCII)), tlv(0x87, new byte[] { 1 })));
            return ok(tlv(0x6F, cat(tlv(0x84, PPSE), tlv(0xA5, tlv(0xBF0C, entry)))));
        }
        if (Arrays.equals(name, AID)) {
            applicationSelected = true;
            byte[] proprietary = cat(tlv(0x50, "PBOC DEBIT".getBytes(StandardCharsets.US_ASCII)), tlv(0x87, new byte[] { 1 }),
                    tlv(0x9F38, PDOL), tlv(0x5F2D, "zh".getBytes(StandardCharsets.US_ASCII)),
                    tlv(0x9F12, issuerName.getBytes(StandardCharsets.UTF_8)),
                    tlv(0xBF0C, tlv(0x9F4D, new byte[] { (byte) LOG_SFI, (byte) LOG_SIZE })));
            return ok(tlv(0x6F, cat(tlv(0x84, AID), tlv(0xA5, proprietary))));
        }
        applicationSelected = false;
        return sw(0x6A82);
    }

    private byte[] gpo(byte[] data) {
        if (!applicationSelected) {
            return sw(0x6985);
        }
        int need = 0;
        for (int i = 0; i < PDOL.length; ) {
            i += (PDOL[i] & 0x1F) == 0x1F ? 2 : 1;
            need += PDOL[i++] & 0xFF;
        }
        if (data.length < 2 || (data[0] & 0xFF) != 0x83 || (data[1] & 0xFF) != need || data.length != need + 2) {
            return sw(0x6700);
        }
        byte[] pdolData = Arrays.copyOfRange(data, 2, data.length);
        // positions in PDOL order: 9F66 4, 9F02 6, 9F03 6, 9F1A 2, 95 5, 5F2A 2, 9A 3, 9F21 3, 9C 1, 9F37 4
        long amount = Long.parseLong(toHex(Arrays.copyOfRange(pdolData, 4, 10)));
        String date = toHex(Arrays.copyOfRange(pdolData, 25, 28));
        String time = toHex(Arrays.copyOfRange(pdolData, 28, 31));
        int type = pdolData[31] & 0xFF;
        atc++;
        byte[] atcBytes = { (byte) (atc >> 8), (byte) atc };
        lastCryptogram = Arrays.copyOf(mac(cat(pdolData, atcBytes)), 8);
        if (type == 0x00 && amount > 0) {
            // the purchase goes into the log; an online purchase leaves the e-cash balance as it is
            log.add(0, new LogEntry(date, time, amount, type, atc));
            while (log.size() > LOG_SIZE) {
                log.remove(log.size() - 1);
            }
        }
        byte[] reply = cat(tlv(0x82, hex("7C00")), tlv(0x94, hex("08010100")), tlv(0x9F36, atcBytes),
                tlv(0x9F26, lastCryptogram), tlv(0x9F27, new byte[] { (byte) 0x80 }),
                tlv(0x9F10, hex("07010103A00000010A0100000000" + "00")), tlv(0x57, track2Bytes()),
                tlv(0x5F34, new byte[] { 1 }));
        return ok(tlv(0x77, reply));
    }

    private byte[] readRecord(int record, int p2) {
        if ((p2 & 0x07) != 0x04) {
            return sw(0x6A86);
        }
        int sfi = p2 >> 3;
        if (sfi == 1 && record == 1 && applicationSelected) {
            String panHex = pan.length() % 2 == 0 ? pan : pan + "F";
            return ok(tlv(0x70, cat(tlv(0x57, track2Bytes()), tlv(0x5F20, holder.getBytes(StandardCharsets.UTF_8)),
                    tlv(0x5A, hex(panHex)), tlv(0x5F24, hex(expiry)), tlv(0x5F34, new byte[] { 1 }),
                    tlv(0x9F07, hex("FF00")))));
        }
        if (sfi == LOG_SFI && applicationSelected && record >= 1 && record <= log.size()) {
            LogEntry e = log.get(record - 1);
            return ok(cat(hex(e.date), hex(e.time), hex(String.format("%012d", e.amount)), new byte[6],
                    hex("0156"), hex("0156"), new byte[] { (byte) e.type }, new byte[] { (byte) (e.atc >> 8), (byte) e.atc }));
        }
        return sw(0x6A83);
    }

    private byte[] getData(int tag) {
        if (!applicationSelected) {
            return sw(0x6985);
        }
        switch (tag) {
            case 0x9F79:
                return ok(tlv(0x9F79, hex(String.format("%012d", balance))));
            case 0x9F77:
                return ok(tlv(0x9F77, hex(String.format("%012d", balanceLimit))));
            case 0x9F4F:
                return ok(tlv(0x9F4F, LOG_FORMAT));
            case 0x9F36:
                return ok(tlv(0x9F36, new byte[] { (byte) (atc >> 8), (byte) atc }));
            default:
                return sw(0x6A88);
        }
    }

    private byte[] track2Bytes() {
        String t = track2().replace('=', 'D');
        return hex(t.length() % 2 == 0 ? t : t + "F");
    }

    private byte[] mac(byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- encoding ----

    static byte[] tlv(int tag, byte[] value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (tag > 0xFF) {
            out.write(tag >> 8);
        }
        out.write(tag);
        if (value.length > 0x7F) {
            out.write(0x81);
        }
        out.write(value.length);
        out.write(value, 0, value.length);
        return out.toByteArray();
    }

    static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    private static byte[] ok(byte[] data) {
        return cat(data, sw(SW_OK));
    }

    private static byte[] sw(int sw) {
        return new byte[] { (byte) (sw >> 8), (byte) sw };
    }

    public static byte[] hex(String s) {
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    public static String toHex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xFF));
        }
        return sb.toString();
    }
}
