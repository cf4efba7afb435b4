/*
 * Fetches one page of the current user's favourites and hands it to a Handler. The constructor
 * builds the request from ResponseCache.getUserId() and the page numbers. execute() shows a
 * loading dialog, fetchResult runs the request in the background, and showResult reports back on
 * the UI thread. On a "0000" keyword the caller's handler gets message 0 with the result list.
 * Otherwise it gets message 1 with no payload, followed by an alert.
 */
package shopping.com.talvevan.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.talvevan.model.ResponseCache;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.task2.XmlHeaderBuilder;
import shopping.com.talvevan.model.ApiResponse;
import shopping.com.talvevan.model.RequestTags;
import shopping.com.talvevan.model.SearchResult;

public class FavoritesListTask extends AsyncTask<Integer, Integer, SearchResult>
{
	String request = "";
	/**
	 * Written into the request once, in the constructor, so changing page or pageSize afterwards
	 * does not change what is sent.
	 */
	int page = 0;
	int pageSize = 0;
	/**
	 * Must be non-null, because showResult sends to it without a check on both the success and the
	 * failure path.
	 */
	Handler handler;
	private SearchResult result;

	public FavoritesListTask(int _page,int _pageSize, Handler h){
		 CommonUtils.startCountdown();
		 page = _page;
		 pageSize = _pageSize;
		 handler = h;
         request = XmlHeaderBuilder.buildHeader("\"FavoritesList.Req\"");
         
		 request += "<userId>" + ResponseCache.getUserId() + "</userId>";//用户ID
		 request += "<page>" + page + "</page>";
		 request += "<pageSize>" + pageSize + "</pageSize>";
         
		 request += "</HX>";
		 CommonUtils.logDebug("收藏列表chch====" + request);
    }
	@Override  
    protected void onPreExecute() 
	{  
        super.onPreExecute();  
        CommonUtils.showLoadingDialog();
    }
	@Override
	protected SearchResult doInBackground(Integer... params) {
		return fetchResult(params);
	}
	@Override
	protected void onPostExecute(SearchResult result) {
		showResult(result);
	}
	/**
	 * Returns null when timerFinished is set or no response arrives; otherwise it returns the
	 * reply's SearchResult, which is also kept in the result field.
	 */
	protected SearchResult fetchResult(Integer... params) {
		SearchResult b = null;
		
		if(!AppState.timerFinished)
		{
        	ApiResponse response = CommonUtils.requestProductBean(RequestTags.favoritesListTag, request);
        	// Cleared after each request that is actually sent.
        	AppState.versionTag=null;
        	if(response!=null) {
        		result = response.getSearchResult();
        		b = result;
        	}
		}
		return b;
	}
	protected void showResult(SearchResult result) 
	{
		// These two flags end handling before dismissDialogs runs, and nothing is sent to the
		// handler in either case.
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
		// timeout, "9999" a re-login prompt, and any other deviceId is shown with channelCode.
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
		// The keyword field carries the status. Because the size of getResults() is logged, a null
		// list would throw here before the message is sent.
		if("0000".equals(result.getKeyword()))
		{
			Message msg = new Message();
			msg.what = 0;
		    msg.obj = result.getResults();//添加商品
		    CommonUtils.logDebug("我收藏的数量 ================="+result.getResults().size());
			handler.sendMessage(msg);
		}
		else
		{
			// Message 1 carries no obj and is sent before the alert opens; the alert joins keyword
			// and total with "|".
			Message msg = new Message();
			msg.what = 1;
			handler.sendMessage(msg);
			CommonUtils.showAlertDialog(1, "提示", result.getKeyword()+"|"+result.getTotal(), "确定");
		}
		
	}
}
