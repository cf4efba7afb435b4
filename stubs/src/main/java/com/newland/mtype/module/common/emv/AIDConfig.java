// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): an application the EMV kernel accepts.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype.module.common.emv;

public class AIDConfig {

    private final byte[] aid;

    public AIDConfig(byte[] aid) {
        this.aid = aid;
    }

    public byte[] getAid() {
        return aid;
    }
}
