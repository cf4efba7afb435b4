package com.talvevan.task;

import android.os.AsyncTask;
import android.os.Handler;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.AccountBean;
import com.talvevan.model.ResponseCache;
import com.talvevan.model.ResponseHandler;
import com.talvevan.task2.XmlHeaderBuilder;
import com.talvevan.utils.GlobalInfo;

/**
 * Loads the signed-in user's account (CustomerInfoQuery.Req, the request CustomerInfoTask sends)
 * into the GlobalInfo fields the personal centre shows: balance, real-name status, pay password
 * status, the user's number and account, real name and ID number. On "0000" it notifies the
 * caller's handler with what = 0; failures show an alert and send nothing, as CustomerInfoTask does.
 */
public class UserInfoTask extends AsyncTask<Integer, Integer, AccountBean> {

	String request = "";
	Handler handler;

	public UserInfoTask(Handler handler) {
		CommonUtils.startCountdown();
		this.handler = handler;
		request = XmlHeaderBuilder.buildHeader("\"CustomerInfoQuery.Req\"");
		request += "<userId>" + ResponseCache.transactionLog.getUserId() + "</userId>";
		request += "</HX>";
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		CommonUtils.showLoadingDialog();
	}

	@Override
	protected AccountBean doInBackground(Integer... params) {
		// No request is sent once the countdown has finished.
		if (!AppState.timerFinished) {
			ResponseHandler h = CommonUtils.requestBean("customerInfoQueryEntity_tag", request);
			AppState.versionTag = null;
			if (h != null) {
				return h.getCustomerInfoQuery();
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(AccountBean result) {
		CommonUtils.dismissDialogs();
		if (AppState.isUpdating) {
			CommonUtils.showAlertDialog(18, "提示", "你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!", "重新登录");
		} else if (!NetworkUtils.isNetworkConnected(AppState.appContext)) {
			CommonUtils.showAlertDialog(6, "提示", "请先打开网络连接", "确定");
		} else if (result == null) {
			if (AppState.deviceId.equals("")) {
				CommonUtils.showAlertDialog(1, "提示", "服务器响应失败", "确定");
			} else if ("9999".equals(AppState.deviceId) || AppState.timerFinished) {
				CommonUtils.onSessionTimeout();
			} else {
				CommonUtils.showAlertDialog(1, "提示", AppState.deviceId + "|" + AppState.channelCode, "确定");
			}
		} else if ("0000".equals(result.getRespCode())) {
			// The reply's balance, status and payPasswordStatus, read through the getters
			// CustomerInfoTask uses for the same elements.
			GlobalInfo.balance = result.getNickName();
			GlobalInfo.authStatus = result.getCityName();
			GlobalInfo.payPasswordStatus = result.getProvinceName();
			GlobalInfo.userNumber = result.getPhoneNumber();
			GlobalInfo.userAccount = ResponseCache.getAccount();
			// the same account under the name VipActivity and UserTransActivity read
			GlobalInfo.loginAccount = GlobalInfo.userAccount;
			// the identity UserInfoActivity shows
			GlobalInfo.realName = result.getName();
			GlobalInfo.idNumber = result.getIdcardNum();
			handler.sendEmptyMessage(0);
		} else {
			CommonUtils.showAlertDialog(1, "提示", result.getRespCode() + "|" + result.getRespMsg(), "确定");
		}
	}
}
