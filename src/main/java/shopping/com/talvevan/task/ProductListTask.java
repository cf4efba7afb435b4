/*
 * Queries a page of products filtered by user, category, keyword and status. It then either
 * delivers the items to a Handler or opens the main shopping screen. All four strings are escaped
 * through xmlText into a request built once in the constructor. execute() shows a loading dialog,
 * fetchResult sends the request off the UI thread, and showResult acts on the GoodsItem reply,
 * whose name field carries the status. The handler may be null: success then opens
 * ShoppingMainActivity, and failure only shows an alert.
 */
package shopping.com.talvevan.task;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.task2.XmlHeaderBuilder;
import shopping.com.talvevan.activity.ShoppingMainActivity;
import shopping.com.talvevan.model.ApiResponse;
import com.talvevan.model.ResponseCache;
import shopping.com.talvevan.model.GoodsItem;
import shopping.com.talvevan.model.RequestTags;

public class ProductListTask extends AsyncTask<Integer, Integer, GoodsItem>
{
	String request = "";
	int page = 0;
	int pageSize = 0;
	String sourceTag = "";
	Handler handler;
	private GoodsItem result;

	/**
	 * status is the last parameter but is written before page and pageSize in the XML. A null
	 * string is sent as "null", and the page numbers are copied as plain integers.
	 */
	public ProductListTask(String _sourceTag, String userId,  String categoryId, String keyword, int _page,int _pageSize, Handler h, String status){
		 CommonUtils.startCountdown();
		 page = _page;
		 pageSize = _pageSize;
		 handler = h;
		 sourceTag = _sourceTag;
         request = XmlHeaderBuilder.buildHeader("\"QueryProductList.Req\"");
         
         request += "<userId>" + xmlText(userId) + "</userId>";//用户ID
         request += "<CategoryId>" + xmlText(categoryId) + "</CategoryId>";
         request += "<keyword>" + xmlText(keyword) + "</keyword>";
         request += "<status>" + xmlText(status) + "</status>";
         request += "<page>" + page + "</page>";
         request += "<pageSize>" + pageSize + "</pageSize>";
         
         request += "</HX>";
		 CommonUtils.logDebug("商品列表請求報文====" + request);
    }
	/**
	 * Escapes text for an element body, e.g. "A&B" becomes "A&amp;B". A null argument becomes the
	 * text "null".
	 */
	private static String xmlText(String value) {
		return TextUtils.htmlEncode(String.valueOf(value));
	}
	@Override  
    protected void onPreExecute() 
	{  
        super.onPreExecute();  
        CommonUtils.showLoadingDialog();
    }
	@Override
	protected GoodsItem doInBackground(Integer... params) {
		return fetchResult(params);
	}
	@Override
	protected void onPostExecute(GoodsItem result) {
		showResult(result);
	}
	/**
	 * Returns null when timerFinished is set or no response arrives; params is not read.
	 */
	protected GoodsItem fetchResult(Integer... params) {
		GoodsItem b = null;
		
		if(!AppState.timerFinished)
		{
        	ApiResponse response = CommonUtils.requestProductBean(RequestTags.productListTag, request);
        	// Cleared after each request that is actually sent.
        	AppState.versionTag=null;
        	if(response!=null) {
        		result = response.getGoodsItem();
        		// The list replaces ResponseCache.favoriteList only while AppState.isRefreshing is
        		// set; otherwise the cache keeps its earlier contents.
        		if(AppState.isRefreshing)ResponseCache.favoriteList = result.getItems();
        		b = result;
        	}
		}
		return b;
	}
	protected void showResult(GoodsItem result) 
	{
		// Both flags return before dismissDialogs, and neither sends anything to the handler;
		// isDebug is reset so only one result is dropped.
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
		// timeout, "9999" a re-login prompt, and any other deviceId such as "E01" shows "E01|"
		// plus channelCode.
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
		if("0000".equals(result.getName()))
		{
			// without a handler, open the main shopping screen instead of delivering the items
			if(handler==null)
			{
			    Intent intent = new Intent();
			    intent.setClass(AppState.appContext,ShoppingMainActivity.class);
			    CommonUtils.startActivityAnimated(intent);	
			}
			else
			{
				// Message 0 carries the item list as obj.
				Message msg = new Message();
				msg.what = 0;
				msg.obj = result.getItems();//添加商品
				handler.sendMessage(msg);
			}
		}
		else
		{
			// Message 1 goes out only when a handler exists, while the alert appears either way;
			// for example, name "2001" and description "none" show "2001|none".
			Message msg = new Message();
			msg.what = 1;
			if(handler!=null)handler.sendMessage(msg);
			CommonUtils.showAlertDialog(1, "提示", result.getName()+"|"+result.getDescription(), "确定");
		}
		
	}
}
