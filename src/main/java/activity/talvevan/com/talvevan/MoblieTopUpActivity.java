/*
 * Mobile top-up screen. The user picks one of five face values, or an "other" option that only
 * shows a notice, enters a count and a phone number (typed or chosen from contacts), and submits
 * an order through CreateOrderTask. Each value option sets three shared fields together: faceValue
 * (100 times the shown yuan price), maxAmount and the hint texts. It then redraws the total from
 * amountCount. AmountTextWatcher and PhoneChoiceListener get this activity and work on the same
 * fields. resetOptionStyles runs before an option is highlighted, so only one looks selected.
 */
package activity.talvevan.com.talvevan;

import android.app.AlertDialog.Builder;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.order.util.OrderNumbers;
import com.talvevan.task.CreateOrderTask;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MoblieTopUpActivity extends BaseActivity implements OnClickListener {
	private RadioButton option30, option50, option100, option300, option500, optionOther;
	private Button contactsButton, submitButton;
	private RelativeLayout backLayout;
	EditText amountInput, phoneInput;
	TextView payAmountText, rangeHint;
	Intent backIntent;
	/**
	 * Defaults match the 30 yuan option checked in initViews: faceValue "3000" and a count of "0",
	 * which the submit check rejects until a count is entered.
	 */
	String productCode = "001", faceValue = "3000", amountCount = "0";
	/**
	 * On every submit orderNo is regenerated and totalPrice is rebuilt as count times faceValue.
	 */
	private String orderNo = "", operatorCode = "03", phoneNumber = "", totalPrice = "3000", extraInfo = "";
	/**
	 * Untyped list of number strings from the last contact pick; it is cleared at the start of
	 * every onActivityResult.
	 */
	private ArrayList phoneList = new ArrayList();
	String[] phoneNumbers;
	/**
	 * Upper bound on the count for the selected value, starting at the 30 yuan option's 166. Each
	 * option's bound keeps count times price at or below 5000 yuan, e.g. 166 × 30 = 4980, 100 × 50
	 * = 5000, 16 × 300 = 4800.
	 */
	private int maxAmount = 166;
	private TextView priceText;

	/**
	 * init layout
	 */
	private void initViews() {
		backIntent = new Intent();
		AppState.bannerTitle = "03";
		((TextView) findViewById(R.id.nav_title)).setText("手机充值");
		priceText = ((TextView) findViewById(R.id.mobile_topup_unit_price));
		amountInput = (EditText) findViewById(R.id.mobile_topup_amount);
		phoneInput = (EditText) findViewById(R.id.mobile_topup_phone);
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(this);
		option30 = (RadioButton) findViewById(R.id.mobile_topup_option_30);
		option30.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.mobile_topup_now);
		submitButton.setOnClickListener(this);
		option50 = (RadioButton) findViewById(R.id.mobile_topup_option_50);
		option50.setOnClickListener(this);
		option100 = (RadioButton) findViewById(R.id.mobile_topup_option_100);
		option100.setOnClickListener(this);
		option300 = (RadioButton) findViewById(R.id.mobile_topup_option_300);
		option300.setOnClickListener(this);
		option500 = (RadioButton) findViewById(R.id.mobile_topup_option_500);
		option500.setOnClickListener(this);
		optionOther = (RadioButton) findViewById(R.id.mobile_topup_option_other);
		optionOther.setOnClickListener(this);
		// Only the checked state is set here; the highlighted drawable and text color are applied
		// only when an option is clicked.
		option30.setChecked(true);
		payAmountText = (TextView) findViewById(R.id.mobile_topup_price);
		contactsButton = (Button) findViewById(R.id.mobile_topup_book);
		contactsButton.setOnClickListener(this);
		rangeHint = (TextView) findViewById(R.id.mobile_topup_range_hint);
		DecimalFormat df = new DecimalFormat("######0.00");
		// The watcher gets this two-decimal format; onClick builds its own with the same pattern,
		// which renders 150 as "150.00".
		amountInput.addTextChangedListener(new AmountTextWatcher(this, df));
	}

	/**
	 * let the user choose one of the contact's phone numbers
	 */
	private void showPhoneChooser() {
		// setSingleChoiceItems needs a String array, so the list is copied into phoneNumbers
		// first; item 0 starts preselected.
		phoneNumbers = new String[phoneList.size()];
		for (int intx = 0; intx < phoneList.size(); intx++) {
			phoneNumbers[intx] = (String) phoneList.get(intx);
		}

		Builder builder = new Builder(MoblieTopUpActivity.this).setTitle("手机号码");
		builder.setIcon(android.R.drawable.ic_dialog_info);
		// PhoneChoiceListener is given this activity and handles the user's choice.
		builder.setSingleChoiceItems(phoneNumbers, 0, new PhoneChoiceListener(this));
		builder.show();
	}

	/**
	 * reset option background
	 */
	@SuppressWarnings("deprecation")
	public void resetOptionStyles() {
		// Returns all six options to the unchecked look; each option branch in onClick calls this
		// first and then restyles only its own button.
		option30.setChecked(false);
		option30.setBackgroundDrawable(getResources().getDrawable(R.drawable.bbm_button_small_item));
		option30.setTextColor(getResources().getColor(R.color.brand000));
		option50.setChecked(false);
		option50.setBackgroundDrawable(getResources().getDrawable(R.drawable.bbm_button_small_item));
		option50.setTextColor(getResources().getColor(R.color.brand000));
		option100.setChecked(false);
		option100.setBackgroundDrawable(getResources().getDrawable(R.drawable.bbm_button_small_item));
		option100.setTextColor(getResources().getColor(R.color.brand000));
		option300.setChecked(false);
		option300.setBackgroundDrawable(getResources().getDrawable(R.drawable.bbm_button_small_item));
		option300.setTextColor(getResources().getColor(R.color.brand000));
		option500.setChecked(false);
		option500.setBackgroundDrawable(getResources().getDrawable(R.drawable.bbm_button_small_item));
		option500.setTextColor(getResources().getColor(R.color.brand000));
		optionOther.setChecked(false);
		optionOther.setBackgroundDrawable(getResources().getDrawable(R.drawable.bbm_button_small_item));
		optionOther.setTextColor(getResources().getColor(R.color.brand000));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Clearing before the request-code check means a cancelled pick also empties the earlier
		// list.
		phoneList.clear();

		switch (requestCode) {
			// Request code 0 is the one used by the contacts button's startActivityForResult.
			case 0:
				if (resultCode == RESULT_OK) {
					Uri contacts = data.getData();
					// managedQuery ties this cursor to the activity's lifecycle, so it is not
					// closed here. The phone cursor below comes from a plain query and is closed
					// explicitly.
					Cursor cursor = managedQuery(contacts, null, null, null, null);
					String str;

					if (cursor.moveToFirst()) {
						int hasPhoneNumber = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
						String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

						// HAS_PHONE_NUMBER is 0 for a contact without numbers, and then nothing is
						// filled in.
						if (hasPhoneNumber > 0) {
							// The contact id is joined into the selection string to fetch every
							// number row of that contact.
							Cursor phoneCursor = getContentResolver().query(Phone.CONTENT_URI, null, "contact_id=" + contactId, null, null);
							if (phoneCursor.moveToFirst()) {
								do {
									str = phoneCursor.getString(phoneCursor.getColumnIndex(Phone.NUMBER));
									phoneList.add(str);
								} while (phoneCursor.moveToNext());
							}

							CommonUtils.logDebug("phoneNumList = " + phoneList.size());

							// With several numbers the user picks one in a dialog. With one,
							// spaces and dashes are removed first, e.g. "12 34-56" becomes
							// "123456".
							if (phoneList.size() > 1) {
								showPhoneChooser();
							} else {
								str = ((String) phoneList.get(0)).replace(" ", "").replace("-", "");
								phoneInput.setText(str);
							}

							phoneCursor.close();
						}
					}
				}

				break;
		}
	}

	/**
	 * button click event
	 * 
	 * @param v button view
	 */
	@Override
	public void onClick(View v) {
		if (CommonUtils.allowClick()) {
			DecimalFormat df = new DecimalFormat("######0.00");

			if (v == backLayout) {
				backIntent.setClass(AppState.appContext, BbmMainActivity.class);
				CommonUtils.startActivitySlide(backIntent);
			} else if (v == submitButton) {
				orderNo = OrderNumbers.generate();
				phoneNumber = phoneInput.getText().toString();

				// amountCount changes only when the field is non-empty, so an empty field keeps
				// the previous value, which starts as "0".
				if (amountInput.getText().toString() != null && !"".equals(amountInput.getText().toString())) {
					amountCount = amountInput.getText().toString();
				}

				if (CommonUtils.validatePhone(phoneNumber)) {
					// Integer.parseInt throws NumberFormatException if the stored count is
					// anything but an integer.
					if (Integer.parseInt(amountCount) == 0) {
						CommonUtils.showAlertDialog(1, "温馨提示", "充值数量不能为0", "确定");
					} else if (Integer.parseInt(amountCount) > maxAmount) {
						CommonUtils.showAlertDialog(1, "温馨提示", "充值数量不得超过 " + maxAmount, "确定");
					} else {
						Integer amountNumber = Integer.parseInt(amountCount);
						Integer costNumber = Integer.valueOf(Integer.parseInt(faceValue));
						// Worked example: a count of 2 with the 50 yuan option gives totalPrice 2
						// × 5000 = "10000", while the screen showed 2 × 50 = 100.00.
						totalPrice = String.valueOf(Integer.valueOf(amountNumber * costNumber));
						AppState.userId = "6";
						// AppState.phoneNumber and the entered phoneNumber are passed as separate
						// arguments, together with the operator code, face value, count and total.
						new CreateOrderTask(AppState.phoneNumber, operatorCode, phoneNumber, faceValue, amountCount, totalPrice, extraInfo, AppState.userId).execute(new Integer[0]);
					}
				} else {
					return;
				}
			} else if (v == option30) {
				// Choosing an option applies its count bound at once; a count already entered is
				// not re-checked until submit.
				maxAmount = 166;

				resetOptionStyles();
				option30.setBackgroundDrawable(getResources().getDrawable(R.drawable.bbm_button_small));
				option30.setTextColor(getResources().getColor(R.color.brand009));
				option30.setChecked(true);
				faceValue = "3000";
				priceText.setText("30元");
				rangeHint.setText("可充值" + "1-" + maxAmount);
				amountInput.setHint("可充值" + "1-" + maxAmount);

				if (amountCount.equals("")) {
					payAmountText.setText("30.00元");
				} else {
					// The total here uses the yuan price, not faceValue. For example, a count of 3
					// shows 3 × 30 = 90.00, and the default "0" shows 0.00.
					int tmp = Integer.parseInt(amountCount) * 30;
					payAmountText.setText(df.format(tmp) + "元");
				}
			} else if (v == option50) {
				maxAmount = 100;

				resetOptionStyles();
				option50.setBackgroundDrawable(getResources().getDrawable(R.drawable.bbm_button_small));
				option50.setTextColor(getResources().getColor(R.color.brand009));
				option50.setChecked(true);
				faceValue = "5000";
				priceText.setText("50元");
				rangeHint.setText("可充值" + "1-" + maxAmount);
				amountInput.setHint("可充值" + "1-" + maxAmount);

				if (amountCount.equals("")) {
					payAmountText.setText("50.00元");
				} else {
					int tmp = Integer.parseInt(amountCount) * 50;
					payAmountText.setText(df.format(tmp) + "元");
				}
			} else if (v == option100) {
				maxAmount = 50;

				resetOptionStyles();
				option100.setBackgroundDrawable(getResources().getDrawable(R.drawable.bbm_button_small));
				option100.setTextColor(getResources().getColor(R.color.brand009));
				option100.setChecked(true);
				faceValue = "10000";
				priceText.setText("100元");
				rangeHint.setText("可充值" + "1-" + maxAmount);
				amountInput.setHint("可充值" + "1-" + maxAmount);

				if (amountCount.equals("")) {
					payAmountText.setText("100.00元");
				} else {
					int tmp = Integer.parseInt(amountCount) * 100;
					payAmountText.setText(df.format(tmp) + "元");
				}
			} else if (v == option300) {
				maxAmount = 16;

				resetOptionStyles();
				option300.setBackgroundDrawable(getResources().getDrawable(R.drawable.bbm_button_small));
				option300.setTextColor(getResources().getColor(R.color.brand009));
				option300.setChecked(true);
				faceValue = "30000";
				priceText.setText("300元");
				rangeHint.setText("可充值" + "1-" + maxAmount);
				amountInput.setHint("可充值" + "1-" + maxAmount);
				if (amountCount.equals("")) {
					payAmountText.setText("300.00元");
				} else {
					int tmp = Integer.parseInt(amountCount) * 300;
					payAmountText.setText(df.format(tmp) + "元");
				}
			} else if (v == option500) {
				maxAmount = 10;

				resetOptionStyles();
				option500.setBackgroundDrawable(getResources().getDrawable(R.drawable.bbm_button_small));
				option500.setTextColor(getResources().getColor(R.color.brand009));
				option500.setChecked(true);
				faceValue = "50000";
				priceText.setText("500元");
				rangeHint.setText("可充值" + "1-" + maxAmount);
				amountInput.setHint("可充值" + "1-" + maxAmount);

				if (amountCount.equals("")) {
					payAmountText.setText("500.00元");
				} else {
					int tmp = Integer.parseInt(amountCount) * 500;
					payAmountText.setText(df.format(tmp) + "元");
				}
			} else if (v == optionOther) {
				// This option clears both price texts but leaves faceValue and maxAmount from the
				// earlier choice, so a later submit still uses them.
				resetOptionStyles();
				optionOther.setBackgroundDrawable(getResources().getDrawable(R.drawable.bbm_button_small));
				optionOther.setTextColor(getResources().getColor(R.color.brand009));
				optionOther.setChecked(true);
				amountInput.setHint("请选择充值面额");
				priceText.setText("");
				payAmountText.setText("");
				CommonUtils.showAlertDialog(1, "提示", "敬请期待", "确定");
			} else if (v == contactsButton) {
				Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
				// The result comes back to onActivityResult under case 0.
				startActivityForResult(intent, 0);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mobile_topup);
		AppState.currentActivity = MoblieTopUpActivity.this;
		AppState.appContext = MoblieTopUpActivity.this;

		if (savedInstanceState != null) {
			CommonUtils.logDebug("savedInstanceState != null");
			CommonUtils.touchUserPrefs();
		}

		initViews();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// backIntent is the instance built in initViews, reused for every trip to
			// BbmMainActivity.
			backIntent.setClass(AppState.appContext, BbmMainActivity.class);
			CommonUtils.startActivitySlide(backIntent);
		}

		return false;
	}
}
