// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the ME-series driver.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.me;

import com.newland.mtype.DeviceDriver;

public class MESeriesDriver implements DeviceDriver {
}
