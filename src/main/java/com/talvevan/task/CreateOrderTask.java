/*
 * Sends a CreateOrder request and, when the reply is coded "0000", opens PaymentActivity with the
 * account and amount the order was created with. The constructor keeps account and orderAmt and
 * builds the XML, and onPreExecute shows the loading dialog. requestCreateOrder runs off the main
 * thread and is skipped once AppState.timerFinished is set. onOrderCreated checks shared AppState
 * flags before the reply and ends in at most one alert or navigation. Unlike CreateOrderNfcTask,
 * the request has no orderMsg element and nothing depends on a payType.
 */
package com.talvevan.task;

import activity.talvevan.com.talvevan.PaymentActivity;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.talvevan.model.ResponseCache;
import com.talvevan.model.OrderDetailBean;
import com.talvevan.model.ResponseHandler;
import com.talvevan.task2.XmlHeaderBuilder;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;

public class CreateOrderTask extends AsyncTask
{
	String request="";
	String account="";
	String orderAmt="";
	private OrderDetailBean result;

	public CreateOrderTask(String userId,String orderType,String account,String price,String quantity,String orderAmt,String product,String orderMsg)
	{
		// Starts the countdown when the task is created, not when the request is sent.
		CommonUtils.startCountdown();
		 // Kept only to be passed on as Intent extras once the order succeeds.
		 this.account=account;
		 this.orderAmt=orderAmt;
		// create request xml
		request=XmlHeaderBuilder.buildHeader("\"CreateOrder.Req\"");
		// Values are escaped through xmlText; a null argument is written as the text "null" by
		// string concatenation.
		request += "<userId>"+xmlText(userId)+"</userId>";
		request += "<orderType>"+xmlText(orderType)+"</orderType>";
		request += "<price>"+xmlText(price)+"</price>";
		request += "<account>"+xmlText(account)+"</account>";
		request += "<quantity>"+xmlText(quantity)+"</quantity>";
		request += "<orderAmt>"+xmlText(orderAmt)+"</orderAmt>";
		request += "<product>"+xmlText(product)+"</product>";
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
		return requestCreateOrder((Integer[]) params);
	}

	protected OrderDetailBean requestCreateOrder(Integer... params)
	{
		// After the countdown has finished, no request is made and null goes to onOrderCreated.
		if(!AppState.timerFinished)
		{
			ResponseHandler h= CommonUtils.requestBean("createOrder_tag", request);
			AppState.versionTag=null;
			if(h!=null)
			{
				result= h.getCreateOrder();
				// The reply is also kept in the shared ResponseCache.merchantSettings.
				ResponseCache.merchantSettings =result;
				return result;
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result)
	{
		onOrderCreated((OrderDetailBean) result);
	}

	protected void onOrderCreated(OrderDetailBean result)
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

				// The other-device login prompt takes precedence over the network check, and both
				// take precedence over the reply.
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
						// Without a reply: an empty deviceId gives a network error; otherwise a
						// finished timer ends the session, "9999" prompts a new login, and other
						// values are shown with channelCode.
						if(AppState.deviceId.equals(""))
						{
							CommonUtils.showAlertDialog(1, "提示", "网络连接错误", "确定");
						}
						else
						{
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
							CommonUtils.logDebug("0000");
							// Both orderSerialNo and pointsText receive the same serial number.
							AppState.orderSerialNo=AppState.pointsText=result.getSerialNo(); // 流水号
							AppState.couponName=result.getCouponName();
							Intent intent=new Intent();
							// The extras carry the constructor's raw values, not the XML-escaped
							// ones, under the keys "account" and "orderAmt".
							intent.putExtra("account", account);
							intent.putExtra("orderAmt", orderAmt);
							intent.setClass(AppState.appContext,PaymentActivity.class);
							CommonUtils.startActivityAnimated(intent);
						}
						else
						{
							CommonUtils.showAlertDialog(1, "提示", result.getRespCode()+"|"+result.getRespMsg(), "确定");
						}

					}
				}
			}
		}
	}
}
