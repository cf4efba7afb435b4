package com.talvevan.task;

import activity.talvevan.com.talvevan.QueryBalanceRecordActivity;

import android.content.Intent;
import android.os.AsyncTask;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.model.EmvTags;
import com.talvevan.model.ResponseCache;
import com.talvevan.model.ResponseHandler;
import com.talvevan.task2.XmlHeaderBuilder;

/**
 * Fetches one balance record (QueryBalanceRecord.Req) and opens QueryBalanceRecordActivity on it.
 * The record is kept in ResponseCache.balanceRecord, and the type given here goes to the screen as
 * its "Tag" extra ("01" shows the balance-flow layout).
 */
public class QueryBalanceRecordTask extends AsyncTask<Integer, Integer, EmvTags> {

    String requestXml = "";
    String type = "";

    public QueryBalanceRecordTask(String type, String balanceRecordId) {
        CommonUtils.startCountdown();
        this.type = type;
        this.requestXml = XmlHeaderBuilder.buildHeader("\"QueryBalanceRecord.Req\"");
        this.requestXml += "<userId>" + escapeXml(ResponseCache.transactionLog.getUserId()) + "</userId>";
        this.requestXml += "<balanceRecordId>" + escapeXml(balanceRecordId) + "</balanceRecordId>";
        this.requestXml += "</HX>";
        CommonUtils.logDebug("QueryBalanceRecord=====" + this.requestXml);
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
    protected EmvTags doInBackground(Integer... params) {
        EmvTags result = null;
        if (!AppState.timerFinished) {
            ResponseHandler saxHandler = CommonUtils.requestBean("queryBalanceRecord_tag", requestXml);
            AppState.versionTag = null;
            if (saxHandler != null) {
                result = saxHandler.getBalanceRecord();
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(EmvTags result) {
        if (CommonUtils.replyRefused(result)) {
            return;
        }
        if ("0000".equals(result.getRespCode())) {
            AppState.showGuide = true;
            ResponseCache.balanceRecord = result;
            Intent intent = new Intent();
            intent.putExtra("Tag", type);
            intent.setClass(AppState.appContext, QueryBalanceRecordActivity.class);
            CommonUtils.startActivitySlide(intent);
        } else {
            CommonUtils.showAlertDialog(1, "提示", result.getRespCode() + "|" + result.getRespDesc(), "确定");
        }
    }
}
