/*
 * Runs a three-page card-payment flow inside one activity. Page "10" takes the card number, page
 * "20" collects card details and the phone number, and page "30" verifies an SMS code. Each page
 * is inflated into contentContainer, and the step field records which page is showing so the back
 * arrow and back key can restore the previous one. CardBinTask and PayTask both report to
 * uiHandler. Amounts and order numbers come from ResponseCache.merchantSettings or
 * ResponseCache.OrderInfo, chosen by the "In" extra held in source.
 */
package activity.talvevan.com.talvevan;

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

import com.talvevan.payment.PaymentSession;
import com.talvevan.model.ResponseCache;
import com.talvevan.task.CardBinTask;
import com.talvevan.task.PayTask;
import com.talvevan.task.SendSmsTask;
import com.talvevan.task.VerifyCodeTask;
import com.talvevan.core.CommonUtils;
import com.talvevan.utils.GlobalInfo;

/**
 * 添加银行卡
 */
public class PayAddCardActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout backLayout;
	LinearLayout contentContainer;
	Intent intent;
	private TextView titleView;
	/**
	 * step is "10", "20" or "30" for the card-number, card-detail and phone-verify pages. source
	 * holds the "In" extra, and cardNumber holds the page "10" input with spaces removed.
	 */
	String step = "10", source = "", cardNumber = "";
	private String phoneNumber = "";
	private EditText cardNumberInput;
  private TextView maskedCardView,bankNameView,payTypeView;
	private TextView amountView, holderNameView;
	private TextView phoneView;
  private EditText phoneInput, cvn2Input, expiryInput, smsCodeInput;
	private LinearLayout creditFieldsLayout;
	/**
	 * Each page view is kept in its field after removal, so going back re-adds the same instance
	 * with its typed values.
	 */
	private View cardInputPage, cardDetailPage, phoneVerifyView;
	Button confirmButton, submitButton;
	private Button resendButton, verifyButton;

	PaymentSession paymentSession;
    /**
     * Receives results from CardBinTask and PayTask, which drive the move to the next page.
     */
    private Handler uiHandler = new PayCardHandler(PayAddCardActivity.this);

    /**
     * Called from onCreate only after contentContainer has been found, since it adds the first
     * page to it; the card_validate_info view is filled with GlobalInfo.realName.
     */
    private void initFirstPage() {
        step = "10";
        cardInputPage = View.inflate(this, R.layout.pay_first_card, null);
        contentContainer.addView(cardInputPage);
        cardNumberInput = (EditText) cardInputPage.findViewById(R.id.card_number);
        CommonUtils.formatCardNumberInput(cardNumberInput);
        bankNameView = (TextView) cardInputPage.findViewById(R.id.card_validate_info);
        bankNameView.setText(GlobalInfo.realName);
        confirmButton = (Button) cardInputPage.findViewById(R.id.confirm_btn);
        confirmButton.setOnClickListener(this);
    }

	/**
	 * Inflates a fresh detail page on every call, so values typed on an earlier visit are lost
	 * when moving forward again from page "10". Going back from page "30" instead re-adds this
	 * same instance.
	 */
	final void showCardDetailPage() {
        step = "20";
        cardDetailPage = View.inflate(this, R.layout.pay_cardno_detail, null);
        contentContainer.addView(cardDetailPage);
        contentContainer.removeView(cardInputPage);
        setTitleText("填写银行卡信息");
        payTypeView = (TextView) cardDetailPage.findViewById(R.id.card_type);
        creditFieldsLayout = (LinearLayout) cardDetailPage.findViewById(R.id.creditcard_detail_layout);
        cvn2Input = (EditText) cardDetailPage.findViewById(R.id.creditcard_cvn2);
        expiryInput = (EditText) cardDetailPage.findViewById(R.id.creditcard_deadline);
        maskedCardView = (TextView) cardDetailPage.findViewById(R.id.masked_card_number);
        // The masked text comes from GlobalInfo.idNumber passed through maskText with 3 and 4, not
        // from cardNumber.
        maskedCardView.setText(CommonUtils.maskText(GlobalInfo.idNumber, 3, 4));
        holderNameView = (TextView) cardDetailPage.findViewById(R.id.card_holder_name);
        holderNameView.setText(GlobalInfo.realName);
        phoneInput = (EditText) cardDetailPage.findViewById(R.id.et_creditcard_phone);
        submitButton = (Button) cardDetailPage.findViewById(R.id.pay_submit_button);
        submitButton.setOnClickListener(this);

        // Card type "01" is debit and hides the CVN2 and expiry fields; every other type is
        // treated as credit and shows them. ResponseCache.hostConfig must be set before this runs.
        if (ResponseCache.hostConfig.getCardType().equals("01")) {
        	//借记卡
        	payTypeView.setText(ResponseCache.hostConfig.getBankName() + " - 借记卡");
        	creditFieldsLayout.setVisibility(View.GONE);
        } else {
        	//信用卡
        	payTypeView.setText(ResponseCache.hostConfig.getBankName() + " - 信用卡");
        	creditFieldsLayout.setVisibility(View.VISIBLE);
        }
	}

	/**
	 * Replaces the detail page with the phone page, then fills the title and amount from the data
	 * source chosen by source. Any other source value leaves both fields unset, and a null source
	 * throws NullPointerException at the first equals.
	 */
	final void showPhoneVerifyPage() {

		setTitleText("验证手机号");
        step = "30";
        phoneVerifyView = View.inflate(this, R.layout.pay_phone_verify, null);
        contentContainer.addView(phoneVerifyView);
        contentContainer.removeView(cardDetailPage);

        intent = new Intent();
        phoneView = (TextView) phoneVerifyView.findViewById(R.id.phone_number);
        phoneView.setText(phoneNumber);
        amountView = (TextView) phoneVerifyView.findViewById(R.id.amount);
        titleView = (TextView) phoneVerifyView.findViewById(R.id.payment_info);
        if (source.equals("PaymentActivity")) {
    		// Pay types "02", "03" and "01" each choose a title; any other type keeps the title
    		// from the layout.
    		if (ResponseCache.merchantSettings.getPayType().equals("02")) {
    			titleView.setText("点卡充值");
    		}else if (ResponseCache.merchantSettings.getPayType().equals("03")) {
    			titleView.setText("手机充值");
    		}else if (ResponseCache.merchantSettings.getPayType().equals("01")) {
    			titleView.setText("账户充值");
    		}

    		amountView.setText("￥" + CommonUtils.formatMoney(ResponseCache.merchantSettings.getAmount()));
            } else if (source.equals("OrderPayAgainActivity")) {
            	if (ResponseCache.OrderInfo.getPayType().equals("02")) {
	    			titleView.setText("点卡充值");
	    		}else if (ResponseCache.OrderInfo.getPayType().equals("03")) {
	    			titleView.setText("手机充值");
	    		}else if (ResponseCache.OrderInfo.getPayType().equals("01")) {
	    			titleView.setText("账户充值");
	    		}
            	amountView.setText("￥" + CommonUtils.formatMoney(ResponseCache.OrderInfo.getAmount()));
            }

        // Overwrites the unmasked number set a few lines above with the masked form.
        phoneView.setText(CommonUtils.maskText(phoneNumber, 3, 4));
        resendButton = (Button) phoneVerifyView.findViewById(R.id.resend_checkcode_btn);
        resendButton.setOnClickListener(this);
        verifyButton = (Button) phoneVerifyView.findViewById(R.id.verify_phone_number);
        verifyButton.setOnClickListener(this);
        smsCodeInput = (EditText) phoneVerifyView.findViewById(R.id.phone_authcode);

        // canSendSms is set to true just before it is tested, so opening this page always sends
        // the SMS request for phoneNumber; resendButton is handed to the task along with the
        // session id.
        GlobalInfo.canSendSms = true;
        if (GlobalInfo.canSendSms) {
            new SendSmsTask(phoneNumber, paymentSession.getSessionId(), "20", resendButton).execute();
        }else {
     	   CommonUtils.showToast("请过" + GlobalInfo.smsCountdown + "秒后再获取短信验证码");
        }
    }

	@Override
    public void onClick(View v) {

        // All clicks are dropped while CommonUtils.checkClickInterval returns false.
        if (!CommonUtils.checkClickInterval()) {
        	return;
        }
        // The back arrow walks one page back: "30" restores the detail page, "20" restores the
        // card-number page, and "10" finishes the activity with the exit animation.
        if (v == backLayout) {
        	if (step.equals("10")) {
				finish();
				CommonUtils.playExitAnimation();
			}
        	else if (step.equals("20")) {
        		contentContainer.addView(cardInputPage);
        		contentContainer.removeView(cardDetailPage);
        		step = "10";
        		setTitleText("添加银行卡");
        	} else if (step.equals("30")) {
        		contentContainer.addView(cardDetailPage);
        		contentContainer.removeView(phoneVerifyView);
        		step = "20";
        		setTitleText("填写银行卡信息");
        	}

        } else if (v == confirmButton) {
        	// Spaces are removed before validation, so "1234 5678 9012 3456" becomes 16 digits and
        	// passes. An input of 15 digits shows an error dialog, and only inputs of 16 or more
        	// characters reach CardBinTask.
        	cardNumber = cardNumberInput.getText().toString().replaceAll(" ", "");

        	if ("".equals(cardNumber) || cardNumber == null) {
            	CommonUtils.showDialog(1, "温馨提示", "请输入银行卡号", "确定");
				return;
			} else if (cardNumber.length() < 16) {
				CommonUtils.showDialog(1, "温馨提示", "您输入的银行卡号有误，请重新输入" , "确定");
			}else {
				new CardBinTask(cardNumber, uiHandler).execute(new Integer[0]);
			}


        } else if (v == submitButton) {

        	// Nothing happens here when checkPhoneNumber rejects the input. Otherwise the entered
        	// number is stored in phoneNumber, which the phone page later masks and uses for SMS.
        	if (CommonUtils.checkPhoneNumber(phoneInput.getText().toString())) {
        		phoneNumber = phoneInput.getText().toString();
				// Card type "01" sends PayTask with an empty CVN2 and expiry. Both branches take
				// the amount and order number from merchantSettings for "PaymentActivity" or from
				// OrderInfo for "OrderPayAgainActivity", and any other source sends nothing.
				if (ResponseCache.hostConfig.getCardType().equals("01")) {
	        		// 借记卡
	        		if (source.equals("PaymentActivity")) {
	    				new PayTask(ResponseCache.merchantSettings.getAmount(), ResponseCache.merchantSettings.getOrderNo(), "20",
	    						"10", "01", GlobalInfo.idNumber, GlobalInfo.realName, cardNumber, "", "", phoneInput.getText().toString(), GlobalInfo.payExtra, uiHandler).execute();
	        		} else if (source.equals("OrderPayAgainActivity")) {
	    				new PayTask(ResponseCache.OrderInfo.getAmount(), ResponseCache.OrderInfo.getOrderNo(), "20",
	    						"10", "01", GlobalInfo.idNumber, GlobalInfo.realName, cardNumber, "", "", phoneInput.getText().toString(), GlobalInfo.payExtra, uiHandler).execute();
	            	}
		        } else {
		        	// 判断银行卡信息
		        	if ("".equals(cvn2Input.getText().toString()) || cvn2Input.getText().toString() == null || cvn2Input.getText().toString().length() < 3) {
		        		CommonUtils.showDialog(1, "提示", "请输入正确的CVN2", "确定");
		    			return;
		        	}

		        	// When checkExpiryDate returns false, submission simply stops; no dialog is
		        	// raised in this method.
		        	if (!CommonUtils.checkExpiryDate(expiryInput.getText().toString())) {
		        		return;
		        	}

		        	if (source.equals("PaymentActivity")) {
						new PayTask(ResponseCache.merchantSettings.getAmount(), ResponseCache.merchantSettings.getOrderNo(), "20",
									"10", "01", GlobalInfo.idNumber, GlobalInfo.realName, cardNumber, cvn2Input.getText().toString(),
									expiryInput.getText().toString(), phoneInput.getText().toString(), GlobalInfo.payExtra, uiHandler).execute();
		        	} else if (source.equals("OrderPayAgainActivity")) {
		        			new PayTask(ResponseCache.OrderInfo.getAmount(), ResponseCache.OrderInfo.getOrderNo(), "20",
		        							"10", "01", GlobalInfo.idNumber, GlobalInfo.realName, cardNumber, cvn2Input.getText().toString(),
		        							expiryInput.getText().toString(), phoneInput.getText().toString(), GlobalInfo.payExtra, uiHandler).execute();
		        	}
				}
            }


        }
		else if (v == verifyButton) {

			String mMessageInput = smsCodeInput.getText().toString();
			// Only an empty string is rejected here. Any other code, whatever its length, goes to
			// VerifyCodeTask together with the session id.
			if (smsCodeInput.getText().toString().equals("")) {
				CommonUtils.showDialog(1, "提示", "验证码不能为空", "确定");
			} else {
				new VerifyCodeTask(paymentSession.getSessionId(), mMessageInput, "", false, true).execute();
			}
		} else if (v == resendButton) {

			// Resend honours GlobalInfo.canSendSms; while it is false, a toast shows the current
			// GlobalInfo.smsCountdown seconds instead.
			if (GlobalInfo.canSendSms) {
				new SendSmsTask(phoneNumber, paymentSession.getSessionId(), "20", resendButton).execute();
			} else {
				CommonUtils.showToast("请过" + GlobalInfo.smsCountdown + "秒后再获取短信验证码");
			}
		}
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_addcard);
		GlobalInfo.currentActivity = this;
		GlobalInfo.currentContext = this;
		GlobalInfo.payActivities.add(this);
		// savedInstanceState is non-null only when the system recreates this activity, and that
		// case is passed to CommonUtils.handleRestoredInstance.
		if (savedInstanceState != null) {
			CommonUtils.handleRestoredInstance();
		}
		setTitleText("添加银行卡");
        intent = getIntent();
        // The "In" extra is read from the launching intent before the field is replaced below by a
        // new empty Intent; its value decides which ResponseCache object supplies the payment
        // data.
        source = intent.getStringExtra("In");
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(this);
        // contentContainer must be found before initFirstPage runs, because every page swap adds
        // to or removes from it.
        contentContainer = (LinearLayout) findViewById(R.id.card_input_container);
        intent = new Intent();

        initFirstPage();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

    	// Mirrors the back-arrow steps for the first press only, then returns false without
    	// calling super.onKeyDown.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		if (event.getRepeatCount() == 0) {
    			if (step.equals("10")) {
    				finish();
    				CommonUtils.playExitAnimation();
    			}
                	else if (step.equals("20")) {
	            		contentContainer.addView(cardInputPage);
	            		contentContainer.removeView(cardDetailPage);
	            		step = "10";
	            		setTitleText("添加银行卡");
	            	} else if (step.equals("30")) {
	            		contentContainer.addView(cardDetailPage);
	            		contentContainer.removeView(phoneVerifyView);
	            		step = "20";
	            		setTitleText("填写银行卡信息");
	            	}

    		}
    	}
    	return false;
	}

	@Override
    protected void onResume() {
        super.onResume();
        // Re-registers this activity in the globals set by onCreate, since other activities assign
        // them too.
        GlobalInfo.currentActivity = this;
        GlobalInfo.currentContext = this;
    }
}
