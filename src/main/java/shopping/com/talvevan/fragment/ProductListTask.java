/*
 * Fetches one page of products in the background and reports the outcome on the main thread. The
 * constructor builds the XML request once; doInBackground sends it with
 * CommonUtils.requestProductBean, and onPostExecute turns the result into alert dialogs, a message
 * to the caller's Handler, or a start of ShoppingMainActivity. Shared AppState flags steer both
 * halves: timerFinished skips the request, isRefreshing also caches the items, and isVip
 * suppresses all result handling.
 */
package shopping.com.talvevan.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.task2.XmlHeaderBuilder;

import shopping.com.talvevan.activity.ShoppingMainActivity;
import shopping.com.talvevan.model.ApiResponse;
import com.talvevan.model.ResponseCache;
import shopping.com.talvevan.model.GoodsItem;
import shopping.com.talvevan.model.RequestTags;

public class ProductListTask extends AsyncTask {
    private GoodsItem result;
    String request = "";
    int page = 0;
    int pageSize = 0;
    Handler handler;
    String label = "";
    final ShoppingHomeFragment owner;

    public ProductListTask(ShoppingHomeFragment shoppingHomeFragment,String label, String userId, String categoryId, String keyWord, int p, int ps, Handler handler, String status) {
        super();
        this.owner=shoppingHomeFragment;

        // The countdown starts at construction, before execute; fetchProducts later sends nothing
        // once AppState.timerFinished is set.
        CommonUtils.startCountdown();
        this.page = p;
        this.pageSize = ps;
        this.handler = handler;
        this.label = label;

        // The request body is concatenated once, here, tag by tag, and closed with </HX>. Every
        // value except the keyword is inserted exactly as given.
        request = XmlHeaderBuilder.buildHeader("\"QueryProductList.Req\"");
        request = request + "<userId>" + userId + "</userId>";
        request = request + "<CategoryId>" + categoryId + "</CategoryId>";
        // the keyword is user input, so it is escaped before going into the XML
        request = request + "<keyword>" + (keyWord == null ? null : TextUtils.htmlEncode(keyWord)) + "</keyword>";
        request = request + "<misc>10</misc>";
        request = request + "<status>" + status + "</status>";
        request = request + "<page>" + p + "</page>";
        request = request + "<pageSize>" + ps + "</pageSize>";
        request = request + "</HX>";

        CommonUtils.logDebug("商品列表請求報文====" + request);
    }

    protected GoodsItem fetchProducts(Integer... params) {
        // An expired timer returns null without sending. deliverResult then calls
        // onSessionTimeout, provided isVip and isUpdating are unset and deviceId is not empty.
        if (AppState.timerFinished) {
            return null;
        } else {
            ApiResponse response = CommonUtils.requestProductBean(RequestTags.productListTag, request);
            // Cleared after every request, whether or not a response came back.
            AppState.versionTag = null;
            if (response != null) {
                this.result = response.getGoodsItem();
                // During a refresh, the new items also replace ResponseCache.favoriteList.
                if (AppState.isRefreshing) {
                    ResponseCache.favoriteList = this.result.getItems();
                }

                return this.result;
            } else {
                return null;
            }
        }
    }

    protected void deliverResult(GoodsItem goods) {
        // With isVip set, nothing else runs: no dialogs are dismissed and the handler gets no
        // message.
        if (AppState.isVip) {
            CommonUtils.logDebug("GlobalInfo.returnKey");
        } else {
            CommonUtils.dismissDialogs();
            // The network check is independent of the branches below, so another showAlertDialog
            // call may follow it.
            if (!NetworkUtils.isNetworkConnected(AppState.appContext)) {
                CommonUtils.showAlertDialog(6, "温馨提示", "请先打开网络连接", "确定");
            }

            if (AppState.isUpdating) {
                CommonUtils.showAlertDialog(18, "提示", "你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!", "重新登录");
            } else if (goods == null) {
                if (AppState.deviceId.equals("")) {
                    CommonUtils.showAlertDialog(1, "提示", "网络连接错误", "确定");
                } else if (AppState.timerFinished) {
                    CommonUtils.onSessionTimeout();
                }else if("9999".equals(AppState.deviceId)){
                    CommonUtils.showAlertDialog(4, "提示", "登陆超时,请重新登录", "确定");
                } else {
                    CommonUtils.showAlertDialog(1, "提示", AppState.deviceId + "|" + AppState.channelCode, "确定");
                }
            } else if ("0000".equals(goods.getName())) {
                if (this.handler == null) {
                    Intent intent = new Intent();
                    intent.setClass(AppState.appContext, ShoppingMainActivity.class);
                    CommonUtils.startActivityAnimated(intent);
                } else {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = goods.getItems();
                    this.handler.sendMessage(message);
                }
            } else {
                // Any other name sends a what-1 message with no payload when a handler exists,
                // then shows the name and description.
                if (this.handler != null) {
                    Message message = new Message();
                    message.what = 1;
                    this.handler.sendMessage(message);
                }
                CommonUtils.showAlertDialog(1, "提示", goods.getName() + "|" + goods.getDescription(), "确定");
            }

        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast works only if execute received an Integer array, as execute(new Integer[0])
        // supplies.
        return this.fetchProducts((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object value) {
        this.deliverResult((GoodsItem) value);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Shown before doInBackground runs; deliverResult calls CommonUtils.dismissDialogs only
        // when isVip is unset.
        CommonUtils.showLoadingDialog();
    }
}
