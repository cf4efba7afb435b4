package com.talvevan.task;

import activity.talvevan.com.talvevan.NFCNewActivity;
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

/**
 * 收付款下单：与 CreateOrderTask 同一请求（CreateOrder.Req），另带订单留言与支付方式
 * （payType "20" 账户/二维码，"10" NFC 刷卡）。下单成功后，付款方（payer）进入支付页，
 * 收款方（!payer）进入 NFC 刷卡页由付款人贴卡支付。showLoading 为 false 时不弹加载框。
 */
public class PaymentTask extends AsyncTask
{
	String request="";
	String account="";
	String orderAmt="";
	boolean payer;
	boolean showLoading;
	private OrderDetailBean result;

	public PaymentTask(String userId,String orderType,String account,String price,String quantity,String orderAmt,String product,String orderMsg,String payType,boolean payer,boolean showLoading)
	{
		CommonUtils.startCountdown();
		this.account=account;
		this.orderAmt=orderAmt;
		this.payer=payer;
		this.showLoading=showLoading;
		request=XmlHeaderBuilder.buildHeader("\"CreateOrder.Req\"");
		request += "<userId>"+xmlText(userId)+"</userId>";
		request += "<orderType>"+xmlText(orderType)+"</orderType>";
		request += "<price>"+xmlText(price)+"</price>";
		request += "<account>"+xmlText(account)+"</account>";
		request += "<quantity>"+xmlText(quantity)+"</quantity>";
		request += "<orderAmt>"+xmlText(orderAmt)+"</orderAmt>";
		request += "<product>"+xmlText(product)+"</product>";
		request += "<orderMsg>"+xmlText(orderMsg)+"</orderMsg>";
		request += "<payType>"+xmlText(payType)+"</payType>";
		request += "</HX>";
	}

	private static String xmlText(String value)
	{
		return value == null ? "" : TextUtils.htmlEncode(value);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		if(showLoading)
		{
			CommonUtils.showLoadingDialog();
		}
	}

	@Override
	protected Object doInBackground(Object[] params)
	{
		if(!AppState.timerFinished)
		{
			ResponseHandler h= CommonUtils.requestBean("createOrder_tag", request);
			AppState.versionTag=null;
			if(h!=null)
			{
				result= h.getCreateOrder();
				ResponseCache.merchantSettings =result;
				return result;
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object r)
	{
		OrderDetailBean result=(OrderDetailBean) r;
		CommonUtils.dismissDialogs();
		if(AppState.isUpdating)
		{
			CommonUtils.showAlertDialog(18, "提示", "你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!", "重新登录");
		}
		else if(!NetworkUtils.isNetworkConnected(AppState.appContext))
		{
			CommonUtils.showAlertDialog(6, "提示", "请先打开网络连接", "确定");
		}
		else if(result==null)
		{
			if(AppState.timerFinished)
			{
				CommonUtils.onSessionTimeout();
			}
			else if("9999".equals(AppState.deviceId))
			{
				CommonUtils.showAlertDialog(4, "提示", "登陆超时,请重新登录", "确定");
			}
			else
			{
				CommonUtils.showAlertDialog(1, "提示", "网络连接错误", "确定");
			}
		}
		else if("0000".equals(result.getRespCode()))
		{
			AppState.orderSerialNo=AppState.pointsText=result.getSerialNo();
			AppState.couponName=result.getCouponName();
			Intent intent=new Intent();
			if(payer)
			{
				intent.putExtra("account", account);
				intent.putExtra("orderAmt", orderAmt);
				intent.setClass(AppState.appContext,PaymentActivity.class);
			}
			else
			{
				intent.setClass(AppState.currentActivity,NFCNewActivity.class);
			}
			CommonUtils.startActivityAnimated(intent);
		}
		else
		{
			CommonUtils.showAlertDialog(1, "提示", result.getRespCode()+"|"+result.getRespMsg(), "确定");
		}
	}
}
