// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): a certification authority's public key.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype.module.common.emv;

public class CAPublicKey {

    private final int index;
    private final byte[] modulus;
    private final byte[] exponent;

    public CAPublicKey(int index, byte[] modulus, byte[] exponent) {
        this.index = index;
        this.modulus = modulus;
        this.exponent = exponent;
    }

    public int getIndex() {
        return index;
    }

    public byte[] getModulus() {
        return modulus;
    }

    public byte[] getExponent() {
        return exponent;
    }
}
