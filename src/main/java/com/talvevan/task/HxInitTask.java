/*
 * Sends the initialization request, caches the reply, and reads its update field to choose between
 * continuing with QueryCategoryListTask and offering an update through UpdateDialog. Unlike the
 * other tasks in this package, it shows no loading dialog, does not start the countdown, and sends
 * the request regardless of AppState.timerFinished. The static updateUrl and payload fields are
 * shared with UpdateDialog, whose buttons read them after the dialog appears. They therefore hold
 * the payload of the most recently constructed task and the URL from the most recently completed
 * one.
 */
package com.talvevan.task;

import activity.talvevan.com.talvevan.R;

import android.content.Intent;
import android.os.AsyncTask;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.ConfigConstants;
import com.talvevan.model.ContactInfo;
import com.talvevan.model.ResponseHandler;
import com.talvevan.task2.XmlHeaderBuilder;

/**
 * <p>
 * 功能：初始化并检查版本更新
 */
public class HxInitTask extends AsyncTask<Integer, Integer, ContactInfo> {

    String requestXml = "";

    ContactInfo initResult;

    boolean forceInit = false;

    /**
     * Written in onPostExecute for update flags "1" and "2"; UpdateDialog's confirm button reads
     * it as the address to open.
     */
    static String updateUrl = "";

    /**
     * Static so that UpdateDialog's cancel button can pass the same value to
     * QueryCategoryListTask; each new instance overwrites it in its constructor.
     */
    static String payload = "";

    static Intent updateIntent = new Intent();

    public HxInitTask(boolean forceInit, String payload) {
        HxInitTask.payload = payload;
        this.forceInit = forceInit;
        requestXml = XmlHeaderBuilder.buildHeader("\"HXInit.Req\"");
        requestXml += "</HX>";
        CommonUtils.logDebug("content " + requestXml);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ContactInfo doInBackground(Integer... params) {
        ResponseHandler responseHandler = CommonUtils.requestBean(
                ConfigConstants.hxInitTag, requestXml);
        AppState.versionTag = null;
        if (responseHandler == null)
            return null;
        // 缓存
        initResult = responseHandler.getContactInfo();
        // The reply is cached before onPostExecute runs, whatever its response code.
        com.talvevan.model.ResponseCache.paymentData = initResult;

        return initResult;
    }

    @Override
    protected void onPostExecute(ContactInfo result) {
        // 更新信息
        if (!AppState.isVip) {
            // There is no isDebug or isUpdating check here, so only isVip suppresses the messages.
            CommonUtils.dismissDialogs();
            if (!NetworkUtils.isNetworkConnected(AppState.appContext))// 无网络
            {
                CommonUtils.showAlertDialog(5, "温馨提示", "请先打开网络连接", "确定");
            } else {
                // 有网络
                if (result == null) {
                    // A null result with an empty userId reports a server response failure; any
                    // other userId is shown as userId|channelCode.
                    if (AppState.userId.equals("")) {
                        // 网络不稳定
                        CommonUtils.showAlertDialog(3, "提示", "服务器响应失败",
                                "确定");
                    } else {
                        CommonUtils.showAlertDialog(3, "提示", AppState.userId
                                + "|" + AppState.channelCode, "确定");
                    }
                } else {

                    if ("0000".equals(result.getRespCode())) {// 初始化成功
                        AppState.updateUrl = result.getUpdateUrl();
                        // The update info is a "|"-separated list: flag, URL, message text, and an
                        // optional fourth part. For example, "1|U|M" gives flag 1, sets updateUrl
                        // to U, and opens a single-button dialog showing M. A flag other than 0, 1
                        // or 2 does nothing further.
                        String[] s = result.getUpdateInfo().split("\\|");
                        String flag = s[0];
                        if (flag.equals("0")) {
                            // Flag "0" shows no dialog: the category query runs at once with the
                            // payload passed to the constructor.
                            new QueryCategoryListTask(payload).execute();
                        } else if (flag.equals("1")) {
                            String url = s[1];
                            String updateinfo = s.length > 3 ? s[3] : "";
                            CommonUtils.logDebug("updateinfo===" + url);
                            updateUrl = url;
                            // Type 0 gives a single confirm button, and touches outside the dialog
                            // are ignored.
                            UpdateDialog dialog = new UpdateDialog(0,
                                    AppState.appContext, R.style.RoundCornersDialog,
                                    "温馨提示", s[2], "确定");
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        } else if (flag.equals("2")) {
                            String url = s[1];
                            CommonUtils.logDebug("updateinfo===" + url);
                            String updateinfo = s.length > 3 ? s[3] : "";
                            updateUrl = url;
                            // Type 1 keeps both buttons: confirm opens updateUrl, and cancel
                            // continues with QueryCategoryListTask just as flag "0" would.
                            UpdateDialog dialog = new UpdateDialog(1,
                                    AppState.appContext, R.style.RoundCornersDialog,
                                    "温馨提示", s[2], "确定", "取消");
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        }



                    } else {
                        // 初始化失败
                        CommonUtils.showAlertDialog(1, "温馨提示", result.getRespCode() + "|"
                                + result.getRespDesc(), "确定");
                    }
                }
            }
        }
    }
}
