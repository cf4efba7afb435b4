package com.fenvetix.cswiper6.bluetooth;

import com.newland.mtype.module.common.emv.EmvTransInfo;

/**
 * ic卡刷卡事件的回调
 */
public interface CSwiperController$EmvControllerListener {

    /**
     * ic卡要求联机时的回调
     *
     * @param emvTransInfo
     */
    void onRequestOnline(EmvTransInfo emvTransInfo);

    /**
     * emv 交易结束回调方法
     *
     * @param success
     * @param emvTransInfo
     */
    void onEmvFinished(boolean success, EmvTransInfo emvTransInfo);

    /**
     * fallback回调
     *
     * @param emvTransInfo
     */
    void onFallback(EmvTransInfo emvTransInfo);

    /**
     * @param emvTransInfo
     */
    void onRequestSelectApplication(EmvTransInfo emvTransInfo);

    /**
     * @param emvTransInfo
     */
    void onRequestPinEntry(EmvTransInfo emvTransInfo);

    /**
     * @param emvTransInfo
     */
    void onRequestTransferConfirm(EmvTransInfo emvTransInfo);
}
