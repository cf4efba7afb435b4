/*
 * Builds a bank transfer request as XML when constructed, sends it on a background thread, and on
 * the UI thread turns the outcome into either an alert or a move to BankTransferOrderActivity. The
 * request mixes constructor arguments with values read from ResponseCache and AppState, so those
 * caches must be filled before the task is created. onPreExecute shows a loading dialog and
 * doInBackground posts the XML under the "Banktransfer_tag" tag. onPostExecute dismisses dialogs,
 * then checks in order the isUpdating flag, connectivity, a null result and finally the result
 * code.
 */
package com.talvevan.task;

import activity.talvevan.com.talvevan.BankTransferOrderActivity;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.talvevan.model.ProductDetailBean;
import com.talvevan.model.ResponseHandler;
import com.talvevan.model.ResponseCache;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.task2.XmlHeaderBuilder;

public class BankTransferTask extends AsyncTask<Integer, Void,

        ProductDetailBean> {
    /**
     * Holds the last parsed response, which doInBackground also copies into
     * ResponseCache.signatureInfo; it stays null when the request is skipped or no response
     * arrives.
     */
    private ProductDetailBean result;// 返回的处理结果

    /**
     * Built once in the constructor, so every execution of this instance sends the same body.
     */
    String requestXml = "";

    /**
     * Reused for the navigation in onPostExecute.
     */
    Intent intent = new Intent();

    /**
     * Escapes a value for XML text. String.valueOf turns null into the text "null", and htmlEncode
     * escapes markup characters, e.g. "a<b&c" becomes "a&lt;b&amp;c".
     */
    private static String xmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }


    public BankTransferTask(String outCardNo, String mobileNum, String checkCode, String pwd,String fee) {
        AppState.showGuide = true;
        requestXml = XmlHeaderBuilder.buildHeader("\"" + "BankTransfer.Req"
                + "\"");


        // Payer details come from ResponseCache.transactionLog and hostConfig, and payee details
        // come from ResponseCache.terminalSettings.
        requestXml += "<userId>" + xmlText(ResponseCache.transactionLog.getUserId()) + "</userId>";

        requestXml += "<outCardNo>" + xmlText(outCardNo)+ "</outCardNo>";


        requestXml += "<outCardType>" + xmlText(ResponseCache.hostConfig.getCardType())
                + "</outCardType>";


        requestXml += "<outBankType>" + xmlText(ResponseCache.hostConfig.getBankType())
                + "</outBankType>";


        requestXml += "<outBankName>" + xmlText(ResponseCache.hostConfig.getBankName())
                + "</outBankName>";

        requestXml += "<outName>" + xmlText(ResponseCache.transactionLog.getName())
                + "</outName>";

        requestXml += "<mobileNum>" + xmlText(mobileNum)
                + "</mobileNum>";

        requestXml += "<checkCode>" + xmlText(checkCode)
                + "</checkCode>";

        requestXml += "<pwd>" + xmlText(pwd) + "</pwd>";

        requestXml += "<inCardNo>" + xmlText(ResponseCache.terminalSettings.getCardNo()) + "</inCardNo>";

        requestXml += "<inCardType>" + xmlText(ResponseCache.terminalSettings.getCardType())
                + "</inCardType>";

        requestXml += "<inName>" +xmlText(ResponseCache.terminalSettings.getName())
                + "</inName>";

        requestXml += "<inBankName>" + xmlText(ResponseCache.terminalSettings.getBankName())
                + "</inBankName>";

        requestXml += "<inBankType>" + xmlText(ResponseCache.terminalSettings.getBankType())
                + "</inBankType>";
       // Card type "01" gives transType 10, and "02" or "03" gives 20; any other card type adds no
       // transType element.
       if(ResponseCache.terminalSettings.getCardType().equals("01")){
           requestXml += "<transType>10</transType>";
        }else if(ResponseCache.terminalSettings.getCardType().equals("02")||ResponseCache.terminalSettings.getCardType().equals("03")){
           requestXml += "<transType>20</transType>";
       }


        requestXml += "<feeType>01</feeType>";


        requestXml += "<fee>"+xmlText(fee)+"</fee>";

        requestXml += "<amount>" + xmlText(ResponseCache.terminalSettings.getAmount())
                + "</amount>";

        requestXml += "<noticePhoneNum>" + xmlText(AppState.bannerImage)
                + "</noticePhoneNum>";


        requestXml += "</HX>";

        // The (?s) flag lets the lazy pattern span line breaks, so pwd and checkCode values are
        // replaced with *** in the log even when they hold line breaks; the request itself keeps
        // the real values.
        CommonUtils.logDebug("BankTransfer======= "
                + requestXml.replaceAll("(?s)<pwd>.*?</pwd>", "<pwd>***</pwd>")
                        .replaceAll("(?s)<checkCode>.*?</checkCode>", "<checkCode>***</checkCode>"));
    }


    @Override
    protected ProductDetailBean doInBackground(Integer... arg0) {
        // When the timer has finished no request is sent; onPostExecute treats the null result as
        // a timeout, provided the network check and the deviceId check pass first.
        if (AppState.timerFinished) {
            return null;
        }
        ResponseHandler response = CommonUtils.requestBean(
                "Banktransfer_tag",
                requestXml);
        // Cleared after every request, whether or not a response came back.
        AppState.versionTag = null;
        if (response == null) {
            return null;
        }
        result = response.getBankTransfer();
        // The result is also kept in ResponseCache.signatureInfo, which stays unchanged when the
        // response is null.
        ResponseCache.signatureInfo = result;
        return result;
    }


    @Override
    protected void onPostExecute(ProductDetailBean getResult) {
        // Returns without dismissing the loading dialog.
        if (AppState.isVip) {
            return;
        }
        // The flag suppresses exactly one result: it is reset here, so the next task's result is
        // handled normally.
        if (AppState.isDebug) {
            AppState.isDebug = false;
            return;
        }

        CommonUtils.dismissDialogs();

        if (AppState.isUpdating) {
            CommonUtils.showAlertDialog(18, "提示",
                    "你的帐户在其它设备登录。如非本人操作,则密码可能已泄露"
                            + ",请及时修改密码!",
                    "重新登录");
        }
        // 网络未链接
        else if (!NetworkUtils.isNetworkConnected(AppState.appContext)) {
            CommonUtils.showAlertDialog(
                    6,
                    "提示",
                    "请先打开网络连接",
                    "确定");
        }
        // 服务器数据为null
        else if (getResult == null) {

            // For a null result, an empty deviceId shows a network error and a finished timer ends
            // the session. "9999" asks for a new login, and any other value is shown together with
            // channelCode.
            if (AppState.deviceId.equals("")) {
                CommonUtils.showAlertDialog(1, "提示",
                        "网络连接错误", "确定");
            } else if (AppState.timerFinished) {
                CommonUtils.onSessionTimeout();
            } else {
                if ("9999".equals(AppState.deviceId)) {
                    CommonUtils.showAlertDialog(4, "提示",
                            "登陆超时,请重新登录", "确定");
                } else {
                    CommonUtils.showAlertDialog(1, "提示",
                            AppState.deviceId + "|"
                                    + AppState.channelCode,
                            "确定");
                }
            }
        } else {
            // Both this branch for "0000" or "ZZCS" and the branch for any other code set
            // showGuide and open the order screen, so any non-null result navigates there.
            if ("0000".equals(getResult.getResultCode())
                    || "ZZCS".equals(getResult.getResultCode())
                    ) {
                AppState.showGuide = true;

                intent.setClass(AppState.appContext, BankTransferOrderActivity.class);
                CommonUtils.startActivityAnimated(intent);
            }
            else {
                AppState.showGuide = true;

                intent.setClass(AppState.appContext, BankTransferOrderActivity.class);
                CommonUtils.startActivityAnimated(intent);
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Shown before the background work and dismissed by dismissDialogs in onPostExecute,
        // unless an early return comes first.
        CommonUtils.showLoadingDialog();
    }
}
