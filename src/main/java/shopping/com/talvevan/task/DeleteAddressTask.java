/*
 * Deletes one shipping address for the current user and then reopens the address list. The
 * constructor builds the request, doInBackground sends it and keeps the reply's BannerInfo, and
 * handleResponse on the UI thread dismisses the dialogs and either navigates or explains the
 * failure. When no result arrives, AppState values decide between a network alert,
 * onSessionTimeout, a login-timeout alert and an alert showing deviceId and channelCode.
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
import shopping.com.talvevan.model.ApiResponse;
import shopping.com.talvevan.model.BannerInfo;
import shopping.com.talvevan.model.RequestTags;

public class DeleteAddressTask extends AsyncTask<Integer, Void, BannerInfo> {

	String request ="";
	
    /**
     * The type argument is sent as the shopingAddrId value.
     */
    public DeleteAddressTask(String type) {
    	CommonUtils.startCountdown();
		// Create the request
    	request = XmlHeaderBuilder.buildHeader("\"DeleteShopingAddr.Req\"");
		
    	request+="<shopingAddrId>" + escapeXml(type)+"</shopingAddrId>";
    	// Read from ResponseCache when the task is constructed, not when it executes.
    	request+="<userId>" + ResponseCache.getUserId()+"</userId>";
		request+="</HX>";
		
		CommonUtils.logDebug("删除收货地址chch===="+request);
    }

	// Escapes values so they cannot break the XML request
	private static String escapeXml(String value) {
		// htmlEncode turns markup characters into entities, so "7&8" is sent as "7&amp;8". A null
		// id stays null.
		return value == null ? null : TextUtils.htmlEncode(value);
	}

    
    private BannerInfo response;
	
    protected BannerInfo deleteAddress(Integer... integers) {

		if(!AppState.timerFinished){

			// Sent only while AppState.timerFinished is false; otherwise null is returned and the
			// null branch of handleResponse runs.
			ApiResponse fdevRes = CommonUtils.requestProductBean(RequestTags.deleteShoppingAddrTag, request );
			
			AppState.versionTag = null;
			
			if(fdevRes!=null){
				response = fdevRes.getBannerInfo();
				return response;
			}else{
				return null;
			}
			
		}else{
			return null;
		}
    }

    protected void handleResponse(BannerInfo nicknameResult) {
		if (AppState.isVip) {
			CommonUtils.logDebug("GlobalInfo.returnKey");
		} else {
			if (AppState.isDebug) {
				AppState.isDebug = false;
			} else {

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
					if (nicknameResult == null) {
						// Checked first, so an empty deviceId gives the network error alert even
						// if the timer has finished.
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
						// A code of "0000" means success. Any other code, null included, shows the
						// code and desc joined by "|".
						if ("0000".equals(nicknameResult
								.getCode())) {
							Intent intent = new Intent();
							// Uses the same extra as the "01" path of CreateAddressTask, so the
							// list screen is opened the same way after a delete.
							intent.putExtra("addrcom", "01");
							intent.setClass(AppState.appContext, ShoppingAddrListActivity.class);
							CommonUtils.startActivitySlide(intent);
						} else {
							CommonUtils.showAlertDialog(
									1, "提示",
									nicknameResult.getCode() + "|"
                                            + nicknameResult.getDesc(), "确定");
						}
					}
				}
			}
		}
	}
    
	@Override
	protected BannerInfo doInBackground(Integer... args) {
		return deleteAddress(args);
	}

	@Override
	protected void onPostExecute(BannerInfo result) {
		handleResponse(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		CommonUtils.showLoadingDialog();
	}


}
