// Stand-in for the "mining" zxing capture code's CaptureActivityHandler: runs the preview of the
// stand-in camera (camera.CameraManager), decodes each frame with the served zxing core (3.3.3)
// and hands a decoded code to the capture screen. As in the capture code, the screen offers
// handleDecode(Result, Bitmap) and drawViewfinder(); they are reached by name, the screen being
// the app's own class.
package com.mining.app.zxing.decoding;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mining.app.zxing.camera.CameraManager;

public final class CaptureActivityHandler extends Handler {

    public static final int DECODE = 1;

    private final Activity activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running;

    /**
     * decodeFormats: the BarcodeFormats to look for (null: QR codes); characterSet: the text
     * encoding of the codes (null: the reader's guess).
     */
    public CaptureActivityHandler(Activity activity, Vector decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        Collection formats = decodeFormats;
        if (formats == null || formats.isEmpty()) {
            Vector<BarcodeFormat> qr = new Vector<BarcodeFormat>();
            qr.add(BarcodeFormat.QR_CODE);
            formats = qr;
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        running = true;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    private void restartPreviewAndDecode() {
        CameraManager.get().requestPreviewFrame(this, DECODE);
        call("drawViewfinder", new Class[0]);
    }

    @Override
    public void handleMessage(Message message) {
        if (!running || message.what != DECODE) {
            return;
        }
        Bitmap frame = (Bitmap) message.obj;
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(frame))));
        } catch (ReaderException e) {
            // nothing readable in this frame
        } finally {
            reader.reset();
        }
        if (result == null) {
            // the next picture shown may hold a code
            CameraManager.get().requestPreviewFrame(this, DECODE);
        } else {
            running = false;
            call("handleDecode", new Class[] {Result.class, Bitmap.class}, result, frame);
        }
    }

    /** Stops decoding and the preview; no result reaches the screen after this. */
    public void quitSynchronously() {
        running = false;
        CameraManager.get().stopPreview();
        removeMessages(DECODE);
    }

    private void call(String name, Class[] types, Object... args) {
        try {
            Method m = activity.getClass().getMethod(name, types);
            m.invoke(activity, args);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(activity.getClass().getName() + " has no " + name, e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
        }
    }
}
