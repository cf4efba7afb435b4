/*
 * Submits a promotion-code application for the cached user and reports the outcome on screen. The
 * constructor starts the countdown and builds the request XML from the user id in ResponseCache,
 * so that cache must be filled before the task is constructed. Android runs onPreExecute on the UI
 * thread to show the loading dialog, then doInBackground on a worker thread to run doRequest, then
 * onPostExecute on the UI thread to pass the result to handleResult. On success it opens a
 * MessageDialog that holds this task, and the dialog reuses this task's handler for a follow-up
 * request.
 */
package com.talvevan.task;

import android.os.AsyncTask;
import android.os.Handler;

import activity.talvevan.com.talvevan.R;
import com.talvevan.model.ResponseCache;
import com.talvevan.model.ResponseHandler;
import com.talvevan.model.VersionBean;
import com.talvevan.task2.XmlHeaderBuilder;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;

public class ApplyAgentTask extends AsyncTask<Integer, Integer, VersionBean> {

    String requestXml = "";
    private VersionBean response;
    /**
     * Not read in this class; MessageDialog reads it through its owner reference and hands it to
     * the CustomerInfoTask it starts.
     */
    Handler handler;

    public ApplyAgentTask(Handler handler) {
        CommonUtils.startCountdown();
        this.handler = handler;
        // The header builder opens the document, and the closing </HX> appended below must come
        // last, so any new element has to be added between the two.
        this.requestXml = XmlHeaderBuilder.buildHeader("\"ApplyAgent.Req\"");
        this.requestXml += "<userId>" + ResponseCache.transactionLog.getUserId()
                + "</userId>";
        this.requestXml += "</HX>";
        CommonUtils.logDebug("ApplyAgent==== " + requestXml);
    }

    protected VersionBean doRequest(Integer... params) {
        VersionBean result = null;
        // Once the countdown has run out, no request is sent and null is returned, which
        // handleResult treats as a missing response.
        if (!AppState.timerFinished) {
            ResponseHandler saxHandler = CommonUtils.requestBean(
                    "ApplyAgent_tag", requestXml);
            // versionTag is cleared after every attempt, whether or not a parsed handler came
            // back.
            AppState.versionTag = null;
            if (saxHandler != null) {
                response = saxHandler.getApplyAgent();
                result = response;
            }
        }
        return result;
    }

    protected void handleResult(VersionBean result) {
        // In VIP state this returns before dismissDialogs runs, so the loading dialog and
        // everything below are left untouched.
        if (AppState.isVip) {
            return;
        }
        // The debug flag suppresses exactly one result: it is cleared here and all the UI handling
        // below is skipped for this call.
        if (AppState.isDebug) {
            AppState.isDebug = false;
        } else {
            CommonUtils.dismissDialogs();
            if (AppState.isUpdating) {
                CommonUtils.showAlertDialog(18, "提示",
                        "你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!",
                        "重新登录");
                return;
            }
            if (!NetworkUtils.isNetworkConnected(AppState.appContext)) {
                CommonUtils.showAlertDialog(6, "提示", "请先打开网络连接",
                        "确定");
                return;
            }
            // A null result means that either no request was made or nothing was parsed, and the
            // checks run in order: for example, an empty deviceId shows the network error even
            // when the timer has also expired.
            if (result == null) {
                if (AppState.deviceId
                        .equals("")) {
                    CommonUtils.showAlertDialog(1, "提示",
                            "网络连接错误", "确定");
                    return;
                }
                if (AppState.timerFinished) {
                    CommonUtils.onSessionTimeout();
                    return;
                }
                if ("9999"
                        .equals(AppState.deviceId)) {
                    CommonUtils.showAlertDialog(4,
                            "提示", "登陆超时,请重新登录",
                            "确定");
                    return;
                } else {
                    CommonUtils.showAlertDialog(1, "提示",
                            AppState.deviceId + "|"
                                    + AppState.channelCode,
                            "确定");
                    return;
                }
            }
            String errCode = result.getCode();
            // Only "0000" counts as success; any other code is shown to the user as the code and
            // the message joined by a bar.
            if ("0000".equals(errCode)) {
                // Mode 1 gives the dialog a single confirm button, and passing this lets the
                // dialog reach the task's handler later.
                MessageDialog dialog = new MessageDialog(this, 1, AppState.appContext,
                        R.style.customDialog, "提示", "推广码申请成功!正在审核", "确定");
                // Tapping outside cannot close the dialog, so it closes only through its button or
                // the Back key, and both of these start the follow-up task.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } else {
                CommonUtils.showAlertDialog(1, "提示",
                        result.getCode() + "|"
                                + result.getMessage(),
                        "确定");
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoadingDialog();
    }

    @Override
    protected VersionBean doInBackground(Integer... params) {
        return this.doRequest(params);
    }

    @Override
    protected void onPostExecute(VersionBean result) {
        handleResult(result);
    }
}
