// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the ME-series EMV module.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.me.module.emv;

import com.newland.mtype.module.common.emv.EmvModule;

public interface e extends EmvModule {
}
