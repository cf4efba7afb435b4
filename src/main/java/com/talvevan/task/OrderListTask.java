/*
 * Fetches one page of a user's trading records in the background and reports the outcome to the
 * caller's Handler. The constructor starts the countdown and builds the request XML. onPreExecute
 * shows a loading dialog, and doInBackground sends the request unless AppState.timerFinished is
 * set. onPostExecute then passes the result to handleResult on the UI thread, which posts message
 * 0 with the items or message 1 on an error code, and raises alerts for network, session and
 * null-result cases.
 */
package com.talvevan.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.ItemListBean;
import com.talvevan.model.ResponseHandler;

public class OrderListTask extends AsyncTask<Integer, Integer, ItemListBean> {
	private ItemListBean result;
	String requestXml = "";

	private boolean reload = false;

	int total = 0;
	int page = 0;
	int pageSize = 0;
	Handler handler;

	/**
	 * 构造方法
	 * 
	 * @param reload
	 * @param userId
	 * @param page
	 * @param pageSize
	 * @param handler
	 */
	public OrderListTask(boolean reload, String userId, int page, int pageSize, Handler handler) {

		CommonUtils.startCountdown(); // 开始定时器

		this.page = page;
		this.pageSize = pageSize; // 每次显示条数
		this.reload = reload;
		this.handler = handler;

		requestXml = com.talvevan.task2.XmlHeaderBuilder.buildHeader("\"OrderList.Req\"");
		// String.valueOf writes a null userId as the text "null", and htmlEncode escapes
		// characters such as < and &. page and pageSize are ints and go in as they are, so page 2
		// with pageSize 10 becomes <page>2</page><pageSize>10</pageSize>.
		requestXml += "<userId>" + TextUtils.htmlEncode(String.valueOf(userId)) + "</userId>";
		requestXml += "<page>" + page + "</page>";
		requestXml += "<pageSize>" + pageSize + "</pageSize>";
		requestXml += "</HX>";
	}

	protected ItemListBean sendRequest(Integer... integers) {

		ItemListBean temp = null;

		// Once the countdown flag is set, no request is sent and null comes back. handleResult
		// then calls onSessionTimeout unless deviceId is empty.
		if (!com.talvevan.core.AppState.timerFinished) {
			ResponseHandler rHandler = CommonUtils.requestBean("tradingRecordQuery_tag", requestXml);
			com.talvevan.core.AppState.versionTag = null;
			if (rHandler != null) {
				result = rHandler.getTradingRecordQuery();
				com.talvevan.model.ResponseCache.batchInfo = result;
				temp = result;

			}
		}

		return temp;

	}

	protected void handleResult(ItemListBean result) {

		// The first matching branch wins. With isVip set, only a debug log is written; with
		// isDebug set, the flag is just cleared. Otherwise dialogs are dismissed and the result is
		// checked, so if isUpdating is true, the other-device alert appears even when items
		// arrived.
		if (com.talvevan.core.AppState.isVip) {
			com.talvevan.core.CommonUtils.logDebug("GlobalInfo.returnKey");

		} else if (com.talvevan.core.AppState.isDebug) {
			com.talvevan.core.AppState.isDebug = false;

		} else {
			CommonUtils.dismissDialogs();
			if (com.talvevan.core.AppState.isUpdating) {
				CommonUtils.showAlertDialog(18, "提示", "你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!", "重新登录");

			} else if (NetworkUtils.isNetworkConnected(com.talvevan.core.AppState.appContext) == false) {

				CommonUtils.showAlertDialog(6, "温馨提示", "请先打开网络连接", "确定");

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

			} else if ("0000".equals(result.getRespCode())) {

				// Message 0 carries the item list in obj, while message 1 below has no obj, so the
				// handler must check what before using obj.
				Message message = new Message();
				message.what = 0;
				message.obj = result.getItems();
				handler.sendMessage(message);
			} else {

				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
				CommonUtils.showAlertDialog(1, "提示", result.getRespCode() + "|" + result.getRespMsg(), "确定");
			}
		}

	}

	@Override
	protected ItemListBean doInBackground(Integer... integers) {
		return sendRequest(integers);
	}

	protected void onPostExecute(ItemListBean result) {
		handleResult(result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		CommonUtils.showLoadingDialog();
	}

}
