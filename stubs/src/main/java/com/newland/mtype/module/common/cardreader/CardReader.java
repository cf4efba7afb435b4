// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the card reader module.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype.module.common.cardreader;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import com.newland.mtype.Module;
import com.newland.mtype.ModuleType;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.module.common.swiper.TradeShowMsg;

public interface CardReader extends Module {

    /** Waits for a card on the readers given; the outcome comes as an OpenCardReaderEvent. */
    void openCardReader(ModuleType[] readers, long timeout, TimeUnit unit, TradeShowMsg showMsg, String message,
            BigDecimal amount, String byeMessage, DeviceEventListener listener);

    void cancelCardRead();
}
