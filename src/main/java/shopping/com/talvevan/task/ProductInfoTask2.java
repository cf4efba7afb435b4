/*
 * Loads one product's details for the current user and, on success, opens the screen chosen by the
 * action code given to the constructor. The constructor starts the countdown and builds the
 * request. doInBackground sends it unless the countdown has finished, and caches the product in
 * ResponseCache.homeData and its pictures in ResponseCache.productList. handleResult then runs on
 * the UI thread and either navigates or shows an alert.
 */
package shopping.com.talvevan.task;

import android.content.Intent;
import android.os.AsyncTask;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.task2.XmlHeaderBuilder;
import com.talvevan.model.ResponseCache;
import shopping.com.talvevan.activity.ProductQueryActivity;
import shopping.com.talvevan.activity.ShoppingFbUpadteActivity;
import shopping.com.talvevan.model.ApiResponse;
import shopping.com.talvevan.model.ProductDetail2;
import shopping.com.talvevan.model.RequestTags;

/**
 * 获取商品详细信息
 */
public class ProductInfoTask2 extends AsyncTask<Integer, Void, ProductDetail2> {

	private ProductDetail2 result; // 返回结果
	String requestXml = ""; // 请求报文
	String nextAction = ""; // 下一步动作：01=》跳转到 ProductQueryActivity，02=》跳转到 ShoppingFbUpadteActivity

	// 构造方法，备好请求报文等
	public ProductInfoTask2(String productId, String action) {
		// 启动计时器，开始计时
		CommonUtils.startCountdown();
		// Only "01" and "02" lead to a screen. Any other value means a successful load ends with
		// no navigation.
		nextAction = action;
		// 组织请求报文
		requestXml = XmlHeaderBuilder.buildHeader("\"GetProductInfo.Req\"");
		requestXml = requestXml + "<productId>" + productId + "</productId>";
		requestXml = requestXml + "<userId>" + ResponseCache.getUserId() + "</userId>";
		requestXml = requestXml + "</HX>";
		CommonUtils.logDebug("商品詳情請求報文====" + requestXml);
	}

	protected ProductDetail2 requestProductInfo(Integer... arg0) {
		ProductDetail2 resultBean = null;
		// 检查过期时间
		if (!AppState.timerFinished) {
			ApiResponse response = CommonUtils.requestProductBean(RequestTags.productQueryTag, requestXml);
			AppState.versionTag = null;
			if (response != null) {
				result = response.getProductDetail2();
				// These writes happen on the background thread before onPostExecute.
				// ProductUpdateTask later reads productList to build its image status list.
				ResponseCache.homeData = result;
				ResponseCache.productList = result.getPictureList();
				resultBean = result;
			}
		}
		return resultBean;
	}

	// Runs on the UI thread after doInBackground
	protected void handleResult(ProductDetail2 report) {
		if (AppState.isVip) {
			CommonUtils.logDebug("GlobalInfo.returnKey");
		} else {
			// A pending isDebug flag consumes this one result. It is reset, and everything after
			// it, including dismissing dialogs, is skipped.
			if (AppState.isDebug) {
				AppState.isDebug = false;
				return;
			}
			CommonUtils.dismissDialogs();
			if (AppState.isUpdating) {
				CommonUtils.showAlertDialog(18, "提示", "你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!", "重新登录");
			} else if (!NetworkUtils.isNetworkConnected(AppState.appContext)) {
				// 网络未连接
				CommonUtils.showAlertDialog(6, "温馨提示", "请先打开网络连接", "确定");
			} else {
				// For a null result AppState is checked in order: empty deviceId, then a finished
				// countdown, then "9999", then any other deviceId, which is shown with
				// channelCode.
				if (report == null) {
					// 网络中断或其它错误
					if (AppState.deviceId.equals("")) {
						CommonUtils.showAlertDialog(1, "提示", "网络连接错误", "确定");
					} else {
						if (AppState.timerFinished) {
							// 会话过期
							CommonUtils.onSessionTimeout();
						} else if ("9999".equals(AppState.deviceId)) {
							// 登陆超时
							CommonUtils.showAlertDialog(4, "提示", "登陆超时,请重新登录", "确定");
						} else {
							CommonUtils.showAlertDialog(1, "提示", AppState.deviceId + "|" + AppState.channelCode, "确定");
						}
					}
				} else if ("0000".equals(report.getWeight())) {
					//跳转
					if (nextAction.equals("01")) {
						// Action "01" starts ProductQueryActivity from AppState.currentActivity
						// with request code 0, so that activity returns its result there. Action
						// "02" goes through the shared animated start instead.
						Intent intent = new Intent();
						intent.setClass(AppState.appContext, ProductQueryActivity.class);
						AppState.currentActivity.startActivityForResult(intent, 0);
					} else if (nextAction.equals("02")) {
						Intent intent = new Intent();
						intent.setClass(AppState.appContext, ShoppingFbUpadteActivity.class);
						CommonUtils.startActivityAnimated(intent);
					}
				} else {
					// 异常或返回错误
					CommonUtils.showAlertDialog(1, "提示", report.getWeight() + "|" + report.getUnit(), "确定");
				}
			}
		}
	}

	protected ProductDetail2 doInBackground(Integer... position) {
		return requestProductInfo(position);
	}

	protected void onPostExecute(ProductDetail2 report) {
		handleResult(report);
	}

	// Runs on the UI thread before doInBackground
	protected void onPreExecute() {
		super.onPreExecute();
		CommonUtils.showLoadingDialog();
	}
}
