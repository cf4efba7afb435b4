// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the tracks read from a swiped card.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype.module.common.swiper;

public interface ReadSwiperResult {

    SwipRespCode getResultCode();

    byte[] getFirstTrackData();

    byte[] getSecondThirdTrackData();

    int getFistTrackLen();

    int getSecondTrackLen();

    int getThirdTrackLen();

    byte[] getRandom();

    String getPan();

    String getValidateDate();

    String getServiceCode();

    String getExpiryDate();
}
