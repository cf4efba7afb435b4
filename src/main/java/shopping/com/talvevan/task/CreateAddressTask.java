/*
 * Saves a new shipping address for the current user and, on success, opens a follow-up screen
 * chosen by the caller. The constructor builds the XML request from the form values and
 * ResponseCache.getUserId(). doInBackground posts it via CommonUtils.requestProductBean and
 * returns the Profile from the reply. handleResponse, on the UI thread, either navigates or shows
 * an alert. The AppState checks used by the other tasks decide which alert appears when no result
 * is available.
 */
package shopping.com.talvevan.task;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.talvevan.model.ResponseCache;
import com.talvevan.task2.XmlHeaderBuilder;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;

import shopping.com.talvevan.activity.ShoppingAddrListActivity;
import shopping.com.talvevan.activity.ShoppingCarListActivity;
import shopping.com.talvevan.model.ApiResponse;
import shopping.com.talvevan.model.Profile;
import shopping.com.talvevan.model.RequestTags;

public class CreateAddressTask extends AsyncTask<Integer, Void, Profile> {

	String request ="";
	/**
	 * Read only on success. "01" opens the address list with extra addrcom "01", "02" opens the
	 * cart list, and any other value opens nothing after the dialogs are dismissed.
	 */
	String target="";
	
    public CreateAddressTask(String goTo,String name,String location,
    		String phoneNo,
    		String postCode) {
    	CommonUtils.startCountdown();
    	target=goTo;
		// Create the request
    	request = XmlHeaderBuilder.buildHeader("\"CreateShopingAddr.Req\"");
		
    	request+="<name>" + escapeXml(name)+"</name>";
    	request+="<addr>" + escapeXml(location)+"</addr>";
    	request+="<mobile>" + escapeXml(phoneNo)+"</mobile>";
    	request+="<postCode>" + escapeXml(postCode)+"</postCode>";
    	// Taken from ResponseCache when the task is built, so the user must already be set at that
    	// point.
    	request+="<userId>" + ResponseCache.getUserId()+"</userId>";
    	// isCommon is always 0 and tel is always an empty element, whatever the caller passes.
    	request+="<isCommon>0</isCommon>";
    	request+="<tel></tel>";
    	
		request+="</HX>";
		
		CommonUtils.logDebug("添加收货地址chch===="+request);
    }

	// Escapes user input so it cannot break the XML request
	private static String escapeXml(String value) {
		// htmlEncode turns markup characters into entities, so "A&B" is sent as "A&amp;B". A null
		// value stays null.
		return value == null ? null : TextUtils.htmlEncode(value);
	}

    
    private Profile response;
	
    protected Profile saveAddress(Integer... integers) {

		// Skips the server call once the timer flag is set; the null result then goes through the
		// null branch of handleResponse.
		if(!AppState.timerFinished){

			ApiResponse fdevRes = CommonUtils.requestProductBean(RequestTags.createShoppingAddrTag, request );
			
			AppState.versionTag = null;
			
			if(fdevRes!=null){
				// The Profile carries the status in its nickname field and the error text in its
				// signature field, as handleResponse reads them.
				response = fdevRes.getProfile();
				return response;
			}else{
				return null;
			}
			
		}else{
			return null;
		}
    }

    protected void handleResponse(Profile nicknameResult) {
		if (AppState.isVip) {
			CommonUtils.logDebug("GlobalInfo.returnKey");
		} else {
			// When isDebug is set, it is only cleared and nothing is shown, so the next result is
			// handled normally.
			if (AppState.isDebug) {
				AppState.isDebug = false;
			} else {

				CommonUtils.dismissDialogs();
				
				// isUpdating is checked before connectivity, so that alert appears even when the
				// device is offline.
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
						// Success is a nickname of "0000". Because the literal is the receiver, a
						// null nickname takes the failure branch instead of throwing.
						if ("0000".equals(nicknameResult
								.getNickname())) {
							Intent intent = new Intent();
							if(target.equals("01")) {
								intent.putExtra("addrcom", "01");
								intent.setClass(AppState.appContext, ShoppingAddrListActivity.class);
								// The Intent's class is set against AppState.appContext, and
								// starting it is left to startActivitySlide.
								CommonUtils.startActivitySlide(intent);
							}else if(target.equals("02")) {
								intent.setClass(AppState.appContext, ShoppingCarListActivity.class);
								CommonUtils.startActivitySlide(intent);
							}
						} else {
							CommonUtils.showAlertDialog(
									1, "提示",
									nicknameResult.getNickname() + "|"
                                            + nicknameResult.getSignature(), "确定");
						}
					}
				}
			}
		}
	}
    
	@Override
	protected Profile doInBackground(Integer... args) {
		return saveAddress(args);
	}

	@Override
	protected void onPostExecute(Profile result) {
		handleResponse(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		CommonUtils.showLoadingDialog();
	}


}
