/*
 * Submits an order with its pay type and the split between bank and account amounts, then starts
 * UnionPay payment on success. The constructor builds the XML and starts the countdown, and
 * loadSubmitResult sends it unless the countdown has finished. showSubmitResult reports errors or,
 * on code "0000", passes the reply's pay data to UPPayAssistEx.startPayByJAR with
 * AppState.currentActivity as the starting activity.
 */
package shopping.com.talvevan.task;

import android.os.AsyncTask;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.OrgNode;
import com.talvevan.model.ResponseHandler;
import com.talvevan.task2.XmlHeaderBuilder;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

public class SubmitOrderTask extends AsyncTask<Integer, Float, OrgNode> {

	String requestXml = "";

	private OrgNode submitResult;

	String payType, bankAmount, accountAmount;

	public SubmitOrderTask(String orderId, String userIp,
			String payType, String bankAmount, String accountAmount) {
		CommonUtils.startCountdown();

		// showGuide stays false after a successful submit; only the error branch sets it back to
		// true.
		AppState.showGuide = false;

		this.payType = payType;
		this.bankAmount = bankAmount;
		this.accountAmount = accountAmount;

		requestXml = XmlHeaderBuilder.buildHeader("\"SubmitOrder.Req\"");
		requestXml = requestXml + "<orderId>" + orderId + "</orderId>";
		requestXml = requestXml + "<payType>" + payType + "</payType>";
		requestXml = requestXml + "<userIP>" + userIp + "</userIP>";
		requestXml = requestXml + "<bankAmt>" + bankAmount + "</bankAmt>";
		requestXml = requestXml + "<accountAmt>" + accountAmount
				+ "</accountAmt>";
		requestXml = requestXml + "</HX>";

	}

	protected OrgNode loadSubmitResult(Integer... params) {

		// Once the countdown has finished no request is sent and null is returned.
		if (!AppState.timerFinished) {

			ResponseHandler responseHandler = CommonUtils.requestBean(
					"submitOrder_tag", requestXml);
			AppState.versionTag = null;

			if (responseHandler != null) {
				submitResult = responseHandler.getSubmitOrder();
				// Stored in com.talvevan.model.ResponseCache.orgNode whenever any response arrives,
				// before the code is checked.
				com.talvevan.model.ResponseCache.orgNode=submitResult;
			}
			return submitResult;

		}

		return null;

	}

	protected void showSubmitResult(OrgNode result) {

		if (AppState.isVip) {
			return;
		}

		// isDebug swallows exactly one result before being cleared.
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
				CommonUtils.showAlertDialog(6, "提示", "请先打开网络连接", "确定");
			}
			else if (result == null) {
				// A null result is explained from deviceId: empty means a connection error, "9999"
				// a login timeout, and other values are shown with channelCode; a finished
				// countdown goes to onSessionTimeout first.
				if (AppState.deviceId.equals("")) {
					CommonUtils.showAlertDialog(1, "提示", "网络连接错误", "确定");
				} else if (AppState.timerFinished) {
					CommonUtils.onSessionTimeout();
				} else if ("9999".equals(AppState.deviceId)) {

					CommonUtils.showAlertDialog(4, "提示", "登陆超时,请重新登录", "确定");
				} else {
					CommonUtils.showAlertDialog(1, "提示", AppState.deviceId
							+ "|" + AppState.channelCode, "确定");
				}

			} else {
				if ("0000".equals(result.getCode())) {
					CommonUtils.logDebug("0000");

					String payData = result.getPayData();

					// startPayByJAR gets the pay data and "00", with null for the two middle
					// arguments; the payment outcome is not handled in this task.
					UPPayAssistEx.startPayByJAR(AppState.currentActivity,
							PayActivity.class, null, null, payData,
							"00");

				} else {

					AppState.showGuide = true;
					CommonUtils.showAlertDialog(1, "提示", result.getCode() + "|"
							+ result.getMessage(), "确定");

				}

			}
		}

	}

	@Override
	protected OrgNode doInBackground(Integer... params) {
		return loadSubmitResult(params);
	}

	@Override
	protected void onPostExecute(OrgNode result) {
		showSubmitResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		CommonUtils.showLoadingDialog();

	}

}
