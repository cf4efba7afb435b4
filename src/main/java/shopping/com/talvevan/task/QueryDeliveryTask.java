/*
 * Queries the delivery details of one order on a background thread and caches the returned
 * OrderInfo in ResponseCache.orderDetail. On a "0000" response code it opens ShoppingQrshActivity
 * for a result. The constructor starts the countdown and builds the XML from the order id,
 * delivery id and status, and onPreExecute shows a loading dialog. doInBackground runs
 * requestInBackground, which is skipped once AppState.timerFinished is set. onPostExecute hands
 * the result to handleResult, which applies the same AppState checks and error dialogs as the
 * other shopping tasks.
 */
package shopping.com.talvevan.task;

import android.content.Intent;
import android.os.AsyncTask;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.task2.XmlHeaderBuilder;
import shopping.com.talvevan.activity.ShoppingQrshActivity;
import shopping.com.talvevan.model.ApiResponse;
import com.talvevan.model.ResponseCache;
import shopping.com.talvevan.model.OrderInfo;
import shopping.com.talvevan.model.RequestTags;

public class QueryDeliveryTask extends AsyncTask {

	private OrderInfo result;
	String requestXml = "";

	public QueryDeliveryTask(String productOrderId, String productDeliveryId,
			String status) {
		CommonUtils.startCountdown();

		requestXml = XmlHeaderBuilder.buildHeader("\"QueryDelivery.Req\"");
		requestXml += "<productOrderId>" + productOrderId + "</productOrderId>";
		requestXml += "<productDeliveryId>" + productDeliveryId
				+ "</productDeliveryId>";
		requestXml += "<status>" + status + "</status>";
		requestXml += "</HX>";
		CommonUtils.logDebug("訂單配送信息查詢chch====" + requestXml);
	}

	protected OrderInfo requestInBackground(Integer... params) {

		// With the timer finished, null comes back without a request and the cached order is left
		// as it was.
		if (!AppState.timerFinished) {

			ApiResponse response = CommonUtils.requestString(
					RequestTags.queryDeliveryTag, requestXml);

			AppState.versionTag = null;
			if (response != null) {

				result = response.getOrderInfo();
				// Written on the background thread before the response code is checked, so an
				// error reply also replaces the cached order. A null response leaves the previous
				// value in place.
				ResponseCache.orderDetail = result;
				return result;

			} else
				return null;

		} else
			return null;

	}

	protected void handleResult(OrderInfo result) {

		// VIP and debug states end handling before any dialog is dismissed or shown. The debug
		// flag is reset, so only this one result is skipped.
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

					// A null result picks a message from AppState.deviceId: empty gives a network
					// error, "9999" gives a login timeout, and any other value is shown together
					// with the channel code.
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

							Intent intent = new Intent();
							intent.setClass(AppState.appContext,
									ShoppingQrshActivity.class);
							// Launched from AppState.currentActivity so that the result, with
							// request code 0, returns to that activity, which must therefore be
							// non-null here.
							AppState.currentActivity.startActivityForResult(
									intent, 0);

						} else {

							// A response code other than "0000" is shown as code|message, and the
							// cached order still holds this reply.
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
		// doInBackground returns only an OrderInfo or null, so the cast holds.
		handleResult((OrderInfo) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		CommonUtils.showLoadingDialog();
	}

}
