/*
 * Cancels an order and requests a refund computed from the cached order amount and refund
 * percentage, then confirms success in a PromptDialog. The refund is worked out by field
 * initializers, which run before the constructor body builds the OrderCancel.Req. fetchResult
 * posts the request unless the countdown has finished and caches the reply in
 * ResponseCache.notifyInfo. showResult then chooses between an alert and the dialog.
 */
package com.talvevan.task;

import android.os.AsyncTask;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.ResponseCache;
import com.talvevan.model.NotifyInfo;
import com.talvevan.model.ResponseHandler;
import com.talvevan.task2.XmlHeaderBuilder;

public class OrderCancelTask extends AsyncTask<Integer, Integer, NotifyInfo>
{
	String request = "";

	private NotifyInfo orderUrge;
	/**
	 * Both initializers run when the task is created and pass the cached values to
	 * Integer.valueOf, so bankTransferInfo and transactionLog must be non-null at that point.
	 */
	int orderAmt = Integer.valueOf(ResponseCache.bankTransferInfo.getOrderAmt());
	int percent = Integer.valueOf(ResponseCache.transactionLog.getRefundPercent());
	/**
	 * This is integer arithmetic. With orderAmt 2500, percent 100 gives 2500 * 100 / 100 = 2500,
	 * while percent 50 gives 2500 * 50 / 100 = 1250.
	 */
	int refundFee = (int) ((long) orderAmt * percent / 100);
	/**
	 * In refundFee, the long cast keeps the product from overflowing int. For example, orderAmt
	 * 30000000 with percent 100 gives 3000000000, which is above the int limit of 2147483647,
	 * before the division brings it back to 30000000.
	 */
	String refundFeeText = refundFee+"";

	public OrderCancelTask(String orderId)
	{
		CommonUtils.startCountdown();
		request = XmlHeaderBuilder.buildHeader("\"OrderCancel.Req\"");
		request += "<userId>" + ResponseCache.transactionLog.getUserId() + "</userId>";
		// orderAmt is sent exactly as read from the cache, next to the refund computed from it.
		request += "<orderAmt>" + ResponseCache.bankTransferInfo.getOrderAmt() + "</orderAmt>";
		request += "<refundFee>" + refundFeeText + "</refundFee>";
		request += "<orderId>" + orderId + "</orderId>";
		request += "</HX>";
		CommonUtils.logDebug("AsyncBalanceQuery = " + request);
	}

	protected NotifyInfo fetchResult(Integer... params)
	{
		if (AppState.timerFinished)
		{
			return null;
		}
		NotifyInfo result = null;
		ResponseHandler saxHandler = CommonUtils.requestBean("OrderUrgeEntity_tag", request);
		AppState.versionTag = null;
		if (saxHandler != null)
		{
			// MAKE USE OF THE PARSED XML DATA
			orderUrge = saxHandler.getOrderUrge();
			// The parsed reply also replaces ResponseCache.notifyInfo.
			ResponseCache.notifyInfo = orderUrge;
			result = orderUrge;
		}
		return result;
	}

	@Override
	protected NotifyInfo doInBackground(Integer... params)
	{
		return fetchResult(params);
	}

	@Override
	protected void onPostExecute(NotifyInfo result)
	{
		showResult(result);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		CommonUtils.showLoadingDialog();
	}

	protected void showResult(NotifyInfo result)
	{
		if (AppState.isVip)
		{
			// do nothing
		}
		else if (AppState.isDebug)
		{
			AppState.isDebug = false;
		} else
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
				CommonUtils.logDebug("0000");
				// Type 1 gives a one-button dialog whose confirm starts a
				// CustomerInfoRedirectTask. This task is passed in as the owner, and the dialog
				// cannot be closed by touching outside it.
				PromptDialog dialog = new PromptDialog(this, 1, AppState.appContext, 2131296557, "提示", "订单取消成功,退款已返回账户", "确定");
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();

			} else
			{
				CommonUtils.showAlertDialog(1, "提示", result.getRespCode() + "|" + result.getRespMsg(), "确定");
			}
		}
	}

}
