// Stand-in for the "mining" zxing capture code's BitmapUtils: the logo put in the middle of a
// generated QR code, scaled to a square of twice the given half side.
package com.mining.app.zxing.view;

import android.graphics.Bitmap;

public final class BitmapUtils {

    private BitmapUtils() {
    }

    /** The bitmap scaled to a (2 * halfSide) x (2 * halfSide) square. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int halfSide) {
        int side = 2 * halfSide;
        return Bitmap.createScaledBitmap(bitmap, side, side, true);
    }
}
