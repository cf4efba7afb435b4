/*
 * Queries customer information for the current user, copies the reply into AppState and, when the
 * query succeeds, notifies the caller through its Handler. The constructor clears
 * AppState.showGuide and builds the request, and onPreExecute shows the loading dialog.
 * requestCustomerInfo runs off the main thread unless AppState.timerFinished is set.
 * onCustomerInfoQueried checks shared flags, then either sends message 0 or shows an alert.
 * showGuide is set back to true on any reply that reaches the response-code check.
 */
package com.talvevan.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.talvevan.model.AccountBean;
import com.talvevan.model.ResponseCache;
import com.talvevan.model.ResponseHandler;
import com.talvevan.task2.XmlHeaderBuilder;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;

public class CustomerInfoTask extends AsyncTask
{
	String request="";
	private AccountBean result;
	Handler handler ;

	public CustomerInfoTask(Handler handler)
	{
		// Cleared here and set again only when a reply reaches the code check, so it stays false
		// after the flag, network, null-reply and timeout branches.
		AppState.showGuide = false;
		CommonUtils.startCountdown();
		this.handler=handler;
		// create request xml
		request=XmlHeaderBuilder.buildHeader("\"CustomerInfoQuery.Req\"");
		// ResponseCache.transactionLog must already hold a value when the task is constructed.
		request += "<userId>"+ResponseCache.transactionLog.getUserId()+"</userId>";
		request += "</HX>";
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		CommonUtils.showLoadingDialog();
	}

	@Override
	protected Object doInBackground(Object[] params)
	{
		// execute must be given an Integer array, or this cast throws ClassCastException.
		return requestCustomerInfo((Integer[]) params);
	}

	protected AccountBean requestCustomerInfo(Integer... params)
	{
		// After the countdown has finished, no query is made and null is handed to
		// onCustomerInfoQueried.
		if(!AppState.timerFinished)
		{
			ResponseHandler h= CommonUtils.requestBean("customerInfoQueryEntity_tag", request);
			AppState.versionTag=null;
			if(h!=null)
			{
				result= h.getCustomerInfoQuery();
				return result;
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result)
	{
		onCustomerInfoQueried((AccountBean) result);
	}

	protected void onCustomerInfoQueried(AccountBean result)
	{
		if(!AppState.isVip)
		{
			// A set isDebug flag is cleared and this reply is dropped without dismissing the
			// loading dialog or messaging the handler.
			if(AppState.isDebug)
			{
				AppState.isDebug=false;
			}
			else
			{
				CommonUtils.dismissDialogs();

				if(AppState.isUpdating)
				{
					CommonUtils.showAlertDialog(18, "提示", "你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!", "重新登录");

				}

				else if(!NetworkUtils.isNetworkConnected(AppState.appContext))
				{
					CommonUtils.showAlertDialog(6, "提示", "请先打开网络连接", "确定");
				}
				else
				{
					if(result==null)
					{
						if(AppState.deviceId.equals(""))
						{
							CommonUtils.showAlertDialog(1, "提示", "服务器响应失败", "确定");
						}
						else
						{
							// Both "9999" and a finished timer end the session; other non-empty
							// deviceId values are shown with channelCode.
							if("9999".equals(AppState.deviceId)||AppState.timerFinished)
							{
									CommonUtils.onSessionTimeout();

							}
							else
							{
									CommonUtils.showAlertDialog(1, "提示", AppState.deviceId+"|"+AppState.channelCode, "确定");

							}
						}
					}
					else
					{
						if("0000".equals(result.getRespCode()))
						{
							AppState.showGuide = true;
							AppState.nickName=result.getNickName();
							AppState.avatarUrl=result.getAvatarUrl();
							AppState.provinceName=result.getProvinceName();
							AppState.cityName=result.getCityName();
							AppState.cacheDir=result.getCacheDir();
							AppState.previousActivityName=result.getPreviousActivityName();
							AppState.orderId=result.getOrderId();
							AppState.productId=result.getProductId();


							// A cityName of "-1" shows an alert and leaves phoneNumber unchanged;
							// the handler message is still sent afterwards.
							if(result.getCityName().equals("-1"))
							{
								CommonUtils.showAlertDialog(4, "提示", "非正常用户", "确定");
							}
							else
							{
								AppState.phoneNumber=result.getPhoneNumber();
							}

							  // The handler receives what = 0 only on code "0000"; failures and
							  // dropped replies send no message.
							  Message msg = new Message();
							  msg.what = 0;
						  handler.sendMessage(msg);
						}
						else
						{
							AppState.showGuide = true;
							CommonUtils.showAlertDialog(1, "提示", result.getRespCode()+"|"+result.getRespMsg(), "确定");
						}

					}
				}
			}
		}
	}
}
