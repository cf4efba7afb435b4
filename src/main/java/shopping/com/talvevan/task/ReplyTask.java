package shopping.com.talvevan.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Xml;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;


/**
 * What the seller's tasks (PublishTask, UploadImageTask, TagLoadTask, UpdateShopTask,
 * QueryShopTask) share: the request goes out, the reply's respCode / respDesc are collected and
 * every other element's text goes to read, and the failure branches tell the handler what=1.
 * Each task builds request in its constructor and answers "0000" in succeed.
 */
abstract class ReplyTask extends AsyncTask<Integer, Void, Boolean> {

	protected final Handler handler;
	private final boolean showLoading;
	/** Names the task in the debug log when its reply can't be read. */
	private final String label;
	protected String request;

	protected String respCode = "";
	protected String respDesc = "";

	ReplyTask(Handler handler, boolean showLoading, String label) {
		CommonUtils.startCountdown();
		this.handler = handler;
		this.showLoading = showLoading;
		this.label = label;
	}

	protected void start(String name) {
	}

	protected void end(String name) {
	}

	protected abstract void read(String name, String text);

	/** Tells the handler of a "0000" reply. */
	protected abstract void succeed();

	/** True where the loading dialog stays up after a "0000" reply. */
	protected boolean keepsLoading() {
		return false;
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
					end(parser.getName());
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
			CommonUtils.logDebug(label + "解析失败 " + e);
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
		if (!(done != null && "0000".equals(respCode) && keepsLoading())) {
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
			succeed();
		} else {
			handler.sendEmptyMessage(1);
			CommonUtils.showAlertDialog(1, "提示", respCode + "|" + respDesc, "确定");
		}
	}
}
