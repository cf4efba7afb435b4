/*
 * Logs in with a mobile number and password on a background thread. On success it copies the reply
 * into AppState and SharedPreferences before moving on. doInBackground sends the request without
 * the countdown check that the other tasks use, and caches the parsed reply in
 * ResponseCache.transactionLog. onPostExecute clears that cache again when the login is refused.
 * After a successful login, the next step is AddToCartTask when a pending push message is waiting,
 * otherwise BbmMainActivity.
 */
package com.talvevan.task;

import activity.talvevan.com.talvevan.BbmMainActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.OrderInfo2;
import com.talvevan.model.ResponseHandler;
import com.talvevan.task2.XmlHeaderBuilder;

/**
 * <p>
 * 功能：登录
 */
public class LoginTask extends AsyncTask<Integer, Integer, OrderInfo2> {

    String requestXml = "";
    String pendingText = "";

    public LoginTask(String mobile, String password) {

        // The mobile number and password are placed in the XML as given, between the header and
        // the closing </HX> tag.
        requestXml = XmlHeaderBuilder.buildHeader("\"UserLogin.Req\"");
        requestXml += ("<mobile>" + mobile + "</mobile>");
        requestXml += ("<password>" + password + "</password>");
        requestXml += ("</HX>");
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoadingDialog();
    }

    @Override
    protected OrderInfo2 doInBackground(Integer... params) {

        OrderInfo2 loginResult;

        ResponseHandler responseHandler = CommonUtils.requestBean(
                "login_tag", requestXml);
        // versionTag is cleared after every request, including one that returns no handler.
        AppState.versionTag = null;


            if (responseHandler == null)
                return null;
            // 缓存
            loginResult = responseHandler.getLogin();
            // Cached before the response code is checked; onPostExecute sets it back to null for
            // any code other than "0000".
            com.talvevan.model.ResponseCache.transactionLog = loginResult;
            CommonUtils.logDebug("hijnknaksnas==========="+loginResult.getUpdateTime());

            return loginResult;
        }

    @Override
    protected void onPostExecute(OrderInfo2 result) {
        // As in the other tasks, isVip silences the result, and a set isDebug flag is reset and
        // returns once; there is no isUpdating check here.
        if (!AppState.isVip) {
            if (AppState.isDebug) {
                AppState.isDebug = false;
                return;
            } else {
                CommonUtils.dismissDialogs();
                if (!NetworkUtils.isNetworkConnected(AppState.appContext))// 无网络
                {
                    CommonUtils.showAlertDialog(6, "提示", "请先打开网络连接",
                            "确定");
                } else {
                    // 有网络
                    if (result == null) {
                        // A null result with an empty userId shows a connection error; any other
                        // userId is shown together with channelCode as userId|channelCode.
                        if (AppState.userId.equals("")) {
                            // 网络不稳定
                            CommonUtils.showAlertDialog(1, "提示", "网络连接错误",
                                    "确定");
                        } else {
                            CommonUtils.showAlertDialog(1, "提示", AppState.userId
                                    + "|" + AppState.channelCode, "确定");
                        }
                    } else {
                        // The response code of this reply is read through getSellerName. Each
                        // AppState field below takes its value from the getter beside it, so a
                        // change to either side must keep the pairing.
                        if ("0000".equals(result.getSellerName())) {// 登录成功
                            // 缓存参数

                            AppState.nickName = result.getGoodsPrice();
                            AppState.avatarUrl = result.getGoodsCount();
                            AppState.updateUrl = result.getPayType();
                            AppState.cacheDir = result.getCouponCode();
                            AppState.provinceName = result.getFreight();
                            AppState.cityName = result.getTotalPrice();
                            AppState.phoneNumber = result.getOrderTime();
                            AppState.previousActivityName = result.getUpdateTime();
                            AppState.orderId = result.getStatus();
                            AppState.productId = result.getMemo();

                            // The preference values come from the same reply. userId takes
                            // getOrderTime, the value also stored in AppState.phoneNumber. status
                            // and payPwdStatus take getTotalPrice and getFreight, matching
                            // AppState.cityName and AppState.provinceName.
                            SharedPreferences sharedPreferences = AppState.appContext.getSharedPreferences("", AppState.appContext.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("123", result.getOrderNo());
                            editor.putString("userId", result.getOrderTime());
                            editor.putString("userName", result.getOrderStatus());
                            editor.putString("status", result.getTotalPrice());
                            editor.putString("payPwdStatus", result.getFreight());
                            editor.putString("mobile", result.getOrderNo());
                            // commit writes synchronously, so the values are stored before the
                            // next task or screen is started below.
                            editor.commit();

                            CommonUtils.logDebug("0000");

                            // "".equals(null) returns false, so a null message passes the first
                            // test and fails the second. Both null and empty messages therefore
                            // open BbmMainActivity, and any other text is handed to AddToCartTask
                            // instead.
                            if (!"".equals(AppState.pendingPushMessage) && AppState.pendingPushMessage != null) {
                                new AddToCartTask(AppState.pendingPushMessage).execute();
                            } else {

                                Intent intent = new Intent();
                                intent.setClass(AppState.appContext, BbmMainActivity.class);
                                CommonUtils.startActivityAnimated(intent);

                            }
                        } else {
                            // A refused login shows sellerName|sellerPhone and clears the reply
                            // cached in doInBackground.
                            CommonUtils.showAlertDialog(1, "提示",
                                    result.getSellerName() + "|" + result.getSellerPhone(), "确定");
                            com.talvevan.model.ResponseCache.transactionLog = null;
                        }
                    }
                }
            }
        }

    }


}
