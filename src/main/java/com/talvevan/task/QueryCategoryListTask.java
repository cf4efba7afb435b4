package com.talvevan.task;

import android.content.Intent;
import android.os.AsyncTask;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.model.ReceiptInfo;
import com.talvevan.model.ResponseCache;
import com.talvevan.model.ResponseHandler;
import com.talvevan.task2.XmlHeaderBuilder;

/**
 * <p>
 * 功能：启动时查询商品分类列表，然后进入下一个界面
 * <p>
 * Caches the category list and opens the next screen: the intro pager when no session id was
 * stored yet (the first start), the home screen otherwise.
 */
public class QueryCategoryListTask extends AsyncTask<Integer, Integer, ReceiptInfo> {

    String requestXml = "";

    String payload = "";

    public QueryCategoryListTask(String payload) {
        this.payload = payload;
        requestXml = XmlHeaderBuilder.buildHeader("\"QueryCategoryList.Req\"");
        requestXml += "</HX>";
    }

    @Override
    protected ReceiptInfo doInBackground(Integer... params) {
        ResponseHandler responseHandler = CommonUtils.requestBean(
                "QueryCategoryList_tag", requestXml);
        AppState.versionTag = null;
        if (responseHandler == null)
            return null;
        ReceiptInfo categories = responseHandler.getQueryCategoryList();
        // the screens read the categories from ResponseCache.pendingLogs
        if (categories != null)
            ResponseCache.pendingLogs = categories.getList();
        return categories;
    }

    @Override
    protected void onPostExecute(ReceiptInfo result) {
        CommonUtils.dismissDialogs();
        if (!NetworkUtils.isNetworkConnected(AppState.appContext)) {// 无网络
            CommonUtils.showAlertDialog(5, "温馨提示", "请先打开网络连接", "确定");
        } else if (result == null) {
            CommonUtils.showAlertDialog(3, "提示", "服务器响应失败", "确定");
        } else if ("0000".equals(result.getRespCode())) {
            Intent intent = new Intent();
            if (payload == null || "".equals(payload)) {
                intent.setClassName(AppState.appContext, "activity.talvevan.com.talvevan.SplashActivity");
            } else {
                intent.setClassName(AppState.appContext, "activity.talvevan.com.talvevan.BbmMainActivity");
            }
            CommonUtils.launchActivity(intent);
        } else {
            CommonUtils.showAlertDialog(1, "温馨提示", result.getRespCode() + "|"
                    + result.getRespDesc(), "确定");
        }
    }
}
