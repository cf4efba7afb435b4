// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the controller of one EMV transaction.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype.module.common.emv;

import java.math.BigDecimal;

public interface EmvTransController {

    void startEmv(int transType, int customType, BigDecimal amount, boolean forceOnline);

    void cancelEmv();

    void cancelEmv(boolean waitForRemovingCard);

    void secondIssuance(SecondIssuanceRequest request);
}
