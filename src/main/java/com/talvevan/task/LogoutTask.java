/*
 * Logs the current user out by posting a LoginOut.Req through CommonUtils.requestBean, then either
 * shows an alert or clears the cached session. Unlike the other tasks in this package, it starts
 * no countdown, does not check the timer before sending, and has no isUpdating branch in
 * showResult.
 */
package com.talvevan.task;

import activity.talvevan.com.talvevan.LoginActivity;

import android.content.Intent;
import android.os.AsyncTask;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.CardInfo;
import com.talvevan.model.ResponseCache;
import com.talvevan.model.ResponseHandler;
import com.talvevan.task2.XmlHeaderBuilder;

/**
 * Sends LoginOut.Req for the user in ResponseCache.transactionLog and opens LoginActivity on "0000".
 */
public class LogoutTask extends AsyncTask<Integer, Integer, CardInfo>
{
	String request = "";

	private String tag = "";
	public LogoutTask()
	{
		request = XmlHeaderBuilder.buildHeader("\"LoginOut.Req\"");
		// transactionLog must be non-null when the task is built. A successful logout sets it to
		// null, so any task that reads the user id in its constructor afterwards needs it set
		// again first.
		request += "<userId>" + ResponseCache.transactionLog.getUserId() + "</userId>";
		request += "</HX>";
		CommonUtils.logDebug("content " + request);
	}

	protected CardInfo fetchResult(Integer... params)
	{
		CardInfo result = null;
		ResponseHandler saxHandler = CommonUtils.requestBean("loginOut_tag", request);
		AppState.versionTag = null;
		if (saxHandler != null)
		{
			// The parsed reply is only returned here and is not stored in ResponseCache.
			result = saxHandler.getLoginOut();
		}
		return result;
		
	}

	@Override
	protected CardInfo doInBackground(Integer... params)
	{
		return fetchResult(params);
	}

	@Override
	protected void onPostExecute(CardInfo result)
	{
		showResult(result);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		CommonUtils.showLoadingDialog();
	}

	protected void showResult(CardInfo result)
	{
		if (AppState.isVip)
		{
		}
		else if (AppState.isDebug)
		{
			AppState.isDebug = false;
		}
		else
		{
			CommonUtils.dismissDialogs();
			if (!NetworkUtils.isNetworkConnected(AppState.appContext))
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
				// Drops the cached user, the SMS code and the push token before the login screen
				// opens.
				ResponseCache.transactionLog = null;
				AppState.smsCode = "";
				AppState.pushToken = "";
				CommonUtils.startActivityAnimated(new Intent(AppState.appContext, LoginActivity.class));
			}
			else
			{
				CommonUtils.showAlertDialog(1, "提示", result.getRespCode() + "|" + result.getRespMsg(), "确定");
			}
		}
	}
}
