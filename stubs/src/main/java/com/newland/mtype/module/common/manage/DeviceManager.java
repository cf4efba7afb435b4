// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the device management module.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype.module.common.manage;

import com.newland.mtype.Module;

public interface DeviceManager extends Module {

    void reset();

    String getDeviceBatterty();

    ChangeMode changeDeviceMode(ChangeMode mode);

    UpdateAppOrFirmwareResult UpdateAppOrFirmware(UpdateAppState state, byte[] image);
}
