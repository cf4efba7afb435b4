/*
 * Adds a bank card and pays the current order with it, in three pages shown one at a time inside a
 * single container: card number, card details, and SMS code verification. The step string "10",
 * "20" or "30" records the page on screen, so the back bar and back key step back exactly one
 * page. Async tasks do the remote work: CardBinTask gets the typed number, PayTask gets the order
 * from ResponseCache.currentOrder plus GlobalInfo account fields, and SendSmsTask and
 * VerifyCodeTask get the user id from userInfo. CardBinTask and PayTask also receive the
 * ShoppingPayAddCardHandler built with this activity. The package-visible showCardInfoPage and
 * showVerifyPage read cardInfo, phoneNumber and userInfo, so those must be set first.
 */
package shopping.com.talvevan.activity;

import activity.talvevan.com.talvevan.BaseActivity;
import activity.talvevan.com.talvevan.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.model.MessageBean;
import com.talvevan.payment.PaymentSession;
import com.talvevan.task.SendSmsTask;
import com.talvevan.core.CommonUtils;
import com.talvevan.utils.GlobalInfo;

import com.talvevan.model.ResponseCache;
import com.talvevan.task.CardBinTask;
import com.talvevan.task.PayTask;
import com.talvevan.task.VerifyCodeTask;

public class ShoppingPayAddCardActivity extends BaseActivity implements
		View.OnClickListener {

	// Top title bar
	private RelativeLayout backLayout;

	/** Intent */
	Intent intent;

	/** Container */
	private LinearLayout container;

	/** card number page */
	private View cardPageView;

	/** input card info page */
	private View expiryPageView;

	/** Next button */
	Button nextButton;

	/** Confirm button */
	Button confirmButton;

	/** bank card number */
	private EditText cardNumberEdit;

	/** account name */
	private TextView bankNameText;

	/** card type */
	private TextView cardTypeText;

	/** masked account number */
	private TextView cardNoText;

	/** account name */
	private TextView cardTitleText;

	/** customer mobile */
	private EditText mobileEdit;

	/** customer cvn2 */
	private EditText cvn2Edit;

	/** customer expiry */
	private EditText expiryEdit;

	/** expiry container */
	private LinearLayout expiryContainer;

	/** verify page */
	private View verifyPageView;

	/** resend button */
	private Button resendButton;

	/** verify button */
	private Button verifyButton;

	/** code edit */
	private EditText codeEdit;

	/** masked phone number */
	private TextView maskedPhoneText;

	/** payment amount */
	private TextView amountText;

	/** merchant name */
	private TextView merchantText;

	/** step */
	String step = "10";

	/** phone number for verifying */
	private String phoneNumber = "";

	/** entered bank card number without spaces */
	String cardNumber = "";

	/** handler */
	private Handler handler = new ShoppingPayAddCardHandler(this);

	/** User information */
	PaymentSession userInfo;

	/** Card info */
	MessageBean cardInfo;

	/**
	 * Show card number page
	 * 
	 */
	private void showCardNumberPage() {
		// Entry step; the back bar and back key finish the activity only while step is "10".
		step = "10";

		// Initialize
		intent = new Intent();

		// Input card no
		cardPageView = View.inflate(ShoppingPayAddCardActivity.this,
				R.layout.card_checkno_page, null);
		// The inflated page is kept in cardPageView, so back navigation from step "20" can add the
		// same view, and its typed number, again.
		container.addView(cardPageView);

		cardNumberEdit = (EditText) cardPageView.findViewById(R.id.card_number);
		// The next-step click strips spaces from this field's text before validating, so the
		// formatter's output must not rely on other separators.
		CommonUtils.bindCardNumberFormatter(cardNumberEdit);

		bankNameText = (TextView) cardPageView.findViewById(R.id.bank_name);
		// Shows GlobalInfo.accountName, not anything derived from the card.
		bankNameText.setText(GlobalInfo.accountName);

		// Next
		nextButton = (Button) cardPageView.findViewById(R.id.next_step_button);
		nextButton.setOnClickListener(this);
	}

	/**
	 * Show card info page
	 * 
	 */
	final void showCardInfoPage() {
		// Each call inflates a fresh details page, so calling it again discards values typed into
		// the previous one.
		step = "20";

		setTitleText("填写银行卡信息");

		// page2
		expiryPageView = View.inflate(ShoppingPayAddCardActivity.this,
				R.layout.card_info_page, null);

		// The new page is added before the old one is removed, so the container is never left
		// empty between the two calls.
		container.addView(expiryPageView);
		container.removeView(cardPageView);

		cardTypeText = (TextView) expiryPageView
				.findViewById(R.id.credit_card_type);

		expiryContainer = (LinearLayout) expiryPageView
				.findViewById(R.id.expiry_container);

		// debit
		if (cardInfo.getCardType().equals("01")) {
			cardTypeText.setText(cardInfo.getBankName() + " - 借记卡");
			expiryContainer.setVisibility(View.GONE);
		}
		// credit
		else {
			cardTypeText.setText(cardInfo.getBankName() + " - 信用卡");
			expiryContainer.setVisibility(View.VISIBLE);
		}

		cvn2Edit = (EditText) expiryPageView.findViewById(R.id.cvn2_edit);
		expiryEdit = (EditText) expiryPageView.findViewById(R.id.expiry_edit);

		// masked account number
		cardNoText = (TextView) expiryPageView.findViewById(R.id.phone_text);
		// Shows a masked GlobalInfo.accountNo, not the card number typed on the first page.
		cardNoText.setText(CommonUtils.maskString(
				GlobalInfo.accountNo, 6, 4));

		// account name
		cardTitleText = (TextView) expiryPageView.findViewById(R.id.card_title_text);
		cardTitleText.setText(GlobalInfo.accountName);

		// Mobile edit
		mobileEdit = (EditText) expiryPageView
				.findViewById(R.id.customer_mobile);

		// The confirm button reads mobileEdit, cvn2Edit and expiryEdit from this page instance.
		confirmButton = (Button) expiryPageView.findViewById(R.id.confirm_button);
		confirmButton.setOnClickListener(this);
	}

	/**
	 * Show card verify page
	 * 
	 */
	final void showVerifyPage() {
		// phoneNumber and ResponseCache.currentOrder must be set before this page is shown.
		// phoneNumber is assigned on confirm.
		step = "30";

		setTitleText("验证手机号");

		// page3
		verifyPageView = View.inflate(ShoppingPayAddCardActivity.this,
				R.layout.verify_fragment, null);
		// The details page is removed but still referenced, so going back re-adds it with its
		// inputs intact.
		container.addView(verifyPageView);
		container.removeView(expiryPageView);

		maskedPhoneText = (TextView) verifyPageView
				.findViewById(R.id.register_demo_text);
		amountText = (TextView) verifyPageView
				.findViewById(R.id.activate_desc_text);
		merchantText = (TextView) verifyPageView
				.findViewById(R.id.text_merchant_order_no);
		merchantText.setText("商城购物");
		// ResponseCache.currentOrder must be non-null here; its amount is formatted with a ￥
		// prefix.
		amountText.setText("￥" + CommonUtils.formatAmount(ResponseCache.currentOrder.getAmount()));
		// Uses phoneNumber, which the confirm click saved before PayTask ran.
		maskedPhoneText.setText(CommonUtils.maskString(phoneNumber, 3, 4));

		resendButton = (Button) verifyPageView.findViewById(R.id.resend_button);
		resendButton.setOnClickListener(this);
		verifyButton = (Button) verifyPageView.findViewById(R.id.verify_button);
		verifyButton.setOnClickListener(this);
		codeEdit = (EditText) verifyPageView.findViewById(R.id.code_editText);

		// canSendSms is set to true just before the check, so the first code is requested as soon
		// as the page appears.
		GlobalInfo.canSendSms = true;
		if (GlobalInfo.canSendSms) {
			// resendButton is passed to the task along with the number and the user id from
			// userInfo.
			new SendSmsTask(phoneNumber, userInfo
					.getUserId(), "20", resendButton).execute();
		} else {
			CommonUtils.showToast("请过"
					+ GlobalInfo.smsWaitSeconds + "秒后再获取短信验证码");
		}
	}

	/**
	 * Handles clicks on the back bar and the buttons of all three pages.
	 */
	@Override
	public void onClick(View v) {
		if (CommonUtils.isClickAllowed()) {
			// 返回事件
			if (v == backLayout) {
				// Mirrors onKeyDown: only step "10" leaves the activity; the other steps swap the
				// previous page back in and restore its title.
				if (step.equals("10")) {
					finish();
					// 关闭该Activity退出动画
					CommonUtils.playExitAnimation();
				} else if (step.equals("20")) {
					// Only the view and title are swapped back. cardInfo and the other entered values
					// stay as they were.
					container.addView(cardPageView);
					container.removeView(expiryPageView);
					step = "10";
					setTitleText("添加银行卡");
				} else if (step.equals("30")) {
					container.addView(expiryPageView);
					container.removeView(verifyPageView);
					step = "20";
					setTitleText("填写银行卡信息");
				}
			}
			// Next button
			else if (v == nextButton) {
				// Spaces are removed before checking, so "6222 0000 0000 0000" becomes 16
				// characters and passes the length test.
				cardNumber = cardNumberEdit.getText().toString()
						.replaceAll(" ", "");

				if ("".equals(cardNumber) || cardNumber == null) {
					CommonUtils.showDialog(1, "温馨提示", "请输入银行卡号", "确定");
				} else if (cardNumber.length() < 16) {
					CommonUtils
							.showDialog(1, "温馨提示", "您输入的银行卡号有误，请重新输入", "确定");
				} else {
					// The result comes back through the handler, which is expected to set cardInfo
					// before showCardInfoPage runs.
					new CardBinTask(cardNumber, handler)
							.execute(new Integer[0]);
				}

				// Confirm button
			} else if (v == confirmButton) {

				// Validate mobile first
				if (CommonUtils.isValidPhone(mobileEdit
						.getText().toString())) {
					// Saved before any payment call, because the verify page and the resend button
					// both read it later.
					phoneNumber = mobileEdit.getText().toString();

					// debit card
					if (cardInfo.getCardType().equals("01")) {
						// The "01" path sends empty CVN2 and expiry values, and the remaining
						// arguments are the same as in the other card-type path.
						new PayTask(ResponseCache.currentOrder
								.getAmount(), ResponseCache.currentOrder.getOrderNo(),
								"20", "10", "01", GlobalInfo.accountNo,
								GlobalInfo.accountName, cardNumber, "", "",
								mobileEdit.getText().toString(), GlobalInfo.addCardExtra, handler)
								.execute();
					}
					// Credit card validation
					else {
						// Any CVN2 of 3 or more characters passes; for example, "12" raises the
						// dialog and "123" continues.
						if ("".equals(cvn2Edit.getText()
								.toString())
								|| cvn2Edit.getText().toString() == null
								|| cvn2Edit.getText().toString().length() < 3) {
							CommonUtils.showDialog(1, "提示", "请输入正确的CVN2",
									"确定");
						}
						// Validate expiry
						else if (!CommonUtils
								.isValidExpiry(expiryEdit.getText().toString())) {
							// An invalid expiry ends the click here; no dialog is shown by this
							// method.
							return;
						} else {
							// Sends the typed CVN2 and expiry along with the same order, account
							// and card values as the "01" path.
							new PayTask(ResponseCache.currentOrder
									.getAmount(), ResponseCache.currentOrder.getOrderNo(),
									"20", "10", "01", GlobalInfo.accountNo,
									GlobalInfo.accountName, cardNumber, cvn2Edit
											.getText().toString(), expiryEdit
											.getText().toString(), mobileEdit
											.getText().toString(), GlobalInfo.addCardExtra, handler)
									.execute();
						}
					}
				}

				// Verify button
			} else if (v == verifyButton) {
				String code = codeEdit.getText().toString();

				// Only an empty code is rejected; any other text is passed to VerifyCodeTask
				// unchanged.
				if (codeEdit.getText().toString().equals("")) {
					CommonUtils.showDialog(1, "提示", "验证码不能为空", "确定");
				} else {
					// Unlike the payment tasks, this task is not given the handler.
					new VerifyCodeTask(userInfo
							.getUserId(), code, "", false, true).execute();
				}

				// Resend button
			} else if (v == resendButton) {

				// If the saved number fails validation, the click does nothing and shows no
				// message.
				if (CommonUtils.isValidPhone(phoneNumber)) {
					// canSendSms and smsWaitSeconds are shared statics, so the toast shows the
					// wait from GlobalInfo.
					if (GlobalInfo.canSendSms) {
						new SendSmsTask(
								phoneNumber, userInfo.getUserId(),
								"20", resendButton).execute();
					} else {
						CommonUtils.showToast("请过"
								+ GlobalInfo.smsWaitSeconds + "秒后再获取短信验证码");
					}
				}
			}
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 加载布局文件
		setContentView(R.layout.card_main);
		// 初始化Context
		GlobalInfo.activity = this;
		GlobalInfo.context = this;

		// 添加到销毁列表
		GlobalInfo.activityStack.add(this);

		// A non-null bundle means the activity is being recreated, and CommonUtils.onStateRestored
		// is called before the first page is built.
		if (savedInstanceState != null) {
			CommonUtils.onStateRestored();
		}

		// 初始化页面
		container = (LinearLayout) findViewById(R.id.card_container);

		// Top title back button
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		// The back bar is wired before any page exists, and it depends on step to decide what to
		// do.
		backLayout.setOnClickListener(this);

		// This title belongs to step "10"; back navigation restores the same text when it returns
		// to that step.
		setTitleText("添加银行卡");

		// 展示
		showCardNumberPage();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Held-key repeats are ignored, so each press moves back at most one step.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			// Go back one step, or leave on the first page
			if (step.equals("10")) {
				finish();
				// 关闭该Activity退出动画
				CommonUtils.playExitAnimation();
			} else if (step.equals("20")) {
				container.addView(cardPageView);
				container.removeView(expiryPageView);
				step = "10";
				setTitleText("添加银行卡");
			} else if (step.equals("30")) {
				container.addView(expiryPageView);
				container.removeView(verifyPageView);
				step = "20";
				setTitleText("填写银行卡信息");
			}
		}

		// false is returned whether or not the key was handled.
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resuming reclaims the shared activity and context statics that other activities may have
		// overwritten.
		GlobalInfo.activity = this;
		GlobalInfo.context = this;
	}

}
