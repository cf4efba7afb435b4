/*
 * Fetches a server response off the main thread and routes it to a JavaScript callback in the
 * activity's web view. doInBackground calls fetchResult, which signals the activity's handler and
 * requests the URL. For a null reply while AppState.hasCoupon is set, fetchResult also reports an
 * error XML to the page. onPostExecute passes the string to handleResult, which checks
 * connectivity and shows an alert for a null result or otherwise URL-decodes the text.
 * handleResult then escapes the text for a quoted JavaScript string and picks the callback from
 * AppState.shareUrl, which is emptied after each result.
 */
package activity.talvevan.com.talvevan;

import android.os.AsyncTask;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class XmlResultTask extends AsyncTask {
  /**
   * The request address given at construction; fetchResult ignores its varargs and always requests
   * this.
   */
  final private String url;
  final WebviewTime2Activity activity;

  public XmlResultTask(WebviewTime2Activity activity, String url) {
    this.activity = activity;
    this.url = url;
  }

  protected String fetchResult(String... urls) {
    // Sends what=10 to the activity's handler from the worker thread, before the request starts.
    activity.handler.sendEmptyMessage(10);
    String resultXml = CommonUtils.requestString(url);

    // With hasCoupon set, a null response is reported to the page through setRegResult with
    // respCode holding the text "null", on the web view's own thread. The flag is then cleared,
    // so this only happens once.
    if( (resultXml == null) && (AppState.hasCoupon) ){
      final String errXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>" +
          "<HX applicationId=\"012011\" terminalVersion=\"011-1.2.0\" terminalModel=\"HTC Desire\" terminalOs=\"Android 2.3.7\" terminalPhysicalNo=\"356409044898149\" terminalId=\"1.0.0\"><respCode>"+resultXml+"</respCode><respDesc>验证码输入错误</respDesc></HX>";
      // fetchResult runs on the AsyncTask worker thread, while WebView methods must be called on
      // the view's own thread, hence the post.
      activity.webView.post(new Runnable() {
        public void run() {
          activity.webView.loadUrl("javascript:setRegResult('"+errXml+"')");
        }
      });
      AppState.hasCoupon = false;
    }else if(resultXml == null){
      CommonUtils.logDebug("resultXml == null");
      return resultXml;
    }

    // A null result is still returned after the hasCoupon report, so handleResult applies its own
    // null handling as well.
    return resultXml;
  }

  /**
   * Escapes a value for use inside a single-quoted JavaScript string in a javascript: URL.
   * Backslash, both quote marks, percent, angle brackets, control characters below 0x20 and the
   * two Unicode line and paragraph separators become backslash-u escapes with four hex digits.
   * Every other character is copied, and String.valueOf turns null into the four letters null.
   */
  private static String toJsLiteral(String value) {
    String s = String.valueOf(value);
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c == '\\' || c == '\'' || c == '"' || c == '%' || c == '<' || c == '>'
          || c < 0x20 || c == 0x2028 || c == 0x2029) {
        // OR-ing with 0x10000 forces five hex digits, and dropping the first leaves four with
        // leading zeros: a single quote, 0x27, gives 10027 and then 0027.
        sb.append("\\u").append(Integer.toHexString(c | 0x10000).substring(1));
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  protected void handleResult(String resultXml) {
    CommonUtils.logDebug("xmlresult=============++++"+resultXml);
    // With no network an alert is shown and the method returns before dismissDialogs runs and
    // before shareUrl is cleared, so the page gets no callback.
    if (!NetworkUtils.isNetworkConnected(AppState.appContext)) {
      CommonUtils.showAlertDialog(6,
          "提示", "请先打开网络连接", "确定");
      return;
    }
    if(resultXml == null){
      // For a null result one alert is chosen in order: empty deviceId, then timerFinished, then
      // the codes 9999 and 9997 held in deviceId. Any other state shows nothing, and no branch
      // returns, so the null result still reaches the dispatch as the text null.
      if(AppState.deviceId.equals("")){
        CommonUtils.showAlertDialog(1, "提示",
            "服务器响应失败", "确定");
      } else if(AppState.timerFinished){
        CommonUtils.onSessionTimeout();
      } else if("9999".equals(AppState.deviceId)){
        CommonUtils.showAlertDialog(4, "提示", "登陆超时,请重新登录", "确定");
      } else if("9997".equals(AppState.deviceId)){
        CommonUtils.showAlertDialog(1, "提示", "您输入的内容含有非法字符！请删除后再尝试!", "确定");
      }
    }else if(resultXml != null){
      // Newlines become spaces first; URLDecoder then turns plus signs into spaces and percent
      // sequences into UTF-8 characters, and a malformed percent sequence throws
      // IllegalArgumentException, which is not caught here.
      resultXml = resultXml.replace('\n', ' ');
      try {
        // For example, a%3Cb%3E+c decodes to a<b> c, and toJsLiteral later escapes the angle
        // brackets again.
        resultXml = URLDecoder.decode(resultXml, "utf-8");
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }
    CommonUtils.logDebug( "xmlresult====返给js的====" + resultXml);
    // Escaping comes after decoding, so quotes and brackets that decoding produced cannot end the
    // quoted argument in the URLs below.
    String jsResult = toJsLiteral(resultXml);
    // dispatch the result to the JS callback matching the pending request code
    if (AppState.shareUrl.equals("088001")) {
      activity.webView.loadUrl("javascript:setCreateShopingAddr('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("088002")) {
      activity.webView.loadUrl("javascript:setShopingAddrList('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("088003")) {
      activity.webView.loadUrl("javascript:setDeleteShopingAddr('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("088004")) {
      activity.webView.loadUrl("javascript:setSelectShopingAddr('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("088005")) {
      activity.webView.loadUrl("javascript:setUpdateShopingAddr('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("088006")) {
      activity.webView.loadUrl("javascript:setAddShoppingCar('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("088007")) {
      activity.webView.loadUrl("javascript:setDeleteShoppingCar('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("088008")) {
      activity.webView.loadUrl("javascript:setShoppingCarList('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("088010")) {
      activity.webView.loadUrl("javascript:setUpdateShoppingCar('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("099022")) {
      activity.webView.loadUrl("javascript:setQueryDelivery('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("099021")) {
      activity.webView.loadUrl("javascript:setOrderDelivery('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("099020")) {
      activity.webView.loadUrl("javascript:setReceiveOrder('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("099023")) {
      activity.webView.loadUrl("javascript:setProductOrderList('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("099019")) {
      activity.webView.loadUrl("javascript:setProductOrder('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("099050")) {
      activity.webView.loadUrl("javascript:setList('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("099051")) {
      activity.webView.loadUrl("javascript:setInfo('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("099053")) {
      activity.webView.loadUrl("javascript:deleteFavoritesResult('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("099054")) {
      activity.webView.loadUrl("javascript:setProductFavoritesList('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("088050")) {
      activity.webView.loadUrl("javascript:createProductOrderBack('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("099071")){
      activity.webView.loadUrl("javascript:publishOk('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("099072")){
      activity.webView.loadUrl("javascript:deleteOk('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("099073")){
      activity.webView.loadUrl("javascript:updateOk('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("099074")){
      activity.webView.loadUrl("javascript:productTypeReturn('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("099075")){
      activity.webView.loadUrl("javascript:queryLuckDrawListBack('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("099076")){
      activity.webView.loadUrl("javascript:secondTypeReturn('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("099077")){
      activity.webView.loadUrl("javascript:changeFirstTypeRetrun('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("099078")){
      activity.webView.loadUrl("javascript:setMyLuckDrawList('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("099080")){
      activity.webView.loadUrl("javascript:returnGoodsReturn('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("099081")){
      activity.webView.loadUrl("javascript:applyRefundBack('" + jsResult + "')");
    }else if (AppState.shareUrl.equals("099052")) {
      activity.webView.loadUrl("javascript:favoritesResult('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("099005")) {
      activity.webView.loadUrl("javascript:setRechargeCardResult('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("099006")) {
      activity.webView.loadUrl("javascript:setBalanceQuery('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("099007")) {
      // For 099007, when the response mentions backOrderId, the text between the backOrderId tags
      // is stored in activity.url and AppState.giftName before the page callback runs.
      if(resultXml != null && resultXml.contains("backOrderId") ){
        activity.url = CommonUtils.extractBetween("<backOrderId>","</backOrderId>",resultXml);
        AppState.giftName = activity.url;
        CommonUtils.logDebug("liushui = ================"+activity.url);
      }
      activity.webView.loadUrl("javascript:setSubmitOrder('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("099008")) {
      activity.webView.loadUrl("javascript:setOrderUrge('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("099009")) {
      activity.webView.loadUrl("javascript:setOrderCancel('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("099010")) {
      activity.webView.loadUrl("javascript:setQueryOrderInfo('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("099013")) {
      activity.webView.loadUrl("javascript:setAccountPay('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("099014")) {
      activity.webView.loadUrl("javascript:setCheckPayPwd('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("099016")) {
      // Both 099014 and 099016 are answered through the same setCheckPayPwd callback.
      activity.webView.loadUrl("javascript:setCheckPayPwd('" + jsResult + "')");
    } else if (AppState.shareUrl.equals("099018")) {
      activity.webView.loadUrl("javascript:setPayFrontNote('" + jsResult + "')");
    }
    // Runs after any result that passed the connectivity check, whether or not a callback matched.
    CommonUtils.dismissDialogs();
    // Once the code is emptied, a later result arriving without a new code matches no branch.
    AppState.shareUrl = "";
  }

  @Override
  protected Object doInBackground(Object[] urls) {
    // Runs on the worker thread; the returned string becomes the argument of onPostExecute.
    return fetchResult((String[])urls);
  }

  @Override
  protected void onPostExecute(Object data) {
    // Runs on the main thread, so handleResult can use the web view and show dialogs directly.
    handleResult((String)data);
  }

}
