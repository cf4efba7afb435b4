// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the printer's states.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype.module.common.printer;

public enum PrinterStatus {
    NORMAL, OUT_OF_PAPER, HEAT_LIMITED, ERROR
}
