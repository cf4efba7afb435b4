/*
 * Submits a balance transfer to a mobile number with a pay password and an SMS check code, then on
 * success chains a query of the resulting transfer record. The constructor starts the countdown,
 * clears AppState.showGuide and builds the request XML, escaping the user-entered values. Android
 * then shows the loading dialog, runs doRequest on a worker thread and hands the parsed
 * DeliveryBean to handleResult on the UI thread. The response is also cached in
 * ResponseCache.deviceManager. showGuide stays false after a success or a null result and is set
 * back to true only when the server returns a failure code.
 */
package com.talvevan.task;

import android.os.AsyncTask;

import com.talvevan.model.ResponseCache;
import com.talvevan.model.DeliveryBean;
import com.talvevan.model.ResponseHandler;
import com.talvevan.task2.XmlHeaderBuilder;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;

public class BalanceTransferTask extends AsyncTask<Integer, Integer, DeliveryBean> {

    String requestXml = "";
    private DeliveryBean response;

    public BalanceTransferTask(String payPassword, String msgCode, String mobile, String amount, String transferFee) {
        CommonUtils.startCountdown();
        // Cleared at construction and restored only in the failure-code branch of handleResult.
        AppState.showGuide = false;
        this.requestXml = XmlHeaderBuilder.buildHeader("\"BalanceTransfer.Req\"");
        // The user id is read from ResponseCache at construction time, so that cache must be
        // filled before the task is created.
        this.requestXml += "<userId>" + ResponseCache.transactionLog.getUserId()
                + "</userId>";
        this.requestXml += "<payPassword>" + escapeXml(payPassword)
                + "</payPassword>";
        this.requestXml += "<checkCode>" + escapeXml(msgCode)
                + "</checkCode>";
        this.requestXml += "<mobile>" + escapeXml(mobile)
                + "</mobile>";
        this.requestXml += "<amount>" + escapeXml(amount)
                + "</amount>";
        this.requestXml += "<transferFee>" + 0
                + "</transferFee>";
        this.requestXml += "</HX>";
        // the pay password is masked so it never reaches the log
        CommonUtils.logDebug("转账信息=====" + this.requestXml.replace(
                "<payPassword>" + escapeXml(payPassword) + "</payPassword>", "<payPassword>***</payPassword>"));
    }

    // Escapes XML special characters so free text cannot break the request document
    private static String escapeXml(String text) {
        // A null argument passes through unchanged, and string concatenation then writes the text
        // "null" inside the element.
        if (text == null) {
            return null;
        }
        // & is replaced first so that the entities added for < and > are not escaped a second
        // time; for example "a<b&c" becomes "a&lt;b&amp;c".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    protected DeliveryBean doRequest(Integer... params) {
        DeliveryBean result = null;
        // Once the countdown has expired no request is sent, and the null result leads
        // handleResult into its timeout checks.
        if (!AppState.timerFinished) {
            ResponseHandler saxHandler = CommonUtils.requestBean(
                    "balanceTransfer_tag", requestXml);
            // versionTag is reset after every attempt, whether or not parsing succeeded.
            AppState.versionTag = null;
            if (saxHandler != null) {
                response = saxHandler.getBalanceTransfer();
                // The response is cached before it is returned, so the cache reflects the latest
                // attempt even when the UI handling is skipped.
                ResponseCache.deviceManager = response;
                result = response;
            }
        }
        return result;
    }

    protected void handleResult(DeliveryBean result) {
        if (AppState.isVip) {
            return;
        }
        // The debug flag consumes one result: it is cleared here and no dialog or follow-up runs.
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
            // These checks run in order, so an empty deviceId reports a network error before the
            // timer state is looked at.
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
                // On "0000" the sound flag and the profile fields returned with the transfer are
                // copied into AppState before the follow-up starts.
                AppState.isSoundOn = true;
                AppState.nickName = result.getNickName();
                AppState.avatarUrl = result.getAvatarUrl();
                // The follow-up receives "01" and the transfer id from this response; it is
                // started here because onPostExecute runs on the UI thread, where
                // AsyncTask.execute must be called.
                QueryBalanceRecordTask queryBalanceRecordTask = new QueryBalanceRecordTask("01", result.getTransferId());
                queryBalanceRecordTask.execute(new Integer[0]);
            } else {
                // Only a failure code restores the guide flag that the constructor cleared.
                AppState.showGuide = true;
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
    protected DeliveryBean doInBackground(Integer... params) {
        return this.doRequest(params);
    }

    @Override
    protected void onPostExecute(DeliveryBean result) {
        handleResult(result);
    }
}
