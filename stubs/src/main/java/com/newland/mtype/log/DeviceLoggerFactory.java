// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the SDK's logger factory.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype.log;

public class DeviceLoggerFactory {

    public static DeviceLogger getLogger(Class<?> type) {
        return new DeviceLogger(type.getSimpleName());
    }
}
