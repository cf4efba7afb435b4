/*
 * Fetches a page of the order list for a buyer or seller id in the background. The constructor
 * builds the XML request and starts the countdown; loadOrderList sends it unless the countdown has
 * finished and stores the reply's category and banner lists in ResponseCache. showOrderList then
 * clears dialogs and picks an alert or a handler message. The AppState flags isVip and isDebug are
 * checked first, and either one skips all reporting, including the handler message.
 */
package shopping.com.talvevan.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.task2.XmlHeaderBuilder;
import shopping.com.talvevan.model.ApiResponse;
import com.talvevan.model.ResponseCache;
import shopping.com.talvevan.model.RequestTags;
import shopping.com.talvevan.model.ShopInfo2;

/**
 * Requests one page of a buyer or seller order list. On code "0000" the handler gets what 0 with
 * ResponseCache.categoryList; on any other code it gets what 1.
 */
public class ProductOrderListTask extends AsyncTask<Integer, Float, ShopInfo2> {

	String requestXml = "";

	private ShopInfo2 result;

	Handler handler;

	/**
	 * page and pageSize go into the request as given, with no range check here.
	 */
	public ProductOrderListTask(Handler handler, String buyerId, String sellerId, int page, int pageSize) {
		CommonUtils.startCountdown();
		this.handler = handler;
		requestXml = XmlHeaderBuilder.buildHeader("\"ProductOrderList.Req\"");
		requestXml = requestXml + "<buyerId>" + buyerId + "</buyerId>";
		requestXml = requestXml + "<sellerId>" + sellerId + "</sellerId>";

		requestXml = requestXml + "<page>" + page + "</page>";
		requestXml = requestXml + "<pageSize>" + pageSize + "</pageSize>";

		requestXml = requestXml + "</HX>";

		CommonUtils.logDebug("买到卖出列表chch====" + requestXml);

	}

	protected ShopInfo2 loadOrderList(Integer... params) {

		if (!AppState.timerFinished) {

			ApiResponse responseHandler = CommonUtils.requestProductBean(RequestTags.productOrderListTag, requestXml);
			AppState.versionTag = null;
			if (responseHandler != null) {
				result = responseHandler.getShopInfo2();
				// These caches are overwritten whenever any reply arrives, even one whose code is
				// not "0000".
				ResponseCache.categoryList = responseHandler.getCategoryList();
				ResponseCache.bannerList = responseHandler.getBannerList();
			}
			return result;

		}

		return null;

	}

	protected void showOrderList(ShopInfo2 result) {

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
		} else {
			if (!NetworkUtils.isNetworkConnected(AppState.appContext)) {
				// handle network not available condition
				CommonUtils.showAlertDialog(6, "温馨提示", "请先打开网络连接", "确定");
			}
			else if (result == null) {
				if (AppState.deviceId.equals("")) {
					CommonUtils.showAlertDialog(1, "提示", "网络连接错误", "确定");
				} else if (AppState.timerFinished) {
					CommonUtils.onSessionTimeout();
				} else if ("9999".equals(AppState.deviceId)) {

					CommonUtils.showAlertDialog(4, "提示", "登陆超时,请重新登录", "确定");
				} else {
					CommonUtils.showAlertDialog(1, "提示", AppState.deviceId + "|" + AppState.channelCode, "确定");
				}

			} else {
				// The result code is read through getShopUrl() and the accompanying text through
				// getShopCode(), as the error alert shows.
				if ("0000".equals(result.getShopUrl())) {

					Message message = new Message();
					message.what = 0;
					// The handler gets the same list object that loadOrderList stored in
					// ResponseCache.
					message.obj = ResponseCache.categoryList;
					handler.sendMessage(message);

				} else {

					Message message = new Message();
					message.what = 1;
					handler.sendMessage(message);

					CommonUtils.showAlertDialog(1, "提示", result.getShopUrl() + "|" + result.getShopCode(), "确定");

				}
			}
		}

	}

	@Override
	protected ShopInfo2 doInBackground(Integer... params) {
		return loadOrderList(params);
	}

	@Override
	protected void onPostExecute(ShopInfo2 result) {
		showOrderList(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		CommonUtils.showLoadingDialog();

	}

}
