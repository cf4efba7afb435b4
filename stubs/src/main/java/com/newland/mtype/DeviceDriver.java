// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the driver of a device series.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype;

public interface DeviceDriver {
}
