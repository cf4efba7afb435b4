// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): what an update replaces.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype.module.common.manage;

public enum UpdateAppState {
    APP, FIRMWARE
}
