package activity.talvevan.com.talvevan;

import android.view.SurfaceHolder;

class TakePhotoSurfaceCallback implements SurfaceHolder.Callback {

	TakePhotoSurfaceCallback(TakePhotoActivity activity) {

        this.activity = activity;
	}

	private final TakePhotoActivity activity;

	@Override
	public void surfaceChanged(SurfaceHolder paramAnonymousSurfaceHolder,
			int paramAnonymousInt1, int paramAnonymousInt2,
			int paramAnonymousInt3) {
	}

	/**
	 * The camera follows the preview surface: it opens when the surface is created and is released
	 * when the surface is destroyed.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder paramAnonymousSurfaceHolder) {
		activity.openCamera();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder paramAnonymousSurfaceHolder) {

		activity.releaseCamera();
	}
}
