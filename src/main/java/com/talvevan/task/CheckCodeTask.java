/*
 * Requests a verification code for a mobile number and order on a background thread, then reports
 * the result through an alert dialog or a toast. The constructor starts the shared countdown and
 * builds the XML request. doInBackground sends the request only while AppState.timerFinished is
 * false. onPostExecute reads several AppState flags to choose which message to show. The request
 * and its result pass from the constructor to doInBackground and onPostExecute through the
 * instance, and an AsyncTask instance can be executed only once.
 */
package com.talvevan.task;

import android.os.AsyncTask;
import android.widget.Toast;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.InvoiceBean;
import com.talvevan.model.ResponseHandler;
import com.talvevan.task2.XmlHeaderBuilder;

public class CheckCodeTask extends AsyncTask<Integer, Integer, InvoiceBean> {
	String requestXml = "";
	private InvoiceBean checkCodeResult;

	public CheckCodeTask(String mobile, String orderId, String codeType) {
		CommonUtils.startCountdown();
		// The header from XmlHeaderBuilder is left open; each field below is appended as given,
		// and the closing </HX> tag finishes the document.
		requestXml = XmlHeaderBuilder
				.buildHeader("\"GetCheckCode.Req\"");
		requestXml += ("<mobile>" + mobile + "</mobile>");
		requestXml += ("<orderId>" + orderId + "</orderId>");
		requestXml += ("<orderType>" + "" + "</orderType>");
		requestXml += ("<codeType>" + codeType + "</codeType>");
		requestXml += "</HX>";
		CommonUtils.logDebug("获取验证码request" + requestXml);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		CommonUtils.showLoadingDialog();
	}

	@Override
	protected InvoiceBean doInBackground(Integer... params) {
		// When the timer has finished, no request is sent and null is returned; if AppState.userId
		// is non-empty, onPostExecute routes that null to CommonUtils.onSessionTimeout.
		if (!AppState.timerFinished) {// 验证超时
			ResponseHandler responseHandler = CommonUtils.requestBean(
					  "CheckCode_tag",
					requestXml);
			// versionTag is cleared after every request that is sent, whatever the outcome.
			AppState.versionTag = null;
			if (responseHandler == null)
				return null;
			checkCodeResult = responseHandler.getCheckCode();
			CommonUtils.logDebug("获取验证码response" + checkCodeResult.getVerifyCode());
			return checkCodeResult;
		} else
			return null;
	}

	@Override
	protected void onPostExecute(InvoiceBean result) {
		// Nothing is shown while AppState.isVip is true. A set isDebug flag swallows exactly one
		// result: the flag is reset to false and the method returns before dismissDialogs runs.
		if (!AppState.isVip) {
			if (AppState.isDebug) {
				AppState.isDebug = false;
				return;
			} else {
				CommonUtils.dismissDialogs();
				// isUpdating is checked before the network state and the result, so the re-login
				// alert (account signed in on another device) takes precedence over every other
				// message.
				if (AppState.isUpdating) {
					CommonUtils
							.showAlertDialog(
									18,
									"提示",
									"你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!",
									"重新登录");
					return;
				}
				if (!NetworkUtils.isNetworkConnected(AppState.appContext))// 无网络
				{
					CommonUtils.showAlertDialog(6, "提示", "请先打开网络连接",
							"确定");
				} else {
					// 有网络
					if (result == null) {
						// For a null result, an empty userId gives a plain connection error.
						// Otherwise the finished timer is checked first, then a userId of "9999",
						// then any other userId; the last case shows userId|channelCode.
						if (AppState.userId.equals("")) {
							// 网络不稳定
							CommonUtils.showAlertDialog(1, "提示", "网络连接错误",
									"确定");
						} else {

							if (AppState.timerFinished) {// 倒计时到0跳转
								CommonUtils.onSessionTimeout();
							} else {
								if ("9999".equals(AppState.userId)) {
									// 被踢掉
									CommonUtils.showAlertDialog(4, "提示",
											"登陆超时,请重新登录", "确定");
								} else {
									CommonUtils.logDebug("错误==============" + AppState.userId
											+ AppState.channelCode);
									CommonUtils.showAlertDialog(1, "提示",
											AppState.userId + "|"
													+ AppState.channelCode,
											"确定");
								}

							}
						}
					} else {
						if ("0000".equals(result.getRespCode())) {// 获取验证码
							CommonUtils.logDebug("0000");
							// On "0000" the returned code is kept in AppState.districtName and a
							// toast reports the SMS as sent. A code of "0006" asks the user to
							// retry later, and any other code is shown followed by "|验证码验证失败".
							AppState.districtName = result.getVerifyCode();// 缓存验证码
							Toast.makeText(AppState.appContext, "短信验证码发送成功",
									Toast.LENGTH_SHORT).show();
						} else if ("0006".equals(result.getRespCode())) {
							CommonUtils.showAlertDialog(1, "提示",
									"请稍后获取验证码", "确定");
						}else {
							CommonUtils.showAlertDialog(1, "提示", result.getRespCode()
									+ "|验证码验证失败", "确定");
						}
					}
				}
			}
		}

	}
}
