/*
 * Asks the server to delete one shopping cart and, on success, starts a cart reload. The
 * constructor builds the whole XML request up front, so each instance sends a fixed request.
 * execute() shows a loading dialog in onPreExecute, fetchResult sends the request on the
 * background thread, and showResult handles the outcome on the UI thread. Shared AppState flags
 * steer both halves: a set timerFinished skips the request, and several flags in showResult end
 * handling before any reply field is read.
 */
package shopping.com.talvevan.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.task2.XmlHeaderBuilder;
import shopping.com.talvevan.model.ApiResponse;
import shopping.com.talvevan.model.RequestTags;
import shopping.com.talvevan.model.TagInfo;

public class DeleteCartTask extends AsyncTask<Integer, Integer, TagInfo>
{
	String request = "";
	Handler handler;
	/**
	 * Written by fetchResult on the worker thread. showResult reads its parameter of the same
	 * name, which is this same object passed through onPostExecute.
	 */
	private TagInfo result;

	public DeleteCartTask(String shoppingCarId, Handler h){
		 CommonUtils.startCountdown();
		 handler = h;
         request = XmlHeaderBuilder.buildHeader("\"DeleteShoppingCar.Req\"");
         // String.valueOf sends a null id as the text "null". Markup is escaped, so "a<b" goes out
         // as "a&lt;b".
         request += "<shoppingCarId>" + TextUtils.htmlEncode(String.valueOf(shoppingCarId)) + "</shoppingCarId>";
         request += "<status>20</status>";
         request += "</HX>";
		 CommonUtils.logDebug("删除购物车chch====" + request);
    }
	@Override  
    protected void onPreExecute() 
	{  
        super.onPreExecute();  
        CommonUtils.showLoadingDialog();
    }
	@Override
	protected TagInfo doInBackground(Integer... params) {
		return fetchResult(params);
	}
	@Override
	protected void onPostExecute(TagInfo result) {
		showResult(result);
	}
	/**
	 * Returns null when timerFinished is already set or the request gives no response, and
	 * showResult tells these apart by checking the flags again; params is not read.
	 */
	protected TagInfo fetchResult(Integer... params) {
		TagInfo b = null;
		
		if(!AppState.timerFinished)
		{
        	ApiResponse response = CommonUtils.requestProductBean(RequestTags.deleteShoppingCarTag, request);
        	// Cleared after every request that is actually sent, whether or not a response came
        	// back.
        	AppState.versionTag=null;
        	if(response!=null) {
        		result = response.getTagInfo();
        		b = result;
        	}
		}
		return b;
	}
	protected void showResult(TagInfo result) 
	{
		// When isVip or isDebug is set, handling stops before dismissDialogs, so the loading
		// dialog is not dismissed here; isDebug is also reset, so only one result is dropped this
		// way.
		if(AppState.isVip)
		{
			CommonUtils.logDebug("GlobalInfo.returnKey");
			return;
		}
		if(AppState.isDebug) {
			AppState.isDebug = false;
			return;
		}
		
		CommonUtils.dismissDialogs();
		if(AppState.isUpdating)
		{
			CommonUtils.showAlertDialog(18, "提示", "你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!", "重新登录");
			return;
		}
		if(!NetworkUtils.isNetworkConnected(AppState.appContext)) 
		{
			CommonUtils.showAlertDialog(6, "温馨提示", "请先打开网络连接", "确定");
			return;
		}
		// A null result picks its alert from AppState: an empty deviceId gives a network error, a
		// set timerFinished a session timeout, "9999" a re-login prompt, and any other deviceId
		// such as "E01" shows "E01|" followed by channelCode.
		if(result==null)
		{
			if(AppState.deviceId.equals("")) 
			{
				CommonUtils.showAlertDialog(1, "提示", "网络连接错误", "确定");
				return;
			}
			if(AppState.timerFinished)
			{
				CommonUtils.onSessionTimeout();//超时
				return;
			}
			if("9999".equals(AppState.deviceId)) {
			    CommonUtils.showAlertDialog(4, "提示", "登陆超时,请重新登录", "确定");
			}else{
			    CommonUtils.showAlertDialog(1, "提示", AppState.deviceId + "|" + AppState.channelCode, "确定");
			}
			return;
		}
		// The reply's name field carries the status code, and its icon field holds the detail
		// shown on failure.
		if("0000".equals(result.getName()))
		{
			// The caller's handler is passed on to the reload task.
			new ShoppingCartLoadTask(handler).execute();//刷新购物车
		}
		else
		{
			CommonUtils.showAlertDialog(1, "提示", result.getName() + "|" + result.getIcon(), "确定");
		}
		
	}
}
