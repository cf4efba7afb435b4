package com.talvevan.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.model.ResponseCache;
import com.talvevan.model.ResponseHandler;
import com.talvevan.payment.PaymentSession;
import com.talvevan.task2.XmlHeaderBuilder;

/**
 * Opens the payment of an order with a bank card typed in on the spot (CardPay.Req): the card, its
 * holder, CVN2 and expiry (empty for a debit card) and the phone the bank's SMS code goes to.
 * When the server accepts it, the screen's handler gets what 1 with the PaymentSession the code
 * is then sent and checked under.
 */
public class PayTask extends AsyncTask<Integer, Integer, PaymentSession> {

    String requestXml = "";
    Handler handler;

    public PayTask(String amount, String orderId, String payType, String cardFlag, String idCardType,
            String idCardNum, String name, String cardNo, String cvn2, String expireDate, String bankMobile,
            String msgExt, Handler handler) {
        CommonUtils.startCountdown();
        AppState.showGuide = false;
        this.handler = handler;
        requestXml = XmlHeaderBuilder.buildHeader("\"CardPay.Req\"");
        requestXml += "<userId>" + xmlText(ResponseCache.transactionLog.getUserId()) + "</userId>";
        requestXml += "<orderId>" + xmlText(orderId) + "</orderId>";
        requestXml += "<amount>" + xmlText(amount) + "</amount>";
        requestXml += "<payType>" + xmlText(payType) + "</payType>";
        requestXml += "<cardFlag>" + xmlText(cardFlag) + "</cardFlag>";
        requestXml += "<idCardType>" + xmlText(idCardType) + "</idCardType>";
        requestXml += "<idCardNum>" + xmlText(idCardNum) + "</idCardNum>";
        requestXml += "<name>" + xmlText(name) + "</name>";
        requestXml += "<cardNo>" + xmlText(cardNo) + "</cardNo>";
        requestXml += "<cvn2>" + xmlText(cvn2) + "</cvn2>";
        requestXml += "<expireDate>" + xmlText(expireDate) + "</expireDate>";
        requestXml += "<bankMobile>" + xmlText(bankMobile) + "</bankMobile>";
        requestXml += "<msgExt>" + xmlText(msgExt) + "</msgExt>";
        requestXml += "</HX>";
        // the card's security values are masked in the log
        CommonUtils.logDebug("CardPay=====" + requestXml.replaceAll("(?s)<cvn2>.*?</cvn2>", "<cvn2>***</cvn2>")
                .replaceAll("(?s)<expireDate>.*?</expireDate>", "<expireDate>***</expireDate>"));
    }

    private static String xmlText(String value) {
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoadingDialog();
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
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            handler.sendMessage(msg);
        } else {
            CommonUtils.showAlertDialog(1, "提示", result.getRespCode() + "|" + result.getRespDesc(), "确定");
        }
    }
}
