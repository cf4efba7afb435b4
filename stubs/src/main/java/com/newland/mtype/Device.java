// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): a connected device.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype;

public interface Device {

    /** The device's module of this type, null if it has none. */
    Module getStandardModule(ModuleType type);

    /** An extension module by name (e.g. "EMV_LEVEL2"), null if the device has none. */
    Module getExModule(String name);

    boolean isAlive();
}
