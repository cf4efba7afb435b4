// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the event of a closed device link.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype;

import com.newland.mtype.event.DeviceEvent;

public class ConnectionCloseEvent extends DeviceEvent {

    public ConnectionCloseEvent() {
        super(true, false, null);
    }
}
