package com.talvevan.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.ResponseCache;
import com.talvevan.model.ResponseHandler;
import com.talvevan.model.SettingsBean;
import com.talvevan.task2.XmlHeaderBuilder;

/**
 * Asks for the signed-in user's promotion code (ApplyAgentQuery.Req, parsed under
 * ApplyAgentQuery_tag into a SettingsBean: applyStatus, agentId, inviteCode) for the promotion
 * screen. On "0000" the caller's handler gets what = 0 with the bean as obj; failures show an
 * alert, as ApplyAgentTask does.
 */
public class QrCodeTask extends AsyncTask<Integer, Integer, SettingsBean> {

	String request = "";
	Handler handler;

	public QrCodeTask(String loginName, Handler handler) {
		CommonUtils.startCountdown();
		this.handler = handler;
		request = XmlHeaderBuilder.buildHeader("\"ApplyAgentQuery.Req\"");
		request += "<userId>" + ResponseCache.transactionLog.getUserId() + "</userId>";
		request += "<loginName>" + loginName + "</loginName>";
		request += "</HX>";
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		CommonUtils.showLoadingDialog();
	}

	@Override
	protected SettingsBean doInBackground(Integer... params) {
		if (!AppState.timerFinished) {
			ResponseHandler h = CommonUtils.requestBean("ApplyAgentQuery_tag", request);
			AppState.versionTag = null;
			if (h != null) {
				return h.getApplyAgentQuery();
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(SettingsBean result) {
		CommonUtils.dismissDialogs();
		if (AppState.isUpdating) {
			CommonUtils.showAlertDialog(18, "提示", "你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!", "重新登录");
		} else if (!NetworkUtils.isNetworkConnected(AppState.appContext)) {
			CommonUtils.showAlertDialog(6, "提示", "请先打开网络连接", "确定");
		} else if (result == null) {
			if (AppState.deviceId.equals("")) {
				CommonUtils.showAlertDialog(1, "提示", "网络连接错误", "确定");
			} else if (AppState.timerFinished) {
				CommonUtils.onSessionTimeout();
			} else if ("9999".equals(AppState.deviceId)) {
				CommonUtils.showAlertDialog(4, "提示", "登陆超时,请重新登录", "确定");
			} else {
				CommonUtils.showAlertDialog(1, "提示", AppState.deviceId + "|" + AppState.channelCode, "确定");
			}
		} else if ("0000".equals(result.getRespCode())) {
			Message msg = new Message();
			msg.what = 0;
			msg.obj = result;
			handler.sendMessage(msg);
		} else {
			CommonUtils.showAlertDialog(1, "提示", result.getRespCode() + "|" + result.getRespDesc(), "确定");
		}
	}
}
