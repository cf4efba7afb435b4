/*
 * Applies a choice from a list dialog by writing the chosen product type into typeText and closing
 * the dialog.
 */
package activity.talvevan.com.talvevan;

import android.content.DialogInterface;

class PlayRechargeChoiceListener implements DialogInterface.OnClickListener {

	PlayRechargeChoiceListener(PlayRechargeActivity activity) {

        this.activity = activity;
	}

	private final PlayRechargeActivity activity;

	public void onClick(DialogInterface dialog,
			int which) {

		// which is used directly as an index into productTypeItems, so the dialog must list its
		// items in that array's order.
		activity.typeText.setText(activity.productTypeItems[which]);
		dialog.dismiss();
	}
}
