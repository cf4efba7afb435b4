// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the data of an EMV transaction.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype.module.common.emv;

import java.util.HashMap;
import java.util.Map;

/** The EMV data of a transaction, by tag. */
public class EmvTransInfo {

    private final Map<Integer, byte[]> values = new HashMap<Integer, byte[]>();

    public void setValue(int tag, byte[] value) {
        values.put(tag, value);
    }

    public byte[] getValue(int tag) {
        return values.get(tag);
    }
}
