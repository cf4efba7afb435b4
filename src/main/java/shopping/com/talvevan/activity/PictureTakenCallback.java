/*
 * Receives the captured picture and saves it through the activity. It then replaces the preview
 * with the decoded and rotated photo, disables the shutter and shows the retake button. A decode
 * or rotate failure frees the photo and resets the views through initViews. A save failure,
 * signalled by a null path, restores the preview.
 */
package shopping.com.talvevan.activity;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.View;
import android.widget.Toast;

import com.talvevan.core.AppState;
import com.talvevan.core.BitmapUtils;

class PictureTakenCallback implements Camera.PictureCallback {

    final ShoppingTakePhotoActivity activity;

    PictureTakenCallback(ShoppingTakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        String path = activity.saveToTempFile(data);
        if (null != path) {
            activity.photoView.setVisibility(View.VISIBLE);
            activity.previewSurface.setVisibility(View.GONE);
            activity.shutterButton.setClickable(false);
            activity.retakeButton.setVisibility(View.VISIBLE);

            try {
                activity.photo = BitmapUtils.decodeSampledBitmap(path);
                // The shared matrix is set to a 90-degree rotation each time, and createBitmap
                // applies it with filtering to make a new bitmap.
                activity.matrix.setRotate(90);
                activity.photo = Bitmap.createBitmap(activity.photo, 0, 0, activity.photo.getWidth(),
                        activity.photo.getHeight(), activity.matrix, true);
                activity.photoView.setImageBitmap(activity.photo);

            } catch (Exception e1) {
                Toast.makeText(AppState.appContext, "拍照失败,请重新拍照",
                        Toast.LENGTH_SHORT).show();
                if (null != activity.photo) {
                    // Recycled only when a bitmap was assigned before the failure.
                    activity.photo.recycle();
                }
                activity.initViews();
            }
        } else {
            Toast.makeText(AppState.appContext, "保存照片失败",
                    Toast.LENGTH_SHORT).show();
            activity.photoView.setVisibility(View.GONE);
            activity.previewSurface.setVisibility(View.VISIBLE);
        }
    }
}
