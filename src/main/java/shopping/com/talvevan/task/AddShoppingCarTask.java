/*
 * Adds one unit of a product to the user's cart in a background request and reports the outcome.
 * The constructor fixes the quantity at 1 and takes the user id from ResponseCache.transactionLog,
 * which must be non-null by then. doInBackground calls sendRequest off the main thread.
 * onPostExecute hands the Record to handleResult, which checks AppState flags in order before
 * reading the reply.
 */
package shopping.com.talvevan.task;

import android.os.AsyncTask;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.task2.XmlHeaderBuilder;
import shopping.com.talvevan.model.ApiResponse;
import shopping.com.talvevan.model.RequestTags;
import shopping.com.talvevan.model.Record;

public class AddShoppingCarTask extends AsyncTask<Integer, Void, Record> {
	private Record cartResult;

	String requestXml = "";

	public AddShoppingCarTask(String productId) {
		CommonUtils.startCountdown();

		requestXml = XmlHeaderBuilder.buildHeader("\"AddShoppingCar.Req\"");
		requestXml += "<productId>" + productId + "</productId>";
		requestXml += "<userId>"
				+ com.talvevan.model.ResponseCache.transactionLog.getUserId() + "</userId>";
		// Each task adds exactly one unit.
		requestXml += "<quantity>1</quantity>";
		requestXml += "</HX>";

		CommonUtils.logDebug("加入购物车chch====" + requestXml);
	}

	@Override
	protected Record doInBackground(Integer... ints) {
		return sendRequest(ints);
	}

	@Override
	protected void onPostExecute(Record result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		CommonUtils.showLoadingDialog();
	}

	protected Record sendRequest(Integer... ints) {
		// Once AppState.timerFinished is set, no request is made and null is returned.
		if (!AppState.timerFinished) {
			ApiResponse data = CommonUtils.requestProductBean(
					RequestTags.addShoppingCarTag, requestXml);
			// versionTag is cleared after every attempted request.
			AppState.versionTag = null;

			if (data != null) {
				cartResult = data.getRecord();
				return cartResult;
			}
		}
		return null;
	}

	protected void handleResult(Record result) {
		// VIP state only logs: dialogs stay as they are and no alert appears.
		if (AppState.isVip) {
			CommonUtils.logDebug("GlobalInfo.returnKey");
		} else if (AppState.isDebug) {
			AppState.isDebug = false;
		} else {
			CommonUtils.dismissDialogs();

			// isUpdating takes precedence over the network and reply checks, so alert 18 is shown
			// even when a valid reply arrived.
			if (AppState.isUpdating) {
				CommonUtils.showAlertDialog(18, "提示",
						"你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!", "重新登录");
			} else {
				if (!NetworkUtils.isNetworkConnected(AppState.appContext)) {
					CommonUtils.showAlertDialog(6, "温馨提示", "请先打开网络连接", "确定");
				} else {
					if (result == null) {
						// An empty deviceId is checked first, so it wins over the timer and "9999"
						// branches.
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
								CommonUtils.showAlertDialog(1, "提示",
										AppState.deviceId + "|"
												+ AppState.channelCode, "确定");
							}
						}
					} else {
						// The status code is read from getName and the message from getType.
						// "0000" shows alert id 19 rather than 1, and other codes show
						// "name|type".
						if ("0000".equals(result.getName())) {
							CommonUtils.showAlertDialog(19, "提示",
									"商品添加成功,去购物车看看",
									"确定");
						} else {
							CommonUtils.showAlertDialog(1, "提示",
									result.getName() + "|"
											+ result.getType(), "确定");
						}
					}
				}
			}
		}
	}
}
