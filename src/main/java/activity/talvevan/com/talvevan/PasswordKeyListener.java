/*
 * Turns text from the password keyboard into a token and passes it to the page's setPasswd
 * function in the activity's web view, keeping the token in the activity's xmlData. The token
 * starts with 0| for empty input and 1| otherwise. WebviewTime2Activity.loadFlag picks the
 * encoding: RSA with the card number in imageData, or a hash of login name and input run through
 * decodeResponseWithKey with the activity's rsaKey.
 */
package activity.talvevan.com.talvevan;

import com.talvevan.callback.MessageCallback;
import com.talvevan.model.ResponseCache;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.CryptoUtil;
import com.talvevan.core.RsaUtil;

class PasswordKeyListener implements MessageCallback {
  final WebviewTime2Activity activity;

  PasswordKeyListener(WebviewTime2Activity activity) {
    this.activity = activity;
  }

  @Override
  public void show(String str) {
    CommonUtils.logDebug( "setKeyBoardStrListener = " );
    CommonUtils.logDebug( "cardNo================" + activity.imageData);
    // With loadFlag set, RsaUtil.encrypt gets the typed text, the card number from imageData and a
    // fixed Base64 public key.
    if(WebviewTime2Activity.loadFlag) {
      CommonUtils.logDebug( "str================isTransfer TRUE ");
      // An empty entry is encrypted too; only the prefix differs, so the page can tell 0|... from
      // 1|... .
      if (str.equals("")) {
        try {
          activity.xmlData = "0|" + RsaUtil.encrypt(str,activity.imageData,
          "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDQ64P3Tvfied+jxLUpx1dPzYHS5rScBA6dMHeowvcq4OJLKTrCV8OnBiPHEPvT7uI+wvKUkMhkymPooG9OgfoFSSxMPVxbHag4i91DURTEJrpR4kNZ5dFYx14tbj6ZJxS60L33IVad1tISfZqg9JlmxC7vBRHH5P6eOP56Nt3ZIQIDAQAB") ;
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        try {
          CommonUtils.logDebug( "密码+卡号 ---------------------------"+activity.imageData);
          activity.xmlData = "1|" + RsaUtil.encrypt(str,activity.imageData,
          "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDQ64P3Tvfied+jxLUpx1dPzYHS5rScBA6dMHeowvcq4OJLKTrCV8OnBiPHEPvT7uI+wvKUkMhkymPooG9OgfoFSSxMPVxbHag4i91DURTEJrpR4kNZ5dFYx14tbj6ZJxS60L33IVad1tISfZqg9JlmxC7vBRHH5P6eOP56Nt3ZIQIDAQAB") ;
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      // Line breaks are removed because the token goes inside a single-quoted JavaScript string in
      // a javascript: URL, where a raw line break ends the literal with a syntax error.
      activity.xmlData = activity.xmlData.replace("\r", "");
      activity.xmlData = activity.xmlData.replace("\n", "");
      activity.xmlData = activity.xmlData.replace("\r\n", "");
      // For example, a token of 1|abc produces javascript:setPasswd('1|abc'), which loadUrl runs
      // in the current page.
      String tempStr = "javascript:setPasswd('" + activity.xmlData + "')";
      CommonUtils.logDebug( "tempStr = " + tempStr);
      activity.webView.loadUrl(tempStr);
    } else{
      // Without loadFlag, the hashed text is the login name, then the typed text, then
      // substringAfterLength of the login name and that text; the hash bytes are then passed with
      // rsaKey to decodeResponseWithKey.
      CommonUtils.logDebug( "密码 ---------isTransfer FALSE------------------");
      if (str.equals("")) {
        CommonUtils.logDebug(" Utils.RsaEncode===============" + str);
        // ResponseCache.transactionLog must be non-null here, because getLoginName is called on it.
        activity.xmlData = "0|"
            + CommonUtils.decodeResponseWithKey(CryptoUtil
                .hash(ResponseCache.transactionLog.getLoginName()
                    + str+ CommonUtils
                    .substringAfterLength(ResponseCache.transactionLog.getLoginName(), str))
                .getBytes(), activity.rsaKey);
      } else{
        // Same computation as the empty case, with prefix 1| instead of 0|.
        activity.xmlData = "1|"
            + CommonUtils.decodeResponseWithKey(CryptoUtil
                .hash(ResponseCache.transactionLog.getLoginName()
                    + str+ CommonUtils
                    .substringAfterLength(ResponseCache.transactionLog.getLoginName(), str))
                .getBytes(), activity.rsaKey);
      }
      String tempStr = "javascript:setPasswd('" + activity.xmlData +"')";
      CommonUtils.logDebug("tempStr = " + tempStr);
      activity.webView.loadUrl(tempStr);
    }
    CommonUtils.logDebug("pswStr = " + activity.xmlData);

    CommonUtils.logDebug("mWebView.getUrl()==== = " + activity.webView.getUrl());

  }

}
