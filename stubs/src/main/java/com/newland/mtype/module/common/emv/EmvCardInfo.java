// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the account data read from an IC card.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype.module.common.emv;

public class EmvCardInfo {

    private final String cardNo;

    public EmvCardInfo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardNo() {
        return cardNo;
    }
}
