/*
 * Sends a status change for one published product of the current user. When the share title field
 * of the response is "0000", it moves to ShoppingFbActivity. The constructor starts the countdown
 * and builds the request. doInBackground skips the request and yields null once the countdown has
 * finished. handleResult runs on the UI thread from onPostExecute and picks either navigation or
 * an alert, based on the response and AppState.
 */
package shopping.com.talvevan.task;

import android.content.Intent;
import android.os.AsyncTask;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.task2.XmlHeaderBuilder;
import com.talvevan.model.ResponseCache;
import shopping.com.talvevan.activity.ShoppingFbActivity;
import shopping.com.talvevan.model.ApiResponse;
import shopping.com.talvevan.model.RequestTags;
import shopping.com.talvevan.model.ShareInfo2;

/**
 * 修改已发布商品的状态
 */
public class ProductStatusUpdateTask extends AsyncTask<Integer, Void, ShareInfo2> {

	private ShareInfo2 result; // 返回结果
	String requestXml = ""; // 请求报文

	// 构造方法，备好请求报文等
	public ProductStatusUpdateTask(String productId, String status) {
		// 启动计时器，开始计时
		CommonUtils.startCountdown();
		// 组织请求报文
		requestXml = XmlHeaderBuilder.buildHeader("\"ProductStatusUpdate.Req\"");
		requestXml = requestXml + "<productId>" + productId + "</productId>";
		requestXml = requestXml + "<userId>" + ResponseCache.getUserId() + "</userId>";
		requestXml = requestXml + "<status>" + status + "</status>";
		requestXml = requestXml + "</HX>";
		CommonUtils.logDebug("修改发布商品状态chch====" + requestXml);
	}

	protected ShareInfo2 requestStatusUpdate(Integer... arg0) {
		ShareInfo2 resultBean = null;
		// 检查过期时间
		if (!AppState.timerFinished) {
			// AppState.versionTag is cleared after each attempt, even when no response arrives.
			// Unlike the product info task, the response is not stored in ResponseCache.
			ApiResponse response = CommonUtils.requestProductBean(RequestTags.productStatusUpdateTag, requestXml);
			AppState.versionTag = null;
			if (response != null) {
				result = response.getShareInfo2();
				resultBean = result;
			}
		}
		return resultBean;
	}

	// Runs on the UI thread after doInBackground
	protected void handleResult(ShareInfo2 shareInfo) {
		if (AppState.isVip) {
			CommonUtils.logDebug("GlobalInfo.returnKey");
		} else {
			// One pending isDebug flag makes this result be dropped without dismissing dialogs.
			// The flag is then cleared for the next task.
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
				// With no result, AppState decides the alert. Empty deviceId shows a network
				// error, a finished countdown calls onSessionTimeout, "9999" asks to log in again,
				// and otherwise deviceId and channelCode are shown.
				if (shareInfo == null) {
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
				} else if ("0000".equals(shareInfo.getShareTitle())) {
					//状态修改成功，跳转界面
					Intent intent=new Intent();
					// On success the slide transition opens the list screen. Any other share title
					// is shown with the share content, joined by "|".
					intent.setClass(AppState.appContext, ShoppingFbActivity.class);
					CommonUtils.startActivitySlide(intent);
				} else {
					// 异常或返回错误
					CommonUtils.showAlertDialog(1, "提示", shareInfo.getShareTitle() + "|" + shareInfo.getShareContent(),
							"确定");
				}
			}
		}
	}

	protected ShareInfo2 doInBackground(Integer... position) {
		return requestStatusUpdate(position);
	}

	protected void onPostExecute(ShareInfo2 shareInfo) {
		handleResult(shareInfo);
	}

	// Runs on the UI thread before doInBackground
	protected void onPreExecute() {
		super.onPreExecute();
		CommonUtils.showLoadingDialog();
	}
}
