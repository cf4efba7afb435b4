/*
 * Sends a new product listing to the server and reports the outcome. The constructor starts a
 * countdown and builds the whole request XML up front. onPreExecute shows a loading dialog, and
 * doInBackground sends the request through sendRequest off the main thread. onPostExecute then
 * passes the parsed MemberProfile to showResult, which picks an alert or a ResultDialog from
 * shared AppState flags.
 */
package shopping.com.talvevan.activity;

import activity.talvevan.com.talvevan.R;

import android.content.Intent;
import android.os.AsyncTask;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.ResponseCache;
import com.talvevan.task2.XmlHeaderBuilder;

import shopping.com.talvevan.model.ApiResponse;
import shopping.com.talvevan.model.MemberProfile;
import shopping.com.talvevan.model.RequestTags;
import util.PhotoCache;

public class ProductUploadTask extends AsyncTask {
	String requestXml = "";
	private MemberProfile result;
	/**
	 * ResultDialog hands this intent back to the calling activity when it finishes that activity.
	 */
	Intent resultIntent;
	final ShoppingFbNewActivity activity;
	
	
	public ProductUploadTask(ShoppingFbNewActivity activity,String title, String description,
			String interestedItem, String price, String postage, String isVip,
			String bizType, String mobile, String address, String imageAddress,
			String status, String listXml, Intent intent) {
		super();
		this.activity = activity;
		CommonUtils.startCountdown();
		this.resultIntent = intent;
		
		requestXml = XmlHeaderBuilder.buildHeader("\"ProductUpload.Req\"");
		// Parameters map to tags by position, not by name: bizType fills categoryId,
		// interestedItem fills depreciation, isVip fills stock and imageAddress fills orgPrice.
		// isShop is always 10.
		requestXml += "<userId>"+ResponseCache.getUserId()+"</userId>";
		requestXml += "<categoryId>"+escapeXml(bizType)+"</categoryId>";
		requestXml += "<status>"+escapeXml(status)+"</status>";
		requestXml += "<depreciation>"+escapeXml(interestedItem)+"</depreciation>";
		requestXml += "<isShop>"+"10"+"</isShop>";
		requestXml += "<name>"+escapeXml(title)+"</name>";
		requestXml += "<stock>"+escapeXml(isVip)+"</stock>";
		requestXml += "<price>"+escapeXml(price)+"</price>";   
		requestXml += "<orgPrice>"+escapeXml(imageAddress)+"</orgPrice>";
		requestXml += "<postage>"+escapeXml(postage)+"</postage>";
		requestXml += "<addr>"+escapeXml(address)+"</addr>";
		requestXml += "<mobile>"+escapeXml(mobile)+"</mobile>";
		requestXml += "<productDesc>"+escapeXml(description)+"</productDesc>";   
		requestXml += "<LIST>";
		// listXml is inserted without escaping, so the caller must pass ready-made XML elements.
		requestXml += listXml;
		requestXml += "</LIST>";
		
		requestXml += "</HX>";
		CommonUtils.logDebug("修改发布商品信息chch===="+requestXml);
	}

	/**
	 * Escapes the five XML special characters: a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
	 * String.valueOf turns null into the text "null".
	 */
	private static String escapeXml(String value) {
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c); break;
			}
		}
		return sb.toString();
	}


	protected MemberProfile sendRequest(Integer... params) {
		MemberProfile response = null;
		// When AppState.timerFinished is set, no request is sent and the method returns null.
		if(!AppState.timerFinished){
		ApiResponse apiResponse = CommonUtils.requestProductBean(
				RequestTags.productUploadTag, requestXml);
		// versionTag is cleared after every request that is sent, whether or not a response
		// arrived.
		AppState.versionTag = null;
		// A null ApiResponse also yields null, which showResult handles as an error.
		if (apiResponse!=null){
			result = apiResponse.getMemberProfile();
			response =result;
		 }
		}		
		return response;
	}


	protected void showResult(MemberProfile response) {
		// The isVip and isDebug branches only log or reset the flag; no dialog is dismissed and
		// nothing else is shown.
		if (AppState.isVip) {
			CommonUtils.logDebug("GlobalInfo.returnKey");
		} else if (AppState.isDebug) {
			AppState.isDebug = false;
		} else {
			CommonUtils.dismissDialogs();
			if (AppState.isUpdating) {
				CommonUtils.showAlertDialog(18, "提示",
						"你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!",
						"重新登录");
			} else if (!NetworkUtils
					.isNetworkConnected(AppState.appContext)) {
				CommonUtils.showAlertDialog(6, "温馨提示", "请先打开网络连接", "确定");
			} else if (response == null) {
				if (AppState.deviceId.equals("")) {
					CommonUtils.showAlertDialog(1, "提示",
							"网络连接错误", "确定");
				} else if (AppState.timerFinished) {
					if(PhotoCache.images.size()>0){
						PhotoCache.images.clear();
					}
					CommonUtils.onSessionTimeout();
				} else if ("9999"
						.equals(AppState.deviceId)) {
					if(PhotoCache.images.size()>0){
						PhotoCache.images.clear();
					}
					CommonUtils.showAlertDialog(4, "提示",
							"登陆超时,请重新登录", "确定");
				} else {
					CommonUtils.showAlertDialog(1, "提示",
							AppState.deviceId+ "|"+ AppState.channelCode,
							"确定");
				}
			} else{
				// Success is marked by "0000" in the nickname field, and the member level then
				// carries the new product's id. On failure the avatar field carries the message
				// text, and cached photos are cleared here only on success.
				if("0000".equals(response.getNickname())){
					if(PhotoCache.images.size()>0){
						PhotoCache.images.clear();
					}
					ResultDialog e = new ResultDialog(this,1,
							AppState.appContext,R.style.dialog,"提示", "商品发布成功,商品ID为"+response.getMemberLevel(), "返回首页");
					e.setCanceledOnTouchOutside(false);
					e.show();
				} else {
					ResultDialog e = new ResultDialog(this,2,
							AppState.appContext,R.style.dialog,"提示", response.getAvatar(), "返回首页");
					e.setCanceledOnTouchOutside(false);
					e.show();
				}
			}
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return sendRequest();
	}

	@Override
	protected void onPostExecute(Object response) {
		showResult((MemberProfile) response);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		CommonUtils.showLoadingDialog();
	}

}
