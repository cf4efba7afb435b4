/*
 * Builds an escaped XML CreateOrder request when constructed, sends it on a background thread,
 * then on the UI thread either opens ShoppingPayActivity or shows an alert. The constructor also
 * starts the countdown. doInBackground runs submitOrder, and onPostExecute hands its result to
 * handleOrderResult, which closes the loading dialog that onPreExecute showed. Outcomes are read
 * from and written to static fields of AppState and ResponseCache.
 */
package shopping.com.talvevan.task;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.OrderDetailBean;
import com.talvevan.model.ResponseHandler;
import com.talvevan.task2.XmlHeaderBuilder;

import shopping.com.talvevan.activity.ShoppingPayActivity;
import com.talvevan.model.ResponseCache;

/**
 * 创建订单
 */
public class CreateOrderTask2 extends AsyncTask {

	String account = "", orderAmount = "";
	String requestXml = "";
	private OrderDetailBean orderResult;

	public CreateOrderTask2(String userId, String orderType, String validPeriod, String price, String counts,
			String orderAmt, String product, String logType) {
		CommonUtils.startCountdown();
		account = validPeriod;
		orderAmount = orderAmt;
		// The header comes first, then each field in this order, then the closing </HX> tag;
		// validPeriod is the value sent as <account>.
		requestXml = XmlHeaderBuilder.buildHeader("\"CreateOrder.Req\"");
		requestXml += "<userId>" + xmlText(userId) + "</userId>";
		requestXml += "<orderType>" + xmlText(orderType) + "</orderType>";
		requestXml += "<price>" + xmlText(price) + "</price>";
		requestXml += "<account>" + xmlText(validPeriod) + "</account>";
		requestXml += "<quantity>" + xmlText(counts) + "</quantity>";
		requestXml += "<orderAmt>" + xmlText(orderAmt) + "</orderAmt>";
		requestXml += "<product>" + xmlText(product) + "</product>";
		
		requestXml += "</HX>";
		CommonUtils.logDebug("content  = " + requestXml);
	}

	/**
	 * String.valueOf turns a null argument into the text "null", and htmlEncode then escapes
	 * XML-special characters, so "a<b&c" is sent as "a&lt;b&amp;c".
	 */
	private static String xmlText(Object value) {
		return TextUtils.htmlEncode(String.valueOf(value));
	}

	protected OrderDetailBean submitOrder(Integer... arg0) {
		// Once the countdown has expired no request is sent; the null return leads
		// handleOrderResult to its null-result branch, which then calls onSessionTimeout unless
		// deviceId is empty.
		if (AppState.timerFinished) {
			return null;
		} else {
			final ResponseHandler response = CommonUtils.requestBean("createOrder_tag", requestXml);
			AppState.versionTag = null;
			if (null != response) {
				orderResult = response.getCreateOrder();
				// Published to ResponseCache.userProfile before any code check, so a failed order or a
				// null order replaces the previous value.
				ResponseCache.userProfile = orderResult;
				return orderResult;
			} else {
				return null;
			}
		}
	}

	/**
	 * Checks run in a fixed order of precedence: isVip returns without closing dialogs, and a set
	 * isDebug is cleared and consumes this one result. After that, account updating, lost network,
	 * a null result and finally the response code decide what is shown.
	 */
	protected void handleOrderResult(OrderDetailBean result) {
		if (AppState.isVip) {
			return;
		}
		if (AppState.isDebug) {
			AppState.isDebug = false;
		} else {
			CommonUtils.dismissDialogs();
			if (AppState.isUpdating) {
				CommonUtils.showAlertDialog(18, "提示", "你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!", "重新登录");
			} else if (!NetworkUtils.isNetworkConnected(AppState.appContext)) {
				CommonUtils.showAlertDialog(6, "提示", "请先打开网络连接", "确定");
			} else if (null == result) {
				// A null result is explained from AppState: an empty deviceId gives a generic
				// network error, an expired timer a session timeout, and deviceId "9999" a
				// login-timeout alert; any other value is shown as "deviceId|channelCode".
				if (AppState.deviceId.equals("")) {
					CommonUtils.showAlertDialog(1, "提示", "网络连接错误", "确定");
				} else if (AppState.timerFinished) {
					CommonUtils.onSessionTimeout();
				} else if ("9999".equals(AppState.deviceId)) {
					CommonUtils.showAlertDialog(4, "提示", "登陆超时,请重新登录", "确定");
				} else {
					CommonUtils.showAlertDialog(1, "提示", AppState.deviceId + "|" + AppState.channelCode, "确定");
				}
			} else if ("0000".equals(result.getCode())) {
				CommonUtils.logDebug("0000");
				AppState.pointsText = result.getPointsText();
				AppState.couponName = result.getCouponName();

				Intent intent = new Intent();
				intent.setClass(AppState.appContext, ShoppingPayActivity.class);
				CommonUtils.startActivityAnimated(intent);

			} else {
				CommonUtils.showAlertDialog(1, "提示", result.getCode() + "|" + result.getMessage(), "确定");
			}
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return submitOrder();
	}

	@Override
	protected void onPostExecute(Object result) {
		handleOrderResult((OrderDetailBean) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		CommonUtils.showLoadingDialog();
	}
}
