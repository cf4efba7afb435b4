/*
 * Sends a PayFrontNote request for an order and reacts to the reply. The constructor builds the
 * XML body and starts the countdown; doInBackground sends it unless AppState.timerFinished is set.
 * onPostExecute, after the loading dialog from onPreExecute, either alerts or, on code "0000",
 * starts an OrderInfoQueryTask. AppState.showGuide is cleared when the task is made and set again
 * once a reply with a code arrives.
 */
package shopping.com.talvevan.task;

import android.os.AsyncTask;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.KeyValuePair;
import com.talvevan.model.ResponseHandler;
import com.talvevan.task2.XmlHeaderBuilder;
import com.talvevan.model.ResponseCache;

public class PayFrontNoteTask extends AsyncTask<Integer, Float, KeyValuePair> {

	String requestXml = "";

	private KeyValuePair payNote;

	private String payCode = "";

	public PayFrontNoteTask(String orderId, String payCode, String payDesc) {
		CommonUtils.startCountdown();

		AppState.showGuide = false;

		this.payCode = payCode;

		requestXml = XmlHeaderBuilder.buildHeader("\"PayFrontNote.Req\"");
		requestXml = requestXml + "<orderId>" + orderId + "</orderId>";
		requestXml = requestXml + "<payCode>" + payCode + "</payCode>";
		requestXml = requestXml + "<payDesc>" + payDesc + "</payDesc>";
		requestXml = requestXml + "</HX>";
		CommonUtils.logDebug("PayFrontNote====== = " + requestXml);

	}

	protected KeyValuePair loadPayNote(Integer... params) {

		// Once the countdown has finished no request is made and null is returned, which
		// showPayNote reports through its null-result branch.
		if (!AppState.timerFinished) {

			ResponseHandler responseHandler = CommonUtils.requestBean("payFrontNoteEntity_tag", requestXml);
			AppState.versionTag = null;
			// A null response leaves payNote null, so the same null-result branch handles it.
			if (responseHandler != null) {
				payNote = responseHandler.getPayFrontNote();
			}
			return payNote;

		}

		return null;

	}

	protected void showPayNote(KeyValuePair result) {

		if (AppState.isVip) {
			return;
		}

		// isDebug suppresses only one result: it is cleared here, so the next task shows its
		// result normally.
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
				// With no reply, deviceId selects the message: empty gives a connection error,
				// "9999" a login timeout, and anything else is shown with channelCode; a finished
				// countdown is checked before "9999".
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
				if ("0000".equals(result.getCode())) {

					AppState.showGuide = true;
					// Reads ResponseCache.userProfile's id, so a profile must already be loaded here.
					new OrderInfoQueryTask(ResponseCache.userProfile.getId()).execute();

				} else {
					AppState.showGuide = true;
					CommonUtils.showAlertDialog(1, "提示", result.getCode() + "|" + result.getMessage(), "确定");

				}

			}
		}

	}

	@Override
	protected KeyValuePair doInBackground(Integer... params) {
		return loadPayNote(params);
	}

	@Override
	protected void onPostExecute(KeyValuePair result) {
		showPayNote(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		CommonUtils.showLoadingDialog();

	}

}
