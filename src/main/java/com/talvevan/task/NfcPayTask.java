/*
 * Submits a card payment read over NFC and, on success, chains a CustomerInfoRedirectTask. The
 * constructor assembles the NFCPay.Req XML by hand, header included, from its twelve arguments
 * plus the cached user id and AppState.categoryName. fetchResult posts the request under the
 * "NFCPay" tag unless the countdown has finished. showResult then picks either an alert or the
 * follow-up task.
 */
package com.talvevan.task;

import android.os.AsyncTask;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.CardDetails;
import com.talvevan.model.ResponseCache;
import com.talvevan.model.ResponseHandler;

public class NfcPayTask extends AsyncTask<Integer, Integer, CardDetails>
{
	/**
	 * Holds the last parsed reply after fetchResult returns.
	 */
	private CardDetails nfcResult;
	String request = "";
	boolean sent = false;

	public NfcPayTask(String terminalId,  String transType, String currency, 
						String orderId,String accountNumber,String pin, String track2Data, 
						String merchantOrderTime,String mac,String dynamicKeyData,String dcData, String transTerminalId)
	{
		AppState.showGuide = false;
		CommonUtils.startCountdown();
		// The header is written inline rather than through XmlHeaderBuilder. It carries a sendTime
		// from CommonUtils.currentTimestamp and a fixed sendSeqId.
		request = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>";
		request += "<HX application=\"NFCPay.Req\" version=\"1.0.0\"";
		request += " sendTime=\"" + CommonUtils.currentTimestamp() + "\" sendSeqId=\"043420\">";
		// ResponseCache.transactionLog must be non-null here, as in the other tasks that read the
		// user id in their constructors.
		request += "<userId>" + ResponseCache.transactionLog.getUserId() + "</userId>";
		request += "<terminalId>" + terminalId + "</terminalId>";
		request += "<terminalInfo>"+AppState.categoryName+"</terminalInfo>";
		request += "<transType>" + transType + "</transType>";
		request += "<orderId>" + orderId+ "</orderId>";
		request += "<mac>" +mac+"</mac>";
		request += "<currency>" + currency + "</currency>";
		request += "<accountNumber>" + accountNumber + "</accountNumber>";
		request += "<dynamicKeyData>" + dynamicKeyData+ "</dynamicKeyData>";
		request += "<merchantOrderTime>" + merchantOrderTime+ "</merchantOrderTime>";
		// The merchantOrderId element is always present but always empty.
		request += "<merchantOrderId></merchantOrderId>";
		request += "<pin>"+pin+"</pin>";
		request += "<track2Data>"+track2Data+"</track2Data>";
		request += "<merchantId>YOUR_MERCHANT_ID</merchantId>";
		request += "<dcData>"+dcData +"</dcData>";
		request += "<transTerminalId>"+transTerminalId +"</transTerminalId>";
		request += "</HX>";
		// the request carries card data and the PIN block, so it is not logged
		CommonUtils.logDebug("NFCPaysend");
	}

	protected CardDetails fetchResult(Integer... params)
	{
		if (AppState.timerFinished)
		{
			return null;
		}
		CardDetails result = null;
		ResponseHandler saxHandler = CommonUtils.requestBean("NFCPay", request);
		AppState.versionTag = null;
		if (saxHandler != null)
		{
			// MAKE USE OF THE PARSED XML DATA
	   	    nfcResult = saxHandler.getNfcPay();
	   	    // The parsed reply also replaces ResponseCache.cardDetails.
	   	    ResponseCache.cardDetails = nfcResult;
	   	    result = nfcResult;
		}
		return result;
	}

	@Override
	protected CardDetails doInBackground(Integer... params)
	{
		return fetchResult(params);
	}

	@Override
	protected void onPostExecute(CardDetails result)
	{
		showResult(result);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		CommonUtils.showLoadingDialog();
	}

	protected void showResult(CardDetails result)
	{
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
					// Both the null-result fallback and the rejected-reply alert use type 12,
					// where the other tasks in this package use 1.
					CommonUtils.showAlertDialog(12, "提示", AppState.deviceId + "|" + AppState.channelCode, "确定");
				}
			}
			else if ("0000".equals(result.getRespCode()))
			{
				// The constructor clears showGuide, and only the two branches that handle a reply
				// with a response code set it back to true. Every other branch leaves it false.
				AppState.showGuide = true;
				AppState.isSoundOn = true;
				CustomerInfoRedirectTask myTask = new CustomerInfoRedirectTask("AsyncNFCPay");
				myTask.execute(new Integer[0]);
			}
			else
			{
				AppState.showGuide = true;
				// Only respMsg is shown here, without the response code that the other tasks put
				// in front of it.
				CommonUtils.showAlertDialog(12, "提示", result.getRespMsg() + "!请重新扫描IC卡", "确定");
			}
		}
	}
}
