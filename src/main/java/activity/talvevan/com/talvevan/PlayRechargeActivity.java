/*
 * Lets the user pick one of six recharge denominations, enter a count and an account, and submit
 * an order. Picking a radio option sets a group of fields together (product code, per-unit
 * multiplier and count cap), redraws all six buttons so only one looks selected, and refreshes the
 * price label from the count held. The submit click re-reads the count and account, checks them in
 * a fixed order and, only when all checks pass, starts a CreateOrderTask. The screen registers
 * itself in AppState on create, and both the header back area and the hardware back key go to
 * BbmMainActivity.
 */
package activity.talvevan.com.talvevan;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.task.CreateOrderTask;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

/**
 * Selection among the six radio buttons is kept by onClick, which clears all of them through
 * resetRadioButtons before checking and restyling the chosen one.
 */
public class PlayRechargeActivity extends BaseActivity implements View.OnClickListener {
	TextView typeText;
	/**
	 * 账号
	 */
	private EditText accountEdit;
	/**
	 * 充值牌额radio1
	 */
	private RadioButton radioOption1;
	/**
	 * 充值牌额radio2
	 */
	private RadioButton radioOption2;
	/**
	 * 充值牌额radio3
	 */
	private RadioButton radioOption3;
	/**
	 * 充值牌额radio4
	 */
	private RadioButton radioOption4;
	/**
	 * 充值牌额radio5
	 */
	private RadioButton radioOption5;
	/**
	 * 充值牌额radio6
	 */
	private RadioButton radioOption6;
	/**
	 * 充值数量
	 */
	EditText amountEdit;
	/**
	 * Option clicks write this label from totalAmount when rechargeCount is non-zero, and as 0.00元
	 * otherwise.
	 */
	TextView totalPriceText;
	/**
	 * 总金额
	 */
	int totalAmount = 0;
	/**
	 * 充值数量
	 */
	int rechargeCount = 0;
	/**
	 * 提交
	 */
	private Button submitButton;
	/**
	 * 返回按钮
	 */
	private RelativeLayout backLayout;
	/**
	 * 产品类型
	 */
	private RelativeLayout productTypeLayout;
	/**
	 * 账号
	 */
	private String account = "";
	/**
	 * 最终提交订单的面值编码
	 */
	private String productCode = "220612";
	/**
	 * One Intent is reused for every navigation; each use only changes its target class with
	 * setClass.
	 */
	private Intent intent;
	/**
	 * 单位价格
	 */
	int unitMultiplier = 1;
	/**
	 * 产品类型
	 */
	private String selectedName = "";
	/**
	 * The product-type dialog offers this single entry and opens with index 0 preselected.
	 */
	String[] productTypeItems = { "游戏Q币" };
	/**
	 * 最大充值数量
	 */
	private int maxAmount = 5000;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_recharge);
		// Navigation from this screen reads AppState.appContext, so it must point at this activity
		// before any click is handled.
		AppState.currentActivity = this;
		AppState.appContext = this;
		// A non-null bundle means the activity is being recreated; the code then only logs and
		// calls touchUserPrefs, and no field is restored from the bundle.
		if (savedInstanceState != null) {
			CommonUtils.logDebug("savedInstanceState != null");
			CommonUtils.touchUserPrefs();
		}
		initViews();

	}

	/**
	 * 填充界面及初始化监听器
	 */
	private void initViews() {
		intent = new Intent();
		// Sets the commodity type to "02", the same code the submit branch passes to
		// CreateOrderTask.
		AppState.currentCommodityType = "02";

		TextView titleText = (TextView) findViewById(R.id.head_title);
		titleText.setText("点卡充值");
		backLayout = (RelativeLayout) findViewById(R.id.head_left_layout);
		backLayout.setOnClickListener(this);

		productTypeLayout = (RelativeLayout) findViewById(R.id.productTypeLayout);
		productTypeLayout.setOnClickListener(this);
		typeText = (TextView) findViewById(R.id.playRechargeProductType);
		totalPriceText = (TextView) findViewById(R.id.playRechargeTotalPrice);

		radioOption1 = (RadioButton) findViewById(R.id.playRechargeRadio1);
		// Option 1 starts checked to match the field defaults: product code 220612, multiplier 1,
		// cap 5000.
		radioOption1.setChecked(true);
		radioOption1.setOnClickListener(this);
		radioOption2 = (RadioButton) findViewById(R.id.playRechargeRadio2);
		radioOption2.setOnClickListener(this);
		radioOption3 = (RadioButton) findViewById(R.id.playRechargeRadio3);
		radioOption3.setOnClickListener(this);
		radioOption4 = (RadioButton) findViewById(R.id.playRechargeRadio4);
		radioOption4.setOnClickListener(this);
		radioOption5 = (RadioButton) findViewById(R.id.playRechargeRadio5);
		radioOption5.setOnClickListener(this);
		radioOption6 = (RadioButton) findViewById(R.id.playRechargeRadio6);
		radioOption6.setOnClickListener(this);
		amountEdit = (EditText) findViewById(R.id.playRechargeAmount);
		accountEdit = (EditText) findViewById(R.id.playRechargeAccount);

		typeText = (TextView) findViewById(R.id.playRechargeProductType);

		totalPriceText = (TextView) findViewById(R.id.playRechargeTotalPrice);
		submitButton = (Button) findViewById(R.id.playSubmit);
		submitButton.setOnClickListener(this);
		amountEdit.addTextChangedListener(new PlayRechargeAmountWatcher(this));
	}

	/**
	 * 显示类型选择弹窗
	 */
	private void showProductTypeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("产品类型");
		builder.setIcon(android.R.drawable.ic_dialog_info);

		// Index 0, the only item, is preselected; the listener receives this activity.
		builder.setSingleChoiceItems(productTypeItems, 0,
				new PlayRechargeChoiceListener(this));
		builder.show();
	}

	/**
	 * 重置充值牌额radio背景图及字体
	 */
	public void resetRadioButtons() {
		// Unchecks all six and gives each the unselected drawable and gray text; callers then
		// restyle only the chosen button, so this must run first or the old choice would keep its
		// red style.
		radioOption1.setChecked(false);
		radioOption1.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.icon_psl_white_no));
		radioOption1.setTextColor(getResources()
				.getColor(R.color.psl_dark_gray));

		radioOption2.setChecked(false);
		radioOption2.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.icon_psl_white_no));
		radioOption2.setTextColor(getResources()
				.getColor(R.color.psl_dark_gray));

		radioOption3.setChecked(false);
		radioOption3.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.icon_psl_white_no));
		radioOption3.setTextColor(getResources()
				.getColor(R.color.psl_dark_gray));

		radioOption4.setChecked(false);
		radioOption4.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.icon_psl_white_no));
		radioOption4.setTextColor(getResources()
				.getColor(R.color.psl_dark_gray));

		radioOption5.setChecked(false);
		radioOption5.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.icon_psl_white_no));
		radioOption5.setTextColor(getResources()
				.getColor(R.color.psl_dark_gray));

		radioOption6.setChecked(false);
		radioOption6.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.icon_psl_white_no));
		radioOption6.setTextColor(getResources()
				.getColor(R.color.psl_dark_gray));
	}

	@Override
	public void onClick(View view) {
		// Every click, submit included, is ignored unless CommonUtils.allowClick() returns true.
		if (CommonUtils.allowClick()) {
			if (view == backLayout) {
				intent.setClass(AppState.appContext, BbmMainActivity.class);
				CommonUtils.startActivitySlide(intent);
			} else if (view == radioOption1) {
				// Each option sets maxAmount so that maxAmount × unitMultiplier stays at or just
				// under 5000: 5000×1, 500×10, 250×20, 166×30 = 4980, 100×50, 50×100.
				maxAmount = 5000;
				resetRadioButtons();
				productCode = "220612";
				radioOption1.setChecked(true);
				radioOption1.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.icon_psl_white_yes));
				radioOption1.setTextColor(getResources().getColor(
						R.color.psl_bbm_red));
				unitMultiplier = 1;
				// The hint shows the new cap; the count already held is checked against it only at
				// submit.
				amountEdit.setHint("可购买1-" + maxAmount);
				if (rechargeCount != 0) {
					totalAmount = unitMultiplier * rechargeCount;
					totalPriceText.setText(CommonUtils
							.formatCentsToYuan(totalAmount * 100 + ""));
				} else {
					totalPriceText.setText("0.00元");
				}
			} else if (view == radioOption2) {
				maxAmount = 500;
				resetRadioButtons();
				productCode = "220615";
				radioOption2.setChecked(true);
				radioOption2.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.icon_psl_white_yes));
				radioOption2.setTextColor(getResources().getColor(
						R.color.psl_bbm_red));
				unitMultiplier = 10;
				amountEdit.setHint("可购买1-" + maxAmount);
				// With a held count, e.g. 3 under this option (multiplier 10), totalAmount becomes
				// 30 and "3000" is passed to formatCentsToYuan; a count of 0 shows 0.00元 and
				// leaves totalAmount unchanged.
				if (rechargeCount != 0) {
					totalAmount = unitMultiplier * rechargeCount;
					totalPriceText.setText(CommonUtils
							.formatCentsToYuan(totalAmount * 100 + ""));
				} else {
					totalPriceText.setText("0.00元");
				}
			} else if (view == radioOption3) {
				maxAmount = 250;
				resetRadioButtons();
				productCode = "220616";
				radioOption3.setChecked(true);
				radioOption3.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.icon_psl_white_yes));
				radioOption3.setTextColor(getResources().getColor(
						R.color.psl_bbm_red));
				unitMultiplier = 20;
				amountEdit.setHint("可购买1-" + maxAmount);
				if (rechargeCount != 0) {
					totalAmount = unitMultiplier * rechargeCount;
					totalPriceText.setText(CommonUtils
							.formatCentsToYuan(totalAmount * 100 + ""));
				} else {
					totalPriceText.setText("0.00元");
				}
			} else if (view == radioOption4) {
				maxAmount = 166;
				resetRadioButtons();
				productCode = "220617";
				radioOption4.setChecked(true);
				radioOption4.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.icon_psl_white_yes));
				radioOption4.setTextColor(getResources().getColor(
						R.color.psl_bbm_red));
				unitMultiplier = 30;
				amountEdit.setHint("可购买1-" + maxAmount);
				if (rechargeCount != 0) {
					totalAmount = unitMultiplier * rechargeCount;
					totalPriceText.setText(CommonUtils
							.formatCentsToYuan(totalAmount * 100 + ""));
				} else {
					totalPriceText.setText("0.00元");
				}
			} else if (view == radioOption5) {
				maxAmount = 100;
				resetRadioButtons();
				productCode = "220698";
				radioOption5.setChecked(true);
				radioOption5.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.icon_psl_white_yes));
				radioOption5.setTextColor(getResources().getColor(
						R.color.psl_bbm_red));
				unitMultiplier = 50;
				amountEdit.setHint("可购买1-" + maxAmount);
				if (rechargeCount != 0) {
					totalAmount = unitMultiplier * rechargeCount;
					totalPriceText.setText(CommonUtils
							.formatCentsToYuan(totalAmount * 100 + ""));
				} else {
					totalPriceText.setText("0.00元");
				}
			} else if (view == radioOption6) {
				maxAmount = 50;
				resetRadioButtons();
				productCode = "220699";
				radioOption6.setChecked(true);
				radioOption6.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.icon_psl_white_yes));
				radioOption6.setTextColor(getResources().getColor(
						R.color.psl_bbm_red));
				unitMultiplier = 100;
				amountEdit.setHint("可购买1-" + maxAmount);
				if (rechargeCount != 0) {
					totalAmount = unitMultiplier * rechargeCount;
					totalPriceText.setText(CommonUtils
							.formatCentsToYuan(totalAmount * 100 + ""));
				} else {
					totalPriceText.setText("0.00元");
				}
			} else if (view == submitButton) {
				// Empty text leaves rechargeCount at its current value. Non-empty text goes to
				// Integer.parseInt; anything that is not a decimal int counts as 0.
				if (amountEdit.getText().toString() != null
						&& !"".equals(amountEdit.getText().toString())) {
					rechargeCount = countOf(amountEdit.getText().toString());
				} 
				// Checks run in this order and only the first failing one is shown: zero count,
				// empty account, then count above this option's cap.
				account = accountEdit.getText().toString();
				if (rechargeCount == 0) {
					CommonUtils.showAlertDialog(1, "提示",
							"充值数量不能为0", "确定");
				}
				else if (account.equals("")) {
					CommonUtils.showAlertDialog(1, "提示",
							"请输入充值账号", "确定");
				}
				else if (rechargeCount > maxAmount) {
					CommonUtils.showAlertDialog(1, "提示",
							"此面额最大充值数量 " + maxAmount, "确定");
				} 
				else {
					// Amounts are sent as strings times 100: with multiplier 10, count 3 and
					// totalAmount 30 the task gets "1000", "3" and "3000", plus the selected
					// productCode; totalAmount is used as last set, not recomputed here.
					new CreateOrderTask(AppState.phoneNumber,
							"02",
							account, (unitMultiplier * 100) + "", rechargeCount
									+ "", (totalAmount * 100) + "", productCode,
							"").execute(new Integer[0]);
				}
			} 
			else if(view == productTypeLayout){
				showProductTypeDialog();
			}

		}
	}

	/**
	 * 返回
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a first, non-repeated back press navigates to BbmMainActivity; the method returns
		// false either way, so the key event is not reported as handled.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			intent.setClass(AppState.appContext, BbmMainActivity.class);
			CommonUtils.startActivitySlide(intent);
		}
		return false;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only the default state saving runs; none of the selection or count fields are written to
		// the bundle.
		super.onSaveInstanceState(outState);
	}

	/** The typed count, or 0 where the text is not a decimal int (such as one beyond int range). */
	static int countOf(String text) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			// Returning 0 sends such text into the zero-count alert in onClick.
			return 0;
		}
	}
}
