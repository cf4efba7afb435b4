// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the binding of a level 2 transaction to its card reader.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.me.module.emv.level2;

import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.emv.EmvTransController;

public class b {

    private final EmvTransController controller;
    private ModuleType reader;

    private b(EmvTransController controller) {
        this.controller = controller;
    }

    public static b a(EmvTransController controller) {
        return new b(controller);
    }

    /** Sets the reader the transaction reads the card on. */
    public b a(ModuleType reader) {
        this.reader = reader;
        return this;
    }

    public ModuleType reader() {
        return reader;
    }

    public EmvTransController controller() {
        return controller;
    }
}
