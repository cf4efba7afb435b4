package shopping.com.talvevan.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Xml;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.ResponseCache;
import com.talvevan.task2.XmlHeaderBuilder;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;


/**
 * Saves the user's shop: name, logo (a path relative to the server address) and intro
 * (UpdateShop.Req). On success the handler gets what=1000 and, with showResult, the user sees that
 * it was saved; on failure what=1.
 */
public class UpdateShopTask extends AsyncTask<Integer, Void, Boolean> {

	private final Handler handler;
	private final boolean showLoading;
	private final boolean showResult;
	private final String request;

	private String respCode = "";
	private String respDesc = "";

	public UpdateShopTask(Handler handler, String shopName, String shopLogo, String shopDesc,
			boolean showLoading, boolean showResult) {
		CommonUtils.startCountdown();
		this.handler = handler;
		this.showLoading = showLoading;
		this.showResult = showResult;
		String xml = XmlHeaderBuilder.buildHeader("\"UpdateShop.Req\"");
		xml += "<userId>" + TextUtils.htmlEncode(String.valueOf(ResponseCache.getUserId())) + "</userId>";
		xml += "<shopName>" + TextUtils.htmlEncode(String.valueOf(shopName)) + "</shopName>";
		xml += "<shopLogo>" + TextUtils.htmlEncode(String.valueOf(shopLogo)) + "</shopLogo>";
		xml += "<shopDesc>" + TextUtils.htmlEncode(String.valueOf(shopDesc)) + "</shopDesc>";
		xml += "</HX>";
		request = xml;
		CommonUtils.logDebug("店铺修改chch====" + request);
	}

	private void start(String name) {
	}

	private void read(String name, String text) {
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (showLoading) {
			CommonUtils.showLoadingDialog();
		}
	}

	@Override
	protected Boolean doInBackground(Integer... params) {
		if (AppState.timerFinished) {
			return null;
		}
		String reply = CommonUtils.requestString(request);
		AppState.versionTag = null;
		if (reply == null) {
			return null;
		}
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(reply));
			String name = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					name = parser.getName();
					start(name);
				} else if (event == XmlPullParser.END_TAG) {
					name = null;
				} else if (event == XmlPullParser.TEXT && name != null) {
					String text = parser.getText();
					if ("respCode".equals(name)) {
						respCode += text;
					} else if ("respDesc".equals(name)) {
						respDesc += text;
					} else {
						read(name, text);
					}
				}
			}
		} catch (Exception e) {
			CommonUtils.logDebug("店铺修改" + "解析失败 " + e);
			return null;
		}
		return Boolean.TRUE;
	}

	@Override
	protected void onPostExecute(Boolean done) {
		if (AppState.isVip) {
			CommonUtils.logDebug("GlobalInfo.returnKey");
			return;
		}
		if (AppState.isDebug) {
			AppState.isDebug = false;
			return;
		}
		if (!(done != null && "0000".equals(respCode) && false)) {
			CommonUtils.dismissDialogs();
		}
		if (AppState.isUpdating) {
			CommonUtils.showAlertDialog(18, "提示",
					"你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!", "重新登录");
		} else if (!NetworkUtils.isNetworkConnected(AppState.appContext)) {
			CommonUtils.showAlertDialog(6, "温馨提示", "请先打开网络连接", "确定");
		} else if (done == null) {
			handler.sendEmptyMessage(1);
			if (AppState.deviceId.equals("")) {
				CommonUtils.showAlertDialog(1, "提示", "网络连接错误", "确定");
			} else if (AppState.timerFinished) {
				CommonUtils.onSessionTimeout();
			} else if ("9999".equals(AppState.deviceId)) {
				CommonUtils.showAlertDialog(4, "提示", "登陆超时,请重新登录", "确定");
			} else {
				CommonUtils.showAlertDialog(1, "提示", AppState.deviceId + "|" + AppState.channelCode, "确定");
			}
		} else if ("0000".equals(respCode)) {
			handler.sendEmptyMessage(1000);
			if (showResult) {
				CommonUtils.showDialog(1, "提示", "店铺信息修改成功", "确定");
			}
		} else {
			handler.sendEmptyMessage(1);
			CommonUtils.showAlertDialog(1, "提示", respCode + "|" + respDesc, "确定");
		}
	}
}
