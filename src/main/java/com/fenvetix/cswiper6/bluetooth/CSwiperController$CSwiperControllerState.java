/*
 * Four controller states, each carrying a fixed code from 1 to 4 that getState returns;
 * CSwiperController keeps one in cSwiperState.
 */
package com.fenvetix.cswiper6.bluetooth;

public enum CSwiperController$CSwiperControllerState {
    STATE_IDLE(1), //空闲状态
    STATE_WAITING_FOR_DEVICE(2),// 等待设备插入
    STATE_RECORDING(3),//等待刷卡
    STATE_DECODING(4);// 解码中
    private int state;

    private CSwiperController$CSwiperControllerState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

}
