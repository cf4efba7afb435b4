/*
 * Adds a product to the user's favourites by sending an XML request in the background and
 * reporting the outcome in an alert. The constructor builds the request from the product id and
 * the user id held in ResponseCache.transactionLog, so that log must be set before the task is
 * created. sendRequest runs on the worker thread via doInBackground. handleResult runs on the main
 * thread via onPostExecute and checks the AppState flags in a fixed order before it looks at the
 * reply.
 */
package shopping.com.talvevan.task;

import android.os.AsyncTask;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.task2.XmlHeaderBuilder;
import shopping.com.talvevan.model.ApiResponse;
import shopping.com.talvevan.model.Item;
import shopping.com.talvevan.model.RequestTags;

public class AddFavoritesTask extends AsyncTask<Integer, Void, Item> {
	private Item favoriteResult;

	String requestXml = "";

	public AddFavoritesTask(String productId) {
		
		CommonUtils.startCountdown();
		
		requestXml = XmlHeaderBuilder.buildHeader("\"AddFavorites.Req\"");

		requestXml += "<productId>"+productId+"</productId>";
		requestXml += "<userId>"+com.talvevan.model.ResponseCache.transactionLog.getUserId()+"</userId>";

		requestXml += "</HX>";

		CommonUtils.logDebug("收藏商品chch====" + requestXml);
	}

	@Override
	protected Item doInBackground(Integer... ints) {
		return sendRequest(ints);
	}

	@Override
	protected void onPostExecute(Item result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		CommonUtils.showLoadingDialog();
	}

	protected Item sendRequest(Integer... ints) {
		// With AppState.timerFinished set, nothing is sent and null comes back.
		if (!AppState.timerFinished) {
			ApiResponse data = CommonUtils.requestProductBean(
					RequestTags.addFavoritesTag, requestXml);
			// versionTag is reset after each attempted request, even when the reply is null.
			AppState.versionTag = null;

			if (data != null) {
				favoriteResult = data.getItem();
				return favoriteResult;
			}
		}
		return null;
	}

	protected void handleResult(Item result) {
		if (AppState.isVip) {
			// VIP state only logs: no dialog is dismissed or shown.
			CommonUtils.logDebug("GlobalInfo.returnKey");
		} else if (AppState.isDebug) {
			// Consumes the flag so that only this one result is skipped.
			AppState.isDebug = false;
		} else {
			CommonUtils.dismissDialogs();

			if (AppState.isUpdating) {
				CommonUtils.showAlertDialog(18, "提示",
						"你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!", "重新登录");
			} else {
				if (!NetworkUtils.isNetworkConnected(AppState.appContext)) {
					CommonUtils.showAlertDialog(6, "温馨提示", "请先打开网络连接", "确定");
				} else {
					if (result == null) {
						// The empty-deviceId check comes before the timer check, so an empty id
						// always gets the generic network error.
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
						// Only the key "0000" gets the success alert. Any other key is shown with
						// its value as "key|value".
						if ("0000".equals(result.getKey())) {
							CommonUtils.showAlertDialog(1, "提示", "商品收藏成功",
									"确定");
						} else {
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
