// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the outcome of a swipe.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype.module.common.swiper;

public enum SwipRespCode {
    SUCCESS, FAILED
}
