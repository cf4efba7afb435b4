// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the magnetic stripe swiper module.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype.module.common.swiper;

import com.newland.mtype.Module;

public interface Swiper extends Module {

    /** Reads the tracks named, encrypted with the device's key (keyIndex bytes). */
    ReadSwiperResult readTrack(SwiperReadModel[] tracks, byte[] keyIndex);
}
