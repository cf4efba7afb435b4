/*
 * Sends a balance withdrawal request and reacts to the reply on the UI thread. The constructor
 * builds the whole XML body at once and escapes each field value. It logs the body with the
 * password and check code masked. doInBackground posts the body through CommonUtils.requestBean,
 * and onPostExecute routes the parsed RefundBean either to dialogs or, on result code "0000", to a
 * follow-up QueryBalanceRecordTask. AppState.showGuide is cleared in the constructor and set back
 * to true only on that "0000" branch, so every other outcome leaves it false.
 */
package com.talvevan.task;

import android.os.AsyncTask;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.RefundBean;
import com.talvevan.model.ResponseHandler;
import com.talvevan.model.ResponseCache;
import com.talvevan.task2.XmlHeaderBuilder;

public class BalanceWithdrawTask extends AsyncTask {
    private RefundBean withdrawResult;
    String request = "";
    double balance;

    public BalanceWithdrawTask(String payPassword, String checkCode, String bankCardNo, String amount, String withdrawFee, double balance, String enterType) {
        AppState.showGuide = false;
        this.balance = balance;
        CommonUtils.startCountdown();

        // Every field value passes through escapeXml. The closing </HX> tag is appended last, so
        // any new field must be added before it.
        request = XmlHeaderBuilder.buildHeader("\"BalanceWithdraw.Req\"");
        request += "<userId>" + escapeXml(ResponseCache.transactionLog.getUserId()) + "</userId>";
        request += "<payPassword>" + escapeXml(payPassword) + "</payPassword>";
        request += "<checkCode>" + escapeXml(checkCode) + "</checkCode>";
        request += "<bankCardNo>" + escapeXml(bankCardNo) + "</bankCardNo>";
        request += "<enterType>" + escapeXml(enterType) + "</enterType>";

        request += "<amount>" + escapeXml(amount) + "</amount>";
        request += "<withdrawFee>" + escapeXml(withdrawFee) + "</withdrawFee>";
        request += "</HX>";

        // the password and the check code are masked in the log
        CommonUtils.logDebug("BalanceWithdraw== = " + request
                .replace("<payPassword>" + escapeXml(payPassword) + "</payPassword>", "<payPassword>***</payPassword>")
                .replace("<checkCode>" + escapeXml(checkCode) + "</checkCode>", "<checkCode>***</checkCode>"));

    }

    /**
     * A null value becomes the text "null" through String.valueOf rather than throwing.
     */
    private static String escapeXml(String value) {
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * Runs on the background thread, and the params are not read. Returns null without any network
     * call once AppState.timerFinished is set, and also returns null when requestBean yields null.
     * handleWithdraw tells these two cases apart by reading timerFinished again.
     */
    protected RefundBean fetchWithdraw(Integer... params) {

        RefundBean result = null;

        if (!AppState.timerFinished) {

            ResponseHandler entity = CommonUtils.requestBean("balanceWithdraw_tag", request);
            // versionTag is cleared after every request, whether or not a reply was parsed.
            AppState.versionTag = null;

            if (entity != null) {

                // Unlike the other tasks, this result is not stored in ResponseCache.
                this.withdrawResult = entity.getBalanceWithdraw();
                result = this.withdrawResult;
            }

        }

        return result;
    }

    /**
     * Does nothing at all while AppState.isVip is set. With isDebug set, it only clears the flag
     * and returns, so this reply is dropped and the loading dialog is not dismissed here.
     * Otherwise the checks run in a fixed order: login on another device, then connectivity, then
     * a null result, then the result code.
     */
    protected void handleWithdraw(RefundBean result) {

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

                // A null result is explained from AppState in this order: an empty deviceId, an
                // expired timer, the value "9999", or else a dialog showing deviceId and
                // channelCode joined by "|".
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
                // On "0000", the guide and sound flags are set, and the reply's nickname and
                // avatar URL replace the ones in AppState. Then the record query starts with "01"
                // and the reply's record id.
                if ("0000".equals(result.getResultCode())) {
                    AppState.showGuide = true;
                    AppState.isSoundOn = true;

                    AppState.nickName = result.getNickName();
                    AppState.avatarUrl = result.getAvatarUrl();
                    new QueryBalanceRecordTask("01", result.getRecordId()).execute(new Integer[0]);
                } else {
                    // Any other code is shown as code|message, for example "1001|" followed by the
                    // server text.
                    CommonUtils.showAlertDialog(1, "提示", result.getResultCode() + "|" + result.getResultMessage(), "确定");
                }
            }

        }
    }

    @Override
    protected Object doInBackground(Object[] params) {

        // The cast requires execute to be called with an Integer array, as in new Integer[0].
        // Calling execute() with no arguments passes an Object[], and the cast throws.
        return fetchWithdraw((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {

        handleWithdraw((RefundBean) result);
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();
        // The loading dialog shown here is closed by CommonUtils.dismissDialogs in handleWithdraw,
        // unless isVip or isDebug makes that method return first.
        CommonUtils.showLoadingDialog();
    }

}
