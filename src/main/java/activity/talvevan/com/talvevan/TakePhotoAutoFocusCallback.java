/*
 * Takes the picture only when autofocus succeeds, passing the result to the activity's
 * pictureCallback; a failed focus takes no shot.
 */
package activity.talvevan.com.talvevan;

import android.hardware.Camera;

class TakePhotoAutoFocusCallback implements Camera.AutoFocusCallback {

	TakePhotoAutoFocusCallback(TakePhotoActivity activity) {

        this.activity = activity;
	}

	private final TakePhotoActivity activity;

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		
		if (success && camera != null )
			camera.takePicture(null, null, activity.pictureCallback);
	}
}
