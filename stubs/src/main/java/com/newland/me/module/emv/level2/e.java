// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the ME-series EMV level 2 module, with the card's log.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.me.module.emv.level2;

import java.util.List;

import com.newland.mtype.module.common.emv.EmvModule;

public interface e extends EmvModule {

    /** The IC card's transaction log. */
    List<PbocTransLog> e();
}
