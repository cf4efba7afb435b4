/*
 * Sends an add-to-cart request for one product as an XML message on a background thread, then
 * reports back through the caller's Handler. The constructor starts the countdown and builds the
 * whole request up front. doInBackground delegates to requestInBackground, which posts the request
 * only while AppState.timerFinished is unset. onPostExecute passes the reply's Record to
 * handleResult on the UI thread. handleResult reads shared AppState flags to choose between a
 * silent exit, an alert dialog or the handler message.
 */
package shopping.com.talvevan.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.ResponseCache;
import com.talvevan.task2.XmlHeaderBuilder;
import shopping.com.talvevan.model.ApiResponse;
import shopping.com.talvevan.model.Record;
import shopping.com.talvevan.model.RequestTags;

public class AddToCartTask extends AsyncTask {

	private Record result;
	String requestXml = "";
	Handler handler;

	public AddToCartTask(String productId,Handler handler) {
		CommonUtils.startCountdown();
		this.handler = handler;
		
		requestXml = XmlHeaderBuilder.buildHeader("\"AddShoppingCar.Req\"");
		requestXml += "<productId>" + productId + "</productId>";
		requestXml += "<userId>" + ResponseCache.getUserId() + "</userId>";
		// The quantity is fixed at one, so each request adds a single unit of the product.
		requestXml += "<quantity>" + "1" + "</quantity>";
		requestXml += "</HX>";
		CommonUtils.logDebug("加入购物车chch====" + requestXml);
	}

	protected Record requestInBackground(Integer... params) {

		// Once the timer has finished, no request is made and null is returned. handleResult then
		// routes that null to onSessionTimeout, as long as the network is up and AppState.deviceId
		// is not empty.
		if (!AppState.timerFinished) {

			ApiResponse response = CommonUtils.requestString(
					RequestTags.addShoppingCarTag, requestXml);

			// Cleared after every attempt that reaches the server call, whether or not a response
			// came back.
			AppState.versionTag = null;
			if (response != null) {

				result = response.getRecord();
				return result;

			} else
				return null;

		} else
			return null;

	}

	protected void handleResult(Record result) {

		// Branch order matters here. The VIP and debug flags end handling before dismissDialogs
		// runs. The debug flag is reset, so only the next result is skipped.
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
				if (!NetworkUtils.isNetworkConnected(AppState.appContext)) {
					
						CommonUtils
								.showAlertDialog(
										6,
										"温馨提示",
										"请先打开网络连接",
										"确定");
					
				} else {
					
					// A null result covers both a skipped request and a failed one, and
					// AppState.deviceId picks the message. For example, deviceId "A1" with
					// channelCode "C" shows "A1|C".
					if (result==null) {
						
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

									CommonUtils.showAlertDialog(
											4,
											"提示", "登陆超时,请重新登录",
											"确定");

								} else {
									CommonUtils
											.showAlertDialog(
													1,
													"提示",
													AppState.deviceId
															+ "|" + AppState.channelCode,
													"确定");
								}

							}
						
						
					} else {
						
						// Both response-code branches clear the pending push message and send
						// what=3000, so the handler receives the same message either way.
						if ("0000".equals(result.getRespCode())) {

							AppState.pendingPushMessage = "";
							Message msg = new Message();
							msg.what = 3000;
							handler.sendMessage(msg);

						} else {

							AppState.pendingPushMessage = "";
							Message msg = new Message();
							msg.what = 3000;
							handler.sendMessage(msg);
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
		// doInBackground returns only a Record or null, so this cast holds.
		handleResult((Record) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
