/*
 * Loads the current user's shopping cart on a background thread and reports it to the caller's
 * Handler. The constructor reads the user id from ResponseCache.transactionLog, so that object
 * must be set before construction. loadCart keeps both the category result and the item list in
 * fields, and handleCartResult later sends the list as the message object. handleCartResult closes
 * the loading dialog from onPreExecute unless AppState.isVip or isDebug applies.
 */
package shopping.com.talvevan.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.List;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.ResponseCache;
import com.talvevan.task2.XmlHeaderBuilder;
import shopping.com.talvevan.model.ApiResponse;
import shopping.com.talvevan.model.CategoryResult;
import shopping.com.talvevan.model.RequestTags;

/**
 * 购物车列表
 */
public class ShoppingCartLoadTask extends AsyncTask {

	Handler handler;
	private CategoryResult cartResult;
	private List cartItems;
	String requestXml = "";

	public ShoppingCartLoadTask(Handler handler) {
		CommonUtils.startCountdown();
		this.handler = handler;
		requestXml = XmlHeaderBuilder.buildHeader("\"ShoppingCarList.Req\"");
		requestXml += "<userId>" + xmlText(ResponseCache.transactionLog.getUserId()) + "</userId>";
		requestXml += "</HX>";
		CommonUtils.logDebug("购物车列表chch====" + requestXml);
	}

	private static String xmlText(Object value) {
		return TextUtils.htmlEncode(String.valueOf(value));
	}

	protected CategoryResult loadCart(Integer... params) {
		if (AppState.timerFinished) {
			return null;
		} else {
			final ApiResponse response = CommonUtils.requestProductBean(RequestTags.shoppingCarListTag, requestXml);
			AppState.versionTag = null;
			if (null != response) {
				// Both values come from one response; cartItems stays in a field because only
				// cartResult travels through doInBackground's return value.
				cartResult = response.getCategoryResult();
				cartItems = response.getShopItemList();
				return cartResult;
			} else {
				return null;
			}
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadCart();
	}

	@Override
	protected void onPostExecute(Object result) {
		handleCartResult((CategoryResult) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		CommonUtils.showLoadingDialog();
	}

	protected void handleCartResult(CategoryResult result) {
		if (AppState.isVip) {
			// In VIP state only a log line is written: no dialog is closed and the handler gets no
			// message.
			CommonUtils.logDebug("GlobalInfo.returnKey");
		} else {
			if (AppState.isDebug) {
				AppState.isDebug = false;
			} else {
				CommonUtils.dismissDialogs();
				if (AppState.isUpdating) {
					CommonUtils.showAlertDialog(18, "提示", "你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!", "重新登录");
				} else if (!NetworkUtils.isNetworkConnected(AppState.appContext)) {
					CommonUtils.showAlertDialog(6, "温馨提示", "请先打开网络连接", "确定");
				} else if (null == result) {
					if (AppState.deviceId.equals("")) {
						CommonUtils.showAlertDialog(1, "提示", "网络连接错误", "确定");
					} else if (AppState.timerFinished) {
						CommonUtils.onSessionTimeout();
					} else if ("9999".equals(AppState.deviceId)) {
						CommonUtils.showAlertDialog(4, "提示", "登陆超时,请重新登录", "确定");
					} else {
						CommonUtils.showAlertDialog(1, "提示", AppState.deviceId + "|" + AppState.channelCode, "确定");
					}
				} else if ("0000".equals(result.getCode())) {
					// what 0 carries the cart list as obj; this is the only path that passes data
					// to the handler.
					Message msg = new Message();
					msg.what = 0;
					msg.obj = cartItems;
					handler.sendMessage(msg);
				} else {
					// On any other code the handler gets what 1 with no obj, and then the alert
					// shows the code and name joined by "|".
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);
					CommonUtils.showAlertDialog(1, "提示", result.getCode() + "|" + result.getName(), "确定");
				}
			}
		}
	}

}
