// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the SDK's logger.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype.log;

import android.util.Log;

/** Writes to the Android log under the name of the class it was made for. */
public class DeviceLogger {

    private final String tag;

    DeviceLogger(String tag) {
        this.tag = tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    public void info(String message) {
        Log.i(tag, message);
    }

    public void info(String message, Throwable t) {
        Log.i(tag, message, t);
    }

    public void error(String message) {
        Log.e(tag, message);
    }

    public void error(String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
