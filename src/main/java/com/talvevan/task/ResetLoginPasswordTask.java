package com.talvevan.task;

import android.os.AsyncTask;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.ApiResponse;
import com.talvevan.model.ResponseHandler;
import com.talvevan.task2.XmlHeaderBuilder;

/**
 * 功能：重置登录密码. Sends UserResetLoginPwd.Req with the mobile, the digest of the SMS code and
 * the new password digest. On "0000" PromptDialog2 in type 1 leads to the login screen.
 */
public class ResetLoginPasswordTask extends AsyncTask<Integer, Integer, ApiResponse> {

	String requestXml = "";

	public ResetLoginPasswordTask(String mobile, String checkCode, String newPassword) {
		requestXml = XmlHeaderBuilder.buildHeader("\"UserResetLoginPwd.Req\"");
		requestXml += "<mobile>" + mobile + "</mobile>";
		requestXml += "<checkCode>" + checkCode + "</checkCode>";
		requestXml += "<newPassword>" + newPassword + "</newPassword>";
		requestXml += "</HX>";
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		CommonUtils.showLoadingDialog();
	}

	@Override
	protected ApiResponse doInBackground(Integer... params) {
		ResponseHandler responseHandler = CommonUtils.requestBean("resetLoginPsw_tag", requestXml);
		AppState.versionTag = null;
		if (responseHandler == null)
			return null;
		return responseHandler.getResetLoginPsw();
	}

	@Override
	protected void onPostExecute(ApiResponse result) {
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
			} else {
				CommonUtils.showAlertDialog(1, "提示", AppState.userId + "|" + AppState.channelCode, "确定");
			}
		} else if ("0000".equals(result.getRespCode())) {
			AppState.districtName = "";
			PromptDialog2 dialog = new PromptDialog2(this, 1, AppState.appContext, activity.talvevan.com.talvevan.R.style.dialog,
					"提示", "重置登录密码成功，请重新登录", "确定");
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} else {
			CommonUtils.showAlertDialog(1, "提示", result.getRespCode() + "|" + result.getRespDesc(), "确定");
		}
	}
}
