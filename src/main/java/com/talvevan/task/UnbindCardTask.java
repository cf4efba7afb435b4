/*
 * Sends a request to unbind one bank card for a user and reports the result. The constructor
 * builds an XML body with just the user id and card number. doInBackground posts it under
 * "unBindBankCard_tag" unless the timer has finished. onPostExecute goes through the same checks
 * as the bind task and, on "0000", stores the returned data in AppState.cacheDir and shows an
 * UnbindCardDialog.
 */
package com.talvevan.task;

import activity.talvevan.com.talvevan.R;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.talvevan.model.AddressBean;
import com.talvevan.model.ResponseHandler;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.task2.XmlHeaderBuilder;

public class UnbindCardTask extends AsyncTask<Integer,Void,AddressBean> {
    /**
     * Parsed response; null when the request is skipped or no response arrives.
     */
    private AddressBean result;

    String requestXml = "";

    /**
     * HTML-escapes a value for the XML body, so null becomes the text "null".
     */
    private static String xmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }


    public UnbindCardTask(String userId, String bankCardNo) {

        CommonUtils.randomDigits24();

        // The request name is passed already wrapped in double quotes.
        requestXml = XmlHeaderBuilder.buildHeader("\"" + "UnBindingBankCard.Req" + "\"");


        requestXml += "<userId>" + xmlText(userId) + "</userId>";

        requestXml += "<bankCardNo>" + xmlText(bankCardNo) + "</bankCardNo>";

        requestXml += "</HX>";

    }

    @Override
    protected AddressBean doInBackground(Integer... arg0) {
        // Skips the call once the timer has finished; onPostExecute turns the null result into a
        // session timeout.
        if (AppState.timerFinished) {
            return null;
        }
        ResponseHandler response = CommonUtils.requestBean("unBindBankCard_tag",
                requestXml);
        // Cleared after every attempt, even when no response arrives.
        AppState.versionTag = null;
        if (response == null) {
            return null;
        }
        result = response.getUnBindBankCard();
        return result;
    }

    @Override
    protected void onPostExecute(AddressBean getResult) {
        // Returns before dismissDialogs, so the loading dialog stays open.
        if (AppState.isVip) {
            return;
        }
        if (AppState.isDebug) {
            AppState.isDebug = false;
            return;
        }

        // 解除loading
        CommonUtils.dismissDialogs();

        if (AppState.isUpdating) {
            CommonUtils.showAlertDialog(18, "提示",
                    "你的帐户在其它设备登录。如非本人操作,则密码可能已泄露"
                            + ",请及时修改密码!",
                    "重新登录");
        } else {
            // 网络未链接
            if (!NetworkUtils.isNetworkConnected(AppState.appContext)) {
                CommonUtils.showAlertDialog(
                        6, "提示", "请先打开网络连接", "确定");
            }
            // 服务器数据为null
            else if (getResult == null) {
                // For a null result, an empty deviceId shows a network error and a finished timer
                // ends the session. "9999" requests a new login, and any other value is shown as
                // deviceId|channelCode.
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
            }
            else {
                if ("0000".equals(getResult.getResultCode())
                        ) {
                    CommonUtils.logDebug("0000");
                    AppState.cacheDir = getResult.getData();
                    UnbindCardDialog dialog = new UnbindCardDialog(
                            this, 1, AppState.appContext,
                            R.style.mycustomDialog, "提示",
                            "解绑银行卡成功",
                            "确定");
                    // Touching outside does not close the dialog; the user must press confirm or
                    // back.
                    dialog.setCanceledOnTouchOutside(false);// 不可取消
                    dialog.show();
                } else {
                    // Codes other than "0000" are shown as code|message.
                    CommonUtils.showAlertDialog(
                            1,
                            "提示",
                            getResult.getResultCode()
                                    + "|" + getResult.getResultMessage(),
                            "确定");
                }
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoadingDialog();
    }
}
