/*
 * Submits an order id, pay type, client IP and separate bank and account amounts in the
 * background. When the response code is "0000", it starts the UnionPay plugin with the returned
 * tn. The constructor starts the countdown, clears AppState.showGuide and builds the request XML.
 * doInBackground skips the request once AppState.timerFinished is set, and onPostExecute passes
 * the result to handleResult on the UI thread.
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

public class SubmitOrderTask extends AsyncTask<Integer, Integer, OrgNode> {
	private OrgNode result;
	String bankAmount;
	String accountAmount;
	String requestXml = "";
	String payType;

	/**
	 * 构造方法
	 * @param orderId
	 * @param userIP
	 * @param payType
	 * @param bankAmount
	 * @param accountAmount
	 */
	public SubmitOrderTask(String orderId, String userIP, String payType, String bankAmount, String accountAmount) {

		com.talvevan.core.CommonUtils.startCountdown(); // 开始定时器
		com.talvevan.core.AppState.showGuide = false;
		this.payType = payType;
		this.bankAmount = bankAmount;
		this.accountAmount = accountAmount;
		requestXml = com.talvevan.task2.XmlHeaderBuilder.buildHeader("\"SubmitOrder.Req\"");
		requestXml += "<orderId>" + TextUtils.htmlEncode(String.valueOf(orderId)) + "</orderId>";
		requestXml += "<payType>" + TextUtils.htmlEncode(String.valueOf(payType)) + "</payType>";
		requestXml += "<userIP>" + TextUtils.htmlEncode(String.valueOf(userIP)) + "</userIP>";
		// The amounts are sent as given, escaped but neither parsed nor checked. "12.50" goes out
		// as <bankAmt>12.50</bankAmt>, and a null amount goes out as "null".
		requestXml += "<bankAmt>" + TextUtils.htmlEncode(String.valueOf(bankAmount)) + "</bankAmt>";
		requestXml += "<accountAmt>" + TextUtils.htmlEncode(String.valueOf(accountAmount)) + "</accountAmt>";
		requestXml += "</HX>";

	}

	protected OrgNode sendRequest(Integer... integers) {
		OrgNode temp = null;
		// With the countdown flag set, null is returned without a request. handleResult then calls
		// onSessionTimeout unless deviceId is empty.
		if (!com.talvevan.core.AppState.timerFinished) {
			ResponseHandler rHandler = CommonUtils.requestBean("submitOrder_tag", requestXml);

			com.talvevan.core.AppState.versionTag = null;

			if (rHandler != null) {
				result = rHandler.getSubmitOrder();
				// SimpleSubmitOrderTask stores its result in the same ResponseCache.orgNode slot,
				// so only the last result is kept.
				com.talvevan.model.ResponseCache.orgNode = result;
				temp = result;

			}
		}
		return temp;
	}

	protected void handleResult(OrgNode result) {

		// The first matching branch wins. isVip suppresses all output, and isDebug is cleared
		// once. Otherwise, an isUpdating flag shows the other-device alert even when the response
		// code is "0000".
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
				String tn = result.getTn();
				// tn goes unchanged to startPayByJAR along with PayActivity, two nulls and "00".
				// The launch uses AppState.currentActivity, so that field must hold a running
				// activity when the response arrives.
				UPPayAssistEx.startPayByJAR(com.talvevan.core.AppState.currentActivity, PayActivity.class, null, null, tn, "00");
			} else {
				// showGuide becomes true only on an error response code. The constructor cleared
				// it, so a null result or a plugin launch leaves it false.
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
