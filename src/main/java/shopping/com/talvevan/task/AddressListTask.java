/*
 * Fetches the current user's shipping addresses on a background thread. With a Handler, the list
 * is handed to it; without one, order confirmation opens with the first address. The constructor
 * starts the countdown and builds the XML request, and onPreExecute shows a loading dialog.
 * doInBackground runs requestInBackground, which skips the server call once AppState.timerFinished
 * is set. onPostExecute routes the AddrListResult to handleResult, which applies the same AppState
 * checks and error dialogs as the add-to-cart, delivery, receive-order and address-select tasks.
 */
package shopping.com.talvevan.task;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.ResponseCache;
import com.talvevan.task2.XmlHeaderBuilder;
import shopping.com.talvevan.activity.ProductOrderSureActivity;
import shopping.com.talvevan.model.AddrListResult;
import shopping.com.talvevan.model.ApiResponse;
import shopping.com.talvevan.model.ProductDetail;
import shopping.com.talvevan.model.RequestTags;

public class AddressListTask extends AsyncTask {

	private AddrListResult result;
	String requestXml = "";
	Handler handler;

	public AddressListTask(Handler handler) {
		CommonUtils.startCountdown();
		this.handler = handler;

		requestXml = XmlHeaderBuilder.buildHeader("\"ShopingAddrList.Req\"");
		requestXml += "<userId>" + ResponseCache.getUserId() + "</userId>";
		requestXml += "</HX>";
		CommonUtils.logDebug("收貨地址列表chch====" + requestXml);
	}

	protected AddrListResult requestInBackground(Integer... params) {

		// With the timer finished, null is returned without a request, and handleResult can then
		// take the session-timeout path.
		if (!AppState.timerFinished) {

			ApiResponse response = CommonUtils.requestString(
					RequestTags.shoppingAddrListTag, requestXml);

			// Cleared after every attempt that reaches the server call, even when the response is
			// null.
			AppState.versionTag = null;
			if (response != null) {

				result = response.getAddrListResult();
				return result;

			} else
				return null;

		} else
			return null;

	}

	protected void handleResult(AddrListResult result) {

		// The VIP and debug branches return before dismissDialogs, so the loading dialog from
		// onPreExecute is not touched in those cases. The debug flag is reset, so only one result
		// is skipped.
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

					// Here a null result means either no request or no response. An empty deviceId
					// gives the network-error dialog, "9999" gives the login-timeout dialog, and
					// any other value shows deviceId|channelCode.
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

							// Without a handler, go straight to order confirmation with the first address
							if (handler == null) {

								// An empty list shows a prompt to add an address instead of
								// opening the order screen. The first entry is cast to
								// ProductDetail, so the list must hold ProductDetail objects or
								// the cast throws.
								if (result.getAddrList().size() > 0) {

									ResponseCache.productDetail = (ProductDetail) result.getAddrList().get(0);

									Intent intent = new Intent();
									intent.setClass(AppState.appContext,
											ProductOrderSureActivity.class);
									CommonUtils.startActivityAnimated(intent);
								} else {
									CommonUtils
											.showAlertDialog(
													20,
													"提示",
													"请先添加收货地址",
													"确定");
								}

							} else {
								// With a handler, the whole list goes out as msg.obj under what=0
								// and no navigation happens here. The receiver must treat obj as
								// the list from getAddrList.
								Message msg = new Message();
								msg.what = 0;
								msg.obj = result.getAddrList();
								handler.sendMessage(msg);
							}

						} else {

							// Any other response code is shown as code and message joined by "|",
							// for example "1001|failed".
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
		handleResult((AddrListResult) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		CommonUtils.showLoadingDialog();

	}

}
