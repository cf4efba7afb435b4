// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the listener of device events.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype.event;

import android.os.Handler;

public interface DeviceEventListener<T extends DeviceEvent> {

    void onEvent(T event, Handler handler);

    /** The handler to call onEvent on, or null for the device's own thread. */
    Handler getUIHandler();
}
