/*
 * Sends a set-pay-password request in the background. When the response's Mcc equals "0000", it
 * copies the password into AppState and opens a type 1 NavigationDialog. The constructor starts
 * the countdown and builds escaped request XML, and doInBackground skips the request once
 * AppState.timerFinished is set. onPostExecute passes the result to handleResult on the UI thread.
 */
package com.talvevan.task;

import activity.talvevan.com.talvevan.R;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.MerchantProfile;
import com.talvevan.model.ResponseHandler;

public class SetPayPasswordTask extends AsyncTask<Integer, Integer, MerchantProfile> {
	private MerchantProfile result;
	String question;
	/**
	 * Kept unescaped for NavigationDialog, which compares it with fixed codes to choose a page. It
	 * must be non-null when the success dialog is confirmed.
	 */
	String answer;
	String requestXml = "";
	String payPassword;

	/**
	 * 构造函数
	 * 
	 * @param userId
	 *            用户ID
	 * @param payPassword
	 *            支付密码
	 * @param question
	 * @param answer
	 * @param questionValue
	 *            验证问题Value
	 * @param answerValue
	 *            验证答案Value
	 */
	public SetPayPasswordTask(String userId, String payPassword, String question, String answer, String questionValue, String answerValue) {

		com.talvevan.core.CommonUtils.startCountdown(); // 开始定时器
		this.payPassword = payPassword;
		this.question = question;
		this.answer = answer;
		// question and answer are only stored here. The XML carries questionValue and answerValue
		// instead, each escaped, and a null argument is written as "null".
		requestXml = com.talvevan.task2.XmlHeaderBuilder.buildHeader("\"UserSetPayPwd.Req\"");
		requestXml += "<userId>" + TextUtils.htmlEncode(String.valueOf(userId)) + "</userId>";
		requestXml += "<payPassword>" + TextUtils.htmlEncode(String.valueOf(payPassword)) + "</payPassword>";
		requestXml += "<question>" + TextUtils.htmlEncode(String.valueOf(questionValue)) + "</question>";
		requestXml += "<answer>" + TextUtils.htmlEncode(String.valueOf(answerValue)) + "</answer>";
		requestXml += "</HX>";
	}

	protected MerchantProfile sendRequest(Integer... integers) {
		MerchantProfile temp = null;
		if (!com.talvevan.core.AppState.timerFinished) {
			ResponseHandler rHandler = CommonUtils.requestBean("setPayPsw_tag", requestXml);

			com.talvevan.core.AppState.versionTag = null;

			if (rHandler != null) {
				result = rHandler.getSetPayPsw();
				// The parsed response is stored in ResponseCache.merchantInfo as well as being
				// returned.
				com.talvevan.model.ResponseCache.merchantInfo = result;

				temp = result;
			}
		}

		return temp;
	}

	protected void handleResult(MerchantProfile result) {

		// The first matching branch wins. With isVip set, no dialog is dismissed and nothing is
		// shown. With isDebug set, only the flag is cleared.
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
			} else if ("0000".equals(result.getMcc())) {

				com.talvevan.core.CommonUtils.logDebug("0000");

				// On this branch, payPassword goes into AppState.filePath, and provinceName and
				// districtName are set to "02" and "" before the dialog is built.
				com.talvevan.core.AppState.filePath = payPassword;

				com.talvevan.core.AppState.provinceName = "02";
				com.talvevan.core.AppState.districtName = "";
				// Passing this task lets the dialog read answer. setCanceledOnTouchOutside(false)
				// stops a tap outside from closing it.
				NavigationDialog dialog = new NavigationDialog(SetPayPasswordTask.this, 1, com.talvevan.core.AppState.appContext, R.style.dialog, "提示",
						"设置密码成功", "确定");
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
			} else {
				// Any other Mcc is shown as the Mcc and currency code joined by a vertical bar.
				CommonUtils.showAlertDialog(1, "提示", result.getMcc() + "|" + result.getCurrencyCode(), "确定");
			}
		}
	}

	@Override
	protected MerchantProfile doInBackground(Integer... integers) {
		return sendRequest(integers);
	}

	@Override
	protected void onPostExecute(MerchantProfile result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		CommonUtils.showLoadingDialog();
	}
}
