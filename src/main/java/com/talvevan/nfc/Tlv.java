package com.talvevan.nfc;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * BER-TLV as EMV cards use it: tags of one or more bytes (low five bits all set: more bytes
 * follow), lengths of one byte or 81/82 and the length bytes, constructed tags (bit 6 of the first
 * byte) holding further TLVs.
 */
final class Tlv {

	private Tlv() {
	}

	/** The value of the first tag found, searching inside constructed tags; null if absent. */
	static byte[] find(byte[] data, int tag) {
		int pos = 0;
		while (pos < data.length) {
			// padding between TLVs
			if (data[pos] == 0x00 || data[pos] == (byte) 0xFF) {
				pos++;
				continue;
			}
			int[] head = head(data, pos);
			if (head == null) {
				return null;
			}
			int t = head[0], start = head[1], len = head[2];
			if (t == tag) {
				return slice(data, start, len);
			}
			if (constructed(t)) {
				byte[] inner = find(slice(data, start, len), tag);
				if (inner != null) {
					return inner;
				}
			}
			pos = start + len;
		}
		return null;
	}

	/** Puts every primitive tag of data (inside constructed ones too) into the builder. */
	static void collect(byte[] data, Builder into) {
		int pos = 0;
		while (pos < data.length) {
			if (data[pos] == 0x00 || data[pos] == (byte) 0xFF) {
				pos++;
				continue;
			}
			int[] head = head(data, pos);
			if (head == null) {
				return;
			}
			byte[] value = slice(data, head[1], head[2]);
			if (constructed(head[0])) {
				collect(value, into);
			} else {
				into.put(head[0], value);
			}
			pos = head[1] + head[2];
		}
	}

	/** A data object list: tags and lengths without values, as {tag, length} pairs. */
	static List<int[]> dol(byte[] data) {
		List<int[]> list = new ArrayList<int[]>();
		int pos = 0;
		while (pos < data.length) {
			int tag = data[pos++] & 0xFF;
			if ((tag & 0x1F) == 0x1F) {
				do {
					tag = (tag << 8) | (data[pos] & 0xFF);
				} while ((data[pos++] & 0x80) != 0 && pos < data.length);
			}
			if (pos >= data.length) {
				break;
			}
			list.add(new int[] { tag, data[pos++] & 0xFF });
		}
		return list;
	}

	static byte[] encode(int tag, byte[] value) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (tag > 0xFFFF) {
			out.write(tag >> 16);
		}
		if (tag > 0xFF) {
			out.write(tag >> 8);
		}
		out.write(tag);
		if (value.length > 0xFF) {
			out.write(0x82);
			out.write(value.length >> 8);
		} else if (value.length > 0x7F) {
			out.write(0x81);
		}
		out.write(value.length);
		out.write(value, 0, value.length);
		return out.toByteArray();
	}

	/** {tag, value start, value length} of the TLV at pos, or null if it runs past the end. */
	private static int[] head(byte[] data, int pos) {
		int tag = data[pos++] & 0xFF;
		if ((tag & 0x1F) == 0x1F) {
			do {
				if (pos >= data.length) {
					return null;
				}
				tag = (tag << 8) | (data[pos] & 0xFF);
			} while ((data[pos++] & 0x80) != 0);
		}
		if (pos >= data.length) {
			return null;
		}
		int len = data[pos++] & 0xFF;
		if (len == 0x81 || len == 0x82) {
			int n = len & 0x7F;
			len = 0;
			for (int i = 0; i < n; i++) {
				if (pos >= data.length) {
					return null;
				}
				len = (len << 8) | (data[pos++] & 0xFF);
			}
		}
		if (pos + len > data.length) {
			return null;
		}
		return new int[] { tag, pos, len };
	}

	private static boolean constructed(int tag) {
		int first = tag;
		while (first > 0xFF) {
			first >>= 8;
		}
		return (first & 0x20) != 0;
	}

	private static byte[] slice(byte[] b, int from, int len) {
		byte[] out = new byte[len];
		System.arraycopy(b, from, out, 0, len);
		return out;
	}

	/** Values by tag, the last put of a tag winning. */
	static final class Builder {
		private final Map<Integer, byte[]> values = new LinkedHashMap<Integer, byte[]>();

		void put(int tag, byte[] value) {
			values.put(tag, value);
		}

		byte[] get(int tag) {
			return values.get(tag);
		}
	}
}
