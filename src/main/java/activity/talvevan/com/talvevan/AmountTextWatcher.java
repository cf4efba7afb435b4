/*
 * Recomputes the payment total shown on MoblieTopUpActivity after every edit of its amount field.
 * The host's faceValue string picks a multiplier: 3000→30, 5000→50, 10000→100, 30000→300,
 * 50000→500. The typed quantity is multiplied by it and shown through the injected DecimalFormat
 * with a 元 suffix.
 */
package activity.talvevan.com.talvevan;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;

class AmountTextWatcher implements TextWatcher {
	final MoblieTopUpActivity activity;
	final DecimalFormat format;

	AmountTextWatcher(MoblieTopUpActivity hostActivity, DecimalFormat df) {
		activity = hostActivity;
		format = df;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Reads the host's input field rather than s, and stores the raw text in the host's
		// amountCount.
		activity.amountCount = activity.amountInput.getText().toString();

		// A faceValue that matches none of the five strings leaves payAmountText unchanged.
		if (activity.faceValue.equals("3000")) {
			// An empty field shows the price of a single unit.
			if (activity.amountCount.equals("")) {
				activity.payAmountText.setText("30.00元");
			} else {
				// Example: quantity 4 with faceValue 3000 gives 120, shown as the formatted 120
				// followed by 元. Text that is not an integer makes parseInt throw
				// NumberFormatException.
				int money = Integer.parseInt(activity.amountCount) * 30 ;
				activity.payAmountText.setText(format.format(money) + "元");

			}
		} else if (activity.faceValue.equals("5000")) {
			if (activity.amountCount.equals("")) {
				activity.payAmountText.setText("50.00元");
			} else {
				int money = Integer.parseInt(activity.amountCount) * 50 ;
				activity.payAmountText.setText(format.format(money) + "元");

			}
		}

		else if (activity.faceValue.equals("10000")) {
			if (activity.amountCount.equals("")) {
				activity.payAmountText.setText("100.00元");
			} else {
				int money = Integer.parseInt(activity.amountCount) * 100 ;
				activity.payAmountText.setText(format.format(money) + "元");

			}
		}

		else if (activity.faceValue.equals("30000")) {
			if (activity.amountCount.equals("")) {
				activity.payAmountText.setText("300.00元");
			} else {
				int money = Integer.parseInt(activity.amountCount) * 300 ;
				activity.payAmountText.setText(format.format(money) + "元");

			}
		}

		else if (activity.faceValue.equals("50000")) {
			if (activity.amountCount.equals("")) {
				activity.payAmountText.setText("500.00元");
			} else {
				int money = Integer.parseInt(activity.amountCount) * 500 ;

				activity.payAmountText.setText(format.format(money) + "元");

			}
		}

	}
}
