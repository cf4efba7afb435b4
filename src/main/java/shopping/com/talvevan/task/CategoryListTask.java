/*
 * Fetches a category list for a given type and parent id on a background thread and hands the
 * items back to the caller's Handler. The constructor builds the whole XML request up front.
 * onPreExecute shows a loading dialog, doInBackground sends the request through
 * CommonUtils.requestProductBean, and onPostExecute passes the ListResult to handleResponse on the
 * UI thread. handleResponse reads shared AppState flags to choose between alerts, a
 * session-timeout call and Handler messages.
 */
package shopping.com.talvevan.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.talvevan.task2.XmlHeaderBuilder;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;

import shopping.com.talvevan.model.ApiResponse;
import shopping.com.talvevan.model.ListResult;
import shopping.com.talvevan.model.RequestTags;

public class CategoryListTask extends AsyncTask<Integer, Void, ListResult> {

	/**
	 * Built once in the constructor and only read afterwards, so one task instance always sends
	 * the same request.
	 */
	String request ="";
	
	/**
	 * Used when a result arrives with any code other than "0000", or with "0000" and a type of
	 * "10" or "20"; in those cases it must not be null.
	 */
	Handler handler;
	
	/**
	 * Chooses the message code on success: "10" becomes what 0 and "20" becomes what 1000.
	 */
	String categoryType = "";
	
    public CategoryListTask( String type,String parentId ,Handler handler) {
    	// Started before the request is built; requestCategories later skips the server call while
    	// AppState.timerFinished is set.
    	CommonUtils.startCountdown();
    	this.handler = handler;
    	categoryType = type;
		// Create the request
    	request = XmlHeaderBuilder.buildHeader("\"QueryCategoryList.Req\"");
		
    	request+="<type>" + escapeXml(type)+"</type>";
    	request+="<parentId>" + escapeXml(parentId)+"</parentId>";
		request+="</HX>";
		
		CommonUtils.logDebug("商品一二級分類chch===="+request);
    }

	// Escapes values so they cannot break the XML request
	private static String escapeXml(String value) {
		// htmlEncode turns markup characters into entities, so "a<b&c" is sent as "a&lt;b&amp;c".
		// A null value stays null and is not encoded.
		return value == null ? null : TextUtils.htmlEncode(value);
	}

    
    private ListResult response;
	
    protected ListResult requestCategories(Integer... integers) {

		// When the timer flag is already set, no request is sent and null is returned. Given a
		// non-empty deviceId, handleResponse then routes that null to onSessionTimeout.
		if(!AppState.timerFinished){

			ApiResponse fdevRes = CommonUtils.requestProductBean(RequestTags.categoryListTag, request );
			
			// Cleared after every attempt that reaches the server call, whether or not a response
			// came back.
			AppState.versionTag = null;
			
			if(fdevRes!=null){
				response = fdevRes.getListResult();
				return response;
			}else{
				return null;
			}
			
		}else{
			return null;
		}
    }

    protected void handleResponse(ListResult nicknameResult) {
		if (AppState.isVip) {
			CommonUtils.logDebug("GlobalInfo.returnKey");
		} else {
			if (AppState.isDebug) {
				AppState.isDebug = false;
			} else {

				// Reached only past the isVip and isDebug checks, so on those two paths the
				// loading dialog from onPreExecute is not dismissed here.
				CommonUtils.dismissDialogs();
				
				if (AppState.isUpdating) {
					CommonUtils.showAlertDialog(
							18,
							"提示",
								"你的帐户在其它设备登录。"+
								"如非本人操作,则密码可能已泄露,请及时修改密码!"
							,"重新登录");
				}else if (!NetworkUtils.isNetworkConnected(AppState.appContext)) {
						CommonUtils.showAlertDialog(
							6,
							"温馨提示", "请先打开网络连接", "确定");
					
				} else {
					// A null result means no reply or a skipped request. The alert is picked in
					// order: empty deviceId, then timerFinished, then deviceId "9999", and
					// otherwise deviceId and channelCode joined by "|".
					if (nicknameResult == null) {
						if(AppState.deviceId.equals("")){
							CommonUtils.showAlertDialog(
									1,
									"提示", "网络连接错误", "确定");
						}else{
							if (AppState.timerFinished) {
								CommonUtils.onSessionTimeout();
							} else {
								if("9999".equals(AppState.deviceId)){
									CommonUtils.showAlertDialog(
											4,
											"提示", "登陆超时,请重新登录","确定");
								}else{
									CommonUtils.showAlertDialog(
											1,
											"提示", AppState.deviceId+"|"+AppState.channelCode, "确定");
								}
							}
						}
					} else {
						if ("0000".equals(nicknameResult
								.getCode())) {
							// The two checks are independent, so a type other than "10" or "20"
							// sends no message on success.
							if (categoryType.equals("10")) {
								Message m=new Message();
								m.what=0;
								m.obj=nicknameResult.getItems();
								handler.sendMessage(m);
							}
							if (categoryType.equals("20")) {
								Message m=new Message();
								m.what=1000;
								m.obj=nicknameResult.getItems();
								handler.sendMessage(m);
							}
						} else {
							
							// The failure message carries what 1 and no obj. It is sent before the
							// alert, which joins code and message, e.g. "E1" and "bad" show as
							// "E1|bad".
							Message m=new Message();
							m.what=1;
							handler.sendMessage(m);
							
							CommonUtils.showAlertDialog(
									1, "提示",
									nicknameResult.getCode() + "|"
                                            + nicknameResult.getMessage(), "确定");
						}
					}
				}
			}
		}
	}
    
	@Override
	protected ListResult doInBackground(Integer... args) {
		return requestCategories(args);
	}

	@Override
	protected void onPostExecute(ListResult result) {
		handleResponse(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		// Runs on the UI thread before doInBackground, so the dialog is up while the request is in
		// flight.
		CommonUtils.showLoadingDialog();
	}


}
