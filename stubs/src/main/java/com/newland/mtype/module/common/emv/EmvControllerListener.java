// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the listener of an EMV transaction.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype.module.common.emv;

public interface EmvControllerListener {

    void onEmvFinished(boolean success, EmvTransInfo info);

    void onError(EmvTransController controller, Exception e);

    void onFallback(EmvTransInfo info);

    void onRequestOnline(EmvTransController controller, EmvTransInfo info);

    void onRequestPinEntry(EmvTransController controller, EmvTransInfo info);

    void onRequestSelectApplication(EmvTransController controller, EmvTransInfo info);

    void onRequestTransferConfirm(EmvTransController controller, EmvTransInfo info);
}
