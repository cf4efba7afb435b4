/*
 * Sends an AccountPay.Req XML request for an order and pay type, then reacts to the reply on the
 * UI thread. The constructor builds the request string. doInBackground sends it through
 * CommonUtils.requestBean and parses the reply. onPostExecute passes the result to showResult,
 * which either shows an alert or starts an OrderInfoTask. State is shared through static AppState
 * flags and through ResponseCache.pinBlock, which fetchResult writes and showResult reads later.
 */
package com.talvevan.task;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.ResponseCache;
import com.talvevan.model.ResponseHandler;
import com.talvevan.model.ShopInfoBean;
import com.talvevan.task2.XmlHeaderBuilder;

import android.os.AsyncTask;

public class AccountPayTask extends AsyncTask<Integer, Integer, ShopInfoBean>
{
	/**
	 * Holds the last parsed reply. The local variable of the same name in fetchResult shadows it,
	 * so the field is written through this.result.
	 */
	private ShopInfoBean result;
	String request = "";

	public AccountPayTask(String orderId, String payType)
	{
		CommonUtils.startCountdown();
		AppState.showGuide = false;
		request = XmlHeaderBuilder.buildHeader("\"AccountPay.Req\"");
		request += "<orderId>" + orderId + "</orderId>";
		request += "<payType>" + payType + "</payType>";
		request += "</HX>";
		CommonUtils.logDebug("AccountPay = " + request);
	}

	protected ShopInfoBean fetchResult(Integer... params)
	{
		// Once the countdown has finished, no request is sent, and showResult then takes its
		// null-result branch.
		if (AppState.timerFinished)
		{
			return null;
		}

		ShopInfoBean result = null;
		ResponseHandler saxHandler = CommonUtils.requestBean("accountPayEntity_tag", request);
		AppState.versionTag = null;
		if (saxHandler != null)
		{
			// MAKE USE OF THE PARSED XML DATA
			this.result = saxHandler.getAccountPay();
			// showResult reads the card number from ResponseCache.pinBlock rather than from its
			// argument, so this store must happen before onPostExecute.
			ResponseCache.pinBlock = this.result;
			result = this.result;
		}
		return result;
	}

	@Override
	protected ShopInfoBean doInBackground(Integer... params)
	{
		return fetchResult(params);
	}

	@Override
	protected void onPostExecute(ShopInfoBean result)
	{
		showResult(result);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		CommonUtils.showLoadingDialog();
	}

	protected void showResult(ShopInfoBean result)
	{
		// isVip and isDebug both suppress all handling here, and a single call clears isDebug.
		// Only the final else branch calls dismissDialogs.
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
				// These checks run in order. With the timer finished and deviceId "9999",
				// onSessionTimeout runs and the "9999" alert is never reached.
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
				AppState.isSoundOn = true;
				 String cardNumber = ResponseCache.pinBlock.getCardNumber();
				OrderInfoTask myTask = new OrderInfoTask(cardNumber);
				myTask.execute(new Integer[0]);
			}
			else
			{
				AppState.showGuide = true;
				CommonUtils.showAlertDialog(1, "提示", result.getRespCode() + "|" + result.getRespMsg(), "确定");
			}
		}
	}

}
