/*
 * Sends the user's mobile number, security question and answer to the server as XML and shows the
 * outcome on the UI thread. The constructor starts the countdown and builds the whole request text
 * once. doInBackground posts it through sendRequest, and onPostExecute passes the parsed TokenBean
 * to handleResult. On success a ResetPayPwdCheckDialog of type 1 opens, and its confirm forwards
 * the stored mobile to the next screen.
 */
package com.talvevan.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.talvevan.model.ResponseHandler;
import com.talvevan.model.ResponseCache;
import com.talvevan.model.TokenBean;
import com.talvevan.task2.XmlHeaderBuilder;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;

public class ResetPayPwdCheckTask extends AsyncTask {

	String requestXml = "";
	TokenBean response;
	/**
	 * Kept so the success dialog can forward it; ResetPayPwdCheckDialog reads it through its owner
	 * reference.
	 */
	String mobile="";
	public ResetPayPwdCheckTask(String mobile,String question,String answer) {
		CommonUtils.startCountdown();
		this.mobile=mobile;
		requestXml = XmlHeaderBuilder
				.buildHeader("\"UserResetPayPwdCheck.Req\"");
		// ResponseCache.transactionLog must be set before construction, because it is read without a
		// null check. Each value is escaped, and null becomes the text null.
		requestXml += "<userId>" + xmlText(ResponseCache.transactionLog.getUserId()) + "</userId>";
		requestXml += "<mobile>" + xmlText(mobile) + "</mobile>";
		requestXml += "<question>" + xmlText(question)+ "</question>";
		requestXml += "<answer>" + xmlText(answer) + "</answer>";
		requestXml += "</HX>";
		// the security answer is masked before logging
		CommonUtils.logDebug("content "
				+ requestXml.replaceAll("<answer>.*?</answer>", "<answer>***</answer>"));
	}

	/**
	 * Escapes markup characters with TextUtils.htmlEncode, so a<b is written as a&lt;b and cannot
	 * break the XML structure.
	 */
	private static String xmlText(String value) {
		return value == null ? null : TextUtils.htmlEncode(value);
	}

	protected TokenBean sendRequest(Integer... request) {
		// Once AppState.timerFinished is set, no request is sent and null is returned;
		// handleResult then treats it as a session timeout unless deviceId is empty.
		if (!AppState.timerFinished) {
			ResponseHandler rh = CommonUtils
					.requestBean("userResetPayPwdCheck_tag", requestXml);
			// versionTag is cleared after every request that is sent, whether or not a handler
			// came back.
			AppState.versionTag = null;
			if (rh != null) {
				response = rh.getUserResetPayPwdCheck();
				return response;
			}
		}
		return null;

	}

	protected void handleResult(TokenBean response) {
		// The isVip and isDebug flags end handling before any open dialog is dismissed. isDebug is
		// reset, so it skips only one result.
		if (AppState.isVip)
			return;

		if (AppState.isDebug) {
			AppState.isDebug = false;
			return;
		}
		CommonUtils.dismissDialogs();

		if (!NetworkUtils.isNetworkConnected(AppState.appContext)) {
			CommonUtils.showAlertDialog(6, "提示", "请先打开网络连接", "确定");
			return;
		}
		// A null response is explained from shared state in this order: an empty deviceId, then
		// the finished timer, then the value 9999. Otherwise deviceId and channelCode are shown
		// joined by a bar.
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

		// Only retCode 0000 counts as success; any other code shows the server's retMsg on its
		// own.
		if ("0000".equals(response.getRetCode())) {
			final ResetPayPwdCheckDialog dialog = new ResetPayPwdCheckDialog(this,1,
					AppState.appContext, 2131296557, "提示", "验证通过",
					"下一步");
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} else {
			CommonUtils.showAlertDialog(1, "提示",response.getRetMsg(), "确定");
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
		handleResult((TokenBean)result);

	}
}
