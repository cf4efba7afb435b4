/*
 * Collects either a bank-card withdrawal or an account transfer, depending on
 * AppState.payMethodCode: "01" shows the card panel and "02" the transfer panel. For a withdrawal,
 * the card picker leaves the chosen card in ResponseCache.cardSession, a settlement row sets
 * channelType and fee, and the amount and pay password are typed in. Submit then stores the cent
 * values in shared AppState fields, hashes and encrypts the password with the embedded public key,
 * and starts CheckPayPwdTask. Transfers follow a parallel path that ends in PayPwdCheckTask.
 * Balance checks compare amounts in cents.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.model.ResponseCache;
import com.talvevan.task.CheckPayPwdTask;
import com.talvevan.task.PayPwdCheckTask;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.CryptoUtil;

import java.text.DecimalFormat;

public class CashActivity extends BaseActivity implements View.OnClickListener  {
    private TextView tipText;
    private Button submitButton,transferPasswordButton;

    TextView feeNextDayText,feeSameDayText;
    private Button withdrawPasswordButton,transferButton;

    EditText amountInput;
    private EditText transferAccountInput,transferAmountInput;
    private TextView balanceText,bankCardText;
    private RelativeLayout cashMainLayout,bankCardLayout,withdrawRuleLayout;
    private ImageView bankIcon;
    private ImageView sameDayCheckIcon,nextDayCheckIcon;
    private RelativeLayout sameDayLayout,nextDayLayout;
    private Intent navIntent;
    /**
     * Holds the hashed-then-encrypted pay password; it is rebuilt on every valid submit.
     */
    private String encryptedParams = "";
    private LinearLayout bankCardOptionLayout,accountOptionLayout;

    /**
     * Settlement channel sent with the withdrawal: "10" after tapping nextDayLayout, "20" after
     * sameDayLayout. It stays "10" if neither row is tapped.
     */
    String channelType="10";
    /**
     * Set by the settlement-row handlers; submit adds it to the amount before converting to cents.
     */
    double fee = 0.0;                  //实际的手续费带小数点
    String amountText = "";
    /**
     * Key handed to CommonUtils.encryptWithKey for both the withdrawal and the transfer password
     * payloads.
     */
    String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCj25MG59lteg1ZhwyLovE/3WkeheDr0v1N0Vi/PsUPnOXGrTIrAIUD8VlFeDcO4UAwUZ6+Ot4iVAWFbKn06S8JKoRZm6RPVg3/VTNQkCMacsx/cpZ4d7fHWyWPp9uYiDuah3i/QbEUmPBNtqSAjbMZQ5T+buAIFmjGLJ8d2cwE1QIDAQAB";
    /**
     * Full number of the card returned by the picker; empty until one is chosen.
     */
    String selectedCardNo = "";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 ) {
            // navIntent is a fresh Intent, so going back to CashMainActivity carries no extras.
            navIntent.setClass(AppState.appContext, CashMainActivity.class);
            CommonUtils.startActivitySlide(navIntent);
        }
        return false;
    }

    private void initViews() {
        navIntent = new Intent();
        TextView tipTitleText = ((TextView) findViewById(R.id.tv_app_loading_text));

        bankCardOptionLayout = (LinearLayout) findViewById(R.id.ll_add_bankcard);
        accountOptionLayout = (LinearLayout) findViewById(R.id.ll_transfer_account);
        tipText = (TextView) findViewById(R.id.tv_tip1);

        //判断该类型的交易是  银行账号提现  还是  转账
        if (AppState.payMethodCode.equals("01")) {
            tipText.setText("该交易仅支持绑定的银行卡");
            tipTitleText.setText("付款至银行卡");
            bankCardOptionLayout.setVisibility(View.VISIBLE);
            accountOptionLayout.setVisibility(View.GONE);
        } else if (AppState.payMethodCode.equals("02")) {
            tipText.setText("该交易仅支持云贝账户");
            tipTitleText.setText("账户转账");
            bankCardOptionLayout.setVisibility(View.GONE);
            accountOptionLayout.setVisibility(View.VISIBLE);
        }

        bankCardText = (TextView) findViewById(R.id.bank_text); //银行卡
        balanceText = (TextView) findViewById(R.id.tv_balance_val); //余额
        amountInput = (EditText) findViewById(R.id.amount_input); //输入金额
        feeSameDayText = (TextView) findViewById(R.id.fee_text_1); //费率
        feeNextDayText = (TextView) findViewById(R.id.fee_text_2);
        withdrawPasswordButton = (Button) findViewById(R.id.password_button);

        withdrawPasswordButton.setOnClickListener(this);
        // AppState.nickName is treated as a balance in cents, both here and in the submit check,
        // so it is formatted into yuan for display.
        balanceText.setText(CommonUtils.formatCentsToYuan(AppState.nickName) + "元");  //暂可用余额
        cashMainLayout = (RelativeLayout) findViewById(R.id.titleLeftLayout);
        cashMainLayout.setOnClickListener(this);
        withdrawRuleLayout = (RelativeLayout) findViewById(R.id.ll_rule_introduction);
        withdrawRuleLayout.setOnClickListener(this);
        bankCardLayout = (RelativeLayout) findViewById(R.id.btn_new_card);
        bankCardLayout.setOnClickListener(this);

        nextDayLayout = (RelativeLayout) findViewById(R.id.nextday_layout);
        nextDayLayout.setOnClickListener(this);
        sameDayLayout = (RelativeLayout) findViewById(R.id.sameday_layout);
        sameDayLayout.setOnClickListener(this);
        bankIcon = (ImageView) findViewById(R.id.bank_icon);
        sameDayCheckIcon = (ImageView) findViewById(R.id.sameday_check);
        nextDayCheckIcon = (ImageView) findViewById(R.id.nextday_check);
        submitButton = (Button) findViewById(R.id.button_submit);
        submitButton.setOnClickListener(this);

        //设置手续费显示
        if(AppState.previousActivityName.equals("20")) {

            // When AppState.previousActivityName is "20", both rows show the free-first-withdrawal
            // note and fee is 0.0. Otherwise both rows start at 0.00 yuan.
            CommonUtils.setTextWithSmallNote(feeSameDayText, "当日到帐",
                    "本月首次提现免手续费");
            CommonUtils.setTextWithSmallNote(feeNextDayText, "隔日到帐", "本月首次提现免手续费");
            fee = 0.0;
        } else {

            CommonUtils.setTextWithSmallNote(feeSameDayText, "当日到帐", "手续费 0.00 元");
            CommonUtils.setTextWithSmallNote(feeNextDayText, "隔日到帐", "手续费 0.00 元");
        }

        addAmountWatcher(amountInput);

        //转账页面
        transferAccountInput = (EditText) findViewById(R.id.transfer_account_input);
        transferAmountInput = (EditText) findViewById(R.id.transfer_amount_input);
        transferPasswordButton = (Button) findViewById(R.id.tansfer_password_button);
        transferPasswordButton.setOnClickListener(this);
        transferButton = (Button) findViewById(R.id.transfer_button);
        transferButton.setOnClickListener(this);
        // The transfer amount gets only the format watcher and no FeeTextWatcher; the transfer
        // branch computes no fee.
        CommonUtils.addInputFormatWatcher(transferAmountInput);

    }

    /**
     * Each call adds another listener to the field, so it runs once per field, from initViews.
     */
    public void addAmountWatcher(EditText editText) {
        FeeTextWatcher amountWatcher = new FeeTextWatcher(CashActivity.this, editText);
        editText.addTextChangedListener(amountWatcher);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CommonUtils.logDebug("activity返回的=======requestCode" + requestCode + "resultCode" + resultCode);

        switch(requestCode) {
            // Request 1000 is the card picker opened below. The chosen card is read from
            // ResponseCache.cardSession rather than from the result intent, and resultCode is not
            // checked.
            case 1000:
                String returnCardNum;
                if (ResponseCache.cardSession != null) {
                    // Keeps the last four characters for the label, e.g. a card ending in 5678 at
                    // bank X shows "X(-5678)". A card number shorter than four characters would
                    // make substring throw.
                    returnCardNum = ResponseCache.cardSession.getCardNo().substring(ResponseCache.cardSession.getCardNo().length() - 4, ResponseCache.cardSession.getCardNo().length());
                    selectedCardNo = ResponseCache.cardSession.getCardNo();
                    bankCardText.setText(ResponseCache.cardSession.getBankName()+"(-" + returnCardNum+")");
                    CommonUtils.setBankBackground(ResponseCache.cardSession.getBankName(), bankIcon);
                } else {
                    // With no cached card the label is cleared, and submit will then ask for a
                    // card.
                    bankCardText.setText("");
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped whenever CommonUtils.allowClick() returns false.
        if (!CommonUtils.allowClick()) {
            return;
        }
        if (v == cashMainLayout) {
            navIntent.setClass(AppState.appContext, CashMainActivity.class);
            CommonUtils.startActivitySlide(navIntent);
        } else if (v == withdrawPasswordButton) {
            // Submit reads the pay password back from this button's text, after the six-digit
            // keyboard dialog has been shown for it.
            AppState.isFavorite = true;
            CommonUtils.showKeyboardDialog(AppState.appContext, withdrawPasswordButton, R.id.password_button, 6, true, null, null, "请输入六位数字支付密码");
        } else if (v == withdrawRuleLayout) {
            navIntent.setClass(AppState.appContext, WithdrawRuleActivity.class);
            // Request code 0 has no case in onActivityResult, so returning from the rules screen
            // changes nothing here.
            startActivityForResult(navIntent, 0);
        } else if (v == submitButton) {
            amountText = amountInput.getText().toString(); //提现金额
            // A card counts as chosen when either the card label or selectedCardNo is non-empty
            // and a card session is cached.
            if ((bankCardText.getText().toString().equals("") && "".equals(selectedCardNo)) || ResponseCache.cardSession == null) {  //银行卡为空
                CommonUtils.showAlertDialog(1, "提示", "请选择银行卡", "确定");
            } else if ("".equals(amountText) || null == amountText) {  //金额为空
                // The null test runs after equals, which cannot fail on null because the literal
                // is the receiver.
                CommonUtils.showAlertDialog(1, "提示", "请输入提现金额", "确定");
            } else if ("".equals(withdrawPasswordButton.getText().toString())) {  //密码为空
                CommonUtils.showAlertDialog(1, "提示", "请输入支付密码", "确定");
            } else {
                Double amount1 = Double.parseDouble(amountText);  //String -> double
                // Catches any text that parses to zero, such as "0" or "0.00".
                if(amount1 == 0 ) {  //金额为零
                    CommonUtils.showAlertDialog(1, "提示", "提现金额不能为0", "确定");
                } else {
                    // Example: 200 yuan with a 1.20 yuan fee gives screenScale 20120, discountRate
                    // 20000 and exchangeRate 120, all in cents. CashCheckCoodActivity later reads
                    // these three values.
                    AppState.screenScale = (amount1 + fee)*100 ;  //实际共提取的金额
                    AppState.discountRate = amount1*100; //实际提现转账金额
                    AppState.exchangeRate = fee*100; //交易手续费
                    // The same construction as the transfer branch: a hash of account, password
                    // and CommonUtils.substringAfterLength of the two. The digest is then
                    // encrypted.
                    encryptedParams = CryptoUtil.hash(ResponseCache.transactionLog.getAccount() + withdrawPasswordButton.getText().toString() +
                            CommonUtils.substringAfterLength(ResponseCache.transactionLog.getAccount(), withdrawPasswordButton.getText().toString()));
                    //用RSA加密密码
                    encryptedParams = CommonUtils.encryptWithKey(encryptedParams.getBytes(),publicKey);
                    // Amount plus fee, in cents, is compared with the AppState.nickName balance.
                    // For example, 20000 + 120 = 20120 is refused against a balance of 20100.
                    if((AppState.discountRate + AppState.exchangeRate) > Double.parseDouble(AppState.nickName)) {  //账户余额不足

                        CommonUtils.showAlertDialog(1, "提示", "账户可用余额不足!", "确定");
                    } else {
                        // The request uses the card number from ResponseCache.cardSession and the
                        // channel last picked, which is "10" if no row was tapped.
                        CheckPayPwdTask checkPayPwdTask = new CheckPayPwdTask(encryptedParams, ResponseCache.cardSession.getCardNo(), channelType);
                        checkPayPwdTask.execute(new Integer[0]);
                    }
                }
            }
        } else if (v == bankCardLayout) {
            // When AppState.cacheDir is "0", the picker is not opened and the label shows a
            // bind-first prompt. ResponseCache.cardSession is not set, so submit still asks for a
            // card.
            if (AppState.cacheDir.equals("0")) {
                bankCardText.setText("暂无绑定银行卡,请先绑卡");
            } else {
                navIntent.setClass(AppState.appContext, MyBankCardActivity.class);
                // Request code 1000 routes the picker's return to the matching case in
                // onActivityResult.
                startActivityForResult(navIntent, 1000);
            }
        } else if (v == nextDayLayout) {
            // This row sets channel "10", shows sameDayCheckIcon and prices the fee with
            // getSameDayFeeRate under the same-day label. The next-day label is reset to 0.00.
            channelType = "10";
            sameDayCheckIcon.setVisibility(View.VISIBLE);
            nextDayCheckIcon.setVisibility(View.GONE);
            CommonUtils.setTextWithSmallNote(feeNextDayText,"隔日到帐", "手续费 0.00 元");
            if(AppState.previousActivityName.equals("20")) {
                CommonUtils.setTextWithSmallNote(feeSameDayText, "当日到帐",
                        "本月首次提现免手续费");
                CommonUtils.setTextWithSmallNote(feeNextDayText, "隔日到帐", "本月首次提现免手续费");
                fee = 0.0;
            }
            //判断金额框为空
            else if("".equals(amountInput.getText().toString()) || null == amountInput.getText().toString()) {
                CommonUtils.setTextWithSmallNote(feeSameDayText,"当日到帐","手续费 0.00 元");
                CommonUtils.setTextWithSmallNote(feeNextDayText,"隔日到帐", "手续费 0.00 元");
                fee = 0.0;
            } else {
                Double Amount =  Double.parseDouble(amountInput.getText().toString()) ;  //输入金额
                Double dayFeeRate = Double.parseDouble(ResponseCache.transactionLog.getSameDayFeeRate());

                DecimalFormat df = new DecimalFormat("######0.00");
                // The fee is the amount times a percentage rate. For example, 200 yuan at rate 0.6
                // gives 1.2, shown as "1.20" by the 0.00 pattern. 50 yuan at 0.6 gives 0.3, which
                // is raised to the minimum.
                fee = Amount * dayFeeRate / 100; //得到手续费
                // Any fee at or below 0.5, including a zero rate, becomes exactly 0.5.
                if (fee <= 0.5) {
                    fee = 0.5;
                    CommonUtils.setTextWithSmallNote(feeSameDayText,"当日到帐","手续费 0.50 元");
                    CommonUtils.setTextWithSmallNote(feeNextDayText, "隔日到帐", "手续费 0.00 元");
                } else {
                    fee = Amount * dayFeeRate / 100;  //得到手续费
                    CommonUtils.setTextWithSmallNote(feeSameDayText, "当日到帐", "手续费 " + df.format(fee)+" 元");
                    CommonUtils.setTextWithSmallNote(feeNextDayText, "隔日到帐", "手续费 0.00 元");
                }
            }

        } else if (v == sameDayLayout) {
            // Mirrors the row above with channel "20": it shows nextDayCheckIcon and prices the
            // fee with getNextDayFeeRate under the next-day label.
            channelType = "20";
            sameDayCheckIcon.setVisibility(View.GONE);
            nextDayCheckIcon.setVisibility(View.VISIBLE);
            CommonUtils.setTextWithSmallNote(feeSameDayText,"当日到帐", "手续费 0.00 元");
            if(AppState.previousActivityName.equals("20")) {
                CommonUtils.setTextWithSmallNote(feeSameDayText, "当日到帐",
                        "本月首次提现免手续费");
                CommonUtils.setTextWithSmallNote(feeNextDayText, "隔日到帐", "本月首次提现免手续费");
                fee = 0.0;
            } else if ("".equals(amountInput.getText().toString()) || null == amountInput.getText().toString()) {
                CommonUtils.setTextWithSmallNote(feeNextDayText,"隔日到帐", "手续费 0.00 元");
                CommonUtils.setTextWithSmallNote(feeSameDayText,"当日到帐","手续费 0.00 元");
                fee = 0.0;
            } else {
                Double Amount =  Double.parseDouble(amountInput.getText().toString()) ;  //输入金额
                Double dayFeeRate = Double.parseDouble(ResponseCache.transactionLog.getNextDayFeeRate());

                DecimalFormat df = new DecimalFormat("######0.00");
                // Same percentage rule and 0.5 minimum as the other row, e.g. 100 yuan at rate 0.3
                // gives 0.3, which is raised to 0.50.
                fee = Amount * dayFeeRate / 100; //得到手续费
                if (fee <= 0.5) {
                    fee = 0.5;
                    CommonUtils.setTextWithSmallNote(feeNextDayText, "隔日到帐", "手续费 0.50 元");
                    CommonUtils.setTextWithSmallNote(feeSameDayText,"当日到帐", "手续费 0.00 元");
                } else {
                    fee = Amount * dayFeeRate / 100;  //得到手续费
                    CommonUtils.setTextWithSmallNote(feeNextDayText, "隔日到帐", "手续费 " + df.format(fee)+" 元");
                    CommonUtils.setTextWithSmallNote(feeSameDayText,"当日到帐", "手续费 0.00 元");
                    CommonUtils.logDebug("手续费=====" + fee);
                }
            }

        } else if (v == transferPasswordButton) {
            AppState.isFavorite = true;
            CommonUtils.showKeyboardDialog(AppState.appContext, transferPasswordButton, R.id.tansfer_password_button, 6, true, null, null, "请输入六位数字支付密码");
        } else if (v == transferButton) {
            // If the account fails CommonUtils.validatePhone, the tap does nothing and no alert is
            // shown.
            if (CommonUtils.validatePhone(transferAccountInput.getText().toString())) {
                // "0" and "0." are caught as text. Values such as "0.00" pass here and are refused
                // by the under-1 check next.
                if ("".equals(transferAmountInput.getText().toString()) || (null == transferAmountInput.getText().toString()) || ("0".equals(transferAmountInput.getText().toString())) || ("0.".equals(transferAmountInput.getText().toString()))) {
                    CommonUtils.showAlertDialog(1,"提示","转帐金额不得为0","确定");
                } else {
                    if (Double.valueOf(transferAmountInput.getText().toString()) < 1) {
                        CommonUtils.showAlertDialog(1,"提示","转账金额不得少于1元","确定");
                    }else if (transferPasswordButton.getText().toString().equals("")) {
                        CommonUtils.showAlertDialog(1,"提示","请输入正确的支付密码","确定");
                    } else if (ResponseCache.transactionLog.getAccount().equals(transferAccountInput.getText().toString())) {
                        CommonUtils.showAlertDialog(1,"提示","转账账户不能为本账户，请重新输入账户","确定");
                    } else {
                        amountText = transferAmountInput.getText().toString();
                        if (!amountText.equals("")) {
                            double amount1 = Double.valueOf(amountText);
                            // The rounded amount in cents, e.g. 12.5 yuan becomes 1250. It is set
                            // before the balance check, so it changes even when that check fails.
                            AppState.cartCount = (int) Math.round(amount1 * 100);
                            // getBalance is compared in cents, so 12.5 yuan (1250) is refused
                            // against a balance of 1000.
                            if (amount1 * 100 > Double.parseDouble(ResponseCache.transactionLog.getBalance())) {
                                CommonUtils.showAlertDialog(1,"提示","账户可用余额不足","确定");
                            } else {
                                String accountNo = transferAccountInput.getText().toString();
                                String payPassword = transferPasswordButton.getText().toString();
                                String transferParams = CryptoUtil.hash(ResponseCache.transactionLog.getAccount() + payPassword +
                                        CommonUtils.substringAfterLength(ResponseCache.transactionLog.getAccount(), payPassword));
                                transferParams = CommonUtils.encryptWithKey(transferParams.getBytes(),publicKey);
                                PayPwdCheckTask mPayPwdCheckTask = new PayPwdCheckTask(transferParams,accountNo,"01");
                                mPayPwdCheckTask.execute(new Integer[0]);
                            }
                        }

                    }
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Activities opened from here, such as CashCheckCoodActivity, replace these shared
        // references, so they are pointed back here on return.
        AppState.appContext = this;
        AppState.currentActivity = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cash_layout);
        AppState.currentActivity = this;
        AppState.appContext = this;
        // Each creation adds this instance to AppState.recentItems; nothing here removes it.
        AppState.recentItems.add(this);
        AppState.currentActivityName = "CashActivity";

        if (savedInstanceState != null) {
            // On a restore from saved state, CommonUtils.touchUserPrefs runs before the views are
            // built.
            CommonUtils.touchUserPrefs();
        }
        initViews();
    }
}
