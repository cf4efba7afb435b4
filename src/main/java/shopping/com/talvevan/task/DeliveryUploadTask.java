/*
 * Sends an order id and two express fields to the server and, on success, opens
 * ShoppingMcActivity. The request XML is assembled once in the constructor, with each value
 * escaped through xmlText. execute() shows a loading dialog, fetchResult sends the request off the
 * UI thread, and showResult reads the ContactInfo reply on the UI thread. A reply whose email
 * field is "0000" counts as success; any other value is shown in an alert, joined with the company
 * field.
 */
package shopping.com.talvevan.task;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.task2.XmlHeaderBuilder;
import shopping.com.talvevan.activity.ShoppingMcActivity;
import shopping.com.talvevan.model.ApiResponse;
import shopping.com.talvevan.model.ContactInfo;
import shopping.com.talvevan.model.RequestTags;

public class DeliveryUploadTask extends AsyncTask<Integer, Integer, ContactInfo>
{
	String request = "";

	/**
	 * Set on the worker thread by fetchResult and handed to showResult through onPostExecute as
	 * the same object.
	 */
	private ContactInfo result;

	public DeliveryUploadTask(String productOrderId,String expressName,String expressNo){
		 CommonUtils.startCountdown();
         request = XmlHeaderBuilder.buildHeader("\"DeliveryUpload.Req\"");
         request += "<productOrderId>" + xmlText(productOrderId) + "</productOrderId>";
         request += "<expressName>" + xmlText(expressName) + "</expressName>";
         request += "<expressNo>" + xmlText(expressNo) + "</expressNo>";
         request += "</HX>";
		 CommonUtils.logDebug("訂單配送chch====" + request);
    }
	/**
	 * Escapes text for an element body, e.g. "A&B" becomes "A&amp;B". A null value becomes the
	 * text "null".
	 */
	private static String xmlText(String value) {
		return TextUtils.htmlEncode(String.valueOf(value));
	}
	@Override  
    protected void onPreExecute() 
	{  
        super.onPreExecute();  
        CommonUtils.showLoadingDialog();
    }
	@Override
	protected ContactInfo doInBackground(Integer... params) {
		return fetchResult(params);
	}
	@Override
	protected void onPostExecute(ContactInfo result) {
		showResult(result);
	}
	/**
	 * Returns null without sending anything once AppState.timerFinished is set, or when no
	 * response arrives; params is not read.
	 */
	protected ContactInfo fetchResult(Integer... params) {
		ContactInfo a = null;
		
		if(!AppState.timerFinished)
		{
        	ApiResponse response = CommonUtils.requestProductBean(RequestTags.deliveryUploadTag, request);
        	// Cleared after each request that is actually sent.
        	AppState.versionTag=null;
        	if(response!=null) {
        		result = response.getContactInfo();
        		a = result;
        	}
		}
		return a;
	}
	protected void showResult(ContactInfo result) 
	{
		// isVip and isDebug both return before dismissDialogs, so the loading dialog stays up as
		// far as this code goes; isDebug is reset so the next result is handled normally.
		if(AppState.isVip)
		{
			CommonUtils.logDebug("GlobalInfo.returnKey");
			return;
		}
		if(AppState.isDebug) {
			AppState.isDebug = false;
			return;
		}
		
		CommonUtils.dismissDialogs();
		if(AppState.isUpdating)
		{
			CommonUtils.showAlertDialog(18, "提示", "你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!", "重新登录");
			return;
		}
		if(!NetworkUtils.isNetworkConnected(AppState.appContext)) 
		{
			CommonUtils.showAlertDialog(6, "温馨提示", "请先打开网络连接", "确定");
			return;
		}
		// Null result: an empty deviceId means a network error, a set timerFinished means a
		// session timeout, "9999" brings a re-login prompt, and any other deviceId is shown joined
		// with channelCode by "|".
		if(result==null)
		{
			if(AppState.deviceId.equals("")) 
			{
				CommonUtils.showAlertDialog(1, "提示", "网络连接错误", "确定");
				return;
			}
			if(AppState.timerFinished)
			{
				CommonUtils.onSessionTimeout();//超时
				return;
			}
			if("9999".equals(AppState.deviceId)) {
			    CommonUtils.showAlertDialog(4, "提示", "登陆超时,请重新登录", "确定");
			}else{
			    CommonUtils.showAlertDialog(1, "提示", AppState.deviceId + "|" + AppState.channelCode, "确定");
			}
			return;
		}
		// The status comes back in the email field: "0000" moves on to the next screen, and
		// anything else, such as "1001", shows "1001|" plus the company field.
		if("0000".equals(result.getEmail()))
		{
			Intent intent=new Intent();
			intent.setClass(AppState.appContext,ShoppingMcActivity.class);
			CommonUtils.startActivitySlide(intent);
		}
		else
		{
			CommonUtils.showAlertDialog(1, "提示", result.getEmail()+"|"+result.getCompany(), "确定");
		}
		
	}
}
