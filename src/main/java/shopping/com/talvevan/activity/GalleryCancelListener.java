/*
 * Closes the gallery with result code 0 (RESULT_CANCELED) and passes activity.intent back to the
 * caller.
 */
package shopping.com.talvevan.activity;

import android.view.View;

class GalleryCancelListener implements View.OnClickListener {

		GalleryCancelListener(GalleryActivity galleryactivity) {
			super();
			activity = galleryactivity;
		}

		@Override
		public void onClick(View view) {
			activity.setResult(0, activity.intent);
			activity.finish();
		}

		final GalleryActivity activity;
	}
