// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): one record of an IC card's transaction log.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.me.module.emv.level2;

public interface PbocTransLog {

    byte[] getTradeDate();

    byte[] getTradeTime();

    byte[] getTradeAmount();

    byte[] getOtherAmount();

    byte[] getCountryCode();

    byte[] getCurrencyCode();

    byte[] getMerchantName();

    byte[] getTradeType();
}
