package activity.talvevan.com.talvevan;

import android.content.DialogInterface;

/**
 * 收款类型选择：选中的类型写入收款说明，并关闭选择框
 */
class ReceiptTypeListener implements DialogInterface.OnClickListener {

	final SkAmountActivity activity;

	ReceiptTypeListener(SkAmountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.descriptionText.setText(activity.receiptTypes[which]);
		dialog.dismiss();
	}
}
