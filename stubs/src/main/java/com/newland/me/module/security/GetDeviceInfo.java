// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the device's identity.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.me.module.security;

public interface GetDeviceInfo {

    String getKsn();

    byte[] getProdAllocation();
}
