/*
 * Collects a receipt amount, a description and a receipt type, then on confirm acts on
 * GlobalInfo.collectionType, which an earlier screen stored. For "10" it checks the NFC adapter
 * and starts a PaymentTask with the formatted amount. For "20" it returns the formatted amount and
 * description to the caller with result code 3000. Back, from the header or the hardware key,
 * returns result code 4000 with an empty intent.
 */
package activity.talvevan.com.talvevan;

import android.app.AlertDialog;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.model.ResponseCache;
import com.talvevan.task.PaymentTask;
import com.talvevan.core.CommonUtils;
import com.talvevan.utils.GlobalInfo;

/**
 * 设置收款金额和收款类型
 * 
 */
public class SkAmountActivity extends BaseActivity implements View.OnClickListener {

	private EditText amountEdit;
	Intent resultIntent;
	private RelativeLayout backLayout;
	private Button confirmButton;
	// 收款类型
	private RelativeLayout receiptTypeLayout;
	/**
	 * Six labels shown in the single-choice dialog, which preselects index 0.
	 */
	String[] receiptTypes = { "代收公共事业费", "代收交通旅游费", "代收商超货款", "代收物业费",
			"代收工程款", "代收其他款项" };
	TextView descriptionText;

	// 显示收款类型选择列表
	private void showReceiptTypeDialog() {
		// What a choice does is left to ReceiptTypeListener, which receives this activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle("请选择收款类型");
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setSingleChoiceItems(receiptTypes, 0, new ReceiptTypeListener(
				this));
		builder.show();
	}

	public void initViews() {
		resultIntent = new Intent();
		descriptionText = (TextView) findViewById(R.id.pay_amount_des_edit);
		backLayout = (RelativeLayout) findViewById(R.id.header_common_back);
		backLayout.setOnClickListener(this);

		amountEdit = (EditText) findViewById(R.id.pay_amount_money_edit);
		CommonUtils.setAmountInputFilter(amountEdit);
		receiptTypeLayout = (RelativeLayout) findViewById(R.id.pay_amount_receipt_type_layout);
		receiptTypeLayout.setOnClickListener(this);

		confirmButton = (Button) findViewById(R.id.pay_amount_confirm);
		confirmButton.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_amount);
		GlobalInfo.currentContext = this;
		GlobalInfo.currentActivity = this;
		GlobalInfo.activityList.add(this);
		setTitleText("设置金额");
		initViews();
	}

	@Override
	public void onClick(View v) {
		if (CommonUtils.canClick()) {
			if (v == backLayout) {
				// Code 4000 marks a return without an amount; resultIntent is the empty intent
				// created in initViews.
				setResult(4000, resultIntent);
				finish();
				CommonUtils.playExitAnimation();
			} else if (v == confirmButton) {
				// Neither collection branch runs unless validateAmount accepts the text in
				// amountEdit.
				if (CommonUtils.validateAmount(this.amountEdit, "请输入收款金额", "您输入的收款金额格式有误，请重新输入")) {
					// equals is called on collectionType, so it must be non-null here. Any value
					// other than "10" or "20" makes confirm do nothing.
					if (GlobalInfo.collectionType.equals("10")) { // NFC
						GlobalInfo.transactionMode = "02";
						NfcAdapter mNfcAdapter = NfcAdapter.getDefaultAdapter(GlobalInfo.currentContext);
						// getDefaultAdapter returns null when the device has no NFC hardware. The
						// check is repeated here because NFC can be switched off while this screen
						// is open.
						if (mNfcAdapter == null) {
							CommonUtils.showAlert(1, "提示!", "设备不支持NFC", "确定");
						} else if (!mNfcAdapter.isEnabled()) {
							CommonUtils.showAlert(1, "提示", "请在系统设置中先启用NFC功能!", "确定");
						} else {
							// The trimmed amount is formatted and passed twice from the same text,
							// and "10" matches the collection type. The task is started with
							// execute and this screen stays open.
							new PaymentTask(
									ResponseCache.getMerchantId(), "01",
									ResponseCache.getTerminalId(),
									CommonUtils.formatAmount(amountEdit
											.getText().toString().trim()), "1",
									CommonUtils.formatAmount(amountEdit
											.getText().toString().trim()), "",
									this.descriptionText.getText().toString(),
									"10", false, true).execute();
						}
					} else if (GlobalInfo.collectionType.equals("20")) { // 二维码
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putString("price", CommonUtils.formatAmount(amountEdit
								.getText().toString().trim()));
						bundle.putString("desc", this.descriptionText.getText()
								.toString());
						intent.putExtras(bundle);
						// Code 3000 tells the caller to read the "price" and "desc" extras packed
						// just above.
						setResult(3000, intent);
						finish();
						CommonUtils.playExitAnimation();
					}
				}
			} else if (v == receiptTypeLayout) {
				showReceiptTypeDialog();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			setResult(4000, resultIntent);
			finish();
			CommonUtils.playExitAnimation();
		}
		return false;
	}

}
