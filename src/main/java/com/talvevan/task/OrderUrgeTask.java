/*
 * Sends an order-urge request for one order and reports the result in a dialog. The constructor
 * clears AppState.showGuide, starts the countdown and builds OrderUrge XML with the user id from
 * ResponseCache.transactionLog, which must already be set or the constructor throws.
 * doInBackground posts the request unless the countdown has finished and caches the NotifyInfo in
 * ResponseCache.notifyInfo. onPostExecute walks the same flag and error chain as OrderInfoTask,
 * then shows an OrderResultDialog of type 1 for both success and failure codes.
 */
package com.talvevan.task;

import activity.talvevan.com.talvevan.R;

import android.os.AsyncTask;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.NotifyInfo;
import com.talvevan.model.ResponseHandler;
import com.talvevan.task2.XmlHeaderBuilder;

public class OrderUrgeTask extends AsyncTask<Integer, Integer, NotifyInfo>
{
	String requestXml = "";
	private NotifyInfo orderUrge;
	
	public OrderUrgeTask(String orderId)
	{
		AppState.showGuide = false ;
		
		CommonUtils.startCountdown();
		requestXml = XmlHeaderBuilder.buildHeader("\"OrderUrge.Req\"");
		requestXml += "<userId>" + com.talvevan.model.ResponseCache.transactionLog.getUserId() + "</userId>";
		requestXml += "<orderId>" + orderId + "</orderId>";
		requestXml += "</HX>";
		CommonUtils.logDebug("OrderUrge======== = " + requestXml);
	}

	@Override
	protected NotifyInfo doInBackground(Integer... params)
	{
		NotifyInfo entity = null ;
		
		if (!AppState.timerFinished)
		{
			ResponseHandler body = CommonUtils.requestBean("OrderUrgeEntity_tag", requestXml) ;
			AppState.versionTag = null;
			
			if (body != null)
			{
				orderUrge = body.getOrderUrge() ;	
				com.talvevan.model.ResponseCache.notifyInfo = orderUrge ;
				entity = orderUrge ;
			}
		}
		return entity;
	}

	@Override
	protected void onPostExecute(NotifyInfo result)
	{
		// isVip and a pending isDebug end the task silently, leaving the loading dialog up.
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
		else if("0000".equals(result.getNotifyUrl()))
		{
			AppState.showGuide = true ;
			final OrderResultDialog dialog = new OrderResultDialog(OrderUrgeTask.this, (int) 1, AppState.appContext,
					R.style.lock_myDialog, "提示", "交易成功", "确定");
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
		else
		{
			// Any other code shows the server's extra text, and showGuide is not set back to true
			// here.
			final OrderResultDialog dialog = new OrderResultDialog(OrderUrgeTask.this, (int) 1, AppState.appContext,
					R.style.lock_myDialog, "提示", result.getExtra(), "确定");
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}

	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		CommonUtils.showLoadingDialog() ;
	}
}
