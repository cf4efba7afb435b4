// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the pin pad module.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype.module.common.pin;

import java.util.concurrent.TimeUnit;

import com.newland.mtype.Module;
import com.newland.mtype.event.DeviceEventListener;

public interface PinInput extends Module {

    /** Starts a pin entry of at most maxLength digits; the outcome comes as a PinInputEvent. */
    void startPinInputWithNonBlock(int maxLength, long timeout, TimeUnit unit, DeviceEventListener<PinInputEvent> listener);

    void cancelPinInput();
}
