/*
 * Updates a saved shipping address by sending the edited fields in a background XML request, then
 * either opens the address list or shows the server's error. Each caller-supplied field passes
 * through xmlText before it goes into the request, and the user id comes from
 * ResponseCache.transactionLog, which must be set before construction. doInBackground runs
 * sendRequest on a worker thread and onPostExecute runs handleResult on the main thread. The
 * request text is fixed at construction, and AsyncTask allows each instance to be executed only
 * once.
 */
package shopping.com.talvevan.task;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.task2.XmlHeaderBuilder;
import shopping.com.talvevan.activity.ShoppingAddrListActivity;
import shopping.com.talvevan.model.AddressInfo;
import shopping.com.talvevan.model.ApiResponse;
import shopping.com.talvevan.model.RequestTags;

public class UpdateShippingAddrTask extends
		AsyncTask<Integer, Void, AddressInfo> {
	/**
	 * Holds the reply from sendRequest; handleResult works from its argument instead.
	 */
	private AddressInfo lastResult;

	String requestXml = "";

	public UpdateShippingAddrTask(String name, String addr, String mobile,
			String postCode, String shopingAddrId, String isCommon) {

		CommonUtils.startCountdown();

		requestXml = XmlHeaderBuilder.buildHeader("\"UpdateShopingAddr.Req\"");
		requestXml += "<name>" + xmlText(name) + "</name>";
		requestXml += "<addr>" + xmlText(addr) + "</addr>";
		requestXml += "<mobile>" + xmlText(mobile) + "</mobile>";
		requestXml += "<postCode>" + xmlText(postCode) + "</postCode>";
		// The user id is read from the cached transaction log rather than taken as a parameter,
		// and it is not passed through xmlText.
		requestXml += "<userId>"
				+ com.talvevan.model.ResponseCache.transactionLog.getUserId() + "</userId>";
		requestXml += "<shopingAddrId>" + xmlText(shopingAddrId) + "</shopingAddrId>";
		requestXml += "<isCommon>" + xmlText(isCommon) + "</isCommon>";
		requestXml += "</HX>";

		CommonUtils.logDebug("修改收貨地址chch====" + requestXml);
	}

	/**
	 * Escapes markup characters so a value cannot break the XML, e.g. "a<b" becomes "a&lt;b". A
	 * null stays null and is concatenated as the text "null".
	 */
	private static String xmlText(String s) {
		return s == null ? null : TextUtils.htmlEncode(s);
	}

	@Override
	protected AddressInfo doInBackground(Integer... ints) {
		return sendRequest(ints);
	}

	@Override
	protected void onPostExecute(AddressInfo result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		CommonUtils.showLoadingDialog();
	}

	protected AddressInfo sendRequest(Integer... ints) {
		// When AppState.timerFinished is already set, the request is skipped and null is returned.
		if (!AppState.timerFinished) {
			ApiResponse data = CommonUtils.requestProductBean(
					RequestTags.updateShoppingAddrTag, requestXml);
			// versionTag is reset after each attempted request, with or without a reply.
			AppState.versionTag = null;

			if (data != null) {
				lastResult = data.getAddressInfo();
				return lastResult;
			}
		}
		return null;
	}

	protected void handleResult(AddressInfo result) {
		// VIP state only logs, with no dialog dismissed and no navigation.
		if (AppState.isVip) {
			CommonUtils.logDebug("GlobalInfo.returnKey");
		} else if (AppState.isDebug) {
			AppState.isDebug = false;
		} else {
			CommonUtils.dismissDialogs();

			// isUpdating is checked before network state and the reply, so alert 18 takes
			// precedence over everything else.
			if (AppState.isUpdating) {
				CommonUtils.showAlertDialog(18, "提示",
						"你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!", "重新登录");
			} else {
				if (!NetworkUtils.isNetworkConnected(AppState.appContext)) {
					CommonUtils.showAlertDialog(6, "温馨提示", "请先打开网络连接", "确定");
				} else {
					// A null result comes from a skipped send or a null parse. For example, with
					// deviceId "9999" and the timer still running, alert 4 is shown.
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
								CommonUtils.showAlertDialog(1, "提示",
										AppState.deviceId + "|"
												+ AppState.channelCode, "确定");
							}
						}
					} else {
						// The status code arrives in getPhone and the message in getDetail. On
						// "0000" the address list is opened with the extra addrcom="01" through
						// startActivitySlide; otherwise "phone|detail" is shown.
						if ("0000".equals(result.getPhone())) {
							Intent intent = new Intent();
							intent.putExtra("addrcom", "01");
							intent.setClass(AppState.appContext, ShoppingAddrListActivity.class);
							CommonUtils.startActivitySlide(intent);
						} else {
							CommonUtils.showAlertDialog(1, "提示",
									result.getPhone() + "|"
											+ result.getDetail(), "确定");
						}
					}
				}
			}
		}
	}
}
