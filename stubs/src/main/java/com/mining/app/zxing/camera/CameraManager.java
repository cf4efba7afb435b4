// Stand-in for the camera helper of the "mining" zxing capture code (com.mining.app.zxing.camera).
// There is no camera: this one is a plain stand-in whose "lens" shows whatever picture the host
// holds in front of it (showPicture). While the driver is open and previewing, a frame request is
// answered with that picture; with nothing shown the request waits until a picture is shown.
package com.mining.app.zxing.camera;

import java.io.IOException;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

public final class CameraManager {

    private static CameraManager cameraManager;

    private final Context context;
    private SurfaceHolder holder;
    private boolean previewing;
    private Bitmap picture;
    private Handler frameHandler;
    private int frameMessage;

    private CameraManager(Context context) {
        this.context = context;
    }

    /** Makes the one camera manager; called by the capture screen before any use. */
    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public Context getContext() {
        return context;
    }

    /** Opens the camera on the given preview surface. */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (holder == null) {
            throw new IOException("no preview surface");
        }
        this.holder = holder;
    }

    public synchronized boolean isOpen() {
        return holder != null;
    }

    /** Releases the camera; pending frame requests are dropped. */
    public synchronized void closeDriver() {
        stopPreview();
        holder = null;
    }

    public synchronized void startPreview() {
        if (holder != null) {
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        previewing = false;
        frameHandler = null;
    }

    /**
     * Asks for one preview frame: {@code handler} gets message {@code message} with the frame
     * (a Bitmap) as obj, now if a picture is shown, else as soon as one is.
     */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        if (!previewing) {
            return;
        }
        frameHandler = handler;
        frameMessage = message;
        deliver();
    }

    /** Holds a picture in front of the camera (null takes it away). */
    public static synchronized void showPicture(Bitmap picture) {
        if (cameraManager == null) {
            throw new IllegalStateException("camera not initialised");
        }
        cameraManager.picture = picture;
        cameraManager.deliver();
    }

    private void deliver() {
        if (previewing && frameHandler != null && picture != null) {
            Message m = frameHandler.obtainMessage(frameMessage, picture);
            frameHandler = null;
            m.sendToTarget();
        }
    }

    /** The square of the preview the viewfinder frames: 3/4 of the shorter side, centred. */
    public Rect getFramingRect(int width, int height) {
        int side = Math.min(width, height) * 3 / 4;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }
}
