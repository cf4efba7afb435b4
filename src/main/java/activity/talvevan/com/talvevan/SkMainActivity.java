/*
 * Entry screen for collecting a payment by NFC or by scanning. Each path first stores its
 * collection type ("10" or "20") in GlobalInfo, which SkAmountActivity reads on confirm to decide
 * what to do. The NFC path opens SkAmountActivity only when an adapter exists and is enabled; the
 * scan path opens CashZxingSKActivity directly. Back, from the header or the hardware key,
 * launches BbmFirstActivity instead of finishing, and onResume reclaims the shared
 * current-activity fields.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talvevan.core.CommonUtils;
import com.talvevan.utils.GlobalInfo;

/**
 * 手机刷卡收款入口类
 * 
 */
public class SkMainActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout backLayout;
	/**
	 * One intent is reused for every navigation; each setClass overwrites the previous target.
	 */
	Intent intent;
	private LinearLayout nfcPayLayout;
	private LinearLayout scanPayLayout;

	public void initViews() {
		intent = new Intent();
		this.nfcPayLayout = (LinearLayout) findViewById(R.id.layout_nfc_collection);
		this.nfcPayLayout.setOnClickListener(this);
		this.scanPayLayout = (LinearLayout) findViewById(R.id.layout_scan_collection);
		this.scanPayLayout.setOnClickListener(this);
		this.backLayout = (RelativeLayout) findViewById(R.id.header_common_back);
		this.backLayout.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.home_sk_main);
		GlobalInfo.currentActivity = this;
		GlobalInfo.currentContext = this;
		GlobalInfo.activityList.add(this);
		GlobalInfo.currentPageName = "SkMainActivity";
		setTitleText("收款");
		this.initViews();
	}

	@Override
	public void onClick(View v) {
		if (CommonUtils.canClick()) {
			if (v == backLayout) {
				// Navigates to BbmFirstActivity through launchActivity without calling finish on
				// this screen.
				intent.setClass(GlobalInfo.currentContext, BbmFirstActivity.class);
				CommonUtils.launchActivity(intent);
				CommonUtils.playBackAnimation();
			} else if (v == nfcPayLayout) {
				// The type and mode are set before the NFC checks, so they stay "10" and "02" even
				// when the checks below stop the flow.
				GlobalInfo.collectionType="10";
				GlobalInfo.transactionMode = "02";
				NfcAdapter mNfcAdapter = NfcAdapter.getDefaultAdapter(GlobalInfo.currentContext);
				if (mNfcAdapter == null) {
					CommonUtils.showAlert(1, "温馨提示", "设备不支持NFC！", "确定");
				} else if (!mNfcAdapter.isEnabled()) {
					CommonUtils.showAlert(1, "温馨提示", "请在系统设置中先启用NFC功能！", "确定");
				} else {
					intent.setClass(GlobalInfo.currentContext, SkAmountActivity.class);
					// Both paths use request code 0; SkAmountActivity tells its outcomes apart
					// with result codes 3000 and 4000.
					startActivityForResult(intent, 0);
					CommonUtils.playEnterAnimation();
				}
			} else if (v == scanPayLayout) {
				GlobalInfo.collectionType="20";
				intent.setClass(GlobalInfo.currentContext, CashZxingSKActivity.class);
				startActivityForResult(intent, 0);
				CommonUtils.playEnterAnimation();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			intent.setClass(GlobalInfo.currentContext, BbmFirstActivity.class);
			CommonUtils.launchActivity(intent);
			CommonUtils.playBackAnimation();
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		GlobalInfo.currentContext = this;
		GlobalInfo.currentActivity = this;
	}

}
