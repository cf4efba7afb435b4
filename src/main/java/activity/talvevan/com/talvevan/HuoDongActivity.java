/*
 * Shows the page at AppState.selectedUrl in a WebView with JavaScript and caching turned on, so
 * that field must be set before this screen starts. Leaving by the back area or by the back key
 * finishes the activity with RESULT_CANCELED and returns the Intent that started it.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

public class HuoDongActivity extends BaseActivity implements OnClickListener
{
    private WebView webView = null;
    private RelativeLayout backLayout;
    private Intent intent;

    public void onClick(View view)
    {
        if (CommonUtils.canClick())
        {
            if (view == backLayout)
            {
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huodong);
        AppState.appContext = this;
        AppState.currentActivity = this;
        intent = new Intent();
        // The Intent made on the line above is replaced at once by the launching Intent, which
        // setResult later hands back to the caller.
        intent = getIntent();
        TextView titleText = (TextView) findViewById(R.id.titlebar_text_view);
        titleText.setText("最新活动");
        backLayout = (RelativeLayout) this.findViewById(R.id.back_layout);
        backLayout.setOnClickListener(this);
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Cached content is used whenever it is present, even if it has expired, and the network
        // is used only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAppCacheEnabled(true);
        webView.loadUrl(AppState.selectedUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The activity finishes only on the first back event. The method returns false for every
        // key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
        {
            setResult(RESULT_CANCELED, intent);
            finish();
        }
        return false;
    }
}
