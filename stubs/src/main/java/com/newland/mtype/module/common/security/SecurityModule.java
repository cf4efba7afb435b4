// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the security module.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype.module.common.security;

import com.newland.me.module.security.GetDeviceInfo;
import com.newland.mtype.Module;

public interface SecurityModule extends Module {

    GetDeviceInfo getDeviceInfo();

    void shutDownDevice();
}
