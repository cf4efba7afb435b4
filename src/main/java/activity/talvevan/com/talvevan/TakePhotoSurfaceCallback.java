/*
 * Ties the camera to the preview surface: it is opened when the surface is created and released
 * when the surface is destroyed, so it is not held while no surface exists. Size changes are
 * ignored.
 */
package activity.talvevan.com.talvevan;

import android.view.SurfaceHolder;

class TakePhotoSurfaceCallback implements SurfaceHolder.Callback {

	TakePhotoSurfaceCallback(TakePhotoActivity activity) {

        this.activity = activity;
	}

	private final TakePhotoActivity activity;

	@Override
	public void surfaceChanged(SurfaceHolder holder,
			int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		activity.openCamera();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

		activity.releaseCamera();
	}
}
