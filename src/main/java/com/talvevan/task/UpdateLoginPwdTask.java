/*
 * Changes the login password. The constructor escapes the user id, old password, new password and
 * check code into the request XML. doInBackground posts it with the "updataLoginPsw_tag" tag,
 * after a loading dialog has been shown. showUpdateResult turns the PaymentBean into an alert or,
 * on code "0000", into an UpdatePwdResultDialog.
 */
package com.talvevan.task;

import android.os.AsyncTask;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.PaymentBean;
import com.talvevan.model.ResponseHandler;
import com.talvevan.task2.XmlHeaderBuilder;

public class UpdateLoginPwdTask extends AsyncTask{

	private PaymentBean updateResult ;
	String requestXml = "";
	public UpdateLoginPwdTask(String userId,String password,String newPassword,String checkcode){
		CommonUtils.startCountdown();
		
		requestXml = XmlHeaderBuilder.buildHeader("\"UserUpdateLoginPwd.Req\"");
		requestXml += "<userId>"+escapeXml(userId)+"</userId>";
		requestXml += "<password>"+escapeXml(password)+"</password>";
		requestXml += "<newPassword>"+escapeXml(newPassword)+"</newPassword>";
		requestXml += "<checkCode>"+escapeXml(checkcode)+"</checkCode>";
		requestXml += "</HX>";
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
	 * Returns null without sending anything once AppState.timerFinished is set, and also when
	 * requestBean gives no bean; both cases end in the null branch of showUpdateResult.
	 */
	protected PaymentBean fetchUpdate(Integer... arg0) {
		if(!AppState.timerFinished)
		{
			ResponseHandler bean = CommonUtils.requestBean("updataLoginPsw_tag", requestXml);
			AppState.versionTag = null;
			
			if(bean != null)
			{
				updateResult = bean.getUpdateLoginPsw();
				return updateResult;
			}
			else
				return null;
		}
		else
			return null;
	}

	protected void showUpdateResult(PaymentBean result){
		
		// Here isVip drops the result outright, and there is no isUpdating check, so the network
		// test is the first branch after the dialogs are dismissed.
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
		if(!NetworkUtils.isNetworkConnected(AppState.appContext))
		{
			CommonUtils.showAlertDialog(6,"提示","请先打开网络连接","确定");
		}
		else
		{
			if(result == null)
			{
				// An empty deviceId reports a network error before the timer is checked; otherwise
				// a finished timer, "9999", or the "deviceId|channelCode" text decides the alert.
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
							CommonUtils.showAlertDialog(1,"提示",AppState.deviceId+"|"+AppState.channelCode,"确定");
						}
					}
				}
			}
			else
			{
				if("0000".equals(result.getCode()))
				{
					CommonUtils.logDebug("0000");
					// AppState.districtName is cleared before the dialog opens. The dialog is
					// created in mode 1, so confirming it leads to SafeActivity.
					com.talvevan.core.AppState.districtName = "";
					UpdatePwdResultDialog dialog = new UpdatePwdResultDialog(this, 1, AppState.appContext, 2131296557,"提示","修改登录密码成功", "确定");
					dialog.setCanceledOnTouchOutside(false);
					dialog.show();
					
				}
				else
				{
					// Any code other than "0000" is shown raw as "code|message".
					CommonUtils.showAlertDialog(1, "提示", result.getCode() +"|"+result.getMessage(), "确定");
				}
			}
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return this.fetchUpdate((Integer[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		this.showUpdateResult((PaymentBean) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		CommonUtils.showLoadingDialog();
	}
	
}
