package activity.talvevan.com.talvevan;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.View;
import android.widget.Toast;

import com.talvevan.core.AppState;
import com.talvevan.core.BitmapUtils;

class TakePhotoPictureCallback implements Camera.PictureCallback {


	TakePhotoPictureCallback(TakePhotoActivity activity) {

        this.activity = activity;
	}

	private final TakePhotoActivity activity;

	@Override
	public void onPictureTaken( byte[] data, Camera camera) {
		
		// A null path means the bytes could not be saved. The preview then stays shown and the
		// shutter stays usable.
		String path = activity.saveBytesToFile(data);

		if (path != null) {
			activity.switchCameraBox.setVisibility(View.GONE);
			activity.photoView.setVisibility(View.VISIBLE);
			activity.previewView.setVisibility(View.GONE);
			// The shutter stays disabled until retake or a failed decode, so a second capture
			// cannot start over a shown photo.
			activity.shutterButton.setClickable(false);
			activity.retakeButton.setVisibility(View.VISIBLE);
			try {
				// The photo is decoded from the saved file, not from data. If decoding or rotation
				// fails, the preview and shutter come back for a new shot.
				activity.capturedPhoto = BitmapUtils
						.decodeSampledBitmap(path);


				// previewState 0 rotates by 90 degrees. Any other value rotates by 270 degrees
				// around the bitmap centre.
				if (activity.previewState == 0) {
					activity.matrix.setRotate(90);
					activity.capturedPhoto = Bitmap
							.createBitmap(activity.capturedPhoto, 0, 0,
									activity.capturedPhoto.getWidth(),
									activity.capturedPhoto.getHeight(), activity.matrix,
									true);
				} else {
					activity.matrix.setRotate(270,
							activity.capturedPhoto.getWidth() / 2,
							activity.capturedPhoto.getHeight() / 2);
					activity.capturedPhoto = Bitmap
							.createBitmap(activity.capturedPhoto, 0, 0,
									activity.capturedPhoto.getWidth(),
									activity.capturedPhoto.getHeight(), activity.matrix,
									true);
				}

				activity.photoView.setImageBitmap(activity.capturedPhoto);
			} catch (Throwable e) {
				Toast.makeText(AppState.appContext, "拍照失败,请重新拍照" , Toast.LENGTH_SHORT).show();
				activity.capturedPhoto = null;
				activity.switchCameraBox.setVisibility(View.VISIBLE);
				activity.shutterButton.setClickable(true);
				activity.photoView.setVisibility(View.GONE);
				activity.previewView.setVisibility(View.VISIBLE);
				camera.startPreview();
			}
		}else {

			Toast.makeText(AppState.appContext, "保存照片失败" , Toast.LENGTH_SHORT).show();
			activity.photoView.setVisibility(View.GONE);
			activity.previewView.setVisibility(View.VISIBLE);
		}
	}
}
