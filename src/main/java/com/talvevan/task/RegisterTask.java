package com.talvevan.task;

import activity.talvevan.com.talvevan.LoginActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.OrderInfo;
import com.talvevan.model.ResponseHandler;
import com.talvevan.task2.XmlHeaderBuilder;

/**
 * 功能：注册. Sends UserRegister.Req with the mobile, the password digest, the digest of the SMS
 * code and the optional invite code. On "0000" the new account is remembered (the login screen
 * fills it in) and the login screen opens.
 */
public class RegisterTask extends AsyncTask<Integer, Integer, OrderInfo> {

    String requestXml = "";
    private final String mobile;

    public RegisterTask(String mobile, String password, String checkCode, String inviteCode) {
        this.mobile = mobile;
        requestXml = XmlHeaderBuilder.buildHeader("\"UserRegister.Req\"");
        requestXml += ("<mobile>" + mobile + "</mobile>");
        requestXml += ("<password>" + password + "</password>");
        requestXml += ("<checkCode>" + checkCode + "</checkCode>");
        requestXml += ("<inviteCode>" + inviteCode + "</inviteCode>");
        requestXml += ("</HX>");
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoadingDialog();
    }

    @Override
    protected OrderInfo doInBackground(Integer... params) {
        ResponseHandler responseHandler = CommonUtils.requestBean("register_tag", requestXml);
        AppState.versionTag = null;
        if (responseHandler == null)
            return null;
        return responseHandler.getRegister();
    }

    @Override
    protected void onPostExecute(OrderInfo result) {
        if (AppState.isVip) {
            return;
        }
        if (AppState.isDebug) {
            AppState.isDebug = false;
            return;
        }
        CommonUtils.dismissDialogs();
        if (!NetworkUtils.isNetworkConnected(AppState.appContext)) {// 无网络
            CommonUtils.showAlertDialog(6, "提示", "请先打开网络连接", "确定");
        } else if (result == null) {
            if (AppState.userId.equals("")) {
                // 网络不稳定
                CommonUtils.showAlertDialog(1, "提示", "网络连接错误", "确定");
            } else {
                CommonUtils.showAlertDialog(1, "提示", AppState.userId + "|" + AppState.channelCode, "确定");
            }
        } else if ("0000".equals(result.getRespCode())) {// 注册成功
            SharedPreferences sharedPreferences = AppState.appContext.getSharedPreferences("", AppState.appContext.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("123", mobile);
            editor.commit();
            Toast.makeText(AppState.appContext, "注册成功，请登录", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setClass(AppState.appContext, LoginActivity.class);
            CommonUtils.startActivitySlide(intent);
        } else {
            CommonUtils.showAlertDialog(1, "提示", result.getRespCode() + "|" + result.getRespDesc(), "确定");
        }
    }
}
