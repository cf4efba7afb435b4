// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): byte and digit helpers.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype.util;

public class ISOUtils {

    /** Upper-case hex of the bytes ("" for null). */
    public static String hexString(byte[] b) {
        if (b == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xFF));
        }
        return sb.toString();
    }

    /** The text without its leading zeros ("0156" gives "156"; all zeros give ""). */
    public static String zeroUnPad(String s) {
        int i = 0;
        while (i < s.length() && s.charAt(i) == '0') {
            i++;
        }
        return s.substring(i);
    }
}
