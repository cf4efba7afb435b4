// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the cardholder's certificate types.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype.module.common.emv.level2;

public enum EmvCardholderCertType {
    ID_CARD, OFFICER_CARD, PASSPORT, ENTRY_CARD, TEMPORARY_ID_CARD, OTHER
}
