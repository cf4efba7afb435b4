/*
 * Dialog list handler that copies the chosen entry of the host's phoneNumbers into phoneInput,
 * with spaces and hyphens removed, and then closes the dialog.
 */
package activity.talvevan.com.talvevan;

import android.content.DialogInterface;

class PhoneChoiceListener implements DialogInterface.OnClickListener {
	final MoblieTopUpActivity activity;

	PhoneChoiceListener(MoblieTopUpActivity hostActivity) {
		activity = hostActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes phoneNumbers directly, so the dialog's items must be in the same order.
		String phone = activity.phoneNumbers[which].replace(" ", "").replace(
				"-", "");
		activity.phoneInput.setText(phone);
		dialog.dismiss();
	}

}
