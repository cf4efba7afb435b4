/*
 * Fetches one page of messages for the cached user and delivers them to a Handler supplied by the
 * caller. The constructor writes page and pageSize straight into a MsgInfo.Req. fetchResult sends
 * it only while the countdown has not finished and stores the parsed record in ResponseCache.
 * showResult then either posts a Message to the Handler or shows an alert.
 */
package com.talvevan.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.ResponseCache;
import com.talvevan.model.ResponseHandler;
import com.talvevan.model.TransactionRecord;
import com.talvevan.task2.XmlHeaderBuilder;

public class MsgInfoListTask extends AsyncTask<Integer, Integer, TransactionRecord>
{
	String request = "";
	private boolean refresh = false;
	/**
	 * Holds the last parsed record, which is the same object stored in
	 * ResponseCache.transactionRecord.
	 */
	private TransactionRecord msgInfo;
	int pageIndex = 0;
	int page = 0;
	int pageSize = 0;
	/**
	 * Receives the page result on the UI thread. It must be non-null whenever showResult reaches a
	 * reply that carries a response code.
	 */
	Handler handler;
	
	/**
	 * The userId argument is not read. The request takes the user from ResponseCache.transactionLog,
	 * which must be non-null.
	 */
	public MsgInfoListTask(boolean refresh,String userId,int page,int pageSize,Handler handler)
	{
		CommonUtils.startCountdown();
		this.refresh = refresh;
		this.page = page;
		this.pageSize = pageSize;
		this.handler = handler;
		request = XmlHeaderBuilder.buildHeader("\"MsgInfo.Req\"");
		request += "<userId>" + ResponseCache.transactionLog.getUserId() + "</userId>";
		// The values go in as given: page 2 with pageSize 10 produces
		// <page>2</page><pageSize>10</pageSize>.
		request += "<page>" + page + "</page>";
		request += "<pageSize>" + pageSize + "</pageSize>";
		request += "</HX>";
	}

	protected TransactionRecord fetchResult(Integer... params)
	{
		if (AppState.timerFinished)
		{
			return null;
		}
		TransactionRecord result = null;
		ResponseHandler saxHandler = CommonUtils.requestBean("msgInfoListEntity_tag", request);
		AppState.versionTag = null;
		if (saxHandler != null)
		{
			// MAKE USE OF THE PARSED XML DATA
			CommonUtils.logDebug("saxHandler"+saxHandler);
			msgInfo = saxHandler.getMsgInfoList();
			// The parsed record also replaces ResponseCache.transactionRecord, even when its
			// response code is not "0000".
			ResponseCache.transactionRecord = msgInfo;
			result = msgInfo;
		}
		return result;
	}

	@Override
	protected TransactionRecord doInBackground(Integer... params)
	{
		return fetchResult(params);
	}

	@Override
	protected void onPostExecute(TransactionRecord result)
	{
		showResult(result);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		CommonUtils.showLoadingDialog();
	}
	
	protected void showResult(TransactionRecord result)
	{
		// When isVip or isDebug is set, no Message is sent and no alert is shown. A null result
		// also sends no Message; only an alert or onSessionTimeout follows.
		if (AppState.isVip)
		{
			//do nothing
		}
		else if (AppState.isDebug)
		{
			AppState.isDebug = false;
		}
		else
		{
			CommonUtils.dismissDialogs();
			
			if (AppState.isUpdating)
			{
				CommonUtils.showAlertDialog(18, "提示", "你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!", "重新登录");
			}
			else if (!NetworkUtils.isNetworkConnected(AppState.appContext))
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
					CommonUtils.onSessionTimeout();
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
			else if ("0000".equals(result.getRespCode()))
			{
				// Success and failure both send what 0. Only success fills obj, so the receiver
				// can tell the two apart only by obj, which the failure message leaves null.
				Message message = new Message();
				message.what = 0;
				message.obj = result.getMsgInfos();
				handler.sendMessage(message);
			}
			else
			{
				// Because this message is sent before the alert, the Handler runs with a null obj
				// even when the reply code is not "0000".
				Message message = new Message();
				message.what = 0;
				handler.sendMessage(message);
				CommonUtils.showAlertDialog(1, "提示", result.getRespCode() + "|" + result.getRespMsg(), "确定");
			}
		}
	}
	
}
