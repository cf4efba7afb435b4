/*
 * Sends a user's free-text feedback to the server and shows a thank-you alert when the server
 * accepts it. The constructor starts the countdown and builds the request from the cached user id
 * and the escaped message, then logs the full XML. Android then shows the loading dialog, runs
 * doRequest on a worker thread, which stores the parsed CategoryBean in ResponseCache.fileCache,
 * and passes it to handleResult on the UI thread. The handling follows a fixed order: VIP and
 * debug flags, then an account-in-use notice, network state, a missing response, and finally the
 * server code.
 */
package com.talvevan.task;

import android.os.AsyncTask;

import com.talvevan.model.CategoryBean;
import com.talvevan.model.ResponseCache;
import com.talvevan.model.ResponseHandler;
import com.talvevan.task2.XmlHeaderBuilder;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;

public class FeedbackTask extends AsyncTask<Integer, Integer, CategoryBean> {

    String requestXml = "";
    private CategoryBean response;

    public FeedbackTask(String backMsg) {
        CommonUtils.startCountdown();
        this.requestXml = XmlHeaderBuilder.buildHeader("\"BackInfo.Req\"");
        // The user id comes from ResponseCache, which must already be populated when the task is
        // constructed.
        this.requestXml += "<userId>" + ResponseCache.transactionLog.getUserId()
                + "</userId>";
        // Escaping keeps the document well formed; for example "1 < 2 & 3" is sent as "1 &lt; 2
        // &amp; 3".
        this.requestXml += "<backMsg>" + escapeXml(backMsg)
                + "</backMsg>";
        this.requestXml += "</HX>";
        // The log shows the message after escaping, exactly as it is sent.
        CommonUtils.logDebug("BackInfo==== " + requestXml);
    }

    // Escapes XML special characters so free text cannot break the request document
    private static String escapeXml(String text) {
        // A null message is returned as null, and concatenation then places the text "null"
        // between the tags.
        if (text == null) {
            return null;
        }
        // The ampersand must be handled before the angle brackets, or the &lt; and &gt; just
        // produced would become &amp;lt; and &amp;gt;.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    protected CategoryBean doRequest(Integer... params) {
        CategoryBean result = null;
        // An expired countdown skips the network call and yields null.
        if (!AppState.timerFinished) {
            ResponseHandler saxHandler = CommonUtils.requestBean(
                    "backInfo_tag", requestXml);
            // versionTag is cleared on every attempt, even when no handler was parsed.
            AppState.versionTag = null;
            if (saxHandler != null) {
                response = saxHandler.getBackInfo();
                ResponseCache.fileCache = response;
                result = response;
            }
        }
        return result;
    }

    protected void handleResult(CategoryBean result) {
        // VIP state leaves the loading dialog and every alert untouched.
        if (AppState.isVip) {
            return;
        }
        // One result is absorbed while the debug flag is set, and the flag is then cleared.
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
            // A null result is reported by the first matching case: an empty deviceId, an expired
            // timer, deviceId "9999", or otherwise the deviceId and channelCode joined by a bar.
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
            if ("0000".equals(errCode)) {
                // Success uses alert mode 7, while the failure branch uses mode 1 and shows the
                // server code and message instead.
                CommonUtils.showAlertDialog(7, "提示",
                        "感谢您给我们反馈的宝贵意见和建议,我们会尽快查看并处理",
                        "确定");
            } else {
                CommonUtils.showAlertDialog(1, "提示",
                        result.getCode() + "|"
                                + result.getMessage(), "确定");
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoadingDialog();
    }

    @Override
    protected CategoryBean doInBackground(Integer... params) {
        return this.doRequest(params);
    }

    @Override
    protected void onPostExecute(CategoryBean result) {
        handleResult(result);
    }
}
