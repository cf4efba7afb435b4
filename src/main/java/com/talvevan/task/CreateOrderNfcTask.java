/*
 * Sends a CreateOrder request built from the constructor's arguments and, back on the main thread,
 * turns the reply into an alert or the next payment step. The constructor builds the XML once.
 * onPreExecute shows the loading dialog. doInBackground runs the request unless
 * AppState.timerFinished is set. onOrderCreated then checks shared AppState flags in a fixed order
 * before it looks at the reply. A reply coded "0000" stores its serial number and coupon in
 * AppState, then either starts a SimpleSubmitOrderTask or opens NFCNewActivity, depending on
 * payType.
 */
package com.talvevan.task;

import activity.talvevan.com.talvevan.NFCNewActivity;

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

public class CreateOrderNfcTask extends AsyncTask
{
	String request="";
	String payType="";
	private OrderDetailBean result;

	public CreateOrderNfcTask(String userId,String orderType,String account,String price,String quantity,String orderAmt,String product,String payType,String orderMsg)
	{
		// Runs at construction, so the countdown starts when the task is created rather than when
		// execute sends the request.
		CommonUtils.startCountdown();
		this.payType=payType;
		// create request xml
		request=XmlHeaderBuilder.buildHeader("\"CreateOrder.Req\"");
		// Each value goes through xmlText so characters such as < and & cannot break the element;
		// a null argument yields null, which string concatenation writes as the text "null".
		request += "<userId>"+xmlText(userId)+"</userId>";
		request += "<orderType>"+xmlText(orderType)+"</orderType>";
		request += "<price>"+xmlText(price)+"</price>";
		request += "<account>"+xmlText(account)+"</account>";
		request += "<quantity>"+xmlText(quantity)+"</quantity>";
		request += "<orderAmt>"+xmlText(orderAmt)+"</orderAmt>";
		request += "<product>"+xmlText(product)+"</product>";
		request += "<orderMsg>"+xmlText(orderMsg)+"</orderMsg>";
		request += "</HX>";
		CommonUtils.logDebug("CreateOrder===== "+" = "+request);
	}

	/**
	 * Returns null for null input without calling htmlEncode; any other value is entity-escaped.
	 */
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
		// The cast requires execute to be given an Integer array, as new Integer[0] in these tasks
		// is; any other array type fails with ClassCastException.
		return requestCreateOrder((Integer[]) params);
	}

	protected OrderDetailBean requestCreateOrder(Integer... params)
	{
		// Once the countdown has finished, no request is sent and null is returned; onOrderCreated
		// then calls onSessionTimeout unless deviceId is empty.
		if(!AppState.timerFinished)
		{
			ResponseHandler h= CommonUtils.requestBean("createOrder_tag", request);
			// Cleared after every request, whether or not a reply came back.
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
		// Nothing is shown while isVip is set. A set isDebug flag is consumed: it is cleared and
		// this one reply is dropped without dismissing the loading dialog.
		if(!AppState.isVip)
		{
			if(AppState.isDebug)
			{
				AppState.isDebug=false;
			}
			else
			{
				CommonUtils.dismissDialogs();

				// Checks run in this order, so the other-device login prompt wins over the
				// no-network prompt, and both win over anything in the reply.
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
						// With no reply, the alert depends on deviceId: empty gives a network
						// error; otherwise a finished timer ends the session, "9999" asks for a
						// new login, and any other value is shown with channelCode.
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
							// The chained assignment stores the same serial number in both
							// orderSerialNo and pointsText.
							AppState.orderSerialNo=AppState.pointsText=result.getSerialNo(); // 流水
							AppState.couponName=result.getCouponName();
							CommonUtils.logDebug("流水========="+AppState.orderSerialNo);

							// payType "01" submits at once through SimpleSubmitOrderTask with the
							// new serial, and "02" opens the NFC screen; any other value stops
							// after the serial is stored.
							if(payType.equals("01"))
							{
								SimpleSubmitOrderTask task=new SimpleSubmitOrderTask(AppState.orderSerialNo,"192.168.1.102","02");
								task.execute(new Integer[0]);
							}
							else if(payType.equals("02"))
							{
								Intent intent=new Intent();
								intent.setClass(AppState.currentActivity,NFCNewActivity.class);
								CommonUtils.startActivityAnimated(intent);
							}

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
