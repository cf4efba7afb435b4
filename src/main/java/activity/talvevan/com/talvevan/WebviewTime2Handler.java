/*
 * Carries out web page actions by message code. Depending on the code, it opens the password
 * keyboard, goes back, starts a UnionPay payment with activity.url, or sends stored user data or a
 * fixed address document to page JavaScript. Other codes show a loading dialog, open the photo
 * screen or show a share dialog. Each case reads its values from AppState or the activity, and
 * codes not handled are ignored.
 */
package activity.talvevan.com.talvevan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

class WebviewTime2Handler extends Handler {

	WebviewTime2Handler(WebviewTime2Activity activity) {

		this.activity = activity;
	}

	private final WebviewTime2Activity activity;

	private void showShareDialog() {
		
		// The share SDK is initialised before the OnekeyShare dialog is built.
		// AppState.lastMessage fills the title link, page link and site link, and
		// AppState.lastError fills the image link.
		ShareSDK.initSDK(AppState.currentActivity);
		OnekeyShare oks = new OnekeyShare();
		oks.setTitle("示例应用。。。。");
		oks.setTitleUrl(AppState.lastMessage);
		oks.setText("示例应用    " + AppState.lastMessage);
		oks.setImageUrl(AppState.lastError);
		CommonUtils.logDebug("GlobalInfo.ImgUrl~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~"
				+ AppState.lastError);
		oks.setUrl(AppState.lastMessage);
		oks.setComment("。。。。");
		oks.setSite("示例应用");
		oks.setSiteUrl(AppState.lastMessage);
		// 启动分享GUI
		oks.setDialogMode();
		// The dialog is shown on AppState.currentActivity, not on this handler's activity.
		oks.show(AppState.currentActivity);

	}

	public void handleMessage(Message msg) {
		CommonUtils.logDebug("handleMessage===========");
		switch (msg.what) {
		case 2:
			AppState.isSoundOn = true;
			activity.openPasswordKeyboard();
			break;
		case 3:
			activity.onBackPressed();
			break;
		case 4:
			// 流水支付
			CommonUtils.logDebug("liushui======================++++++++"
					+ activity.url);
			// activity.url is passed as the transaction argument with mode "00", and the payment
			// screen is started from this activity.
			UPPayAssistEx.startPayByJAR(activity, PayActivity.class,
					null, null, activity.url, "00");
			break;
		case 5:
			// 同步获取用户id

			SharedPreferences prefs = activity.getSharedPreferences("",
					Context.MODE_PRIVATE);
			// Missing preferences fall back to empty strings, so the document still contains every
			// element, with empty content.
			String strUserId = prefs.getString("userId", "");
			String strUserName = prefs.getString("userName",
					"");
			String strStatus = prefs.getString("status", "");

			String reXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><HX applicationId=\"012011\" terminalVersion=\"011-1.2.0\" terminalModel=\"HTC Desire\" terminalOs=\"Android 2.3.7\" terminalPhysicalNo=\"356409044898149\" terminalId=\"1.0.0\"><userId>"
					+ strUserId
					+ "</userId>"
					+ "<payPasswordStatus>"
					+ prefs.getString("payPwdStatus", "")
					+ "</payPasswordStatus>"
					+ "<userName>"
					+ strUserName
					+ "</userName>"
					+ "<status>"
					+ strStatus
					+ "</status>"
					+ "<mobile>"
					+ prefs.getString("mobile", "")
					+ "</mobile>"
					+ "<terminalPhysicalNo>"
					+ AppState.referrer
					+ "</terminalPhysicalNo>"
					+ "</HX>";

			// In the escaping below, backslashes are doubled before quotes are escaped. In the
			// other order, the backslash added before each quote would itself be doubled, turning
			// it's into it\\'s and ending the JavaScript string early.
			CommonUtils.logDebug("case 5: reXml=====" + reXml);
			// 转义反斜杠和单引号，使其能安全放入 JS 字符串
			activity.webView.loadUrl("javascript:setUserId('"
					+ reXml.replace("\\", "\\\\").replace("'", "\\'") + "')");
			break;
		case 10:
			// 显示提示框
			CommonUtils.showLoadingDialog();
			break;
		
		case 11:
			// 调用拍照
			AppState.isFollowed = true;
			// AppState.isFollowed is set before the photo screen opens, and its result returns to
			// the activity under request code 1.
			Intent intent = new Intent( activity, TakePhotoActivity.class);
			activity.startActivityForResult(intent, 1);
			break;
		case 12:
			// 分享
			showShareDialog();
			break;	
		case 13:
			CommonUtils.logDebug("SETADDRESS====="
					+ "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><HX applicationId=\"012011\" terminalVersion=\"011-1.2.0\" terminalModel=\"HTC Desire\" terminalOs=\"Android 2.3.7\" terminalPhysicalNo=\"356409044898149\" terminalId=\"1.0.0\"><addr></addr></HX>");
			// The address document is a constant with no single quote or backslash, so it goes
			// into the JavaScript call without escaping; its addr element is empty.
			activity.webView.loadUrl("javascript:setAdress('"
					+ "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><HX applicationId=\"012011\" terminalVersion=\"011-1.2.0\" terminalModel=\"HTC Desire\" terminalOs=\"Android 2.3.7\" terminalPhysicalNo=\"356409044898149\" terminalId=\"1.0.0\"><addr></addr></HX>"
					+ "'" + ")");
			break;
		}
	}
}
