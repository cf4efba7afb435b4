/*
 * Looks up bin data for a card number and posts the bank info to a caller-supplied Handler. The
 * constructor builds the XML body with cardNo and userId. doInBackground sends the body under
 * "cardBinbind_tag" and stores the reply in ResponseCache.hostConfig. onPostExecute turns result
 * code "0000" into a what-0 Message and every other outcome into a dialog. Unlike CardBinBindTask,
 * it does not check the card type or bannerSubtitle.
 */
package com.talvevan.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.MessageBean;
import com.talvevan.model.ResponseHandler;
import com.talvevan.model.ResponseCache;
import com.talvevan.task2.XmlHeaderBuilder;

public class CardBinTask extends AsyncTask {
    private MessageBean cardBinResult;
    String request = "";

    Handler handler;

    public CardBinTask(String cardNo, Handler handler) {

        CommonUtils.startCountdown();
        this.handler = handler;

        request = XmlHeaderBuilder.buildHeader("\"CardBin.Req\"");
        request += "<cardNo>" + escapeXml(cardNo) + "</cardNo>";
        // ResponseCache.transactionLog must be set before construction, because the userId is fixed
        // at this point.
        request += "<userId>" + escapeXml(ResponseCache.transactionLog.getUserId()) + "</userId>";
        request += "</HX>";

        CommonUtils.logDebug("CardBin=====" + " " + request);
    }

    private static String escapeXml(String value) {
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * Returns null with no request once AppState.timerFinished is set. When requestBean yields
     * null, it returns null and keeps the previous hostConfig.
     */
    protected MessageBean fetchCardBin(Integer... params) {

        MessageBean result = null;

        if (!AppState.timerFinished) {

            ResponseHandler entity = CommonUtils.requestBean("cardBinbind_tag", request);
            AppState.versionTag = null;

            if (entity != null) {

                // Read through the static getCardBinBind, not from entity; entity only gates
                // whether the reply is taken.
                this.cardBinResult = ResponseHandler.getCardBinBind();
                ResponseCache.hostConfig = this.cardBinResult;
                result = this.cardBinResult;
            }

        }

        return result;
    }

    /**
     * Nothing happens while isVip is set. An isDebug reply is dropped after the flag is cleared.
     * The remaining checks run in order: login on another device, connectivity, null result, and
     * result code.
     */
    protected void handleCardBin(MessageBean result) {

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

                // Null results are explained by an empty deviceId, an expired timer, "9999", or
                // else deviceId|channelCode.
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

                    Message msg = new Message();
                    msg.what = 0;
                    // bankInfo is read back from ResponseCache.hostConfig, which holds this same
                    // reply. The Handler must not be null.
                    msg.obj = ResponseCache.hostConfig.getBankInfo();
                    handler.sendMessage(msg);

                } else {
                    // Any other code is shown as code|message.
                    CommonUtils.showAlertDialog(1, "提示", result.getResultCode() + "|" + result.getResultMessage(),
                            "确定");
                }

            }

        }
    }

    @Override
    protected Object doInBackground(Object[] params) {

        // execute must be called with an Integer array; an empty call makes this cast throw.
        return fetchCardBin((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {

        handleCardBin((MessageBean) result);
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();
        CommonUtils.showLoadingDialog();

    }

}
