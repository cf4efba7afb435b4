// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the module types of a device.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype;

public enum ModuleType {
    COMMON_CARDREADER, COMMON_SWIPER, COMMON_ICCARD, COMMON_EMV, COMMON_DEVICEMANAGER, COMMON_SECURITY,
    COMMON_PININPUT, COMMON_PRINTER
}
