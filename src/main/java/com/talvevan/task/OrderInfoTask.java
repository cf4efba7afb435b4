/*
 * Queries one order's details from the server in the background and routes the outcome to the UI.
 * The constructor starts the shared countdown and builds the QueryOrderInfo request XML.
 * onPreExecute shows a loading dialog. doInBackground sends the request only while
 * AppState.timerFinished is false, and caches the parsed BankTransferInfo in ResponseCache.
 * onPostExecute picks one dialog or screen from global AppState flags and the response code; a
 * bank code of "0000" stores the order id in AppState.pointsText, which PayFrontNoteTask later
 * reads, and opens OrderInfoActivity.
 */
package com.talvevan.task;

import activity.talvevan.com.talvevan.OrderInfoActivity;

import android.content.Intent;
import android.os.AsyncTask;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.BankTransferInfo;
import com.talvevan.model.ResponseHandler;
import com.talvevan.task2.XmlHeaderBuilder;

public class OrderInfoTask extends AsyncTask<Integer, Integer, BankTransferInfo>
{
	String requestXml = "";
	private BankTransferInfo orderInfo;
	
	public OrderInfoTask(String orderId)
	{
		CommonUtils.startCountdown();
		requestXml = XmlHeaderBuilder.buildHeader("\"QueryOrderInfo.Req\"");
		requestXml += "<orderId>" + orderId + "</orderId>";
		requestXml += "</HX>";
		CommonUtils.logDebug("QueryOrderInfo==== = " + requestXml);
	}

	@Override
	protected BankTransferInfo doInBackground(Integer... params)
	{
		BankTransferInfo entity = null ;
		
		// Once the countdown has run out, no request is made and null is returned, which
		// onPostExecute turns into a session timeout unless deviceId is empty.
		if (!AppState.timerFinished)
		{
			ResponseHandler body = CommonUtils.requestBean("orderInfoEntity_tag", requestXml) ;
			// Cleared after every request, whether or not a body came back.
			AppState.versionTag = null;
			
			if (body != null)
			{
				orderInfo = body.getOrderInfo() ;
				// This is the model-level AppState, a different class from the com.talvevan.core
				// AppState imported above.
				com.talvevan.model.ResponseCache.bankTransferInfo = orderInfo ;
				entity = orderInfo ;
			}
		}
		return entity;
	}

	@Override
	protected void onPostExecute(BankTransferInfo result)
	{
		// Returning here or in the isDebug branch skips dismissDialogs, so this task does not
		// close the loading dialog from onPreExecute. isDebug suppresses just one result, since it
		// is reset before returning.
		if (AppState.isVip)
			return;
		
		if (AppState.isDebug)
		{
			AppState.isDebug = false ;
			return ;
		}
		
		CommonUtils.dismissDialogs() ;
		
		if (AppState.isUpdating)
		{
			CommonUtils.showAlertDialog(18, "提示", "你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!", "重新登录");
		}
		else if ( !(NetworkUtils.isNetworkConnected(AppState.appContext)))
		{
			CommonUtils.showAlertDialog(6, "提示", "请先打开网络连接", "确定");			
		}
		else if (result == null)
		{
			// On a null result, deviceId is checked in order: empty, then timer expiry, then
			// "9999", else the deviceId and channelCode are shown joined by "|".
			if (AppState.deviceId.equals(""))
			{
				CommonUtils.showAlertDialog(1, "提示", "网络连接错误", "确定");
			}
			else if (AppState.timerFinished)
			{
				CommonUtils.onSessionTimeout() ;
			}
			else if ("9999".equals(AppState.deviceId))
			{
				CommonUtils.showAlertDialog(4, "提示", "登陆超时,请重新登录", "确定");
			}
			else 
			{
				CommonUtils.showAlertDialog(1, "提示", AppState.deviceId + "|" + AppState.channelCode, "确定");
			}
		}
		else if("0000".equals(result.getBankCode()))
		{
			AppState.showGuide = true ;
			AppState.pointsText = result.getOrderId() ;			

			Intent intent = new Intent();
			intent.setClass(AppState.appContext, OrderInfoActivity.class);
			CommonUtils.startActivityAnimated(intent);
		}
		else
		{
			AppState.showGuide = true ;
			CommonUtils.showAlertDialog(1, "提示", result.getBankCode() + "|" + result.getTimestamp(), "确定");
		}

	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		CommonUtils.showLoadingDialog() ;
	}


}
