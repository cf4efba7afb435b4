/*
 * Fetches one page of the current user's transfer records and hands them to a caller's Handler.
 * The constructor fixes the page, page size and transaction type into the request XML.
 * onPreExecute shows a loading dialog, and doInBackground runs fetchRecords, which also caches the
 * result in ResponseCache.paramInfo. showResult then runs on the UI thread: success sends message
 * 0 with the record list, a server error code sends message 1 plus an alert, and a null result is
 * explained from AppState fields.
 */
package com.talvevan.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.CommentBean;
import com.talvevan.model.ResponseHandler;
import com.talvevan.model.ResponseCache;
import com.talvevan.task2.XmlHeaderBuilder;

public class TransferRecordTask extends AsyncTask{

	private CommentBean result ;
	String requestXml = "";
	
	private boolean skipLoading = false;
	int retryCount = 0;
	int pageIndex = 0;
	int pageSize = 0;
	/**
	 * Both branches for a non-null result send to this handler, so it must not be null whenever
	 * the request can succeed.
	 */
	Handler handler;
	
	public TransferRecordTask(Boolean skipLoading, int pageIndex1 ,int pageSize1, String transType,Handler handler){
		CommonUtils.startCountdown();
		pageIndex = pageIndex1;
		pageSize = pageSize1;
		this.skipLoading = skipLoading;
		this.handler = handler;
		
		requestXml = XmlHeaderBuilder.buildHeader("\"TransferRecordList.Req\"");
		requestXml += "<userId>"+ResponseCache.transactionLog.getUserId()+"</userId>";
		// Page numbers go into the XML unchecked; pageIndex 2 with pageSize 10 yields
		// <page>2</page><pageSize>10</pageSize>.
		requestXml += "<page>"+pageIndex+"</page>";
		requestXml += "<pageSize>"+pageSize+"</pageSize>";
		requestXml += "<transType>"+escapeXml(transType)+"</transType>";
		requestXml += "</HX>";
		CommonUtils.logDebug(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
	}

	/**
	 * Replaces the five XML special characters with entities, so "a&b" becomes "a&amp;b". A null
	 * value becomes the text "null", and an empty value stays empty.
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

	protected CommentBean fetchRecords(Integer... params) {

		// Once AppState.timerFinished is set, no request is sent and null is returned. If deviceId
		// is not empty, showResult turns that into CommonUtils.onSessionTimeout.
		if(!AppState.timerFinished)
		{
			ResponseHandler bean = CommonUtils.requestBean("transferRecordList_tag", requestXml);
			AppState.versionTag = null;
			
			if(bean!=null)
			{
				result = bean.getTransferRecordList();
				// The result is also kept in ResponseCache.paramInfo, replacing whatever an earlier
				// call stored there.
				ResponseCache.paramInfo = result;

				return result;
			}else
				return null;
		}else
			return null;
	}

	protected void showResult(CommentBean result){
		
		if(AppState.isVip)
		{
			CommonUtils.logDebug("GlobalInfo.returnKey");
		}
		else
		{
			// isDebug consumes one result: it is reset and the method returns before
			// dismissDialogs, so the loading dialog from onPreExecute is left to other code.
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
				CommonUtils.showAlertDialog(6,"提示","请先打开网络连接","确定");
			}
			else
			{
				if(result == null)
				{
					// An empty deviceId is checked before the timer, so an empty id always gives
					// the network-error alert, even after a timeout.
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
					if("0000".equals(result.getCode()))
					{
						// what 0 carries result.getRecordList() in obj; the handler must tell it
						// apart from what 1, whose obj stays null.
						Message msg = new Message();
						msg.what = 0;
						msg.obj = result.getRecordList();
						handler.sendMessage(msg);
					}
					else
					{
						// The handler is told about the failure first; the alert then shows the
						// server reply as "code|message".
						Message msg = new Message();
						msg.what = 1;
						handler.sendMessage(msg);
						CommonUtils.showAlertDialog(1, "提示", result.getCode()+"|"+result.getMessage(), "确定");
					}
				}
			}
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return this.fetchRecords((Integer[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		this.showResult((CommentBean) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Shown before the background request starts; on the isVip path showResult only logs and
		// never reaches dismissDialogs.
		CommonUtils.showLoadingDialog();
	}
	
}
