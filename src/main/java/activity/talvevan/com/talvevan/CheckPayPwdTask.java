/*
 * Sends a CheckPayPwd request and acts on the reply. The constructor builds the whole XML request
 * from AppState terminal fields, the user id and the encoded pay password; doInBackground posts it
 * through CommonUtils.requestBean and onPostExecute hands the parsed ReviewBean to handleResult.
 * On result code 0000 it goes on to AccountPayTask or AddCard1Activity depending on payType and
 * AppState.grade; any other code shows a TipDialog tied to this task. A loading dialog is shown in
 * onPreExecute and dismissed near the start of handleResult.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.talvevan.model.ResponseCache;
import com.talvevan.model.ResponseHandler;
import com.talvevan.model.ReviewBean;
import com.talvevan.task.AccountPayTask;
import com.talvevan.core.CommonUtils;

public class CheckPayPwdTask extends AsyncTask {
  /**
   * Last reply parsed by checkPayPwd; written on the background thread.
   */
  private ReviewBean result;
  /**
   * Built once in the constructor and sent unchanged on each checkPayPwd call.
   */
  String requestXml;
  /**
   * Chooses the follow-up on success: "01" runs AccountPayTask, "100" opens AddCard1Activity.
   */
  String payType;
  final BindCardpaypswdActivity activity;

  public CheckPayPwdTask(BindCardpaypswdActivity activity, String payType, String payPassword)
  {
    super();
    this.activity = activity;
    requestXml = "";
    this.payType = "";
    // The countdown starts when the task is built, not on execute. Once com.talvevan.core.AppState.timerFinished
    // is set, checkPayPwd returns null without sending anything.
    CommonUtils.startCountdown();
    // showGuide is cleared here and set back to true only when a reply carries a code other than
    // 0000.
    com.talvevan.core.AppState.showGuide = false;
    this.payType = payType;
    // Each step appends to requestXml through a new StringBuilder; the terminal attributes come
    // from AppState, and the terminalId attribute closes the opening HX tag.
    requestXml = (new StringBuilder(String.valueOf(requestXml))).append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>").toString();
    requestXml = (new StringBuilder(String.valueOf(requestXml))).append("<HX application=\"CheckPayPwd.Req\"").toString();
    requestXml = (new StringBuilder(String.valueOf(requestXml))).append(" terminalVersion=\"").append(com.talvevan.core.AppState.appVersion).append("\"").toString();
    requestXml = (new StringBuilder(String.valueOf(requestXml))).append(" terminalModel=\"").append(com.talvevan.core.AppState.deviceModel).append("\"").toString();
    requestXml = (new StringBuilder(String.valueOf(requestXml))).append(" terminalOs=\"").append(com.talvevan.core.AppState.sourceTag).append("\"").toString();
    requestXml = (new StringBuilder(String.valueOf(requestXml))).append(" terminalPhysicalNo=\"").append(com.talvevan.core.AppState.referrer).append("\"").toString();
    requestXml = (new StringBuilder(String.valueOf(requestXml))).append(" terminalId=\"").append(com.talvevan.core.AppState.minVersion).append("\">").toString();
    // ResponseCache.transactionLog must be non-null when the task is constructed, because getUserId is
    // called here.
    requestXml = (new StringBuilder(String.valueOf(requestXml))).append("<userId>").append(ResponseCache.transactionLog.getUserId()).append("</userId>").toString();
    // The password is HTML-encoded so characters such as < and & stay inside the element;
    // String.valueOf turns a null password into the text "null" before encoding.
    requestXml = (new StringBuilder(String.valueOf(requestXml))).append("<payPassword>").append(TextUtils.htmlEncode(String.valueOf(payPassword))).append("</payPassword>").toString();
    requestXml = (new StringBuilder(String.valueOf(requestXml))).append("</HX>").toString();
  }

  protected ReviewBean checkPayPwd(Integer... params)
  {
    if(com.talvevan.core.AppState.timerFinished)
      return null;
    // A null handler means no usable reply and sends handleResult into its error branch.
    ResponseHandler rhandler = CommonUtils.requestBean("checkPayPwdEntity_tag", requestXml);
    // versionTag is cleared after each request that returns, whatever the reply.
    com.talvevan.core.AppState.versionTag = null;
    if(rhandler != null)
    {
      result = rhandler.getCheckPayPwd();
      // The result is stored in ResponseCache.connectionInfo as well as returned.
      ResponseCache.connectionInfo = result;
      return result;
    } else
    {
      return null;
    }
  }

  protected void handleResult(ReviewBean reviewBean)
  {
    // With com.talvevan.core.AppState.isVip set, the result is dropped and dismissDialogs is not called.
    if(com.talvevan.core.AppState.isVip)
      return;
    CommonUtils.dismissDialogs();
    if(reviewBean == null)
    {
      // With a null reply, AppState.deviceId picks the message: an empty value shows a fixed
      // network error, a value other than "9999" before the timer finishes shows deviceId and
      // channelCode joined by "|", for example "1001|abc", and anything else calls
      // onSessionTimeout.
      if(com.talvevan.core.AppState.deviceId.equals(""))
      {
        CommonUtils.showAlertDialog(1, "\u63D0\u793A", "\u7F51\u7EDC\u8FDE\u63A5\u9519\u8BEF", "\u786E\u5B9A");
        return;
      }
      if(!"9999".equals(com.talvevan.core.AppState.deviceId) && !com.talvevan.core.AppState.timerFinished)
      {
        CommonUtils.showAlertDialog(1, "\u63D0\u793A", (new StringBuilder(String.valueOf(com.talvevan.core.AppState.deviceId))).append("|").append(com.talvevan.core.AppState.channelCode).toString(), "\u786E\u5B9A");
        return;
      } else
      {
        CommonUtils.onSessionTimeout();
        return;
      }
    }
    if("0000".equals(reviewBean.getResultCode()))
    {
      // payType "01" runs AccountPayTask with AppState.pointsText; otherwise AddCard1Activity
      // opens when payType is "100" or AppState.grade is "9", and any other combination does
      // nothing.
      if(payType.equals("01"))
        (new AccountPayTask(com.talvevan.core.AppState.pointsText, payType)).execute(new Integer[0]);
      else
      if(payType.equals("100") || com.talvevan.core.AppState.grade.equals("9"))
      {
        Intent intent = new Intent();
        intent.setClass(com.talvevan.core.AppState.currentActivity, AddCard1Activity.class);
        CommonUtils.startActivityAnimated(intent);
      }
    } else
    {
      // The TipDialog is type 1, so confirming it reopens the password keyboard on the activity.
      com.talvevan.core.AppState.showGuide = true;
      TipDialog reviewDialog = new TipDialog(this, 1, com.talvevan.core.AppState.appContext, 0x7f09012d, "\u6E29\u99A8\u63D0\u793A", reviewBean.getResultMessage(), "\u786E\u5B9A");
      reviewDialog.setCanceledOnTouchOutside(false);
      reviewDialog.show();
    }
  }

  @Override
  protected Object doInBackground(Object params[])
  {
    // checkPayPwd ignores its arguments; the cast only matches its parameter type.
    return checkPayPwd((Integer[])params);
  }

  @Override
  protected void onPostExecute(Object obj)
  {
    // Runs on the UI thread after doInBackground; a null from checkPayPwd reaches handleResult
    // unchanged.
    handleResult((ReviewBean)obj);
  }

  @Override
  protected void onPreExecute()
  {
    super.onPreExecute();
    CommonUtils.showLoadingDialog();
  }
}
