/*
 * Sends a QueryOrderInfo request for one order id on a background thread and, on the UI thread,
 * either opens ShoppingOrderInfoActivity or shows an alert. The constructor starts the countdown
 * and builds the escaped XML. queryOrderInfo sends it unless the countdown has expired, and
 * handleOrderInfo chooses the outcome using static AppState fields.
 */
package shopping.com.talvevan.task;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.BankTransferInfo;
import com.talvevan.model.ResponseHandler;
import com.talvevan.task2.XmlHeaderBuilder;

import shopping.com.talvevan.activity.ShoppingOrderInfoActivity;

/**
 * 订单详情
 */
public class OrderInfoQueryTask extends AsyncTask {

	String requestXml = "";
	private BankTransferInfo orderInfo;

	public OrderInfoQueryTask(String orderNo) {
		CommonUtils.startCountdown();
		requestXml = XmlHeaderBuilder.buildHeader("\"QueryOrderInfo.Req\"");
		requestXml += "<orderId>" + xmlText(orderNo) + "</orderId>";
		requestXml += "</HX>";
		CommonUtils.logDebug("QueryOrderInfo==== = " + requestXml);
	}

	private static String xmlText(Object value) {
		return TextUtils.htmlEncode(String.valueOf(value));
	}

	protected BankTransferInfo queryOrderInfo(Integer... arg0) {
		if (AppState.timerFinished) {
			return null;
		} else {
			final ResponseHandler response = CommonUtils.requestBean("orderInfoEntity_tag", requestXml);
			AppState.versionTag = null;
			if (null != response) {
				orderInfo = response.getOrderInfo();
				// The response's order info is cached in ResponseCache.bankTransferInfo before its
				// status is checked, so a failed or null value replaces the earlier one.
				com.talvevan.model.ResponseCache.bankTransferInfo = orderInfo;
				return orderInfo;
			} else {
				return null;
			}
		}
	}

	protected void handleOrderInfo(BankTransferInfo result) {
		if (AppState.isVip) {
			return;
		}
		// A set isDebug flag swallows one result: it is reset, and no dialog is dismissed or
		// shown.
		if (AppState.isDebug) {
			AppState.isDebug = false;
		} else {
			CommonUtils.dismissDialogs();
			if (AppState.isUpdating) {
				CommonUtils.showAlertDialog(18, "提示", "你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!", "重新登录");
			} else if (!NetworkUtils.isNetworkConnected(AppState.appContext)) {
				CommonUtils.showAlertDialog(6, "提示", "请先打开网络连接", "确定");
			} else if (null == result) {
				if (AppState.deviceId.equals("")) {
					CommonUtils.showAlertDialog(1, "提示", "网络连接错误", "确定");
				} else if (AppState.timerFinished) {
					CommonUtils.onSessionTimeout();
				} else if ("9999".equals(AppState.deviceId)) {
					CommonUtils.showAlertDialog(4, "提示", "登陆超时,请重新登录", "确定");
				} else {
					CommonUtils.showAlertDialog(1, "提示", AppState.deviceId + "|" + AppState.channelCode, "确定");
				}
			} else if ("0000".equals(result.getCharset())) {
				// showGuide is set on both non-null outcomes, but not when the result is null or
				// an earlier check wins.
				AppState.showGuide = true;
				Intent intent = new Intent();
				intent.setClass(AppState.appContext, ShoppingOrderInfoActivity.class);
				CommonUtils.startActivityAnimated(intent);
			} else {
				AppState.showGuide = true;
				CommonUtils.showAlertDialog(1, "提示", result.getCharset() + "|" + result.getTimestamp(), "确定");
			}
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return queryOrderInfo();
	}

	@Override
	protected void onPostExecute(Object result) {
		handleOrderInfo((BankTransferInfo) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		CommonUtils.showLoadingDialog();
	}
}
