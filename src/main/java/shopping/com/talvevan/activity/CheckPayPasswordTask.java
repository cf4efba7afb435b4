/*
 * Checks a user's payment password with the server on a background thread and reacts on the UI
 * thread. The constructor starts the countdown and builds the CheckPayPwd.Req XML from AppState
 * terminal fields, the cached user id and the password. doInBackground sends it unless the timer
 * has already run out, and also stores the response in ResponseCache.connectionInfo. onPostExecute
 * shows an error or a server-message dialog, or on code "0000" with pay type "01" starts an
 * AccountPayTask.
 */
package shopping.com.talvevan.activity;
import activity.talvevan.com.talvevan.R;

import android.os.AsyncTask;

import com.talvevan.model.ResponseHandler;
import com.talvevan.model.ReviewBean;
import com.talvevan.model.ResponseCache;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

import shopping.com.talvevan.task.AccountPayTask;

public class CheckPayPasswordTask extends AsyncTask<Integer, Void, ReviewBean> {

    final ShoppingpaypswdActivity activity;
    String requestXml = "";
    String payType = "";
    private ReviewBean result;

    /**
     * 验证支付密码
     *
     * @param payLoad 支付密码
     */
    public CheckPayPasswordTask(ShoppingpaypswdActivity activity, String type, String payLoad) {
        this.activity = activity;

        CommonUtils.startCountdown();

        payType = type;

        // Cleared here and set back to true only when the server rejects the password.
        AppState.showGuide = false;

        // 服务名称
        String application = "CheckPayPwd.Req";

        // 要传递给服务器的数据，生成XML格式
        requestXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>";
        requestXml += "<HX application=\"" + application + "\"";
        requestXml += " terminalVersion=\"" + AppState.appVersion + "\"";
        requestXml += " terminalModel=\"" + AppState.deviceModel + "\"";
        requestXml += " terminalOs=\"" + AppState.sourceTag + "\"";
        requestXml += " terminalPhysicalNo=\"" + AppState.referrer + "\"";
        requestXml += " terminalId=\"" + AppState.minVersion + "\">";
        requestXml += "<userId>" + ResponseCache.transactionLog.getUserId()
                + "</userId>";
        requestXml += "<payPassword>" + payLoad
                + "</payPassword>";
        requestXml += "</HX>";
    }

    /**
     * 请求验证支付密码
     *
     * @return 返回服务器端处理结果
     */
    protected ReviewBean requestCheck(Integer... page) {
        // If the countdown started in the constructor has already run out, no request is sent and
        // onPostExecute receives null.
        if (AppState.timerFinished) {
            return null;
        }

        // 请求数据
        ResponseHandler handler = CommonUtils.requestBean("checkPayPwdEntity_tag", requestXml);
        // versionTag is cleared after every request, whether or not it returned a handler.
        AppState.versionTag = null;

        // 请求失败
        if (handler == null) {
            return null;
        } else {
            result = handler.getCheckPayPwd();
            // The result is also kept in ResponseCache.connectionInfo for other screens.
            ResponseCache.connectionInfo = result;
            return result;
        }
    }

    /**
     * 验证支付密码完成后
     *
     * @param result 服务器返回的结果
     */
    protected void handleResult(ReviewBean result) {
        // While isVip is set, no dialog is dismissed and nothing is shown; confirming a mode 0
        // PayPasswordDialog sets this flag.
        if (AppState.isVip)
            return;

        CommonUtils.dismissDialogs();

        // 提示不能连接服务器
        if (result == null) {
            // A null result has three outcomes: an empty deviceId shows a network error, "9999" or
            // an elapsed timer goes to the session-timeout path, and any other value is shown as
            // deviceId|channelCode.
            if (AppState.deviceId.equals("")) {
                CommonUtils.showAlertDialog(1,
                        "提示", "网络连接错误", "确定");
                return;
            }

            if ("9999".equals(AppState.deviceId)
                    || AppState.timerFinished) {
                CommonUtils.onSessionTimeout();
                return;
            } else {
                CommonUtils.showAlertDialog(1,
                        "提示", AppState.deviceId + "|"
                                + AppState.channelCode, "确定");
                return;
            }
        }

        String errorCode = result.getCode();
        String errorMsg = result.getMessage();

        // On "0000" only pay type "01" goes on to account payment; other types stop here with the
        // loading dialog already closed.
        if ("0000".equals(errorCode)) {
            if (payType.equals("01")) {
                new AccountPayTask(ResponseCache.userProfile.getId(), payType).execute();
            }
        } else {
            AppState.showGuide = true;
            // In mode 1 the confirm button reopens the password keyboard, and the server's message
            // becomes the body.
            PayPasswordDialog mAlertDialog = new PayPasswordDialog(this, 1,
                    AppState.appContext, R.style.AlertDialog,
                    "温馨提示", errorMsg, "确定");
            mAlertDialog.setCanceledOnTouchOutside(false);
            mAlertDialog.show();
        }
    }

    @Override
    protected ReviewBean doInBackground(Integer... page) {
        return requestCheck(page);
    }

    @Override
    protected void onPostExecute(ReviewBean result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoadingDialog();
    }
}
