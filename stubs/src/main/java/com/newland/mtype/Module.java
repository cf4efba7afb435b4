// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): a device module.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype;

/** One module of a device (card reader, swiper, EMV, pin pad, printer, ...). */
public interface Module {
}
