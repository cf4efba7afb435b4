/*
 * Submits an account payment for an order as a background request and turns the reply into UI
 * feedback. The constructor builds the XML request once. onPreExecute shows a loading dialog, then
 * doInBackground sends the request through sendRequest off the main thread. onPostExecute passes
 * the parsed reply to handleResult on the main thread. The reply is shared through
 * ResponseCache.pinBlock, which handleResult reads back to start an OrderInfoQueryTask when the
 * key is "0000", and several AppState flags decide which branch runs.
 */
package shopping.com.talvevan.task;

import android.os.AsyncTask;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.ResponseHandler;
import com.talvevan.model.ShopInfoBean;
import com.talvevan.task2.XmlHeaderBuilder;

public class AccountPayTask extends AsyncTask<Integer, Void, ShopInfoBean> {
	private ShopInfoBean payResult;

	String requestXml = "";

	public AccountPayTask(String orderId, String payType) {
		
		CommonUtils.startCountdown();

		// Cleared here and set back to true only when a reply arrives whose key is not "0000".
		AppState.showGuide = false;

		requestXml = XmlHeaderBuilder.buildHeader("\"AccountPay.Req\"");
		requestXml += "<orderId>" + orderId + "</orderId>";
		requestXml += "<payType>" + payType + "</payType>";
		requestXml += "</HX>";

		CommonUtils.logDebug("AccountPay = " + requestXml);
	}

	@Override
	protected ShopInfoBean doInBackground(Integer... ints) {
		return sendRequest(ints);
	}

	@Override
	protected void onPostExecute(ShopInfoBean result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		CommonUtils.showLoadingDialog();
	}

	protected ShopInfoBean sendRequest(Integer... ints) {
		// Once AppState.timerFinished is set, no request is sent and null is returned, which
		// handleResult later routes to CommonUtils.onSessionTimeout unless deviceId is empty.
		if (!AppState.timerFinished) {
			ResponseHandler data = CommonUtils.requestBean("accountPayEntity_tag",
					requestXml);
			// versionTag is reset after every attempted request, whether or not a reply came back.
			AppState.versionTag = null;

			if (data != null) {
				payResult = data.getAccountPay();
				// Published so handleResult, and any other reader of ResponseCache, can get this
				// reply's order id after the worker thread finishes.
				com.talvevan.model.ResponseCache.pinBlock = payResult;
				return payResult;
			}
		}
		return null;
	}

	protected void handleResult(ShopInfoBean result) {
		// VIP state ends handling here without calling dismissDialogs or showing any alert.
		if (AppState.isVip) {
			return;
		}

		// isDebug suppresses exactly one result: the flag is cleared and no UI is touched.
		if (AppState.isDebug) {
			AppState.isDebug = false;
		} else {
			CommonUtils.dismissDialogs();

			if (AppState.isUpdating) {
				CommonUtils.showAlertDialog(18, "提示",
						"你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!", "重新登录");
			} else {
				if (!NetworkUtils.isNetworkConnected(AppState.appContext)) {
					CommonUtils.showAlertDialog(6, "提示", "请先打开网络连接", "确定");
				} else {
					// Null means nothing was sent or nothing was parsed. For example, with
					// deviceId "" the generic network alert is shown even if the timer has
					// finished, because the empty check comes first.
					if (result == null) {
						if (AppState.deviceId.equals("")) {
							CommonUtils.showAlertDialog(1, "提示", "网络连接错误",
									"确定");
						} else {
							if (AppState.timerFinished) {
								CommonUtils.onSessionTimeout();
							} else if ("9999".equals(AppState.deviceId)) {
								CommonUtils.showAlertDialog(4, "提示",
										"登陆超时,请重新登录", "确定");
							} else {
								// Any other deviceId is shown joined to channelCode, e.g. "1234"
								// and "AB" give "1234|AB".
								CommonUtils.showAlertDialog(1, "提示",
										AppState.deviceId + "|"
												+ AppState.channelCode, "确定");
							}
						}
					} else {
						if ("0000".equals(result.getKey())) {
							AppState.isSoundOn = true;
							// Payment accepted: query the resulting order
							new OrderInfoQueryTask(com.talvevan.model.ResponseCache.pinBlock.getOrderId()).execute(
									new Integer [] {} );
						} else {
							AppState.showGuide = true;
							
							CommonUtils.showAlertDialog(1, "提示",
									result.getKey() + "|" + result.getValue(),
									"确定");
						}
					}
				}
			}
		}
	}
}
