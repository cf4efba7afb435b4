/*
 * Looks up bin data for a card number. Depending on the card type and AppState.bannerSubtitle, it
 * then opens AddCard2Activity or posts the bank info to a Handler. The constructor fixes cardNo
 * and userId in the XML body and logs the whole body. doInBackground sends the body under
 * "cardBinbind_tag" and stores the reply in ResponseCache.hostConfig. onPostExecute reads the
 * reply and shows dialogs for every outcome that is neither a navigation nor a message.
 * CardBinTask sends the same request through the same path and differs only in its "0000" branch.
 */
package com.talvevan.task;

import android.content.Intent;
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

import activity.talvevan.com.talvevan.AddCard2Activity;

public class CardBinBindTask extends AsyncTask {
    private MessageBean cardBinResult;
    String request = "";

    Handler handler;

    public CardBinBindTask(String cardNo, Handler handler) {

        CommonUtils.startCountdown();
        this.handler = handler;

        request = XmlHeaderBuilder.buildHeader("\"CardBin.Req\"");
        // The card number is escaped like every other field, so a value containing "<" cannot
        // break the XML body.
        request += "<cardNo>" + escapeXml(cardNo) + "</cardNo>";
        // ResponseCache.transactionLog must already be set. The userId is read here, when the task
        // is built, not when it executes.
        request += "<userId>" + escapeXml(ResponseCache.transactionLog.getUserId()) + "</userId>";
        request += "</HX>";

        CommonUtils.logDebug("CardBin=====" + " " + request);
    }

    private static String escapeXml(String value) {
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * Returns null without a request once AppState.timerFinished is set. A null entity from
     * requestBean also returns null and leaves hostConfig unchanged.
     */
    protected MessageBean fetchCardBin(Integer... params) {

        MessageBean result = null;

        if (!AppState.timerFinished) {

            ResponseHandler entity = CommonUtils.requestBean("cardBinbind_tag", request);
            AppState.versionTag = null;

            if (entity != null) {

                // The reply comes from the static ResponseHandler.getCardBinBind, not from entity;
                // entity only decides whether a reply is read and stored.
                this.cardBinResult = ResponseHandler.getCardBinBind();
                // The success branches read bank info back from ResponseCache.hostConfig, not from
                // result, so this store must happen first.
                ResponseCache.hostConfig = this.cardBinResult;
                result = this.cardBinResult;
            }

        }

        return result;
    }

    /**
     * Nothing happens while isVip is set. With isDebug set, the flag is cleared and the reply is
     * dropped. Otherwise the checks run in order: login on another device, connectivity, null
     * result, and then the result code.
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

                    // Only card type "01" goes further. With bannerSubtitle "2" the next screen
                    // opens, and with "1" or "3" the bank info is posted as what 0. Any other
                    // combination ends in the "暂不支持信用卡" dialog, for example type "01" with
                    // subtitle "4".
                    if (result.getCardType().equals("01") && AppState.bannerSubtitle.equals("2")) {
                        Intent intent = new Intent();
                        intent.setClass(AppState.appContext, AddCard2Activity.class);
                        // The Handler receives no message in this branch.
                        CommonUtils.startActivityAnimated(intent);
                    } else if (result.getCardType().equals("01") && AppState.bannerSubtitle.equals("1")) {
                        Message msg = new Message();
                        msg.what = 0;
                        // bankInfo is read from ResponseCache.hostConfig, which fetchCardBin set
                        // to this same reply.
                        msg.obj = ResponseCache.hostConfig.getBankInfo();
                        handler.sendMessage(msg);
                    } else if (AppState.bannerSubtitle.equals("3") && result.getCardType().equals("01")) {
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = ResponseCache.hostConfig.getBankInfo();
                        handler.sendMessage(msg);
                    } else {
                        CommonUtils.showAlertDialog(1, "提示", "暂不支持信用卡", "确定");
                    }

                } else {
                    // Any code other than "0000" is shown as code|message.
                    CommonUtils.showAlertDialog(1, "提示", result.getResultCode() + "|" + result.getResultMessage(),
                            "确定");
                }

            }

        }
    }

    @Override
    protected Object doInBackground(Object[] params) {

        // execute must be called with an Integer array, or this cast throws.
        return fetchCardBin((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {

        handleCardBin((MessageBean) result);
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();
        // The dialog is closed in handleCardBin by dismissDialogs, unless isVip or isDebug returns
        // first.
        CommonUtils.showLoadingDialog();

    }

}
