/*
 * Fetches the fee-setting information on a background thread and, when the server accepts the
 * request, opens TransferRefund2Activity. The constructor starts the countdown and builds a
 * request that holds only the header and the closing tag. doInBackground sends it while
 * AppState.timerFinished is false and stores the parsed result in ResponseCache.emvReader.
 * onPostExecute checks the flags and error cases in the same order as CheckCodeTask before acting
 * on the response code.
 */
package com.talvevan.task;

import activity.talvevan.com.talvevan.TransferRefund2Activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.ItemInfo;
import com.talvevan.model.ResponseHandler;
import com.talvevan.task2.XmlHeaderBuilder;

public class FeeSetInfoTask extends AsyncTask<Integer, Integer, ItemInfo> {

	String requestXml = "";

	private ItemInfo feeSetInfo;

	public FeeSetInfoTask() {
		CommonUtils.startCountdown();
		requestXml = XmlHeaderBuilder
				.buildHeader("\"FeeSetInfo.Req\"");
		requestXml += "</HX>";
		CommonUtils.logDebug("FeeSetInfo===== " + requestXml);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		CommonUtils.showLoadingDialog();
	}

	@Override
	protected ItemInfo doInBackground(Integer... params) {
		// A finished timer skips the request and returns null; if AppState.userId is non-empty,
		// onPostExecute turns that null into CommonUtils.onSessionTimeout.
		if (!AppState.timerFinished) {// 验证超时
			ResponseHandler responseHandler = CommonUtils.requestBean(
					"FeeSetinfoentity_tag",
					requestXml);
			AppState.versionTag = null;
			if (responseHandler == null)
				return null;
			feeSetInfo = responseHandler.getFeeSetInfo();
			// 缓存
			com.talvevan.model.ResponseCache.emvReader = feeSetInfo ;
			return feeSetInfo;
		} else {
			return null;
		}
	}

	@Override
	protected void onPostExecute(ItemInfo result) {
		// isVip suppresses all output. A set isDebug flag is consumed: it is reset and the method
		// returns once without dismissing the dialogs.
		if (!AppState.isVip) {
			if (AppState.isDebug) {
				AppState.isDebug = false;
				return;
			} else {
				CommonUtils.dismissDialogs();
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
						if (AppState.userId.equals("")) {
							// 网络不稳定
							CommonUtils.showAlertDialog(1, "提示", "网络连接错误",
									"确定");
						} else {
							// A null result with a non-empty userId is first treated as a session
							// timeout if the countdown has ended; only otherwise is userId
							// compared with "9999".
							if (AppState.timerFinished) {// 倒计时到0跳转
								CommonUtils.onSessionTimeout();
							} else {
								if ("9999".equals(AppState.userId)) {
									// 被踢掉
									CommonUtils.showAlertDialog(4, "提示",
											"登陆超时,请重新登录", "确定");
								} else {
									CommonUtils.showAlertDialog(1, "提示",
											AppState.userId + "|"
													+ AppState.channelCode,
											"确定");
								}

							}
						}
					} else {
						// Only "0000" moves on to the next screen. No extras are put in the
						// Intent; the fee data stays in ResponseCache.emvReader.
						if ("0000".equals(result.getRespCode())) {// 获取手续费设置
							Intent intent = new Intent();
							intent.setClass(AppState.appContext,
									TransferRefund2Activity.class);
							CommonUtils.startActivityAnimated(intent);
						} else {
							// Any other code is shown as code|description.
							CommonUtils.showAlertDialog(1, "提示", result.getRespCode()
									+ "|" + result.getRespDesc(), "确定");
						}
					}
				}
			}
		}
	}
}
