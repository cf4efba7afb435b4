/*
 * Takes a picture once autofocus reports success, sending the JPEG result to the activity's
 * picture callback.
 */
package shopping.com.talvevan.activity;

import android.hardware.Camera;

class AutoFocusListener implements Camera.AutoFocusCallback {

    final ShoppingTakePhotoActivity activity;

    AutoFocusListener(ShoppingTakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // A failed focus takes no picture, and nothing here tries again.
        if (success && camera != null) {
            camera.takePicture(null, null, activity.pictureCallback);
        }
    }
}
