package com.talvevan.nfc;

import android.content.res.Resources;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import activity.talvevan.com.talvevan.R;

import com.talvevan.core.AppState;
import com.talvevan.model.PageInfoBean;
import com.talvevan.model.ResponseCache;
import com.talvevan.model.StatusBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reads a contactless bank card (EMV / PBOC debit application) over IsoDep, the way NFCNewActivity
 * uses it: SELECT PPSE, SELECT of the first application it lists, GET PROCESSING OPTIONS with the
 * terminal data the card asks for (PDOL), READ RECORD of the records the card's AFL names, and for
 * a balance query GET DATA of the balance (9F79), the log format (9F4F) and READ RECORD of the
 * transaction log.
 *
 * A card read in full leaves its data in AppState: startDate the card number, filterValue the
 * track 2 equivalent data ("PAN=YYMM..."), sortKey the IC data of field 55 (the card's cryptogram
 * with the terminal data it was made over), and for a balance query endDate the amount of the
 * card's last transaction (twelve digits in hundredths), ResponseCache.loginSession the card and
 * its balance and ResponseCache.pendingRecords its log. A tag that is no bank card (no IsoDep, no
 * payment application, a refused command) leaves them empty, and the returned text says so.
 */
public final class EmvCardReader {

	private static final byte[] PPSE = "2PAY.SYS.DDF01".getBytes(Charset.forName("US-ASCII"));
	// transaction types (tag 9C)
	private static final int TYPE_PURCHASE = 0x00;
	private static final int TYPE_BALANCE = 0x31;
	// terminal data sent in the PDOL and in field 55
	private static final byte[] COUNTRY_CODE = { 0x01, 0x56 };
	private static final byte[] CURRENCY_CODE = { 0x01, 0x56 };
	private static final byte[] TERMINAL_CAPABILITIES = { (byte) 0xE0, (byte) 0xE1, (byte) 0xC8 };
	private static final byte[] TTQ = { 0x26, 0x00, 0x00, (byte) 0x80 };

	private static final SecureRandom RANDOM = new SecureRandom();

	private EmvCardReader() {
	}

	/** Reads the card, its balance and its log (AppState.levelName "01"). */
	public static String readForBalanceQuery(Tag tag, Resources res) throws IOException {
		AppState.endDate = "";
		CardRead card = read(tag, TYPE_BALANCE, 0L, true);
		if (card == null) {
			return res.getString(R.string.nfc_not_bank_card);
		}
		StatusBean status = new StatusBean();
		status.setBankName(card.bankName);
		status.setCardNumber(card.pan);
		status.setBalance(card.balance);
		status.setBalanceText(yuan(card.balance) + "元");
		ResponseCache.loginSession = status;
		ResponseCache.pendingRecords = card.log;
		AppState.startDate = card.pan;
		AppState.filterValue = card.track2;
		AppState.sortKey = card.field55;
		AppState.endDate = card.log.isEmpty() ? "000000000000" : ((PageInfoBean) card.log.get(0)).getAmount();
		return res.getString(R.string.nfc_card_balance, card.bankName, card.pan, card.expiry,
				yuan(card.balance), card.log.size());
	}

	/**
	 * Reads the card for a purchase of the order the screen chose (AppState.pointsText, its amount
	 * in cents AppState.couponName) (AppState.levelName "02").
	 */
	public static String readForPurchase(Tag tag, Resources res) throws IOException {
		AppState.sortKey = "";
		long amount = AppState.couponName.matches("\\d+") ? Long.parseLong(AppState.couponName) : 0L;
		CardRead card = read(tag, TYPE_PURCHASE, amount, false);
		if (card == null) {
			return res.getString(R.string.nfc_not_bank_card);
		}
		AppState.startDate = card.pan;
		AppState.filterValue = card.track2;
		AppState.sortKey = card.field55;
		return res.getString(R.string.nfc_card_purchase, card.bankName, card.pan, card.expiry, yuan(String.valueOf(amount)));
	}

	/** What one read of the card gave. */
	private static final class CardRead {
		String bankName = "";
		String pan = "";
		String expiry = "";
		String track2 = "";
		String field55 = "";
		String balance = "0";
		List log = new ArrayList();
	}

	private static CardRead read(Tag tag, int transType, long amount, boolean withBalance) throws IOException {
		IsoDep isoDep = IsoDep.get(tag);
		if (isoDep == null) {
			return null;
		}
		isoDep.connect();
		try {
			// the payment directory lists the card's payment applications (4F their AIDs)
			byte[] ppse = transceive(isoDep, command(0x00, 0xA4, 0x04, 0x00, PPSE));
			byte[] aid = ppse == null ? null : Tlv.find(ppse, 0x4F);
			if (aid == null) {
				return null;
			}
			byte[] fci = transceive(isoDep, command(0x00, 0xA4, 0x04, 0x00, aid));
			if (fci == null) {
				return null;
			}
			CardRead card = new CardRead();
			byte[] name = Tlv.find(fci, 0x9F12);
			if (name == null) {
				name = Tlv.find(fci, 0x50);
			}
			card.bankName = name == null ? "" : new String(name, Charset.forName("UTF-8")).trim();

			// terminal data, by tag: what the PDOL asks for and field 55 carries
			String now = new SimpleDateFormat("yyMMddHHmmss").format(new Date());
			byte[] unpredictable = new byte[4];
			RANDOM.nextBytes(unpredictable);
			Tlv.Builder terminal = new Tlv.Builder();
			terminal.put(0x9F02, Hex.decode(String.format("%012d", amount)));
			terminal.put(0x9F03, new byte[6]);
			terminal.put(0x9F1A, COUNTRY_CODE);
			terminal.put(0x95, new byte[5]);
			terminal.put(0x5F2A, CURRENCY_CODE);
			terminal.put(0x9A, Hex.decode(now.substring(0, 6)));
			terminal.put(0x9F21, Hex.decode(now.substring(6)));
			terminal.put(0x9C, new byte[] { (byte) transType });
			terminal.put(0x9F37, unpredictable);
			terminal.put(0x9F66, TTQ);
			terminal.put(0x9F33, TERMINAL_CAPABILITIES);

			byte[] pdol = Tlv.find(fci, 0x9F38);
			ByteArrayOutputStream pdolData = new ByteArrayOutputStream();
			if (pdol != null) {
				for (int[] entry : Tlv.dol(pdol)) {
					pdolData.write(fit(terminal.get(entry[0]), entry[1]));
				}
			}
			byte[] gpoData = Tlv.encode(0x83, pdolData.toByteArray());
			byte[] gpo = transceive(isoDep, command(0x80, 0xA8, 0x00, 0x00, gpoData));
			if (gpo == null) {
				return null;
			}
			Tlv.Builder cardData = new Tlv.Builder();
			byte[] afl;
			if ((gpo[0] & 0xFF) == 0x80) {
				// format 1: AIP (2 bytes) then the AFL
				byte[] body = Tlv.find(gpo, 0x80);
				cardData.put(0x82, copy(body, 0, 2));
				afl = copy(body, 2, body.length - 2);
			} else {
				Tlv.collect(gpo, cardData);
				afl = cardData.get(0x94);
			}
			// the records the AFL names: 4 bytes each, SFI << 3, first and last record
			if (afl != null) {
				for (int i = 0; i + 3 < afl.length; i += 4) {
					int sfi = (afl[i] & 0xFF) >> 3;
					for (int rec = afl[i + 1] & 0xFF; rec <= (afl[i + 2] & 0xFF); rec++) {
						byte[] record = transceive(isoDep, readRecord(sfi, rec));
						if (record != null) {
							Tlv.collect(record, cardData);
						}
					}
				}
			}
			byte[] track2 = cardData.get(0x57);
			byte[] pan = cardData.get(0x5A);
			if (track2 == null && pan == null) {
				return null;
			}
			if (track2 != null) {
				card.track2 = Hex.encode(track2).replace('D', '=').replaceAll("F+$", "");
			}
			card.pan = pan != null ? Hex.encode(pan).replaceAll("F+$", "") : card.track2.split("=")[0];
			byte[] expiry = cardData.get(0x5F24);
			if (expiry != null) {
				card.expiry = Hex.encode(expiry);
			} else if (card.track2.indexOf('=') > 0) {
				card.expiry = card.track2.split("=")[1].substring(0, 4);
			}
			card.field55 = field55(cardData, terminal, aid);

			if (withBalance) {
				byte[] balance = getData(isoDep, 0x9F79);
				if (balance != null) {
					String digits = Hex.encode(balance).replaceAll("^0+", "");
					card.balance = digits.length() == 0 ? "0" : digits;
				}
				card.log = readLog(isoDep, fci);
			}
			return card;
		} finally {
			isoDep.close();
		}
	}

	/** The card's transaction log: where the FCI's 9F4D says, in the layout GET DATA 9F4F gives. */
	private static List readLog(IsoDep isoDep, byte[] fci) throws IOException {
		List log = new ArrayList();
		byte[] entry = Tlv.find(fci, 0x9F4D);
		byte[] format = getData(isoDep, 0x9F4F);
		if (entry == null || entry.length < 2 || format == null) {
			return log;
		}
		List<int[]> dol = Tlv.dol(format);
		for (int rec = 1; rec <= (entry[1] & 0xFF); rec++) {
			byte[] record = transceive(isoDep, readRecord(entry[0] & 0xFF, rec));
			if (record == null) {
				break;
			}
			PageInfoBean item = new PageInfoBean();
			int pos = 0;
			for (int[] field : dol) {
				if (pos + field[1] > record.length) {
					break;
				}
				String value = Hex.encode(copy(record, pos, field[1]));
				if (field[0] == 0x9A) {
					item.setDate(value);
				} else if (field[0] == 0x9F21) {
					item.setTime(value);
				} else if (field[0] == 0x9F02) {
					item.setAmount(value);
				}
				pos += field[1];
			}
			log.add(item);
		}
		return log;
	}

	/** Field 55: the card's cryptogram and what it was made over, as TLVs in hex. */
	private static String field55(Tlv.Builder card, Tlv.Builder terminal, byte[] aid) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int[] cardTags = { 0x9F26, 0x9F27, 0x9F10 };
		int[] terminalTags = { 0x9F37 };
		appendTags(out, card, cardTags);
		appendTags(out, terminal, terminalTags);
		appendTags(out, card, new int[] { 0x9F36 });
		appendTags(out, terminal, new int[] { 0x95, 0x9A, 0x9C, 0x9F02, 0x5F2A });
		appendTags(out, card, new int[] { 0x82 });
		appendTags(out, terminal, new int[] { 0x9F1A, 0x9F03, 0x9F33 });
		byte[] df = Tlv.encode(0x84, aid);
		out.write(df, 0, df.length);
		return Hex.encode(out.toByteArray());
	}

	private static void appendTags(ByteArrayOutputStream out, Tlv.Builder from, int[] tags) {
		for (int t : tags) {
			byte[] v = from.get(t);
			if (v != null) {
				byte[] tlv = Tlv.encode(t, v);
				out.write(tlv, 0, tlv.length);
			}
		}
	}

	private static byte[] getData(IsoDep isoDep, int tag) throws IOException {
		byte[] reply = transceive(isoDep, new byte[] { (byte) 0x80, (byte) 0xCA, (byte) (tag >> 8), (byte) tag, 0x00 });
		return reply == null ? null : Tlv.find(reply, tag);
	}

	private static byte[] readRecord(int sfi, int record) {
		return new byte[] { 0x00, (byte) 0xB2, (byte) record, (byte) ((sfi << 3) | 0x04), 0x00 };
	}

	private static byte[] command(int cla, int ins, int p1, int p2, byte[] data) {
		byte[] apdu = new byte[data.length + 6];
		apdu[0] = (byte) cla;
		apdu[1] = (byte) ins;
		apdu[2] = (byte) p1;
		apdu[3] = (byte) p2;
		apdu[4] = (byte) data.length;
		System.arraycopy(data, 0, apdu, 5, data.length);
		apdu[apdu.length - 1] = 0x00;
		return apdu;
	}

	/** The reply's data without the status word, or null unless the card answered 9000. */
	private static byte[] transceive(IsoDep isoDep, byte[] apdu) throws IOException {
		byte[] reply = isoDep.transceive(apdu);
		if (reply == null || reply.length < 2 || reply[reply.length - 2] != (byte) 0x90 || reply[reply.length - 1] != 0x00) {
			return null;
		}
		return copy(reply, 0, reply.length - 2);
	}

	/** value cut or left-padded with zeros to length bytes (absent: zeros). */
	private static byte[] fit(byte[] value, int length) {
		byte[] out = new byte[length];
		if (value != null) {
			int n = Math.min(length, value.length);
			System.arraycopy(value, value.length - n, out, length - n, n);
		}
		return out;
	}

	private static byte[] copy(byte[] b, int from, int length) {
		byte[] out = new byte[length];
		System.arraycopy(b, from, out, 0, length);
		return out;
	}

	/** Hundredths as yuan, "1050" gives "10.50". */
	private static String yuan(String cents) {
		return new java.math.BigDecimal(cents).movePointLeft(2).toPlainString();
	}
}
