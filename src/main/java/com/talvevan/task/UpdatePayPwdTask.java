/*
 * Changes the pay password by sending the user id, old and new password and a check code as XML,
 * then reports the result on the UI thread. The constructor starts the countdown and builds the
 * request once. doInBackground calls sendRequest, which also stores the parsed CouponBean in
 * ResponseCache.receiptPrinter, and onPostExecute hands it to handleResult. Success opens an
 * UpdatePayPwdDialog of type 1, whose confirm leads to BbmMainActivity.
 */
package com.talvevan.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.talvevan.model.CouponBean;
import com.talvevan.model.ResponseHandler;
import com.talvevan.model.ResponseCache;
import com.talvevan.task2.XmlHeaderBuilder;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;

public class UpdatePayPwdTask extends AsyncTask {

	String requestXml = "";
	CouponBean response;

	public UpdatePayPwdTask(String userId, String oldpwd, String newpwd,String code) {
		CommonUtils.startCountdown();
		requestXml = XmlHeaderBuilder.buildHeader("\"UserUpdatePayPwd.Req\"");
		requestXml += "<userId>" + xmlText(userId) + "</userId>";
		requestXml += "<payPassword>" + xmlText(oldpwd) + "</payPassword>";
		requestXml += "<newPayPassword>" + xmlText(newpwd) + "</newPayPassword>";
		requestXml += "<checkCode>" + xmlText(code) + "</checkCode>";
		requestXml += "</HX>";
		// the passwords are masked before logging
		CommonUtils.logDebug("UserUpdatePayPwd======== = "
				+ requestXml.replaceAll("<(payPassword|newPayPassword)>.*?</\\1>", "<$1>***</$1>"));
	}

	/**
	 * Escapes markup characters with TextUtils.htmlEncode, so a value such as a>b is sent as
	 * a&gt;b. A null value stays null.
	 */
	private static String xmlText(String value) {
		return value == null ? null : TextUtils.htmlEncode(value);
	}

	protected CouponBean sendRequest(Integer... request) {
		// When AppState.timerFinished is already set, nothing is sent and null is returned, which
		// handleResult reports as a session timeout unless deviceId is empty.
		if (!AppState.timerFinished) {
			ResponseHandler rh = CommonUtils.requestBean("updatePayPsw_tag", requestXml);
			AppState.versionTag = null;
			if (rh != null) {
				response = rh.getUpdatePayPsw();
				// The response is also stored in ResponseCache.receiptPrinter, where other code
				// can read it.
				ResponseCache.receiptPrinter = response;
				return response;
			}
		}
		return null;

	}

	protected void handleResult(CouponBean response) {
		if (AppState.isVip)
			return;

		// isVip and isDebug stop handling before any dialog is dismissed. isDebug is reset, so
		// exactly one result is skipped.
		if (AppState.isDebug) {
			AppState.isDebug = false;
			return;
		}
		CommonUtils.dismissDialogs();

		// Checked before the network state, so the relogin alert appears even when offline.
		if (AppState.isUpdating) {
			CommonUtils.showAlertDialog(18, "提示",
					"你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!", "重新登录");
			return;
		}
		if (!NetworkUtils.isNetworkConnected(AppState.appContext)) {
			CommonUtils.showAlertDialog(6, "提示", "请先打开网络连接", "确定");
			return;
		}
		// A null response is explained in order: an empty deviceId, the finished timer, deviceId
		// 9999, and otherwise deviceId|channelCode.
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

		// Only retCode 0000 is success; other codes are shown as code|message in a plain alert.
		if ("0000".equals(response.getRetCode())) {
			CommonUtils.logDebug("0000");
			final UpdatePayPwdDialog dialog = new UpdatePayPwdDialog(this,1,
					AppState.appContext, 2131296557, "提示", "修改支付密码成功",
					"确定");
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} else {
			CommonUtils.showAlertDialog(1, "提示",response.getRetCode()+"|"+response.getRetMsg(), "确定");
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
		handleResult((CouponBean)result);

	}
}
