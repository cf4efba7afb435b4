/*
 * The request text is built entirely in the constructor and sent from doInBackground through
 * sendRequest. The returned LoginBean is then handled on the UI thread by handleResult, which
 * shows either a shared alert or a ResetPayPwdDialog. Unlike the check and update tasks, this task
 * neither starts a countdown nor checks AppState.timerFinished before sending.
 */
package com.talvevan.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.talvevan.model.LoginBean;
import com.talvevan.model.ResponseHandler;
import com.talvevan.model.ResponseCache;
import com.talvevan.task2.XmlHeaderBuilder;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;

/**
 * Sets a new pay password using a check code. ResponseCache.transactionLog must be set before
 * construction, because getUserId is called on it without a null check.
 */
public class ResetPayPwdTask extends AsyncTask {

	String requestXml = "";
	LoginBean response;

	public ResetPayPwdTask(String code,String pwd) {
		requestXml = XmlHeaderBuilder.buildHeader("\"UserResetPayPwd.Req\"");
		requestXml += "<userId>" + xmlText(ResponseCache.transactionLog.getUserId()) + "</userId>";
		requestXml += "<checkCode>" + xmlText(code) + "</checkCode>";	
		requestXml += "<newPayPassword>" + xmlText(pwd) + "</newPayPassword>";
		requestXml += "</HX>";
		// the new password is masked before logging
		CommonUtils.logDebug("content "
				+ requestXml.replaceAll("<newPayPassword>.*?</newPayPassword>", "<newPayPassword>***</newPayPassword>"));
	}

	/**
	 * Escapes markup characters with TextUtils.htmlEncode, so & becomes &amp; and a password
	 * cannot close a tag early. A null value stays null and is written as the text null.
	 */
	private static String xmlText(String value) {
		return value == null ? null : TextUtils.htmlEncode(value);
	}

	protected LoginBean sendRequest(Integer... request) {
		// The request is sent here with no timer check, and versionTag is cleared afterwards
		// either way.
		ResponseHandler rh = CommonUtils.requestBean("uerResetPayPwd_tag",
				requestXml);
		AppState.versionTag = null;
		if (rh != null) {
			response = rh.getResetPayPwd();			
			return response;
		}
		return null;

	}

	protected void handleResult(LoginBean response) {
		// isVip and isDebug end handling before any open dialog is dismissed. isDebug is cleared,
		// so it skips only one result.
		if (AppState.isVip)
			return;

		if (AppState.isDebug) {
			AppState.isDebug = false;
			return;
		}
		CommonUtils.dismissDialogs();

		// isUpdating is tested before the network, so its relogin alert wins even when the device
		// is offline.
		if (AppState.isUpdating) {
			CommonUtils.showAlertDialog(18, "提示",
					"你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!", "重新登录");
			return;
		}
		if (!NetworkUtils.isNetworkConnected(AppState.appContext)) {
			CommonUtils.showAlertDialog(6, "提示", "请先打开网络连接", "确定");
			return;
		}
		// A null result is explained from shared state in order: an empty deviceId, a finished
		// timer, the value 9999. Otherwise deviceId and channelCode are shown joined by a bar.
		if (response == null) {
			if (AppState.deviceId.equals("")) {
				CommonUtils.showAlertDialog(1, "提示", "网络连接错误",
						"确定");
				return;
			}
			if (AppState.timerFinished) {
				CommonUtils.onSessionTimeout();
				return;
			}
			if ("9999".equals( AppState.deviceId)) {
				CommonUtils.showAlertDialog(4, "提示",
						"登陆超时,请重新登录", "确定");
				return;
			}

			CommonUtils.showAlertDialog(1, "提示", AppState.deviceId
					+ "|" + AppState.channelCode, "确定");
			return;
		}

		// Success is retCode 0000; any other result is shown as code|message.
		if ("0000".equals(response.getRetCode())) {
		
			final ResetPayPwdDialog dialog = new ResetPayPwdDialog(this,1,
					AppState.appContext, 2131296557, "提示", "新支付密码设置成功",
					"确定");
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} else {
			CommonUtils.showAlertDialog(1, "提示", response.getRetCode() + "|" + response.getRetMsg(), "确定");
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		CommonUtils.showLoadingDialog();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return sendRequest((Integer[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((LoginBean)result);

	}
}
