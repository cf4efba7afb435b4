/*
 * Checks a pay password with the server and, if it passes, continues the transfer in one of two
 * ways chosen by payType. The constructor clears AppState.showGuide and builds the request with
 * the escaped password. onPreExecute shows the loading dialog. requestPayPwdCheck runs off the
 * main thread unless AppState.timerFinished is set, and keeps the reply in
 * ResponseCache.connectionInfo. onPayPwdChecked checks shared flags before it reads the reply
 * code, and it sets showGuide back to true on any reply that reaches that check.
 */
package com.talvevan.task;

import activity.talvevan.com.talvevan.TransferCheckCoodActivity;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.talvevan.model.ResponseCache;
import com.talvevan.model.ResponseHandler;
import com.talvevan.model.ReviewBean;
import com.talvevan.task2.XmlHeaderBuilder;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;

public class PayPwdCheckTask extends AsyncTask
{
	String request="";
	String account="";
	/**
	 * Kept unescaped for the "01" path, which forwards it as an Intent extra.
	 */
	String payPassword="";
	String payType="";
	private ReviewBean result;

	public PayPwdCheckTask(String payPassword,String account,String payType)
	{
		CommonUtils.startCountdown();
		this.payType=payType;
		AppState.showGuide = false;
		 this.account=account;
		 this.payPassword=payPassword;
		// create request xml
		request=XmlHeaderBuilder.buildHeader("\"CheckPayPwd.Req\"");
		request += "<userId>"+ResponseCache.transactionLog.getUserId()+"</userId>";
		// Only the password goes through xmlText; userId is read from
		// ResponseCache.transactionLog, which must already be set.
		request += "<payPassword>"+xmlText(payPassword)+"</payPassword>";

		request += "</HX>";
	}

	private static String xmlText(String value)
	{
		return value == null ? null : TextUtils.htmlEncode(value);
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
		return requestPayPwdCheck((Integer[]) params);
	}

	protected ReviewBean requestPayPwdCheck(Integer... params)
	{
		// After the countdown has finished, no check is sent and null goes to onPayPwdChecked.
		if(!AppState.timerFinished)
		{
			ResponseHandler h= CommonUtils.requestBean("checkPayPwdEntity_tag", request);
			AppState.versionTag=null;
			if(h!=null)
			{
				result= h.getCheckPayPwd();
				// The reply is also kept in the shared ResponseCache.connectionInfo.
				ResponseCache.connectionInfo =result;
				return result;
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result)
	{
		onPayPwdChecked((ReviewBean) result);
	}

	protected void onPayPwdChecked(ReviewBean result)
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
							CommonUtils.showAlertDialog(1, "提示", "网络连接错误", "确定");
						}
						else
						{
							// Without a reply, a finished timer ends the session, "9999" prompts a
							// new login, and other deviceId values are shown with channelCode.
							if(AppState.timerFinished)
							{
									CommonUtils.onSessionTimeout();
							}
							else
							{
								if("9999".equals(AppState.deviceId))
								{
									CommonUtils.showAlertDialog(4, "提示", "登陆超时,请重新登录", "确定");
								}
								else
								{
									CommonUtils.showAlertDialog(1, "提示", AppState.deviceId+"|"+AppState.channelCode, "确定");
								}

							}
						}
					}
					else
					{
						if("0000".equals(result.getRespCode()))
						{
							AppState.showGuide = true;
							// payType "01" starts TransferCheckCoodActivity for result with
							// request code 2000, so its outcome returns to the current activity,
							// not to this task.
							if(payType.equals("01"))
							{
								Intent intent=new Intent();
								intent.putExtra("useraccount", account);
								intent.putExtra("pwd", payPassword);
								intent.setClass(AppState.appContext, TransferCheckCoodActivity.class);
								AppState.currentActivity.startActivityForResult(intent,2000);
							}
							else if(payType.equals("02"))
							{
								// payType "02" moves straight to RawBalanceTransferTask with the
								// session token and account, passing empty strings for its other
								// two arguments.
								RawBalanceTransferTask rawTask=new RawBalanceTransferTask(AppState.sessionToken,"",account,"");
								rawTask.execute(new Integer[0]);
							}

						}
						else
						{
							AppState.showGuide = true;
							// Shows only the message, without the code prefix the other tasks put
							// before it.
							CommonUtils.showAlertDialog(1, "提示", result.getRespMsg(), "确定");
						}

					}
				}
			}
		}
	}
}
