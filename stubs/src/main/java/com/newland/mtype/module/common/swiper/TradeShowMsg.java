// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): what the reader shows while it waits.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype.module.common.swiper;

public enum TradeShowMsg {
    NO_MSG, DEFAULT_MSG, FULLSCREEN_MSG
}
