/*
 * Loads one server page, chosen by the TAG extra, into a web view and links that page to native
 * features. Native results go back into the page through javascript: URLs. A photo result (request
 * code 1) is wrapped in an XML envelope and passed to setImg. Any other request code is treated as
 * a payment result and passed to the page's payment-result function. parseResponse splits
 * pipe-separated text and hands the XML part to XmlResultTask. openPasswordKeyboard shows a custom
 * keyboard whose input goes to PasswordKeyListener. The back key sends the user to
 * BbmMainActivity.
 */
package activity.talvevan.com.talvevan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.talvevan.callback.CallbackHolder;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import activity.talvevan.com.talvevan.XmlResultTask;

public class WebviewTime2Activity extends BaseActivity implements View.OnClickListener {
	String url;
	private String title = "";
	String xmlData = "";
	String payResult = "";
	String signature = "";
	WebView webView = null;
	boolean isPaying = false;
	String imageData = "";
	private String tag = "";
	ProgressBar progressBar;
	/**
	 * Static, so it is shared by all instances. initWebView replaces it with the launching intent,
	 * and onKeyDown reuses it for navigation.
	 */
	static Intent intent;
	static boolean loadFlag = false;
	private static boolean firstLoad = true;
	
	String rsaKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCj25MG59lteg1ZhwyLovE/3WkeheDr0v1N0Vi/PsUPnOXGrTIrAIUD8VlFeDcO4UAwUZ6+Ot4iVAWFbKn06S8JKoRZm6RPVg3/VTNQkCMacsx/cpZ4d7fHWyWPp9uYiDuah3i/QbEUmPBNtqSAjbMZQ5T+buAIFmjGLJ8d2cwE1QIDAQAB";
	Handler handler = new WebviewTime2Handler(this);

	//解析以|分隔的返回信息，并把其中的xml交给任务处理
	final void parseResponse(String str) {
		// Fields are separated by a pipe: index 2 holds the XML, index 3 a message, and index 4 a
		// name when the text contains sunnyName. For example, a|b|<x/>&k=v|ok gives lastMessage ok
		// and xmlStr <x/>. The sunnyName test uses greater than 0, so a match at position 0 is not
		// counted.
		String[] mmm = str.split("\\|");
		String xmlStr = mmm[2];
		AppState.lastMessage=mmm[3];
		if(str.indexOf("sunnyName")>0){
			String name = mmm[4];
			CommonUtils.logDebug("name  =  "+name);
			// The name is stored under the key username in the private preferences file called
			// name.
			SharedPreferences nameShare =AppState.currentActivity.getSharedPreferences("name", Context.MODE_PRIVATE);// 得到一个SharedPreferences对象
			nameShare.edit().putString("username", name).commit();
		}
		// Everything after the first & is dropped, leaving only the XML for XmlResultTask.
		xmlStr = xmlStr.split("&")[0];
		CommonUtils.logDebug("xmlstr = "+xmlStr);
		new XmlResultTask(this, xmlStr).execute();
	}

	private void initWebView() {

		intent = new Intent();

		// The launching intent replaces the new one, and its TAG extra picks the page.
		intent = getIntent();

		this.webView = (WebView) this.findViewById(R.id.wv_show);
		this.webView.getSettings();
		WebSettings webSettings = this.webView.getSettings();
		//js required
        webSettings.setJavaScriptEnabled(true);
 		// Cached content is used when present, with the network as the fallback.
 		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
 		webSettings.setAppCacheEnabled(true);
		//获取TAG标识
 		tag = intent.getStringExtra("TAG");
		CommonUtils.logDebug("TAG============="+tag);
		
        // Each known tag clears loadFlag and loads one page under AppState.serverUrl; tag 27 also
        // appends AppState.cityCode as the query string. An unknown tag loads nothing, but the
        // progress bar and clients are still set up.
        if(tag.equals("23")){
        	loadFlag = false;
            this.webView.loadUrl(AppState.serverUrl+"fleaMarket/draw/draw.jsp");
        }
		else if(tag.equals("24")){
			loadFlag = false;
			this.webView.loadUrl(AppState.serverUrl+"fleaMarket/Mallindex.jsp");
		}
		//我的收货地址页面
		else if(tag.equals("25")){
			loadFlag = false;
			this.webView.loadUrl(AppState.serverUrl+"fleaMarket/shop/adress.jsp");
		}
		//我的中奖信息页面
		else if(tag.equals("26")){
			loadFlag = false;
			this.webView.loadUrl(AppState.serverUrl+"fleaMarket/draw/myDrawList.jsp");
		}
		 else if(tag.equals("27")){			
			loadFlag = false;
			this.webView.loadUrl(AppState.serverUrl+"fleaMarket/product/productList.jsp?"+AppState.cityCode);
			
		}
       //关于我们
		 else if(tag.equals("34")){			
			loadFlag = false;
			this.webView.loadUrl(AppState.serverUrl+"common/aboutus.jsp");

		}
		// A horizontal bar, full width (-1 is MATCH_PARENT) and 10 pixels high, is placed at the
		// top-left inside the web view. WebviewTime2ChromeClient gets this activity, through which
		// it can reach the bar.
		this.progressBar = new ProgressBar(this, null,
				android.R.attr.progressBarStyleHorizontal);
		this.progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
				-1, 10, 0, 0));// 设置进度条位置
		this.webView.addView(this.progressBar);
		this.webView
				.setWebChromeClient(new WebviewTime2ChromeClient(this));
		this.webView.setWebViewClient(new PayWebViewClient(this));

	}
	
	public void openPasswordKeyboard(){
		CommonUtils.logDebug("OpenPswKeyBoard===========");
  		// 弹出自定义键盘
		AppState.isFavorite = true;
		View view = AppState.currentActivity.findViewById(R.id.ll_main);				
		// The keyboard attaches to the ll_main view of AppState.currentActivity, so that
		// activity's layout must contain that id.
		CommonUtils.showKeyboardDialogSimple(AppState.appContext, view, R.id.ll_main,6,true,
											 	"请输入密码");
		CallbackHolder.setCallback(new PasswordKeyListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		CommonUtils.logDebug("activity返回的=======requestCode"+requestCode+"resultCode"+resultCode);
		 
		
		// Request code 1 is the photo path, and every other code is handled as a payment result.
		if(requestCode==1){
//			*************************照出图片给页面展示*****************************
			  if (data == null) {
				  return;
			  }
			  String out = data.getStringExtra("result");
              // Line breaks are removed so the data fits inside the single-quoted JavaScript
              // string built below. An empty result means the photo failed, and nothing is sent.
              out = out.replace("\r", ""); 
              out = out.replace("\n", "");
              out=out.replace("\r\n", "");
              //如果拍照出现问题，则直接返回
              if(out.equals("")){
            	  return;
              }
              // The photo data is wrapped in a fixed XML envelope inside a productImg element and
              // passed to the page's setImg function.
              String imgData="<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><HX applicationId=\"012011\" terminalVersion=\"011-1.2.0\" terminalModel=\"HTC Desire\" terminalOs=\"Android 2.3.7\" terminalPhysicalNo=\"356409044898149\" terminalId=\"1.0.0\"><productImg>"
            	  +out+"</productImg></HX>";
              webView.loadUrl("javascript:setImg('"+imgData+"')"); //调用页面的setImg()函数
              CommonUtils.logDebug("照片报文============="+imgData);
		}else{
		
			  /**
			     * 处理银联手机支付控件返回的支付结果
			     */
				if (data == null) {
					return;
				}
				String msg = "";
				/*
				 * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
				 */
				String result = data.getExtras().getString("pay_result");
				String str="";
				// A null or empty result sends nothing. Any other non-empty value leaves str
				// empty, so the page function is still called, with an empty string.
				if (!"".equals(result) && result!=null) {
					if (result.equalsIgnoreCase("success")) {
						msg = "支付成功！";
						str="<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><HX applicationId=\"012011\" terminalVersion=\"011-1.2.0\" terminalModel=\"HTC Desire\" terminalOs=\"Android 2.3.7\" terminalPhysicalNo=\"356409044898149\" terminalId=\"1.0.0\"><respCode>"+result+"</respCode></HX>";
					} else if (result.equalsIgnoreCase("fail")) {
						msg = "支付失败！";
						str="<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><HX applicationId=\"012011\" terminalVersion=\"011-1.2.0\" terminalModel=\"HTC Desire\" terminalOs=\"Android 2.3.7\" terminalPhysicalNo=\"356409044898149\" terminalId=\"1.0.0\"><respCode>"+result+"</respCode></HX>";
					} else if (result.equalsIgnoreCase("cancel")) {
						msg = "用户取消了支付";
						str="<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><HX applicationId=\"012011\" terminalVersion=\"011-1.2.0\" terminalModel=\"HTC Desire\" terminalOs=\"Android 2.3.7\" terminalPhysicalNo=\"356409044898149\" terminalId=\"1.0.0\"><respCode>"+result+"</respCode></HX>";
					}
					CommonUtils.logDebug(msg+resultCode);
					webView.loadUrl("javascript:setUnionpay('"+str+"')");
				}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The shared static intent, which still carries the launching extras, is retargeted to
		// BbmMainActivity. Key repeats are skipped.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			intent.setClass(AppState.appContext, BbmMainActivity.class);
			CommonUtils.startActivitySlide(intent);
		}
		return false;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_time);
		AppState.appContext = this;
		AppState.currentActivity = this;
		this.initWebView();
	}

	@Override
	protected void onDestroy() {
		CommonUtils.logDebug("onDestory");
		AppState.messageCount = 0;
		this.finish();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		CommonUtils.logDebug("onpause");
		
		super.onPause();
	}

	@Override
	protected void onRestart() {
		CommonUtils.logDebug("onrestart");
		super.onRestart();
	}

	@Override
	protected void onResume() {
		// Registering again on resume keeps AppState pointing at this screen after returning from
		// another activity; the keyboard and navigation code reach it through appContext and
		// currentActivity.
		AppState.appContext = this;
		AppState.currentActivity = this;
		super.onResume();
	}

	@Override
	protected void onStop() {
		CommonUtils.logDebug("onstop");
		super.onStop();
	}
	

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// A new local Intent is used here, so the launching extras are not passed on to
		// BbmMainActivity.
		Intent intent=new Intent();
		intent.setClass(AppState.appContext, BbmMainActivity.class);
		CommonUtils.startActivitySlide(intent);

	}
}
