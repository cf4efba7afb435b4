/*
 * Ties the camera to the preview surface's lifetime: creation starts the preview and destruction
 * releases the camera.
 */
package shopping.com.talvevan.activity;

import android.view.SurfaceHolder;

class PreviewSurfaceCallback implements SurfaceHolder.Callback {

    final ShoppingTakePhotoActivity activity;

    PreviewSurfaceCallback(ShoppingTakePhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * Size and format changes need no action, so the preview keeps its first setup.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        activity.startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        activity.releaseCamera();
    }
}
