// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the Bluetooth link parameters.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtypex.bluetooth;

public class BlueToothV100ConnParams {

    private final String address;

    public BlueToothV100ConnParams(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
