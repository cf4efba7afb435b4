/*
 * Posts a pay-front note for an order (order id, pay code, description) and, when the server
 * accepts it, chains into the next request. The pay code is kept in a field because onPostExecute
 * needs it to choose that next step. The result is not cached in ResponseCache. The KeyValuePair's
 * key is compared with "0000", and on failure its value is shown beside it.
 */
package com.talvevan.task;

import android.os.AsyncTask;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.KeyValuePair;
import com.talvevan.model.ResponseHandler;
import com.talvevan.task2.XmlHeaderBuilder;

public class PayFrontNoteTask extends AsyncTask<Integer, Integer, KeyValuePair>
{
	String requestXml = "";
	private KeyValuePair payFrontNote;
	private String payCode = "";
	
	public PayFrontNoteTask(String orderId,String payCode,String payDesc)
	{
		CommonUtils.startCountdown();
		AppState.showGuide = false ;
		
		this.payCode = payCode ;		
		requestXml = XmlHeaderBuilder.buildHeader("\"PayFrontNote.Req\"");
		requestXml += "<orderId>" + orderId + "</orderId>";
		requestXml +=  "<payCode>" + payCode + "</payCode>";
		requestXml +=  "<payDesc>" + payDesc + "</payDesc>";
		requestXml += "</HX>";
		CommonUtils.logDebug("PayFrontNote====== = " + requestXml);
	}

	@Override
	protected KeyValuePair doInBackground(Integer... params)
	{
		KeyValuePair entity = null ;
		
		// No request is made once the countdown has finished; null then leads to the
		// session-timeout path.
		if (!AppState.timerFinished)
		{
			ResponseHandler body = CommonUtils.requestBean("payFrontNoteEntity_tag", requestXml) ;
			AppState.versionTag = null;
			
			if (body != null)
			{
				payFrontNote = body.getPayFrontNote() ;					
				entity = payFrontNote ;
			}
		}
		return entity;
	}

	@Override
	protected void onPostExecute(KeyValuePair result)
	{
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
		else if("0000".equals(result.getKey()))
		{
			AppState.showGuide = true ;
			
			// With shareTitle "03" and pay code "0000", AccountPayTask runs for the order id in
			// AppState.pointsText; otherwise OrderInfoTask re-queries that order. OrderInfoTask
			// stores the order id in pointsText on success.
			if(AppState.shareTitle.equals("03") && payCode.equals("0000")){
				new AccountPayTask(AppState.pointsText,"03").execute();
			}else{
				new OrderInfoTask(AppState.pointsText).execute();
			}

		}
		else
		{
			AppState.showGuide = true ;
			
			// Failure shows key and value joined by "|".
			CommonUtils.showAlertDialog(1, "提示", result.getKey() + "|" + result.getValue(), "确定");
		}

	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		CommonUtils.showLoadingDialog() ;
	}
	
}
