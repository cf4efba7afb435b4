// Stand-in for the Newland ME-series POS SDK (card reader device, no registry serves it): the listener of an EMV level 2 transaction, with its prompts.
// Only the members com.fenvetix.cswiper6.bluetooth.CSwiperController uses.
package com.newland.mtype.module.common.emv.level2;

import com.newland.mtype.module.common.emv.EmvControllerListener;

public interface EmvLevel2ControllerExtListener extends EmvControllerListener {

    boolean isAccountTypeSelectInterceptor();

    int accTypeSelect();

    boolean isEcSwitchInterceptor();

    int ecSwitch();

    boolean isLCDMsgInterceptor();

    int lcdMsg(String title, String message, boolean yesNo, int timeout);

    boolean isCardHolderCertConfirmInterceptor();

    boolean cardHolderCertConfirm(EmvCardholderCertType type, String number);

    int incTsc();

    boolean isTransferSequenceGenerateInterceptor();
}
