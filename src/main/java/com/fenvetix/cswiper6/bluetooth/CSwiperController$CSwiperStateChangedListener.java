package com.fenvetix.cswiper6.bluetooth;

/**
 * CSwiperController类的状态改变监听器
 */
public interface CSwiperController$CSwiperStateChangedListener {
    /**
     * 连接上刷卡器
     */
    void onDeviceConnected();

    /**
     * 刷卡器断开连接
     */
    void onDeviceDisconnected();

    /**
     * 刷卡器插入
     */
    void onDevicePlugged();

    /**
     * 刷卡器拔出
     */
    void onDeviceUnplugged();

    /**
     * 查找刷卡器
     */
    void onWaitingForDevice();

    /**
     * 没有检测到刷卡器
     */
    void onNoDeviceDetected();

    /**
     * 等待用户刷卡
     */
    void onWaitingForCardSwipe();

    /**
     * 操作被中断
     */
    void onInterrupted();

    /**
     * 超时
     */
    void onTimeout();

    /**
     * 出错回调
     *
     * @param errorState
     */
    void onError(String errorState);

    /**
     * 输入密码中
     */
    void onWaitingForPinEnter();

    /**
     * 密码输入完成，参数为加密密码
     *
     */
    void onPinInputCompleted(String rndNum, String PIN, int PINLength);

    /**
     * 正在解析卡
     */
    void onDecodingStart();

    /**
     * 读到了卡
     *
     */
    void onDecodeCompleted(String formatID, String ksn, String encTracks, int track1Length, int track2Length, int track3Length, String randomNumber, String maskedPAN, String expiryDate, String cardHolderName);

    /**
     * 解析卡出错了
     *
     * @param error
     */
    void onDecodeError(CSwiperController$DecodeResult error);

    /**
     * 检测到刷卡事件
     */
    void onCardSwipeDetected();
}
