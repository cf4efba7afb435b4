/*
 * Keeps the recharge total in step with the amount field: after each edit it parses the count,
 * multiplies it by the unit value and shows the price.
 */
package activity.talvevan.com.talvevan;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvevan.core.CommonUtils;

class PlayRechargeAmountWatcher implements TextWatcher {

	PlayRechargeAmountWatcher(PlayRechargeActivity activity) {

        this.activity = activity;
	}

	private final PlayRechargeActivity activity;

	/**
	 * Empty text counts as 0. Any other text goes to Integer.parseInt; non-digits or values
	 * beyond int range also count as 0.
	 */
	public void afterTextChanged(Editable editable) {

		// The text is read from amountEdit rather than from the editable argument, so this watcher
		// only makes sense attached to that field.
		if ((activity.amountEdit.getText().toString().equals(""))
				|| (activity.amountEdit.getText().toString() == null))
			activity.rechargeCount = 0;
		else
			activity.rechargeCount = PlayRechargeActivity.countOf(activity.amountEdit.getText()
					.toString());
		if (activity.rechargeCount != 0) {
			// The total is treated as a whole number and sent as cents: unitMultiplier 5 and a
			// count of 3 give 15, and "1500" goes to formatCentsToYuan.
			activity.totalAmount = activity.unitMultiplier * activity.rechargeCount;
			activity.totalPriceText.setText(CommonUtils
					.formatCentsToYuan(String
							.valueOf(100 * activity.totalAmount)));
		} else {
			activity.totalPriceText.setText("0.00元");
		}
	}

	public void beforeTextChanged(CharSequence s,
			int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s,
			int start, int before,
			int count) {

		
	}
}
