/*
 * Checks the user's pay password with the server and, on result code "0000", opens
 * CashCheckCoodActivity with the card number, entry type and password so the flow can continue
 * there. The constructor keeps those three values in fields for the later Intent, and puts only
 * userId and the password into the XML body. doInBackground sends the body and stores the reply in
 * ResponseCache.connectionInfo, and onPostExecute routes the reply. AppState.showGuide is cleared
 * at construction and set back to true on both result-code branches, but not when the result is
 * null or an earlier check returns.
 */
package com.talvevan.task;

import android.content.Intent;
import android.os.AsyncTask;

import activity.talvevan.com.talvevan.CashCheckCoodActivity;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.ResponseHandler;
import com.talvevan.model.ReviewBean;
import com.talvevan.model.ResponseCache;
import com.talvevan.task2.XmlHeaderBuilder;

public class CheckPayPwdTask extends AsyncTask {
    private ReviewBean checkResult;
    String request = "";
    /**
     * Not part of the request; these fields are kept only to be passed on as Intent extras after a
     * "0000" reply.
     */
    String bankCardNo = "";
    String payPassword = "";
    String enterType = "";

    public CheckPayPwdTask(String payPassword, String bankCardNo, String enterType) {

        CommonUtils.startCountdown();
        this.bankCardNo = bankCardNo;
        this.payPassword = payPassword;
        this.enterType = enterType;

        AppState.showGuide = false;
        request = XmlHeaderBuilder.buildHeader("\"CheckPayPwd.Req\"");
        // Only userId and payPassword go into the body, both escaped; bankCardNo and enterType are
        // not sent.
        request += "<userId>" + escapeXml(ResponseCache.transactionLog.getUserId()) + "</userId>";
        request += "<payPassword>" + escapeXml(payPassword) + "</payPassword>";
        request += "</HX>";
    }

    private static String escapeXml(String value) {
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * Returns null without a request once AppState.timerFinished is set. A null entity also
     * returns null and leaves connectionInfo unchanged.
     */
    protected ReviewBean fetchCheck(Integer... params) {

        ReviewBean result = null;

        if (!AppState.timerFinished) {

            ResponseHandler entity = CommonUtils.requestBean("checkPayPwdEntity_tag", request);
            AppState.versionTag = null;

            if (entity != null) {

                this.checkResult = entity.getCheckPayPwd();
                // The response is kept in ResponseCache.connectionInfo before the result is
                // returned.
                ResponseCache.connectionInfo = checkResult;
                result = this.checkResult;
            }

        }

        return result;
    }

    /**
     * Nothing happens while isVip is set. An isDebug reply is dropped after the flag is cleared.
     * The remaining checks run in order: login on another device, connectivity, null result, and
     * result code.
     */
    protected void handleCheck(ReviewBean result) {

        if (!AppState.isVip) {
            if (AppState.isDebug) {
                AppState.isDebug = false;
                return;
            }
            CommonUtils.dismissDialogs();

            if (AppState.isUpdating) {
                CommonUtils.showAlertDialog(18, "提示", "你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!", "重新登录");
                return;
            }
            if (!NetworkUtils.isNetworkConnected(AppState.appContext)) {
                CommonUtils.showAlertDialog(6, "提示", "请先打开网络连接", "确定");
                return;
            }

            else if (result == null) {

                // A null result is explained from AppState: an empty deviceId, an expired timer,
                // "9999", or else deviceId|channelCode.
                if (AppState.deviceId.equals(""))
                    CommonUtils.showAlertDialog(1, "提示", "网络连接错误", "确定");
                else if (AppState.timerFinished) {
                    CommonUtils.onSessionTimeout();
                }

                else if("9999".equals(AppState.deviceId))
                    CommonUtils.showAlertDialog(4, "提示", "登陆超时,请重新登录", "确定");
                else
                    CommonUtils.showAlertDialog(1, "提示", AppState.deviceId+"|"+AppState.channelCode, "确定");
                return;
            }

            else {// 成功处理
                if ("0000".equals(result.getResultCode())) {
                    AppState.showGuide = true;

                    Intent intent = new Intent();
                    intent.putExtra("bankCardNo", bankCardNo);
                    intent.putExtra("enterType", enterType);
                    intent.putExtra("pwd", payPassword);

                    intent.setClass(AppState.appContext, CashCheckCoodActivity.class);
                    // The Activity is started from AppState.currentActivity with request code
                    // 3000, so that Activity's onActivityResult receives the outcome; appContext
                    // here only names the target class.
                    AppState.currentActivity.startActivityForResult(intent, 3000);
                } else {
                    AppState.showGuide = true;
                    // Only the server message is shown, without the result code that the other
                    // tasks prepend.
                    CommonUtils.showAlertDialog(1, "提示", result.getResultMessage(), "确定");
                }

            }

        }
    }

    @Override
    protected Object doInBackground(Object[] params) {

        // execute must be called with an Integer array, or this cast throws.
        return fetchCheck((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {

        handleCheck((ReviewBean) result);
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();
        // The dialog is closed by dismissDialogs in handleCheck, unless isVip or isDebug returns
        // first.
        CommonUtils.showLoadingDialog();
    }

}
