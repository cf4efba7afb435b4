// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the event of a card presented to the reader.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype.module.common.cardreader;

import com.newland.mtype.ModuleType;
import com.newland.mtype.event.DeviceEvent;

public class OpenCardReaderEvent extends DeviceEvent {

    private final ModuleType[] openedCardReaders;

    public OpenCardReaderEvent(boolean success, boolean userCanceled, Exception exception, ModuleType[] openedCardReaders) {
        super(success, userCanceled, exception);
        this.openedCardReaders = openedCardReaders;
    }

    /** The readers the card was presented to (swiper, IC card). */
    public ModuleType[] getOpenedCardReaders() {
        return openedCardReaders;
    }
}
