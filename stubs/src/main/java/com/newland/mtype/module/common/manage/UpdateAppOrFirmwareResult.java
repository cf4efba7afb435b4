// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the outcome of an update.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype.module.common.manage;

public class UpdateAppOrFirmwareResult {

    private final boolean success;

    public UpdateAppOrFirmwareResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
