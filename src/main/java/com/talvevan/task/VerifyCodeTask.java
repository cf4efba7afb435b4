package com.talvevan.task;

import android.os.AsyncTask;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.ResponseHandler;
import com.talvevan.payment.PaymentSession;
import com.talvevan.task2.XmlHeaderBuilder;

/**
 * Confirms a card payment opened by PayTask with the SMS code sent for its session
 * (CardPayConfirm.Req). skipLoading leaves the loading dialog out; backToMain makes the success
 * alert's button return to the main screen, else it only closes the alert.
 */
public class VerifyCodeTask extends AsyncTask<Integer, Integer, PaymentSession> {

    String requestXml = "";
    boolean skipLoading;
    boolean backToMain;

    public VerifyCodeTask(String sessionId, String checkCode, String msgExt, boolean skipLoading, boolean backToMain) {
        CommonUtils.startCountdown();
        AppState.showGuide = false;
        this.skipLoading = skipLoading;
        this.backToMain = backToMain;
        requestXml = XmlHeaderBuilder.buildHeader("\"CardPayConfirm.Req\"");
        requestXml += "<sessionId>" + xmlText(sessionId) + "</sessionId>";
        requestXml += "<checkCode>" + xmlText(checkCode) + "</checkCode>";
        requestXml += "<msgExt>" + xmlText(msgExt) + "</msgExt>";
        requestXml += "</HX>";
    }

    private static String xmlText(String value) {
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (!skipLoading) {
            CommonUtils.showLoadingDialog();
        }
    }

    @Override
    protected PaymentSession doInBackground(Integer... params) {
        PaymentSession result = null;
        if (!AppState.timerFinished) {
            ResponseHandler saxHandler = CommonUtils.requestBean("cardPay_tag", requestXml);
            AppState.versionTag = null;
            if (saxHandler != null) {
                result = saxHandler.getCardPay();
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(PaymentSession result) {
        if (AppState.isVip) {
            return;
        }
        if (AppState.isDebug) {
            AppState.isDebug = false;
            return;
        }
        CommonUtils.dismissDialogs();
        if (AppState.isUpdating) {
            CommonUtils.showAlertDialog(18, "提示",
                    "你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!", "重新登录");
            return;
        }
        if (!NetworkUtils.isNetworkConnected(AppState.appContext)) {
            CommonUtils.showAlertDialog(6, "提示", "请先打开网络连接", "确定");
            return;
        }
        if (result == null) {
            if (AppState.deviceId.equals("")) {
                CommonUtils.showAlertDialog(1, "提示", "网络连接错误", "确定");
            } else if (AppState.timerFinished) {
                CommonUtils.onSessionTimeout();
            } else if ("9999".equals(AppState.deviceId)) {
                CommonUtils.showAlertDialog(4, "提示", "登陆超时,请重新登录", "确定");
            } else {
                CommonUtils.showAlertDialog(1, "提示", AppState.deviceId + "|" + AppState.channelCode, "确定");
            }
            return;
        }
        AppState.showGuide = true;
        if ("0000".equals(result.getRespCode())) {
            CommonUtils.showAlertDialog(backToMain ? 7 : 1, "提示", "支付成功", "确定");
        } else {
            CommonUtils.showAlertDialog(1, "提示", result.getRespCode() + "|" + result.getRespDesc(), "确定");
        }
    }
}
