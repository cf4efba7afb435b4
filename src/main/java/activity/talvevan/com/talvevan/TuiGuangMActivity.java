/*
 * Shows a help page about the promotion code ("什么是推广码") in a WebView, with a title bar and a back
 * button. onCreate registers the activity in AppState, wires the back button to onClick and loads
 * the page under AppState.serverUrl. The back button and the hardware back key both set
 * RESULT_CANCELED and finish.
 */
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

public class TuiGuangMActivity extends BaseActivity implements View.OnClickListener{
	private Intent resultIntent;
	private TextView tv_tittle; 
	private RelativeLayout ll_back;
	private WebView webView = null;

	@Override
    public void onClick(View v) {
        // CommonUtils.allowClick gates every tap; when it returns false the click is dropped.
        if (CommonUtils.allowClick() == false) {
            return;
        }
        if(v==ll_back){
        	TuiGuangMActivity.this.setResult(RESULT_CANCELED, resultIntent);
  			TuiGuangMActivity.this.finish();
        }
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcom_about);
		AppState.appContext = this;
		AppState.currentActivity = this;

		resultIntent = new Intent();
		// The Intent the activity was started with becomes the result Intent, replacing the new
		// one built on the line above.
		resultIntent= this.getIntent(); 
		
		tv_tittle=(TextView)findViewById(R.id.title);
		tv_tittle.setText("什么是推广码");
		ll_back=(RelativeLayout)findViewById(R.id.btn_back);
		ll_back.setOnClickListener(this);
		
		webView = (WebView) findViewById(R.id.Help_webview);
		webView.getSettings();
		WebSettings webSettings = webView.getSettings();

		webSettings.setJavaScriptEnabled(true);
		// LOAD_CACHE_ELSE_NETWORK uses a cached copy of the page whenever one exists and goes to
		// the network only otherwise, so server-side changes may not appear right away.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webSettings.setAppCacheEnabled(true);
		webView.loadUrl(AppState.serverUrl + "common/tgm/tgm.html");
	}

	//捕捉回退事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of back, with repeat count 0, finishes the screen. Returning false
		// reports the key as not handled.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			TuiGuangMActivity.this.setResult(RESULT_CANCELED, resultIntent);
 			TuiGuangMActivity.this.finish();
 		}
		return false;
	}

}
