/*
 * Submits an order id, pay type and client IP in the background. When the response code is "0000",
 * it launches the UnionPay plugin with the returned tn. The constructor starts the countdown,
 * clears AppState.showGuide and builds the request XML. doInBackground sends it unless
 * AppState.timerFinished is set, and onPostExecute hands the result to handleResult on the UI
 * thread.
 */
package com.talvevan.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.OrgNode;
import com.talvevan.model.ResponseHandler;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

/**
 * 提交订单任务
 *
 */
public class SimpleSubmitOrderTask extends AsyncTask<Integer, Integer, OrgNode> {
	private OrgNode result;
	String requestXml = "";

	/**
	 * 构造方法
	 *
	 * @param orderId
	 * @param userIP
	 * @param payType
	 */
	public SimpleSubmitOrderTask(String orderId, String userIP, String payType) {

		com.talvevan.core.CommonUtils.startCountdown(); // 开始定时器
		com.talvevan.core.AppState.showGuide = false;
		requestXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>";
		requestXml = com.talvevan.task2.XmlHeaderBuilder.buildHeader("\"SubmitOrder.Req\"");
		// Each value is passed through String.valueOf and htmlEncode, so a null orderId is sent as
		// "null" and a quote or < is escaped.
		requestXml += "<orderId>" + TextUtils.htmlEncode(String.valueOf(orderId)) + "</orderId>";
		requestXml += "<payType>" + TextUtils.htmlEncode(String.valueOf(payType)) + "</payType>";
		requestXml += "<userIP>" + TextUtils.htmlEncode(String.valueOf(userIP)) + "</userIP>";
		requestXml += "</HX>";
		com.talvevan.core.CommonUtils.logDebug("content  = " + requestXml);
	}

	protected OrgNode sendRequest(Integer... integers) {
		OrgNode temp = null;
		if (!com.talvevan.core.AppState.timerFinished) {
			// SubmitOrderTask uses the same submitOrder_tag and ResponseCache.orgNode, so
			// whichever task finishes last leaves its result in that cache.
			ResponseHandler rHandler = CommonUtils.requestBean("submitOrder_tag",requestXml);

			com.talvevan.core.AppState.versionTag = null;

			if (rHandler != null) {
				result = rHandler.getSubmitOrder();
				com.talvevan.model.ResponseCache.orgNode = result;
				temp = result;

			}
		}
		return temp;
	}

	protected void handleResult(OrgNode result) {

		// Checks run in order and the first match wins. With isVip set, nothing is shown. With
		// isDebug set, only that flag is cleared. Otherwise, for example, a null result with an
		// empty deviceId shows the network error even when timerFinished is set.
		if (com.talvevan.core.AppState.isVip) {

		} else if (com.talvevan.core.AppState.isDebug) {
			com.talvevan.core.AppState.isDebug = false;
		} else {

			CommonUtils.dismissDialogs();
			if (com.talvevan.core.AppState.isUpdating) {
				CommonUtils.showAlertDialog(18, "提示", "你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!", "重新登录");

			} else if (NetworkUtils.isNetworkConnected(com.talvevan.core.AppState.appContext) == false) {
				CommonUtils.showAlertDialog(6, "提示", "请先打开网络连接", "确定");
			} else if (result == null) {
				if (com.talvevan.core.AppState.deviceId.equals("")) {
					CommonUtils.showAlertDialog(1, "提示", "网络连接错误", "确定");
				} else if (com.talvevan.core.AppState.timerFinished) {
					CommonUtils.onSessionTimeout();
				} else if ("9999".equals(com.talvevan.core.AppState.deviceId)) {
					CommonUtils.showAlertDialog(4, "提示", "登陆超时,请重新登录", "确定");
				} else {
					CommonUtils.showAlertDialog(1, "提示", com.talvevan.core.AppState.deviceId + "|" + com.talvevan.core.AppState.channelCode, "确定");
				}

			} else if ("0000".equals(result.getRespCode())) {

				com.talvevan.core.CommonUtils.logDebug("0000");
				// tn goes unchanged to startPayByJAR, together with PayActivity, two nulls and the
				// fixed argument "00". The call is started from AppState.currentActivity, which
				// must hold a live activity.
				String tn = result.getTn();
				UPPayAssistEx.startPayByJAR(com.talvevan.core.AppState.currentActivity, PayActivity.class, null, null, tn, "00");
			} else {
				// showGuide, cleared in the constructor, is set to true only here. A null result
				// or a successful launch leaves it false.
				com.talvevan.core.AppState.showGuide = true;
				CommonUtils.showAlertDialog(1, "提示", result.getRespCode() + "|" + result.getRespMsg(), "确定");
			}

		}

	}

	@Override
	protected OrgNode doInBackground(Integer... integers) {
		return sendRequest(integers);
	}

	protected void onPostExecute(OrgNode result) {

		handleResult(result);
	}

	protected void onPreExecute() {
		super.onPreExecute();

		CommonUtils.showLoadingDialog();
	}

}
