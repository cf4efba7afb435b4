/*
 * Submits a real-name verification: a name, an ID number, two ID images and the current user id,
 * with idcardType fixed at "01". The constructor builds the XML and keeps accountType for the
 * follow-up dialog. doInBackground posts the XML with the "userAuth_tag" tag and also stores the
 * reply in ResponseCache.printerConfig. showAuthResult then shows an AuthResultDialog on "0000"
 * and an alert in every other case.
 */
package com.talvevan.task;

import android.os.AsyncTask;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.ResponseHandler;
import com.talvevan.model.ResponseCache;
import com.talvevan.model.UserProfileBean;
import com.talvevan.task2.XmlHeaderBuilder;

public class UserAuthTask extends AsyncTask{

	private UserProfileBean authResult ;
	String requestXml = "";
	/**
	 * Read by AuthResultDialog after a successful submission. It must match one of the codes that
	 * dialog checks, or the user lands on BbmMainActivity.
	 */
	String accountType = "";
	
	
	public UserAuthTask(String name,String idcardNum,String idcardImg,String idcardImgOpposite,String accountType){
		CommonUtils.startCountdown();
		this.accountType = accountType;
		
		requestXml = XmlHeaderBuilder.buildHeader("\"UserAuth.Req\"");
		requestXml += "<name>"+escapeXml(name)+"</name>";
		requestXml += "<idcardNum>"+escapeXml(idcardNum)+"</idcardNum>";
		// Unlike the caller-supplied fields, the user id is inserted unescaped from
		// ResponseCache.transactionLog.
		requestXml += "<userId>"+ResponseCache.transactionLog.getUserId()+"</userId>";
		requestXml += "<idcardType>01</idcardType>";
		requestXml += "<idcardImg>"+escapeXml(idcardImg)+"</idcardImg>";
		requestXml += "<idcardImgOpposite>"+escapeXml(idcardImgOpposite)+"</idcardImgOpposite>";
		requestXml += "</HX>";
		CommonUtils.logDebug("实名认证============"+requestXml);
	}

	private static String escapeXml(String value) {
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c); break;
			}
		}
		return sb.toString();
	}

	/**
	 * Returns null when AppState.timerFinished is already set or when requestBean returns nothing,
	 * and sends no request in the first case.
	 */
	protected UserProfileBean fetchAuth(Integer... arg0) {
		if(!AppState.timerFinished)
		{
			ResponseHandler bean = CommonUtils.requestBean("userAuth_tag", requestXml);
			AppState.versionTag = null;
			
			if(bean != null)
			{
				authResult = bean.getUserAuth();
				// The success and error branches below read status and message from
				// ResponseCache.printerConfig rather than from the result, so this must be set
				// before showAuthResult runs.
				ResponseCache.printerConfig = authResult;
				return authResult;
			}else
				return null;
		}else
			return null;
	}

	protected void showAuthResult(UserProfileBean result){
		
		if(AppState.isVip)
		{
			return ;
		}
		
		if(AppState.isDebug)
		{
			AppState.isDebug = false;
			return;
		}
			
		CommonUtils.dismissDialogs();
		// The alert about a login on another device takes priority over both the network check and
		// the result itself.
		if(AppState.isUpdating)
		{
			CommonUtils.showAlertDialog(18,"提示","你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!","重新登录");
		}
		else if(!NetworkUtils.isNetworkConnected(AppState.appContext))
		{
			CommonUtils.showAlertDialog(6,"温馨提示","请先打开网络连接","确定");
		}
		else
		{
			if(result == null)
			{
				// An empty deviceId is checked before the timer, so it always gives the
				// network-error alert.
				if(AppState.deviceId.equals(""))
				{
					CommonUtils.showAlertDialog(1,"提示","网络连接错误","确定");
				}
				else 
				{
					if(AppState.timerFinished)
					{
						CommonUtils.onSessionTimeout();
					}
					else
					{
						if("9999".equals(AppState.deviceId)){
							CommonUtils.showAlertDialog(4,"提示","登陆超时,请重新登录","确定");
							
						}else{
							CommonUtils.logDebug("错误=============="+AppState.deviceId+AppState.channelCode);
								CommonUtils.showAlertDialog(1,"提示",AppState.deviceId+"|"+AppState.channelCode,"确定");
						}
					}
				}
			}
			else
			{
				if("0000".equals(result.getCode()))
				{
					// The cached reply's auth status is copied into AppState.cityName before the
					// dialog, which is created in mode 1, is shown.
					com.talvevan.core.AppState.cityName = com.talvevan.model.ResponseCache.printerConfig.getAuthStatus();
					AuthResultDialog dialog = new AuthResultDialog(this, 1, AppState.appContext, 2131296557,"提示","提交成功,预计审核通过时间为24小时", "确定");
					dialog.setCanceledOnTouchOutside(false);
					dialog.show();
				}
				else if("0001".equals(result.getCode()))
				{
					CommonUtils.showAlertDialog(1, "提示", com.talvevan.model.ResponseCache.printerConfig.getMessage(), "确定");
				}
				else
				{
					CommonUtils.showAlertDialog(1, "提示", com.talvevan.model.ResponseCache.printerConfig.getMessage(), "确定");
				}
			}
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return this.fetchAuth((Integer[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		this.showAuthResult((UserProfileBean) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The loading dialog is later removed by dismissDialogs in showAuthResult, unless the
		// isVip or isDebug checks return first.
		CommonUtils.showLoadingDialog();
	}
	
}
