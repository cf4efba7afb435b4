// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the tracks a swipe reads.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype.module.common.swiper;

public enum SwiperReadModel {
    READ_FIRST_TRACK, READ_SECOND_TRACK, READ_THIRD_TRACK
}
