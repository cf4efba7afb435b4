package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.nfc.NfcAdapter;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

/**
 * Keeps only the activity reference; all state it reads or changes lives on that activity or on
 * the static AppState.
 */
class PayWebViewClient extends WebViewClient {
	/**
	 * Owner activity whose webView, handler, isPaying, payResult and signature fields this client
	 * reads and writes.
	 */
	final WebviewTime2Activity webviewActivity;

	PayWebViewClient(WebviewTime2Activity webviewActivity) {
		this.webviewActivity = webviewActivity;
	}

	/**
	 * Runs after each page load, including loads this client starts itself with loadUrl, so a
	 * command URL is acted on once its page reports finished.
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		CommonUtils.logDebug("onPageFinished===js页面给前端的 ===" + url);
		// Dialogs are dismissed before any parsing, so they close even when a malformed command
		// throws further down.
		CommonUtils.dismissDialogs();
		// Counts every finished page, whatever its URL.
		AppState.messageCount++;

		// A pending payment is handled first: the saved payResult URL is loaded and the flag
		// cleared, so it fires once for each time isPaying is set.
		if (this.webviewActivity.isPaying) {
			this.webviewActivity.webView.loadUrl(this.webviewActivity.payResult);
			this.webviewActivity.isPaying = false;
		}
		if (url.indexOf("http") == 0 && url.lastIndexOf("#") == 0) {
			this.webviewActivity.payResult = url;
			this.webviewActivity.webView.loadUrl(url);
		} else if (url.contains("bypay://type")) {
			String[] urlItems = url.split("\\#");
			String[] sb = urlItems[1].split("\\|");

			CommonUtils.logDebug("type===========" + sb);
			// The second field must be an integer; non-numeric text makes parseInt throw
			// NumberFormatException.
			int type = Integer.parseInt(sb[1]);
			CommonUtils.logDebug("type ===========" + type);
			// Cases 2 to 6 and 10 to 12 post a handler message whose what equals the type, then
			// stop; any other type, such as 8, 9 or 13, is ignored.
			switch (type) {
				case 2:
					this.webviewActivity.handler.obtainMessage(2).sendToTarget();
					return;
				case 3:
					this.webviewActivity.handler.obtainMessage(3).sendToTarget();
					return;
				case 4:
					this.webviewActivity.handler.obtainMessage(4).sendToTarget();
					return;
				case 5:
					this.webviewActivity.handler.obtainMessage(5).sendToTarget();
					return;
				case 6:
					this.webviewActivity.handler.obtainMessage(6).sendToTarget();
					return;
				// Reuses the activity's static intent, retargeted to LoginActivity, then finishes
				// whatever AppState.currentActivity is; unlike the other cases it breaks instead
				// of returning.
				case 7:
					WebviewTime2Activity.intent.setClass(AppState.currentActivity, LoginActivity.class);
					AppState.currentActivity.startActivity(WebviewTime2Activity.intent);
					AppState.currentActivity.finish();
					break;
				case 10:
					this.webviewActivity.handler.obtainMessage(10).sendToTarget();
					return;

				case 11:
					this.webviewActivity.handler.obtainMessage(11).sendToTarget();
					return;

				case 12:
					this.webviewActivity.handler.obtainMessage(12).sendToTarget();
					return;

				default:
					return;

			}
			// Reached only from case 7, so going to login also posts message 10 to the handler.
			this.webviewActivity.handler.obtainMessage(10).sendToTarget();
			return;
		} else if (url.contains("bypay://transType")) {
			CommonUtils.logDebug("transType===========");
			// Starts empty so a URL without '#' falls through to the length check below and
			// returns quietly.
			String[] sb = new String[0];
			if (url.contains("#")) {
				sb = url.split("\\#");
			}
			if (sb.length < 2) {
				return;
			}
			CommonUtils.logDebug("bypay://transType====" + sb[1]);

			// Only the text before the first '&' is used to pick the code; parseResponse still
			// receives the full URL, '&' parts included.
			sb = sb[1].split("&");
			CommonUtils.logDebug("String[] sb = " + sb);
			CommonUtils.logDebug("bypay://transType====" + sb[0]);

			String[] jsType = sb[0].split("\\|");

			// Stored on the activity before dispatch, even for codes no branch below matches; such
			// codes trigger nothing else.
			this.webviewActivity.signature = jsType[1];
			CommonUtils.logDebug("tyansType = " + this.webviewActivity.signature);

			// Each code from here through 099052 takes the same three steps: parseResponse with
			// the whole URL, then pushAlias and shareUrl both set to the code.
			if (this.webviewActivity.signature.equals("088001")) {

				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "088001";
				AppState.shareUrl = "088001";
			} else if (this.webviewActivity.signature.equals("088002")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "088002";
				AppState.shareUrl = "088002";
			} else if (this.webviewActivity.signature.equals("088003")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "088003";
				AppState.shareUrl = "088003";
			} else if (this.webviewActivity.signature.equals("088004")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "088004";
				AppState.shareUrl = "088004";
			} else if (this.webviewActivity.signature.equals("088005")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "088005";
				AppState.shareUrl = "088005";
			} else if (this.webviewActivity.signature.equals("088006")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "088006";
				AppState.shareUrl = "088006";
			} else if (this.webviewActivity.signature.equals("088007")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "088007";
				AppState.shareUrl = "088007";
			} else if (this.webviewActivity.signature.equals("088008")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "088008";
				AppState.shareUrl = "088008";
			} else if (this.webviewActivity.signature.equals("088010")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "088010";
				AppState.shareUrl = "088010";
			} else if (this.webviewActivity.signature.equals("099022")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099022";
				AppState.shareUrl = "099022";
			}
			else if (this.webviewActivity.signature.equals("099021")) {

				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099021";
				AppState.shareUrl = "099021";
			}
			else if (this.webviewActivity.signature.equals("099020")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099020";
				AppState.shareUrl = "099020";
			} else if (this.webviewActivity.signature.equals("099023")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099023";
				AppState.shareUrl = "099023";
			}
			else if (this.webviewActivity.signature.equals("099019")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099019";
				AppState.shareUrl = "099019";
			} else if (this.webviewActivity.signature.equals("099050")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099050";
				AppState.shareUrl = "099050";
			} else if (this.webviewActivity.signature.equals("099051")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099051";
				AppState.shareUrl = "099051";
			} else if (this.webviewActivity.signature.equals("099053")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099053";
				AppState.shareUrl = "099053";
			} else if (this.webviewActivity.signature.equals("099054")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099054";
				AppState.shareUrl = "099054";
			} else if (this.webviewActivity.signature.equals("088050")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "088050";
				AppState.shareUrl = "088050";
			} else if (this.webviewActivity.signature.equals("099071")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099071";
				AppState.shareUrl = "099071";
			}

			else if (this.webviewActivity.signature.equals("099072")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099072";
				AppState.shareUrl = "099072";
			}
			else if (this.webviewActivity.signature.equals("099073")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099073";
				AppState.shareUrl = "099073";
			}
			else if (this.webviewActivity.signature.equals("099074")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099074";
				AppState.shareUrl = "099074";
			}
			else if (this.webviewActivity.signature.equals("099075")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099075";
				AppState.shareUrl = "099075";
			}
			else if (this.webviewActivity.signature.equals("099076")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099076";
				AppState.shareUrl = "099076";
			}
			else if (this.webviewActivity.signature.equals("099077")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099077";
				AppState.shareUrl = "099077";
			}
			else if (this.webviewActivity.signature.equals("099078")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099078";
				AppState.shareUrl = "099078";
			}
			else if (this.webviewActivity.signature.equals("099080")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099080";
				AppState.shareUrl = "099080";
			}
			else if (this.webviewActivity.signature.equals("099081")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099081";
				AppState.shareUrl = "099081";
			}
			else if (this.webviewActivity.signature.equals("099052")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099052";
				AppState.shareUrl = "099052";
			}
			else if (this.webviewActivity.signature.equals("099005")) {
				this.webviewActivity.parseResponse(url);
				AppState.shareUrl = "099005";
			} else if (this.webviewActivity.signature.equals("099006")) {
				this.webviewActivity.parseResponse(url);
				AppState.shareUrl = "099006";
			} else if (this.webviewActivity.signature.equals("099007")) {
				this.webviewActivity.parseResponse(url);
				AppState.shareUrl = "099007";
			} else if (this.webviewActivity.signature.equals("099008")) {
				this.webviewActivity.parseResponse(url);
				AppState.shareUrl = "099008";
			} else if (this.webviewActivity.signature.equals("099009")) {
				this.webviewActivity.parseResponse(url);
				AppState.shareUrl = "099009";
			} else if (this.webviewActivity.signature.equals("099010")) {
				this.webviewActivity.parseResponse(url);
				AppState.shareUrl = "099010";
			} else if (this.webviewActivity.signature.equals("099013")) {
				this.webviewActivity.parseResponse(url);
				AppState.shareUrl = "099013";
			} else if (this.webviewActivity.signature.equals("099014")) {
				this.webviewActivity.parseResponse(url);
				AppState.shareUrl = "099014";
			} else if (this.webviewActivity.signature.equals("099016")) {
				this.webviewActivity.parseResponse(url);
				AppState.shareUrl = "099016";
			} else if (this.webviewActivity.signature.equals("099018")) {
				this.webviewActivity.parseResponse(url);
				AppState.shareUrl = "099018";
			} else if (this.webviewActivity.signature.equals("099017")) {

				// Requires at least four '|' fields in the first segment; with fewer, an index
				// exception is thrown before the NFC check.
				AppState.pointsText = jsType[2];
				AppState.couponName = jsType[3];

				CommonUtils.logDebug("GlobalInfo.orderId+GlobalInfo.amt =======" + AppState.couponName + "==" + AppState.pointsText);
				// The default adapter is null on devices without NFC hardware, which gets the
				// first alert; an adapter that is present but switched off gets the second, and
				// only an enabled one goes on.
				NfcAdapter mNfcAdapter = NfcAdapter.getDefaultAdapter(AppState.appContext);
				if (mNfcAdapter == null) {
					CommonUtils.logDebug("设备不支持NFC！");
					CommonUtils.showAlertDialog(1, "温馨提示", "设备不支持NFC！",
							"确定");
				} else {
					if (!mNfcAdapter.isEnabled()) {
						CommonUtils.logDebug("请在系统设置中先启用NFC功能！");
						CommonUtils.showAlertDialog(1, "温馨提示",
								"请在系统设置中先启用NFC功能！",
								"确定");

					} else {
						// Only this path sets isCameraOn before starting NFCNewActivity, and it
						// keeps the current activity open.
						AppState.isCameraOn = true;
						Intent intent = new Intent(AppState.currentActivity,
								NFCNewActivity.class);
						AppState.currentActivity.startActivity(intent);

					}

				}
			}
		}
	}

	/**
	 * Only logs; no command handling happens when a page starts.
	 */
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		CommonUtils.logDebug("onPageStarted=======" + url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// Any load error replaces the page with the bundled asset 404.html; that load finishes
		// normally, so onPageFinished runs for it too.
		this.webviewActivity.webView.loadUrl("file:///android_asset/404.html");
	}

	/**
	 * Intercepts each navigation the page requests. Commands are read from the whole URL rather
	 * than after a '#', and the URL must start with the scheme instead of merely containing it.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		CommonUtils.logDebug("shouldOverrideUrlLoading ====" + url);

		// Same pending-payment step as in onPageFinished, done before the new URL is examined.
		if (this.webviewActivity.isPaying) {
			this.webviewActivity.webView.loadUrl(this.webviewActivity.payResult);
			this.webviewActivity.isPaying = false;
		}
		// http and https URLs are remembered as payResult and loaded by hand, because the true
		// return below stops the WebView from loading them itself.
		if (url.indexOf("http") == 0) {
			this.webviewActivity.payResult = url;
			this.webviewActivity.webView.loadUrl(url);
		} else if (url.indexOf("bypay://type") == 0) {

			CommonUtils.logDebug("type===========");
			String[] sb = url.split("\\|");
			int type = Integer.parseInt(sb[1]);
			CommonUtils.logDebug("type =~~~~ " + type);

			// Type 12 must carry two extra fields, stored in AppState.lastMessage and lastError
			// before the message is posted, so both are set by the time it is dispatched.
			if (type == 12) {
				AppState.lastMessage = sb[2];
				AppState.lastError = sb[3];

				CommonUtils.logDebug("GlobalInfo.URL =~~~~~~~~~~~~" + AppState.lastMessage);
			}

			// Same numbering as in onPageFinished, plus type 13; each handled type posts a message
			// with that what value and returns true.
			switch (type) {
				case 2:
					this.webviewActivity.handler.obtainMessage(2).sendToTarget();
					return true;
				case 3:
					this.webviewActivity.handler.obtainMessage(3).sendToTarget();
					return true;
				case 4:
					this.webviewActivity.handler.obtainMessage(4).sendToTarget();
					return true;
				case 5:
					this.webviewActivity.handler.obtainMessage(5).sendToTarget();
					return true;
				case 6:
					this.webviewActivity.handler.obtainMessage(6).sendToTarget();
					return true;
				// Same login jump as in onPageFinished, again followed by message 10 after the
				// switch.
				case 7:
					WebviewTime2Activity.intent.setClass(AppState.currentActivity, LoginActivity.class);
					AppState.currentActivity.startActivity(WebviewTime2Activity.intent);
					AppState.currentActivity.finish();
					break;
				case 10:
					this.webviewActivity.handler.obtainMessage(10).sendToTarget();
					return true;
				case 11:
					this.webviewActivity.handler.obtainMessage(11).sendToTarget();
					return true;
				case 12:
					this.webviewActivity.handler.obtainMessage(12).sendToTarget();
					return true;
				case 13:
					this.webviewActivity.handler.obtainMessage(13).sendToTarget();
					return true;
				default:
					return true;
			}

			this.webviewActivity.handler.obtainMessage(10).sendToTarget();
			return true;
		} else if (url.indexOf("bypay://transType") == 0) {
			String[] sb = url.split("&");
			CommonUtils.logDebug("String[] sb = " + sb);
			String[] jsType = sb[0].split("\\|");

			this.webviewActivity.signature = jsType[1];
			CommonUtils.logDebug("tyansType = " + this.webviewActivity.signature);

			// The code set matches onPageFinished, but six of the branches below also clear
			// AppState.isNotifyOn before calling parseResponse.
			if (this.webviewActivity.signature.equals("088001")) {
				this.webviewActivity.parseResponse(url);

				AppState.pushAlias = "088001";
				AppState.shareUrl = "088001";
			} else if (this.webviewActivity.signature.equals("088002")) {

				// Cleared for 088002, 088008, 099023, 099051, 099054 and 099074 in this method
				// only; the page-finished handler never changes this flag.
				AppState.isNotifyOn = false;

				this.webviewActivity.parseResponse(url);

				AppState.pushAlias = "088002";
				AppState.shareUrl = "088002";
			} else if (this.webviewActivity.signature.equals("088003")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "088003";
				AppState.shareUrl = "088003";
			} else if (this.webviewActivity.signature.equals("088004")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "088004";
				AppState.shareUrl = "088004";
			} else if (this.webviewActivity.signature.equals("088005")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "088005";
				AppState.shareUrl = "088005";
			} else if (this.webviewActivity.signature.equals("088006")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "088006";
				AppState.shareUrl = "088006";
			} else if (this.webviewActivity.signature.equals("088007")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "088007";
				AppState.shareUrl = "088007";
			} else if (this.webviewActivity.signature.equals("088008")) {

				AppState.isNotifyOn = false;

				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "088008";
				AppState.shareUrl = "088008";
			} else if (this.webviewActivity.signature.equals("088010")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "088010";
				AppState.shareUrl = "088010";
			} else if (this.webviewActivity.signature.equals("099022")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099022";
				AppState.shareUrl = "099022";
			} else if (this.webviewActivity.signature.equals("099021")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099021";
				AppState.shareUrl = "099021";
			} else if (this.webviewActivity.signature.equals("099020")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099020";
				AppState.shareUrl = "099020";
			} else if (this.webviewActivity.signature.equals("099023")) {
				AppState.isNotifyOn = false;
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099023";
				AppState.shareUrl = "099023";
			} else if (this.webviewActivity.signature.equals("099019")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099019";
				AppState.shareUrl = "099019";
			} else if (this.webviewActivity.signature.equals("099050")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099050";
				AppState.shareUrl = "099050";
			} else if (this.webviewActivity.signature.equals("099051")) {
				AppState.isNotifyOn = false;
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099051";
				AppState.shareUrl = "099051";
			} else if (this.webviewActivity.signature.equals("099053")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099053";
				AppState.shareUrl = "099053";
			} else if (this.webviewActivity.signature.equals("099054")) {

				AppState.isNotifyOn = false;

				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099054";
				AppState.shareUrl = "099054";
			} else if (this.webviewActivity.signature.equals("088050")) {

				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "088050";
				AppState.shareUrl = "088050";
			}
			else if (this.webviewActivity.signature.equals("099071")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099071";
				AppState.shareUrl = "099071";
			}
			else if (this.webviewActivity.signature.equals("099072")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099072";
				AppState.shareUrl = "099072";
			}
			else if (this.webviewActivity.signature.equals("099073")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099073";
				AppState.shareUrl = "099073";
			}
			else if (this.webviewActivity.signature.equals("099074")) {
				AppState.isNotifyOn = false;

				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099074";
				AppState.shareUrl = "099074";
			}
			else if (this.webviewActivity.signature.equals("099075")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099075";
				AppState.shareUrl = "099075";
			}
			else if (this.webviewActivity.signature.equals("099076")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099076";
				AppState.shareUrl = "099076";

			}
			else if (this.webviewActivity.signature.equals("099077")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099077";
				AppState.shareUrl = "099077";
			}
			else if (this.webviewActivity.signature.equals("099078")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099078";
				AppState.shareUrl = "099078";
			}
			else if (this.webviewActivity.signature.equals("099080")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099080";
				AppState.shareUrl = "099080";
			}
			else if (this.webviewActivity.signature.equals("099081")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099081";
				AppState.shareUrl = "099081";
			}
			else if (this.webviewActivity.signature.equals("099052")) {
				this.webviewActivity.parseResponse(url);
				AppState.pushAlias = "099052";
				AppState.shareUrl = "099052";
			}
			else if (this.webviewActivity.signature.equals("099005")) {
				// As in onPageFinished, codes 099005 to 099018 update only shareUrl.
				this.webviewActivity.parseResponse(url);
				AppState.shareUrl = "099005";
			} else if (this.webviewActivity.signature.equals("099006")) {
				this.webviewActivity.parseResponse(url);
				AppState.shareUrl = "099006";
			}
			else if (this.webviewActivity.signature.equals("099007")) {
				this.webviewActivity.parseResponse(url);
				AppState.shareUrl = "099007";
			}
			else if (this.webviewActivity.signature.equals("099008")) {
				this.webviewActivity.parseResponse(url);
				AppState.shareUrl = "099008";
			}
			else if (this.webviewActivity.signature.equals("099009")) {
				this.webviewActivity.parseResponse(url);
				AppState.shareUrl = "099009";
			}
			else if (this.webviewActivity.signature.equals("099010")) {
				this.webviewActivity.parseResponse(url);
				AppState.shareUrl = "099010";

			}

			else if (this.webviewActivity.signature.equals("099013")) {

				this.webviewActivity.parseResponse(url);
				AppState.shareUrl = "099013";

			} else if (this.webviewActivity.signature.equals("099014")) {
				this.webviewActivity.parseResponse(url);
				AppState.shareUrl = "099014";

			} else if (this.webviewActivity.signature.equals("099016")) {
				this.webviewActivity.parseResponse(url);
				AppState.shareUrl = "099016";

			}
			else if (this.webviewActivity.signature.equals("099018")) {

				this.webviewActivity.parseResponse(url);

				AppState.shareUrl = "099018";

			}
			else if (this.webviewActivity.signature.equals("099017")) {
				// Needs the same four-field layout as the page-finished handler, with the scheme
				// text counted as field 0.
				AppState.pointsText = jsType[2];
				AppState.couponName = jsType[3];
				CommonUtils.logDebug("GlobalInfo.orderId+GlobalInfo.amt =======" + AppState.couponName + "==" + AppState.pointsText);
				NfcAdapter mNfcAdapter = NfcAdapter.getDefaultAdapter(AppState.appContext);
				if (mNfcAdapter == null) {
					CommonUtils.logDebug("设备不支持NFC！");
					CommonUtils.showAlertDialog(1, "温馨提示", "设备不支持NFC！",
							"确定");
				} else {
					if (!mNfcAdapter.isEnabled()) {
						CommonUtils.logDebug("请在系统设置中先启用NFC功能！");
						CommonUtils.showAlertDialog(1, "温馨提示",
								"请在系统设置中先启用NFC功能！",
								"确定");

					} else {
						Intent intent = new Intent(AppState.currentActivity,
								NFCNewActivity.class);
						AppState.currentActivity.startActivity(intent);
						// Unlike the page-finished path, the current activity is finished after
						// NFCNewActivity starts, and isCameraOn is not set.
						AppState.currentActivity.finish();
					}

				}


			}

		}
		// Returned for every URL, handled or not, so the WebView never navigates by itself; only
		// the explicit loadUrl calls above load anything.
		return true;
	}
}
