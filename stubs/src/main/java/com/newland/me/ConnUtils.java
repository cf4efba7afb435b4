// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the device manager's holder.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.me;

public class ConnUtils {

    private static final DeviceConnManager MANAGER = new DeviceConnManager();

    public static DeviceConnManager getDeviceManager() {
        return MANAGER;
    }
}
