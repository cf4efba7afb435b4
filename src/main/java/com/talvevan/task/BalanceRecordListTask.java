/*
 * Fetches one page of balance records of a given type for a user and delivers them to a Handler
 * supplied by the caller. The constructor starts the countdown and builds the request XML from its
 * arguments. Android then runs onPreExecute to show the loading dialog, doInBackground to run
 * doRequest on a worker thread, and onPostExecute to pass the result to handleResult on the UI
 * thread. The parsed response is also stored in ResponseCache.reversalInfo. The Handler receives
 * what 0 with the record list on success and what 1 on a failure code; the paths for a null result
 * show an alert and send the Handler nothing.
 */
package com.talvevan.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.talvevan.model.CartBean;
import com.talvevan.model.ResponseCache;
import com.talvevan.model.ResponseHandler;
import com.talvevan.task2.XmlHeaderBuilder;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;

public class BalanceRecordListTask extends AsyncTask<Integer, Integer, CartBean> {

    String requestXml = "";
    private CartBean response;
    private boolean refresh = false;

    int totalCount = 0;
    int page = 0;// 当前页
    int pageSize = 0;// 每页记录数

    Handler handler;

    /**
     * session, not the id in ResponseCache, becomes the userId element, so the caller picks which
     * user is queried.
     */
    public BalanceRecordListTask(boolean refresh, String session, String type,int page,int pageSize,  Handler handler) {
        CommonUtils.startCountdown();
        this.refresh = refresh;
        this.page = page;
        this.pageSize = pageSize;
        this.handler = handler;
        this.requestXml = XmlHeaderBuilder.buildHeader("\"BalanceRecordList.Req\"");
        this.requestXml += "<userId>" + session
                + "</userId>";
        this.requestXml += "<recordType>" + type
                + "</recordType>";
        // Numbers are written in decimal as given; for example page 2 and pageSize 20 produce
        // <page>2</page><pageSize>20</pageSize>.
        this.requestXml += "<page>" + page
                + "</page>";
        this.requestXml += "<pageSize>" + pageSize
                + "</pageSize>";
        this.requestXml += "</HX>";
    }

    protected CartBean doRequest(Integer... params) {
        CartBean result = null;
        // After the countdown expires no request is made and null flows into handleResult.
        if (!AppState.timerFinished) {
            ResponseHandler saxHandler = CommonUtils.requestBean(
                    "balanceRecordList_tag", requestXml);
            // versionTag is reset after each attempt, even when the parse produced nothing.
            AppState.versionTag = null;
            if (saxHandler != null) {
                CommonUtils.logDebug("saxHandler" + saxHandler);
                response = saxHandler.getBalanceRecordList();
                // The bean is cached globally before it is returned, so the cache is updated even
                // if handleResult later exits early on the VIP or debug flag.
                ResponseCache.reversalInfo = response;
                response.getRecordList();
                result = response;
            }
        }
        return result;
    }

    protected void handleResult(CartBean result) {
        // In VIP state this exits before the dialogs are dismissed and before any message reaches
        // the handler.
        if (AppState.isVip) {
            return;
        }
        // The debug flag swallows one result and is cleared, so the next result is handled
        // normally.
        if (AppState.isDebug) {
            AppState.isDebug = false;
        } else {
            CommonUtils.dismissDialogs();
            if (AppState.isUpdating) {
                CommonUtils.showAlertDialog(18, "提示",
                        "你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!",
                        "重新登录");
                return;
            }
            if (!NetworkUtils.isNetworkConnected(AppState.appContext)) {
                CommonUtils.showAlertDialog(6, "提示", "请先打开网络连接",
                        "确定");
                return;
            }
            // None of the branches under this check messages the handler, so a listener waiting
            // for what 0 or what 1 gets neither of them.
            if (result == null) {
                if (AppState.deviceId
                        .equals("")) {
                    CommonUtils.showAlertDialog(1, "提示",
                            "网络连接错误", "确定");
                    return;
                }
                if (AppState.timerFinished) {
                    CommonUtils.onSessionTimeout();
                    return;
                }
                if ("9999"
                        .equals(AppState.deviceId)) {
                    CommonUtils.showAlertDialog(4,
                            "提示", "登陆超时,请重新登录",
                            "确定");
                    return;
                } else {
                    CommonUtils.showAlertDialog(1, "提示",
                            AppState.deviceId + "|"
                                    + AppState.channelCode,
                            "确定");
                    return;
                }
            }
            String errCode = result.getCode();
            if ("0000".equals(errCode)) {
                // obj carries the record list typed as Object, so the receiver has to cast it back
                // to the list type.
                Message msg = new Message();
                msg.what = 0;
                msg.obj = result.getRecordList();
                handler.sendMessage(msg);
            } else {
                // what 1 carries no payload; the server's code and message appear only in the
                // alert that follows.
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
                CommonUtils.showAlertDialog(1, "提示",
                        result.getCode() + "|"
                                + result.getMessage(), "确定");
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoadingDialog();
    }

    @Override
    protected CartBean doInBackground(Integer... params) {
        return this.doRequest(params);
    }

    @Override
    protected void onPostExecute(CartBean result) {
        handleResult(result);
    }
}
