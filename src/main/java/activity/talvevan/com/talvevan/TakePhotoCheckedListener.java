/*
 * Switches cameras from a toggle: checked sets preview state 1 and unchecked sets 0, and
 * switchCamera is then called with that state.
 */
package activity.talvevan.com.talvevan;

import android.widget.CompoundButton;

class TakePhotoCheckedListener implements CompoundButton.OnCheckedChangeListener {

	TakePhotoCheckedListener(TakePhotoActivity activity) {

		this.activity=activity;
	}

	private final TakePhotoActivity activity;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// previewState is stored before switchCamera because the picture callback reads it,
			// rotating the photo 90 degrees for state 0 and 270 for any other state.
			activity.previewState = 1;
			activity.switchCamera(activity.previewState);
		} else {
			activity.previewState = 0;
			activity.switchCamera(activity.previewState);
		}
	}
}
