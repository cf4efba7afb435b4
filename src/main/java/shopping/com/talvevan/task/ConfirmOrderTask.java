package shopping.com.talvevan.task;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.OrderDetailBean;
import com.talvevan.model.ResponseCache;
import com.talvevan.model.ResponseHandler;
import com.talvevan.task2.XmlHeaderBuilder;

import shopping.com.talvevan.activity.ShoppingPayActivity;

/**
 * Pays an unpaid mall order from its detail screen: creates the payment order (CreateOrder.Req, as
 * CreateOrderTask2 does after a new mall order) for the mall order sent as account, keeps the reply
 * in ResponseCache.userProfile, and with openPay set opens ShoppingPayActivity for it. orderKind is
 * the side the order is seen from ("10" the buyer). showLoading shows the loading dialog while the
 * request runs.
 */
public class ConfirmOrderTask extends AsyncTask<Integer, Void, OrderDetailBean> {

	String requestXml = "";
	private final boolean showLoading;
	private final boolean openPay;

	public ConfirmOrderTask(String userId, String orderType, String account, String price, String quantity,
			String orderAmt, String product, String orderMsg, String orderKind, boolean showLoading,
			boolean openPay) {
		CommonUtils.startCountdown();
		this.showLoading = showLoading;
		this.openPay = openPay;
		requestXml = XmlHeaderBuilder.buildHeader("\"CreateOrder.Req\"");
		requestXml += "<userId>" + xmlText(userId) + "</userId>";
		requestXml += "<orderType>" + xmlText(orderType) + "</orderType>";
		requestXml += "<price>" + xmlText(price) + "</price>";
		requestXml += "<account>" + xmlText(account) + "</account>";
		requestXml += "<quantity>" + xmlText(quantity) + "</quantity>";
		requestXml += "<orderAmt>" + xmlText(orderAmt) + "</orderAmt>";
		requestXml += "<product>" + xmlText(product) + "</product>";
		requestXml += "<orderMsg>" + xmlText(orderMsg) + "</orderMsg>";
		requestXml += "<orderKind>" + xmlText(orderKind) + "</orderKind>";
		requestXml += "</HX>";
		CommonUtils.logDebug("订单支付 = " + requestXml);
	}

	private static String xmlText(Object value) {
		return TextUtils.htmlEncode(String.valueOf(value));
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (showLoading) {
			CommonUtils.showLoadingDialog();
		}
	}

	@Override
	protected OrderDetailBean doInBackground(Integer... params) {
		if (AppState.timerFinished) {
			return null;
		}
		ResponseHandler response = CommonUtils.requestBean("createOrder_tag", requestXml);
		AppState.versionTag = null;
		if (response == null) {
			return null;
		}
		OrderDetailBean result = response.getCreateOrder();
		ResponseCache.userProfile = result;
		return result;
	}

	@Override
	protected void onPostExecute(OrderDetailBean result) {
		if (AppState.isVip) {
			return;
		}
		if (AppState.isDebug) {
			AppState.isDebug = false;
			return;
		}
		CommonUtils.dismissDialogs();
		if (AppState.isUpdating) {
			CommonUtils.showAlertDialog(18, "提示", "你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!", "重新登录");
		} else if (!NetworkUtils.isNetworkConnected(AppState.appContext)) {
			CommonUtils.showAlertDialog(6, "提示", "请先打开网络连接", "确定");
		} else if (result == null) {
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
			AppState.pointsText = result.getPointsText();
			AppState.couponName = result.getCouponName();
			if (openPay) {
				Intent intent = new Intent();
				intent.setClass(AppState.appContext, ShoppingPayActivity.class);
				CommonUtils.startActivityAnimated(intent);
			}
		} else {
			CommonUtils.showAlertDialog(1, "提示", result.getCode() + "|" + result.getMessage(), "确定");
		}
	}
}
