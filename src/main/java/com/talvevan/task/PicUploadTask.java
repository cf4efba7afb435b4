/*
 * Uploads a signature image for the current order and, on success, shows SignResultDialog, which
 * leads to the follow-up order query. Unlike OrderInfoTask, it builds the XML header inline with
 * the current timestamp and a fixed sendSeqId, then adds terminal id, user id, order number,
 * picture type and picture buffer. The user id and order number come from
 * ResponseCache.transactionLog and ResponseCache.cardDetails, so both must be populated before the
 * task is built. The response is parsed into a LoginInfo whose username field carries the status
 * code.
 */
package com.talvevan.task;

import activity.talvevan.com.talvevan.R;

import android.os.AsyncTask;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.LoginInfo;
import com.talvevan.model.ResponseHandler;

public class PicUploadTask extends AsyncTask<Integer, Integer, LoginInfo>
{
	String requestXml = "";
	private LoginInfo picUpload;
	
	public PicUploadTask(String PiccardEncry2Data,String PiccardEncry1Data)
	{
		CommonUtils.startCountdown();
		AppState.showGuide = false ;
		
		requestXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>";
		requestXml += "<HX application=\"NFCPicUpload.Req\" version=\"1.0.0\"";
		requestXml += " sendTime=\"" + CommonUtils.currentTimestamp() + "\" sendSeqId=\"043420\">";
		// The second constructor argument goes into terminalId and the first into picBuffer.
		requestXml += "<terminalId>" + PiccardEncry2Data + "</terminalId>";
		requestXml += "<userId>" + com.talvevan.model.ResponseCache.transactionLog.getUserId() + "</userId>";
		requestXml += "<orderId>" + com.talvevan.model.ResponseCache.cardDetails.getOrderNo() + "</orderId>";
		requestXml += "<picType>orderSign</picType>";
		requestXml += "<picBuffer>" + PiccardEncry1Data + "</picBuffer>";
		requestXml += "</HX>";
		CommonUtils.logDebug("send = " + requestXml);
	}

	@Override
	protected LoginInfo doInBackground(Integer... params)
	{
		LoginInfo entity = null ;
		
		// The request is skipped after the countdown ends, yielding null.
		if (!AppState.timerFinished)
		{
			ResponseHandler body = CommonUtils.requestBean("PicUpload_tag", requestXml) ;
			AppState.versionTag = null;
			
			if (body != null)
			{
				picUpload = body.getPicUpload() ;					
				entity = picUpload ;
			}
		}
		return entity;
	}

	@Override
	protected void onPostExecute(LoginInfo result)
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
		else if("0000".equals(result.getUsername()))
		{
			AppState.showGuide = true ;

			// Type 1 gives a single confirm button; pressing it, or back, starts the order query.
			final SignResultDialog dialog = new SignResultDialog(PicUploadTask.this, (int) 1, AppState.appContext,
					R.style.lock_myDialog, "提示", "电子签名成功 ", "确定");
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
		else
		{
			AppState.showGuide = true ;
			
			// Failure shows the username and password fields joined by "|".
			CommonUtils.showAlertDialog(1, "提示", result.getUsername() + "|" + result.getPassword(), "确定");
		}

	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		CommonUtils.showLoadingDialog() ;
	}
}
