package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

/**
 * Shows a server-hosted about page in a WebView. Both the banner back area and the back key open
 * BbmMainActivity.
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {
	
	private RelativeLayout backLayout;
	
	private WebView webView = null;
	
	Intent intent;
	
	@Override
	public void onClick(View view) { 
		
		if (!CommonUtils.allowClick()) return;
		
		if (view == this.backLayout) {
			
			intent.setClass(AppState.appContext, BbmMainActivity.class);
			CommonUtils.startActivitySlide(intent);
			
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		
		// Set before any navigation, because the back handlers build their intents from
		// AppState.appContext.
		AppState.appContext = this;
		AppState.currentActivity = this;
		
		intent = new Intent();
		
		TextView titleText = (TextView)findViewById(R.id.bannerTitleText);
		titleText.setText("关于我们");
		
		backLayout = (RelativeLayout)findViewById(R.id.bannerBackLayout);
		backLayout.setOnClickListener(this);
		
		webView = (WebView)findViewById(R.id.aboutWebView);
		
		WebSettings webSettings = webView.getSettings();    
        
        //设置WebView属性，能够执行Javascript脚本      
        webSettings = webView.getSettings();  
        webSettings.setJavaScriptEnabled(true);
        // A cached copy is used whenever one exists, even if stale. The network is used only when
        // nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAppCacheEnabled(true);
        
        //加载需要显示的网页  
        webView.loadUrl(AppState.serverUrl + "common/aboutus.jsp");
        
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {     
        
		// Only the first back event acts, so holding the key does not start the main screen
		// repeatedly.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			
			intent.setClass(AppState.appContext, BbmMainActivity.class);
			CommonUtils.startActivitySlide(intent);
			
        } 
		
		return false;
    }
	
}
