/*
 * Queries customer information for the user held in ResponseCache.transactionLog, copies the reply
 * into AppState and then opens the screen named by the action string. The constructor builds the
 * request, and onPreExecute shows the loading dialog. requestCustomerInfo runs the query unless
 * AppState.timerFinished is set. onCustomerInfoQueried checks shared flags before it handles the
 * reply. The reply is kept only in AppState fields, not in ResponseCache.
 */
package com.talvevan.task;

import activity.talvevan.com.talvevan.NfcPayResultActivity;
import activity.talvevan.com.talvevan.OrderListActivity;

import android.content.Intent;
import android.os.AsyncTask;

import com.talvevan.model.AccountBean;
import com.talvevan.model.ResponseCache;
import com.talvevan.model.ResponseHandler;
import com.talvevan.task2.XmlHeaderBuilder;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;

public class CustomerInfoRedirectTask extends AsyncTask
{
	String request="";
	String action="";
	private AccountBean result;

	public CustomerInfoRedirectTask(String action)
	{
		CommonUtils.startCountdown();
		// Only "AsyncOrderCancel" and "AsyncNFCPay" lead to a screen; any other action copies the
		// reply into AppState and stops there.
		this.action=action;
		// create request xml
		request=XmlHeaderBuilder.buildHeader("\"CustomerInfoQuery.Req\"");
		// Reads ResponseCache.transactionLog at construction, so that field must already hold a
		// value when the task is created.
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
		// After the countdown has finished, no query is made and the null result routes to
		// onSessionTimeout unless deviceId is empty.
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
			// loading dialog; isVip suppresses all handling.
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
							// Here "9999" and a finished timer both end the session, where the
							// create-order tasks show a separate login-timeout alert for "9999".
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

							// All fields are copied before the action is checked, so they are set
							// even when no screen is opened.
							AppState.nickName=result.getNickName();
							AppState.avatarUrl=result.getAvatarUrl();
							AppState.provinceName=result.getProvinceName();
							AppState.cityName=result.getCityName();
							AppState.cacheDir=result.getCacheDir();
							AppState.previousActivityName=result.getPreviousActivityName();
							AppState.orderId=result.getOrderId();
							AppState.productId=result.getProductId();

							if(this.action.equals("AsyncOrderCancel"))
							{
								// Order cancel opens its screen with the slide transition, and NFC
								// pay uses the animated one.
								Intent intent=new Intent();
								intent.setClass(AppState.appContext, OrderListActivity.class);
								CommonUtils.startActivitySlide(intent);
							}
							else if(this.action.equals("AsyncNFCPay"))
							{
								Intent intent=new Intent();
								intent.setClass(AppState.appContext, NfcPayResultActivity.class);
								CommonUtils.startActivityAnimated(intent);
							}

						}
						else
						{
							// showGuide is set only on this failure branch; the success branch
							// leaves it as it was.
							AppState.showGuide = true;
							CommonUtils.showAlertDialog(1, "提示", result.getRespCode()+"|"+result.getRespMsg(), "确定");
						}

					}
				}
			}
		}
	}
}
