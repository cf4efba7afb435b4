/*
 * Loads the details of one product for the current user, caches them, and on success opens
 * MdQueryActivity for a result. The constructor escapes the product id and fixes the request.
 * fetchResult sends it in the background and, when a response arrives, stores the details in
 * ResponseCache.homeData and their picture list in ResponseCache.productList. showResult then
 * treats a weight field of "0000" as success and otherwise alerts with weight and unit joined by
 * "|".
 */
package shopping.com.talvevan.task;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.talvevan.model.ResponseCache;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.task2.XmlHeaderBuilder;
import shopping.com.talvevan.activity.MdQueryActivity;
import shopping.com.talvevan.model.ApiResponse;
import shopping.com.talvevan.model.ProductDetail2;
import shopping.com.talvevan.model.RequestTags;

public class ProductInfoTask extends AsyncTask<Integer, Integer, ProductDetail2>
{
	String request = "";
	String tag = "";
	private ProductDetail2 result;

	public ProductInfoTask(String productId, String _tag){
		 CommonUtils.startCountdown();
		 tag = _tag;
         request = XmlHeaderBuilder.buildHeader("\"GetProductInfo.Req\"");
         // A null id is sent as the text "null", and markup is escaped, so "a&b" goes out as
         // "a&amp;b".
         request += "<productId>" + TextUtils.htmlEncode(String.valueOf(productId)) + "</productId>";
         request += "<userId>" + ResponseCache.getUserId() + "</userId>";
         request += "</HX>";
		 CommonUtils.logDebug("商品詳情請求報文====" + request);
    }
	@Override  
    protected void onPreExecute() 
	{  
        super.onPreExecute();  
        CommonUtils.showLoadingDialog();
    }
	@Override
	protected ProductDetail2 doInBackground(Integer... params) {
		return fetchResult(params);
	}
	@Override
	protected void onPostExecute(ProductDetail2 result) {
		showResult(result);
	}
	/**
	 * Skips the request and returns null once timerFinished is set; params is not read.
	 */
	protected ProductDetail2 fetchResult(Integer... params) {
		ProductDetail2 b = null;
		
		if(!AppState.timerFinished)
		{
        	ApiResponse response = CommonUtils.requestProductBean(RequestTags.productQueryTag, request);
        	AppState.versionTag=null;
        	if(response!=null) {
        		// Both caches are written here on the worker thread, before onPostExecute runs,
        		// and are overwritten by each response.
        		result = response.getProductDetail2();
        		ResponseCache.homeData = result;
        		ResponseCache.productList = result.getPictureList();
        		b = result;
        	}
		}
		return b;
	}
	protected void showResult(ProductDetail2 result) 
	{
		// isVip and isDebug return before dismissDialogs; isDebug is cleared so that only one
		// result is dropped.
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
		// Null result: an empty deviceId gives a network error, a set timerFinished a session
		// timeout, "9999" a re-login prompt, and any other deviceId is shown joined with
		// channelCode.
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
		if("0000".equals(result.getWeight()))
		{
			Intent intent=new Intent();
			intent.setClass(AppState.appContext,MdQueryActivity.class);
			// Started from the current activity with request code 0, so the result returns to that
			// activity's onActivityResult.
			AppState.currentActivity.startActivityForResult(intent,0);
		}
		else
		{
			CommonUtils.showAlertDialog(1, "提示", result.getWeight()+"|"+result.getUnit(), "确定");
		}
		
	}
}
