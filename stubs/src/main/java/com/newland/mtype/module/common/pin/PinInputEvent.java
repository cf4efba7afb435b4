// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the event of a finished pin entry.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype.module.common.pin;

import com.newland.mtype.event.DeviceEvent;

public class PinInputEvent extends DeviceEvent {

    private final byte[] randomNum;
    private final byte[] encrypPin;
    private final int inputLen;

    public PinInputEvent(boolean success, boolean userCanceled, Exception exception, byte[] randomNum, byte[] encrypPin,
            int inputLen) {
        super(success, userCanceled, exception);
        this.randomNum = randomNum;
        this.encrypPin = encrypPin;
        this.inputLen = inputLen;
    }

    public byte[] getRandomNum() {
        return randomNum;
    }

    public byte[] getEncrypPin() {
        return encrypPin;
    }

    public int getInputLen() {
        return inputLen;
    }
}
