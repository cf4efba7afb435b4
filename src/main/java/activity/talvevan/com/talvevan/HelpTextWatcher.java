/*
 * Keeps HelpActivity's label showing how many of 100 characters remain in the feedback text after
 * each edit.
 */
package activity.talvevan.com.talvevan;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

class HelpTextWatcher implements TextWatcher {

	HelpTextWatcher(HelpActivity hostActivity) {
		helpActivity = hostActivity;
	}

	final HelpActivity helpActivity;

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Both views are looked up again on every edit and stored in the host's fields.
		helpActivity.feedbackEdit = (EditText)helpActivity.findViewById(R.id.feedback_text);
		
		helpActivity.titleText = (TextView) helpActivity.findViewById(R.id.feedbacktxt);

		// Example: 37 characters gives 63. Nothing here caps the length, so past 100 the shown
		// count is negative.
		int txtNumber = 100 - s.length();
		helpActivity.titleText.setText("最多还能输入" + txtNumber + "个汉字");
	}

}
