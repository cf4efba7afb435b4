/*
 * Sends a request to bind a bank card and reports the outcome. The constructor escapes every field
 * into a fixed XML body ending in </HX>, and doInBackground posts it under "bindBankCard_tag".
 * onPostExecute runs the same isVip/isDebug, update, connectivity and null-result checks as the
 * other tasks. It then shows a BindCardDialog on code "0000", or an alert with the code and
 * message otherwise.
 */
package com.talvevan.task;

import activity.talvevan.com.talvevan.R;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.talvevan.model.BrandBean;
import com.talvevan.model.ResponseHandler;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.task2.XmlHeaderBuilder;

public class BindCardTask extends AsyncTask<Integer,Void,BrandBean> {
    /**
     * Parsed response; null if the request was skipped or no response arrived.
     */
    private BrandBean result;

    String requestXml = "";

    /**
     * Escapes a value as XML text, so a null argument is sent as the text "null".
     */
    private static String xmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }


    public BindCardTask(String userId, String cardNo, String name, String idCardType,
                        String idCardNum, String bankMobile, String passWord, String checkCode,
                        String bankCardType, String bankName, String bankType) {

        CommonUtils.randomDigits24();

        // The tag order below is the request body layout; the payment password and check code are
        // escaped like every other field.
        requestXml = XmlHeaderBuilder.buildHeader("\"" + "BindingBankCard.Req" + "\"");

        requestXml += "<userId>" + xmlText(userId) + "</userId>";

        requestXml += "<cardNo>" + xmlText(cardNo) + "</cardNo>";

        requestXml += "<name>" + xmlText(name) + "</name>";

        requestXml += "<idCardType>" + xmlText(idCardType) + "</idCardType>";

        requestXml += "<idCardNum>" + xmlText(idCardNum) + "</idCardNum>";

        requestXml += "<bankMobile>" + xmlText(bankMobile) + "</bankMobile>";

        requestXml += "<payPassword>" + xmlText(passWord) + "</payPassword>";

        requestXml += "<checkCode>" + xmlText(checkCode) + "</checkCode>";

        requestXml += "<bankCardType>" + xmlText(bankCardType) + "</bankCardType>";

        requestXml += "<bankName>" + xmlText(bankName) + "</bankName>";

        requestXml += "<bankType>" + xmlText(bankType) + "</bankType>";

        requestXml += "</HX>";

    }

    @Override
    protected BrandBean doInBackground(Integer... arg0) {
        // A finished timer skips the network call and yields null, which onPostExecute handles as
        // a timeout.
        if (AppState.timerFinished) {
            return null;
        }
        ResponseHandler response = CommonUtils.requestBean("bindBankCard_tag", requestXml);
        // Reset after every request attempt.
        AppState.versionTag = null;
        if (response == null) {
            return null;
        }
        result = response.getBindBankCard();
        return result;
    }

    @Override
    protected void onPostExecute(BrandBean getResult) {

        if (AppState.isVip) {
            return;
        }
        // Consumes the flag, so only one result is dropped.
        if (AppState.isDebug) {
            AppState.isDebug = false;
            return;
        }

        CommonUtils.dismissDialogs();

        if (AppState.isUpdating) {

            CommonUtils.showAlertDialog(18, "提示", "你的帐户在其它设备登录。如非本人操作,则密码可能已泄露" + ",请及时修改密码!", "重新登录");
        } else {

            if (!NetworkUtils.isNetworkConnected(AppState.appContext)) {
                CommonUtils.showAlertDialog(6, "提示", "请先打开网络连接", "确定");
            } else if (getResult == null) {
                // For a null result, an empty deviceId means a network error and a finished timer
                // ends the session. "9999" asks the user to log in again, and anything else shows
                // deviceId|channelCode.
                if (AppState.deviceId.equals("")) {
                    CommonUtils.showAlertDialog(1, "提示", "网络连接错误", "确定");
                } else if (AppState.timerFinished) {
                    CommonUtils.onSessionTimeout();
                } else {
                    if ("9999".equals(AppState.deviceId)) {
                        CommonUtils.showAlertDialog(4, "提示", "登陆超时,请重新登录", "确定");
                    } else {
                        CommonUtils.showAlertDialog(1, "提示", AppState.deviceId + "|" + AppState.channelCode,
                                "确定");
                    }
                }
            }

            else {
                if ("0000".equals(getResult.getResultCode())) {
                    CommonUtils.logDebug("0000");
                    // addressDetail is cleared before the dialog, so the CashActivity path in
                    // BindCardDialog receives an empty "number" extra.
                    AppState.addressDetail = "";
                    AppState.cacheDir = getResult.getData();
                    // Mode 1 shows the message with a single confirm button, which leads to the
                    // withdrawal screen or the card list.
                    BindCardDialog dialog = new BindCardDialog(this, 1,
                            AppState.appContext, R.style.mycustomDialog, "提示", "银行卡绑定成功", "返回");
                    dialog.setCanceledOnTouchOutside(false);// 不可取消
                    dialog.show();
                } else {
                    // Any code other than "0000" is shown to the user as code|message.
                    CommonUtils.showAlertDialog(1, "提示",
                            getResult.getResultCode() + "|" + getResult.getResultMessage(), "确定");
                }
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Dismissed in onPostExecute by dismissDialogs.
        CommonUtils.showLoadingDialog();
    }
}
