// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the printer module.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype.module.common.printer;

import java.util.concurrent.TimeUnit;

import com.newland.mtype.Module;

public interface Printer extends Module {

    void init();

    void print(String content, long timeout, TimeUnit unit);

    PrinterStatus getStatus();
}
