/*
 * Promotion screen that shows a QR code linking to a registration page for the current merchant,
 * lets the user share that merchant code, and opens TuiGuangMActivity for details. onCreate
 * encrypts ResponseCache.getMerchantId() with keyString's bytes and appends the result as the rc
 * parameter of GlobalInfo.serverUrl plus "regist.ac". It then draws that link as a bitmap and
 * starts a QrCodeTask for the login name, handing it the TuiGuangHandler. Back returns result 0
 * with the launching intent.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.model.ResponseCache;
import com.talvevan.model.SettingsBean;
import com.talvevan.task.QrCodeTask;
import com.talvevan.core.CommonUtils;
import com.talvevan.utils.GlobalInfo;

/**
 * 用户推广处理类
 */
public class TuiGuangActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleText;
	private RelativeLayout backLayout;
	private Intent intent;
	/**
	 * The same key bytes are used for the QR link and for sharing, so both carry the same
	 * encrypted merchant id.
	 */
	String keyString = "REPLACE_WITH_24_CHAR_KEY";
	Bitmap qrBitmap = null;
	/**
	 * Built when the activity is constructed and tied to this instance; QrCodeTask receives it in
	 * onCreate.
	 */
	private Handler handler = new TuiGuangHandler(this);
	String pendingText = "";
	TextView infoText1;
	TextView infoText2;
	TextView infoText3;
	TextView infoText4;
	TextView infoText5;
	TextView infoText6;
	TextView infoText7;
	private ImageView qrImageView;
	private Button shareButton;
	private TextView detailText;
	
	SettingsBean holder;
	
	@Override
	public void onClick(View v) {
		if (CommonUtils.canClick()) {
			if (v == backLayout) {
				setResult(0, intent);
				finish();
				CommonUtils.playExitAnimation();
			} else if (v == shareButton) { // 分享
				// The shared text is only the encrypted merchant id, not the full registration
				// link shown in the QR code.
				CommonUtils
						.share(CommonUtils.encrypt(ResponseCache.getMerchantId(),
								keyString.getBytes()));
			} else if(v==detailText){
				// setClass reuses the launching intent, so any extras it arrived with also go to
				// TuiGuangMActivity.
				intent.setClass(GlobalInfo.currentContext, TuiGuangMActivity.class);
				startActivityForResult(intent, 0);
				CommonUtils.playEnterAnimation();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tui_guang);
		GlobalInfo.currentContext = this;
		GlobalInfo.currentActivity = this;
		intent = new Intent();
		// The new Intent is replaced at once by the launching intent, which both back paths then
		// return with setResult.
		intent = getIntent();
		backLayout = (RelativeLayout) findViewById(R.id.header_common_back);
		backLayout.setOnClickListener(this);
		qrImageView = (ImageView) findViewById(R.id.user_info_tui_ima);
		try {
			qrBitmap = CommonUtils
					.createQrBitmap(GlobalInfo.serverUrl + "regist.ac?rc="
							+ CommonUtils.encrypt(ResponseCache.getMerchantId(),
									keyString.getBytes()));
			qrImageView.setImageBitmap(qrBitmap);
			// Runs only when the bitmap was created; a WriterException jumps to the catch and
			// leaves the brightness unchanged.
			CommonUtils.setBrightness(0x000000ff);
		} catch (com.google.zxing.WriterException e) {
			// 二维码生成失败时不显示图片
		}
		detailText=(TextView)findViewById(R.id.tui_data_txt);
		detailText.setOnClickListener(this);
		infoText1 = (TextView) findViewById(R.id.user_info_txt_data_1);
		infoText2 = (TextView) findViewById(R.id.user_info_txt_data_2);
		infoText3 = (TextView) findViewById(R.id.user_info_txt_data_3);
		infoText4 = (TextView) findViewById(R.id.user_info_txt_data_4);
		infoText5 = (TextView) findViewById(R.id.user_info_txt_data_5);
		infoText6 = (TextView) findViewById(R.id.user_info_txt_data_6);
		infoText7 = (TextView) findViewById(R.id.user_info_txt_data_7);
		titleText = (TextView) findViewById(R.id.common_title_content_txt);
		// The title comes from GlobalInfo.displayName instead of setTitleText.
		titleText.setText(GlobalInfo.displayName);
		shareButton = (Button) findViewById(R.id.user_info_bn);
		shareButton.setOnClickListener(this);
		// The task is created last, after every view is bound, and receives the login name and the
		// handler.
		QrCodeTask qr = new QrCodeTask(GlobalInfo.loginName, handler);
		qr.execute();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			setResult(0, intent);
			finish();
			CommonUtils.playExitAnimation();
		}
		return false;
	}

}
