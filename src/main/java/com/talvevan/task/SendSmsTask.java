package com.talvevan.task;

import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.Toast;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.InvoiceBean;
import com.talvevan.model.ResponseHandler;
import com.talvevan.task2.XmlHeaderBuilder;
import com.talvevan.utils.GlobalInfo;

/**
 * 获取短信验证码 (GetCheckCode.Req) for a mobile, an order/session id and a code type. Once the code
 * is sent, the resend button counts down ("60s", "59s", ...) while GlobalInfo.canSendSms is false
 * and GlobalInfo.smsCountdown / smsWaitSeconds hold the seconds left; at the end the button reads
 * "获取验证码" again and a new code may be asked for.
 */
public class SendSmsTask extends AsyncTask<Integer, Integer, InvoiceBean> {
	String requestXml = "";
	private final Button resendButton;

	public SendSmsTask(String mobile, String orderId, String codeType, Button resendButton) {
		this.resendButton = resendButton;
		CommonUtils.startCountdown();
		requestXml = XmlHeaderBuilder.buildHeader("\"GetCheckCode.Req\"");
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
		if (AppState.timerFinished) {// 验证超时
			return null;
		}
		ResponseHandler responseHandler = CommonUtils.requestBean("CheckCode_tag", requestXml);
		AppState.versionTag = null;
		if (responseHandler == null)
			return null;
		return responseHandler.getCheckCode();
	}

	@Override
	protected void onPostExecute(InvoiceBean result) {
		if (AppState.isVip) {
			return;
		}
		if (AppState.isDebug) {
			AppState.isDebug = false;
			return;
		}
		CommonUtils.dismissDialogs();
		if (!NetworkUtils.isNetworkConnected(AppState.appContext)) {// 无网络
			CommonUtils.showAlertDialog(6, "提示", "请先打开网络连接", "确定");
		} else if (result == null) {
			if (AppState.userId.equals("")) {
				CommonUtils.showAlertDialog(1, "提示", "网络连接错误", "确定");
			} else if (AppState.timerFinished) {
				CommonUtils.onSessionTimeout();
			} else if ("9999".equals(AppState.userId)) {
				CommonUtils.showAlertDialog(4, "提示", "登陆超时,请重新登录", "确定");
			} else {
				CommonUtils.showAlertDialog(1, "提示", AppState.userId + "|" + AppState.channelCode, "确定");
			}
		} else if ("0000".equals(result.getRespCode())) {
			AppState.districtName = result.getVerifyCode();// 缓存验证码
			Toast.makeText(AppState.appContext, "短信验证码发送成功", Toast.LENGTH_SHORT).show();
			startResendCountdown();
		} else if ("0006".equals(result.getRespCode())) {
			CommonUtils.showAlertDialog(1, "提示", "请稍后获取验证码", "确定");
		} else {
			CommonUtils.showAlertDialog(1, "提示", result.getRespCode() + "|验证码获取失败", "确定");
		}
	}

	/** Counts the resend wait down on the button, one tick a second. */
	private void startResendCountdown() {
		final int seconds = 60;
		GlobalInfo.canSendSms = false;
		GlobalInfo.smsCountdown = seconds;
		GlobalInfo.smsWaitSeconds = seconds;
		if (resendButton != null) {
			resendButton.setEnabled(false);
			resendButton.setText(seconds + "s");
		}
		new CountDownTimer(seconds * 1000L, 1000L) {
			@Override
			public void onTick(long millisUntilFinished) {
				int left = (int) ((millisUntilFinished + 999) / 1000);
				GlobalInfo.smsCountdown = left;
				GlobalInfo.smsWaitSeconds = left;
				if (resendButton != null) {
					resendButton.setText(left + "s");
				}
			}

			@Override
			public void onFinish() {
				GlobalInfo.canSendSms = true;
				GlobalInfo.smsCountdown = 0;
				GlobalInfo.smsWaitSeconds = 0;
				if (resendButton != null) {
					resendButton.setEnabled(true);
					resendButton.setText("获取验证码");
				}
			}
		}.start();
	}
}
