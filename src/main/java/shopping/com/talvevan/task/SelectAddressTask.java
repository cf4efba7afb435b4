/*
 * Loads one shipping address by id on a background thread. On a "0000" response code it opens
 * ShoppingAddrSelectActivity with a slide transition. The constructor starts the countdown and
 * builds the XML, and onPreExecute shows a loading dialog. doInBackground runs
 * requestInBackground, which skips the request once AppState.timerFinished is set and otherwise
 * caches the ProductDetail in ResponseCache. onPostExecute passes the result to handleResult for
 * the same AppState checks and error dialogs as the other shopping tasks.
 */
package shopping.com.talvevan.task;

import android.content.Intent;
import android.os.AsyncTask;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.task2.XmlHeaderBuilder;
import shopping.com.talvevan.activity.ShoppingAddrSelectActivity;
import shopping.com.talvevan.model.ApiResponse;
import com.talvevan.model.ResponseCache;
import shopping.com.talvevan.model.ProductDetail;
import shopping.com.talvevan.model.RequestTags;

public class SelectAddressTask extends AsyncTask {

	private ProductDetail result;
	String requestXml = "";

	public SelectAddressTask(String shopingAddrId) {
		CommonUtils.startCountdown();

		requestXml = XmlHeaderBuilder.buildHeader("\"SelectShopingAddr.Req\"");
		requestXml += "<shopingAddrId>" + shopingAddrId + "</shopingAddrId>";
		requestXml += "</HX>";
		CommonUtils.logDebug("查看收货地址chch====" + requestXml);
	}

	protected ProductDetail requestInBackground(Integer... params) {

		// With the timer finished, null is returned and ResponseCache.productDetail keeps its
		// previous value.
		if (!AppState.timerFinished) {

			ApiResponse response = CommonUtils.requestString(
					RequestTags.selectShoppingAddrTag, requestXml);

			// Cleared after every attempt that reaches the server call, even if the response is
			// null.
			AppState.versionTag = null;
			if (response != null) {

				result = response.getProductDetail();
				// Stored globally before the UI step, so ResponseCache.productDetail is replaced even if
				// the reply carries an error code.
				ResponseCache.productDetail = result;
				return result;

			} else
				return null;

		} else
			return null;

	}

	protected void handleResult(ProductDetail result) {

		// VIP and debug states return before dismissDialogs, leaving the loading dialog as it is.
		// The debug flag is reset, so only one result is skipped.
		if (AppState.isVip) {

			CommonUtils.logDebug("GlobalInfo.returnKey");

		} else if (AppState.isDebug) {

			AppState.isDebug = false;

		} else {

			CommonUtils.dismissDialogs();

			if (AppState.isUpdating) {

				CommonUtils
						.showAlertDialog(
								18,
								"提示",
								"你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!",
								"重新登录");

			} else {

				if (!NetworkUtils
						.isNetworkConnected(AppState.appContext)) {

					CommonUtils
							.showAlertDialog(
									6,
									"温馨提示",
									"请先打开网络连接",
									"确定");

				} else {

					// A null result picks a dialog from AppState.deviceId. For example, deviceId
					// "A1" with channelCode "C" shows "A1|C", while "9999" asks the user to log in
					// again.
					if (result == null) {

						if (AppState.deviceId.equals("")) {

							CommonUtils
									.showAlertDialog(
											1,
											"提示",
											"网络连接错误",
											"确定");

						} else if (AppState.timerFinished) {

							CommonUtils.onSessionTimeout();

						} else {

							if ("9999".equals(AppState.deviceId)) {

								CommonUtils
										.showAlertDialog(
												4,
												"提示",
												"登陆超时,请重新登录",
												"确定");

							} else {

								CommonUtils
										.showAlertDialog(
												1,
												"提示",
												AppState.deviceId
														+ "|"
														+ AppState.channelCode,
												"确定");
							}

						}

					} else {
						
						// Success is judged only by the response code, so a ProductDetail carrying
						// any other code leads to the code|message dialog below.
						if ("0000".equals(result.getRespCode())) {

							Intent intent = new Intent();
							intent.setClass(AppState.appContext,
									ShoppingAddrSelectActivity.class);
							CommonUtils.startActivitySlide(intent);

						} else {

							CommonUtils
									.showAlertDialog(
											1,
											"提示",
											result.getRespCode()
													+ "|"
													+ result.getRespMsg(),
											"确定");
						}
					}
				}

			}

		}

	}

	@Override
	protected Object doInBackground(Object[] params) {
		return requestInBackground();
	}

	@Override
	protected void onPostExecute(Object result) {
		// doInBackground returns only a ProductDetail or null, so this cast holds.
		handleResult((ProductDetail) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		CommonUtils.showLoadingDialog();
	}

}
