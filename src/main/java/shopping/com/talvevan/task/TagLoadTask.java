package shopping.com.talvevan.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Xml;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.task2.XmlHeaderBuilder;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;


/**
 * Loads the goods tags sellers can put in front of a description (QueryTagList.Req). On success
 * the handler gets what=0 with the tag names in the server's order; on failure what=1.
 */
public class TagLoadTask extends AsyncTask<Integer, Void, Boolean> {

	private final Handler handler;
	private final boolean showLoading = true;
	private final String request;

	private String respCode = "";
	private String respDesc = "";
	private final List tags = new ArrayList();
	private StringBuilder tag;

	public TagLoadTask(Handler handler) {
		CommonUtils.startCountdown();
		this.handler = handler;
		String xml = XmlHeaderBuilder.buildHeader("\"QueryTagList.Req\"");
		xml += "</HX>";
		request = xml;
		CommonUtils.logDebug("商品标签chch====" + request);
	}

	private void start(String name) {
		if ("name".equals(name)) {
			tag = new StringBuilder();
			tags.add(tag);
		}
	}

	private void read(String name, String text) {
		if ("name".equals(name) && tag != null) {
			tag.append(text);
		}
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
			CommonUtils.logDebug("商品标签" + "解析失败 " + e);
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
			List names = new ArrayList();
			for (Object t : tags) {
				names.add(t.toString());
			}
			Message m = new Message();
			m.what = 0;
			m.obj = names;
			handler.sendMessage(m);
		} else {
			handler.sendEmptyMessage(1);
			CommonUtils.showAlertDialog(1, "提示", respCode + "|" + respDesc, "确定");
		}
	}
}
