package com.talvevan.task;

import android.os.AsyncTask;
import android.os.Handler;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.model.ResponseCache;
import com.talvevan.model.ResponseHandler;
import com.talvevan.model.ReviewBean;
import com.talvevan.task2.XmlHeaderBuilder;

/**
 * First step of a transfer to another account: checks the pay password (CheckPayPwd.Req, sent
 * encrypted as the transfer screen made it). When the server accepts it, the screen's handler gets
 * what 1000 and moves on to SMS verification.
 */
public class SubmitTransferTask extends AsyncTask<Integer, Integer, ReviewBean> {

    String requestXml = "";
    Handler handler;

    public SubmitTransferTask(String payPassword, Handler handler) {
        CommonUtils.startCountdown();
        AppState.showGuide = false;
        this.handler = handler;
        this.requestXml = XmlHeaderBuilder.buildHeader("\"CheckPayPwd.Req\"");
        this.requestXml += "<userId>" + ResponseCache.transactionLog.getUserId() + "</userId>";
        this.requestXml += "<payPassword>" + escapeXml(payPassword) + "</payPassword>";
        this.requestXml += "</HX>";
    }

    private static String escapeXml(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoadingDialog();
    }

    @Override
    protected ReviewBean doInBackground(Integer... params) {
        ReviewBean result = null;
        if (!AppState.timerFinished) {
            ResponseHandler saxHandler = CommonUtils.requestBean("checkPayPwdEntity_tag", requestXml);
            AppState.versionTag = null;
            if (saxHandler != null) {
                result = saxHandler.getCheckPayPwd();
                ResponseCache.connectionInfo = result;
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(ReviewBean result) {
        if (CommonUtils.replyRefused(result)) {
            return;
        }
        AppState.showGuide = true;
        if ("0000".equals(result.getRespCode())) {
            handler.sendEmptyMessage(1000);
        } else {
            CommonUtils.showAlertDialog(1, "提示", result.getRespCode() + "|" + result.getRespMsg(), "确定");
        }
    }
}
