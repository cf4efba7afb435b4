package com.talvevan.task;

import android.os.AsyncTask;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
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
        if (CommonUtils.replyRefused(result)) {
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
