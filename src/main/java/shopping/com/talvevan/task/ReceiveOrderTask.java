/*
 * Sends a receive-order request for one order. On a "0000" response code it opens a follow-up
 * screen chosen by the caller's order status. The constructor starts the countdown, keeps
 * orderStatus and builds the XML, and onPreExecute shows a loading dialog. doInBackground runs
 * requestInBackground, which skips the request once AppState.timerFinished is set. onPostExecute
 * passes the ProductInfo to handleResult, which runs the same AppState checks and error dialogs as
 * the other shopping tasks.
 */
package shopping.com.talvevan.task;

import android.content.Intent;
import android.os.AsyncTask;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.ResponseCache;
import com.talvevan.task2.XmlHeaderBuilder;
import shopping.com.talvevan.activity.ShoppingMcActivity;
import shopping.com.talvevan.activity.ShoppingMdActivity;
import shopping.com.talvevan.model.ApiResponse;
import shopping.com.talvevan.model.ProductInfo;
import shopping.com.talvevan.model.RequestTags;

public class ReceiveOrderTask extends AsyncTask {

	private ProductInfo result;
	String requestXml = "";
	/**
	 * Never sent to the server; only handleResult reads it to pick a screen after success. The
	 * status argument of the constructor is what goes into the request.
	 */
	String orderStatus = "";

	public ReceiveOrderTask(String productOrderId, String status,
			String orderStatus) {
		CommonUtils.startCountdown();
		this.orderStatus = orderStatus;

		requestXml = XmlHeaderBuilder.buildHeader("\"ReceiveOrder.Req\"");
		requestXml += "<productOrderId>" + productOrderId + "</productOrderId>";
		requestXml += "<userId>" + ResponseCache.getUserId() + "</userId>";
		requestXml += "<status>" + status + "</status>";
		requestXml += "</HX>";
		CommonUtils.logDebug("确认收货==取消发货==" + requestXml);
	}

	protected ProductInfo requestInBackground(Integer... params) {

		// With the timer finished, no request is made and null flows to handleResult.
		if (!AppState.timerFinished) {

			ApiResponse response = CommonUtils.requestString(
					RequestTags.receiveOrderTag, requestXml);

			// Cleared after every attempt that reaches the server call, whatever the response.
			AppState.versionTag = null;
			if (response != null) {

				result = response.getProductInfo();
				return result;

			} else
				return null;

		} else
			return null;

	}

	protected void handleResult(ProductInfo result) {

		// The VIP and debug flags stop handling before dismissDialogs. The debug flag is consumed,
		// so only one result is skipped.
		if (AppState.isVip) {

			CommonUtils.logDebug("GlobalInfo.returnKey");

		} else if (AppState.isDebug) {

			AppState.isDebug = false;

		} else {

			CommonUtils.dismissDialogs();

			if (AppState.isUpdating) {

				CommonUtils
						.showAlertDialog(
								18,
								"提示",
								"你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!",
								"重新登录");

			} else {

				if (!NetworkUtils
						.isNetworkConnected(AppState.appContext)) {

					CommonUtils
							.showAlertDialog(
									6,
									"温馨提示",
									"请先打开网络连接",
									"确定");

				} else {

					// A null result means either no request or no response. AppState.deviceId then
					// selects the network-error, login-timeout or deviceId|channelCode dialog.
					if (result == null) {

						if (AppState.deviceId.equals("")) {

							CommonUtils
									.showAlertDialog(
											1,
											"提示",
											"网络连接错误",
											"确定");

						} else if (AppState.timerFinished) {

							CommonUtils.onSessionTimeout();

						} else {

							if ("9999".equals(AppState.deviceId)) {

								CommonUtils
										.showAlertDialog(
												4,
												"提示",
												"登陆超时,请重新登录",
												"确定");

							} else {

								CommonUtils
										.showAlertDialog(
												1,
												"提示",
												AppState.deviceId
														+ "|"
														+ AppState.channelCode,
												"确定");
							}

						}

					} else {

						if ("0000".equals(result.getRespCode())) {

							// These checks are separate ifs over distinct values. "01" opens
							// ShoppingMdActivity, "02" and "03" both open ShoppingMcActivity, and
							// any other status leaves the screen as it is after success.
							// orderStatus must be non-null here.
							if (orderStatus.equals("01")) {
								Intent intent = new Intent();
								intent.setClass(AppState.appContext,
										ShoppingMdActivity.class);
								CommonUtils.startActivityAnimated(intent);
							}
							if (orderStatus.equals("02")) {
								Intent intent = new Intent();
								intent.setClass(AppState.appContext,
										ShoppingMcActivity.class);
								CommonUtils.startActivityAnimated(intent);
							}
							if (orderStatus.equals("03")) {
								Intent intent = new Intent();
								intent.setClass(AppState.appContext,
										ShoppingMcActivity.class);
								CommonUtils.startActivityAnimated(intent);
							}
						} else {

							// Any other response code is reported as code|message and no screen is
							// opened.
							CommonUtils
									.showAlertDialog(
											1,
											"提示",
											result.getRespCode()
													+ "|"
													+ result.getRespMsg(),
											"确定");
						}
					}
				}

			}

		}

	}

	@Override
	protected Object doInBackground(Object[] params) {
		return requestInBackground();
	}

	@Override
	protected void onPostExecute(Object result) {
		// doInBackground returns only a ProductInfo or null, so this cast holds.
		handleResult((ProductInfo) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		CommonUtils.showLoadingDialog();
	}

}
