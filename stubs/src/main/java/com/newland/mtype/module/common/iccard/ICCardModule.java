// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the IC card module.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype.module.common.iccard;

import com.newland.mtype.Module;

public interface ICCardModule extends Module {

    void authority(String mainKey, String subKey, String checkValue);

    void unbundling();
}
