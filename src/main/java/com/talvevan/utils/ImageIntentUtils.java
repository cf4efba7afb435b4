package com.talvevan.utils;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Intents of the system camera for the photo screens.
 */
public class ImageIntentUtils {

	/**
	 * Asks the system camera for one photo, written to the file at output.
	 */
	public static Intent getTakePhotoIntent(Uri output) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		return intent;
	}

	// the goods edit screen's name for getTakePhotoIntent
	public static Intent buildCaptureIntent(Uri output) {
		return getTakePhotoIntent(output);
	}

	// the shop screen's name for getTakePhotoIntent
	public static Intent getCameraIntent(Uri output) {
		return getTakePhotoIntent(output);
	}
}
