/*
 * Adds one unit of a product to the current user's cart and then reacts on the UI thread. The
 * constructor builds the whole request XML once. doInBackground sends it through
 * CommonUtils.requestProductBean, but only while AppState.timerFinished is unset. onPostExecute
 * passes the Record, or null, to showCartResult, which reads shared AppState flags to choose
 * between doing nothing, showing an alert and opening BbmMainActivity.
 */
package com.talvevan.task;

import activity.talvevan.com.talvevan.BbmMainActivity;

import android.content.Intent;
import android.os.AsyncTask;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.ResponseCache;
import com.talvevan.task2.XmlHeaderBuilder;

import shopping.com.talvevan.model.ApiResponse;
import shopping.com.talvevan.model.Record;
import shopping.com.talvevan.model.RequestTags;

public class AddToCartTask extends AsyncTask{

	private Record cartResult ;
	String requestXml = "";
	
	public AddToCartTask(String productId){
		CommonUtils.startCountdown();
		
		requestXml = XmlHeaderBuilder.buildHeader("\"AddShoppingCar.Req\"");
		// Only productId is escaped here; userId is inserted as ResponseCache.transactionLog
		// returns it, and the quantity is always 1.
		requestXml += "<productId>"+escapeXml(productId)+"</productId>";
		requestXml += "<userId>"+ResponseCache.transactionLog.getUserId()+"</userId>";
		requestXml += "<quantity>1</quantity>";
		requestXml += "</HX>";
		CommonUtils.logDebug("加入购物车chch===="+requestXml);
	}

	/**
	 * Maps the five XML special characters to entities, so an id of 12<3 is sent as 12&lt;3.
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

	protected Record addToCart(Integer... arg0) {
		if(!AppState.timerFinished)
		{
			ApiResponse bean = CommonUtils.requestProductBean(RequestTags.addShoppingCarTag, requestXml);
			AppState.versionTag = null;
			
			if(bean != null)
			{
				cartResult = bean.getRecord();
				return cartResult;
			}else
				return null;
		}else
			return null;
	}

	protected void showCartResult(Record result){
		if(AppState.isVip)
		{
			CommonUtils.logDebug("GlobalInfo.returnKey");
		}
		else
		{
			// isDebug swallows exactly one result: the flag is reset, and the method returns
			// before any dialog is dismissed or shown.
			if(AppState.isDebug)
			{
				AppState.isDebug = false;
				return ;
			}
			
			CommonUtils.dismissDialogs();
			
			if(AppState.isUpdating)
			{
				CommonUtils.showAlertDialog(18,"提示","你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!","重新登录");
			}
			else if(!NetworkUtils.isNetworkConnected(AppState.appContext))
			{
				CommonUtils.showAlertDialog(6,"温馨提示","请先打开网络连接","确定");
			}
			else
			{
				// A null result is explained from AppState. An empty deviceId gives a network
				// error, and a finished timer hands over to CommonUtils.onSessionTimeout. A
				// deviceId of "9999" gives a login-timeout alert, and any other deviceId is shown
				// as "deviceId|channelCode".
				if(result == null)
				{
					if(AppState.deviceId.equals(""))
					{
						CommonUtils.showAlertDialog(1,"提示","网络连接错误","确定");
					}
					else 
					{
						if(AppState.timerFinished)
						{
							CommonUtils.onSessionTimeout();
						}
						else
						{
							if("9999".equals(AppState.deviceId)){
								CommonUtils.showAlertDialog(4,"提示","登陆超时,请重新登录","确定");
								
							}else{
									CommonUtils.showAlertDialog(1,"提示",AppState.deviceId+"|"+AppState.channelCode,"确定");
								}
						}
					}
				}
				else
				{
					// Code "0000" and every other code take the same step: the pending push
					// message is cleared and BbmMainActivity opens.
					if("0000".equals(result.getCode()))
					{
						AppState.pendingPushMessage="";
						Intent intent = new Intent();
						intent.setClass(AppState.appContext, BbmMainActivity.class);
						CommonUtils.startActivityAnimated(intent);
					}
					else
					{
						AppState.pendingPushMessage="";
						Intent intent = new Intent();
						intent.setClass(AppState.appContext, BbmMainActivity.class);
						CommonUtils.startActivityAnimated(intent);
					}
				}
			}
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The execute arguments are dropped; the request depends only on what the constructor
		// stored.
		return this.addToCart();
	}

	@Override
	protected void onPostExecute(Object result) {
		this.showCartResult((Record) result);
	}

	@Override
	protected void onPreExecute() {
		// No loading dialog is shown before this request, yet showCartResult still calls
		// CommonUtils.dismissDialogs before its alerts.
		super.onPreExecute();
	}
	
}
