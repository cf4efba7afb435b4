/*
 * Four kinds of decode failure, each with a fixed code from 1 to 4 returned by getDecode; the
 * controller reports DECODE_SWIPE_FAIL when a magnetic read fails.
 */
package com.fenvetix.cswiper6.bluetooth;

public enum CSwiperController$DecodeResult {
    DECODE_SWIPE_FAIL(1), // 解码失败
    DECODE_CRC_ERROR(2), //CRC错误
    DECODE_COMM_ERROR(3), // 通信失败！
    DECODE_UNKNOWN_ERROR(4);// 未定义的错误！
    private int decode;

    private CSwiperController$DecodeResult(int decode) {
        this.decode = decode;
    }

    public int getDecode() {
        return decode;
    }
}
