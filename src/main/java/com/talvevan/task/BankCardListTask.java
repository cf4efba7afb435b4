/*
 * Requests one page of the user's bank cards and hands the outcome to a caller-supplied Handler.
 * The constructor fixes userId, page and pageSize in the XML body. doInBackground sends the body
 * and stores the parsed SearchResultBean in ResponseCache.keyStore. onPostExecute either shows a
 * dialog or posts a Message: what 0 with the card list, or what 5 for any other result code. The
 * Handler must not be null, since both message branches call it.
 */
package com.talvevan.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.ResponseHandler;
import com.talvevan.model.SearchResultBean;
import com.talvevan.model.ResponseCache;
import com.talvevan.task2.XmlHeaderBuilder;

public class BankCardListTask extends AsyncTask {
    private SearchResultBean result;
    String request = "";
    private boolean refresh = false;
    int pageNumber = 0;
    int page = 0;
    int pageSize = 0;

    Handler handler;

    public BankCardListTask(boolean refresh, String userId, int page, int pageSize, Handler handler) {

        CommonUtils.startCountdown();
        this.refresh = refresh;
        this.page = page;
        this.pageSize = pageSize;
        this.handler = handler;
        request = XmlHeaderBuilder.buildHeader("\"BankCardList.Req\"");
        request += "<userId>" + escapeXml(userId) + "</userId>";
        // page and pageSize are ints, so they are inserted without escaping; only userId passes
        // through escapeXml.
        request += "<page>" + page + "</page>";
        request += "<pageSize>" + pageSize + "</pageSize>";
        request += "</HX>";
    }

    /**
     * The & must be replaced first. Otherwise the & of each inserted entity would be escaped
     * again, so "a<b" would become "a&amp;lt;b" instead of "a&lt;b".
     */
    private static String escapeXml(String value) {
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * Skips the request and returns null once AppState.timerFinished is set. A null entity from
     * requestBean also returns null and leaves keyStore holding the previous list.
     */
    protected SearchResultBean fetchBankCards(Integer... params) {

        SearchResultBean result = null;

        if (!AppState.timerFinished) {

            ResponseHandler entity = CommonUtils.requestBean("bankCardList_tag", request);
            // Cleared after every request attempt, even when the reply could not be parsed.
            AppState.versionTag = null;

            if (entity != null) {

                this.result = entity.getBankCardList();
                // The last list is also kept in ResponseCache.keyStore for code outside this task.
                ResponseCache.keyStore = this.result;
                result = this.result;
            }

        }

        return result;
    }

    /**
     * Nothing happens while isVip is set. With isDebug set, the flag is cleared and the reply is
     * dropped, so the Handler gets no message and the loading dialog is not dismissed here.
     */
    protected void showBankCards(SearchResultBean result) {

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

                // The failures in this branch are reported only through dialogs; the Handler
                // receives no message for any of them.
                if (AppState.deviceId.equals(""))
                    CommonUtils.showAlertDialog(1, "提示", "网络连接错误", "确定");
                else if (AppState.timerFinished) {
                    CommonUtils.onSessionTimeout();
                }

                else if ("9999".equals(AppState.deviceId))
                    CommonUtils.showAlertDialog(4, "提示", "登陆超时,请重新登录", "确定");
                else
                    CommonUtils.showAlertDialog(1, "提示", AppState.deviceId + "|" + AppState.channelCode,
                            "确定");
                return;
            }

            else {// 成功处理

                if ("0000".equals(result.getResultCode())) {
                    // The reply's total goes into AppState.cacheDir before the list is posted, so
                    // a handler that reads it on what 0 sees the new value.
                    AppState.cacheDir = result.getTotal();

                    Message msg = new Message();
                    msg.what = 0;
                    // obj carries the reply's list object as is; what 0 is the only message that
                    // has an obj.
                    msg.obj = result.getCardList();
                    handler.sendMessage(msg);
                } else {
                    // 5: the list request failed
                    Message msg = new Message();
                    msg.what = 5;
                    handler.sendMessage(msg);
                }

            }

        }
    }

    @Override
    protected Object doInBackground(Object[] params) {

        // execute must be called with an Integer array; an empty call passes an Object[], and this
        // cast throws.
        return fetchBankCards((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {

        showBankCards((SearchResultBean) result);
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();
        // The dialog is closed by dismissDialogs in showBankCards, unless isVip or isDebug returns
        // first.
        CommonUtils.showLoadingDialog();
    }

}
