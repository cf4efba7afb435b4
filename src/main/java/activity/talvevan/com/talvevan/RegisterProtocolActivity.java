/*
 * Shows the registration agreement, a page from the app's assets, in a WebView, and returns to
 * RegisterActivity when the nav-bar back area or the back key is pressed.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

// 注册协议
public class RegisterProtocolActivity extends BaseActivity implements View.OnClickListener {
    Intent intent;
    private RelativeLayout backLayout;
    private WebView webView;
    public void onBackPressed(){
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        // Set before any navigation, since both exits build their intent on AppState.appContext.
        AppState.currentActivity = this;
        AppState.appContext = this;
        intent = new Intent();
        TextView titleText = (TextView)findViewById(R.id.navigation_bar_title);
        titleText.setText("注册协议");
        backLayout = (RelativeLayout)findViewById(R.id.nav_back_layout);
        backLayout.setOnClickListener(this);
        webView = (WebView)findViewById(R.id.html);
        webView.loadUrl(" file:///android_asset/agreements.html ");
    }

    /**
     * Only the back area is wired to this listener.
     */
    public void onClick(View v){
        if(v==backLayout){
            intent.setClass(AppState.appContext, RegisterActivity.class);
            CommonUtils.startActivitySlide(intent);
        }
    }
    /**
     * Only the first back press navigates; false is returned for every key.
     */
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            intent.setClass(AppState.appContext, RegisterActivity.class);
            CommonUtils.startActivitySlide(intent);
        }
        return false;

    }
}
