/*
 * Changes the quantity of a cart line by sending an XML request in the background and reports the
 * reply to a caller-supplied Handler. The constructor escapes each field with xmlText and keeps
 * the Handler. doInBackground runs sendRequest on a worker thread and onPostExecute runs
 * handleResult on the main thread. For the codes "0000" and "0666", the reply is first stored in
 * ResponseCache.addressDetail and then a message with what 0 or 438 is sent, so the caller reads
 * the data from the cache, not from the message. Other codes end in an alert instead.
 */
package shopping.com.talvevan.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.task2.XmlHeaderBuilder;
import shopping.com.talvevan.model.ApiResponse;
import com.talvevan.model.ResponseCache;
import shopping.com.talvevan.model.RequestTags;
import shopping.com.talvevan.model.UserInfo;

public class UpdateShoppingCarTask extends AsyncTask<Integer, Void, UserInfo> {
	private UserInfo lastResult;

	String requestXml = "";
	/**
	 * Receives the outcome messages. It must be non-null whenever the reply code is "0000" or
	 * "0666", because sendMessage is called on it directly.
	 */
	Handler handler;

	public UpdateShoppingCarTask(String shoppingCarId, String quantity,
			String productId, Handler hand) {

		CommonUtils.startCountdown();
		handler = hand;

		requestXml = XmlHeaderBuilder.buildHeader("\"UpdateShoppingCar.Req\"");
		requestXml += "<shoppingCarId>" + xmlText(shoppingCarId) + "</shoppingCarId>";
		requestXml += "<quantity>" + xmlText(quantity) + "</quantity>";
		requestXml += "<productId>" + xmlText(productId) + "</productId>";
		requestXml += "</HX>";

		CommonUtils.logDebug("修改购物车数量chch====" + requestXml);
	}

	/**
	 * Escapes markup characters such as <, > and &, so "2&3" becomes "2&amp;3". A null is
	 * concatenated as the text "null".
	 */
	private static String xmlText(String s) {
		return s == null ? null : TextUtils.htmlEncode(s);
	}

	@Override
	protected UserInfo doInBackground(Integer... ints) {
		return sendRequest(ints);
	}

	@Override
	protected void onPostExecute(UserInfo result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		CommonUtils.showLoadingDialog();
	}

	protected UserInfo sendRequest(Integer... ints) {
		// Once AppState.timerFinished is set, nothing is sent and null is returned.
		if (!AppState.timerFinished) {
			ApiResponse data = CommonUtils.requestProductBean(
					RequestTags.updateShoppingCarTag, requestXml);
			// versionTag is cleared after every attempted request.
			AppState.versionTag = null;

			if (data != null) {
				lastResult = data.getUserInfo();
				return lastResult;
			}
		}
		return null;
	}

	protected void handleResult(UserInfo result) {
		// In VIP state the handler receives no message, so the caller is not told of this reply.
		if (AppState.isVip) {
			CommonUtils.logDebug("GlobalInfo.returnKey");
		} else if (AppState.isDebug) {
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
					// A null reply never reaches the handler. It ends in one of the alerts or in
					// onSessionTimeout.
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
						// The status code comes from getAvatar and the text from getMobile.
						if ("0000".equals(result.getAvatar())) {
							// Stored before the message is sent so the handler can read this reply
							// from ResponseCache.
							ResponseCache.addressDetail=result;
							Message msg=new Message();
							msg.what=0;
							handler.sendMessage(msg);
						} else if ("0666".equals(result.getAvatar())) {
							ResponseCache.addressDetail=result;
							Message msg=new Message();
							msg.what=438;
							handler.sendMessage(msg);
						} else {
							// Any other code, e.g. "0123", shows "avatar|mobile" and sends no
							// message.
							CommonUtils.showAlertDialog(1, "提示",
									result.getAvatar() + "|"
											+ result.getMobile(), "确定");
						}
					}
				}
			}
		}
	}
}
