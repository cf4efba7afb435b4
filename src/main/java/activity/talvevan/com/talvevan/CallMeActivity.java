/*
 * Shows a contact screen with tappable phone and website texts. The phone text, stripped of
 * dashes, goes to the dialer, and the website text opens a fixed address through a VIEW intent.
 * The title bar or the back key slides to BbmMainActivity. onCreate stores this activity in
 * AppState before initViews wires the listeners, because the handlers read AppState.appContext.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

public class CallMeActivity extends BaseActivity implements View.OnClickListener  {
    private RelativeLayout backLayout;
    private Intent oIntent;
    private TextView telPhoneText;
    private TextView websiteText;

    private void initViews() {
        oIntent = new Intent();
        // The launching intent replaces the fresh one, so any extras it carries travel on to
        // BbmMainActivity when it is reused for navigation.
        oIntent = getIntent();
        TextView tipTitleText = ((TextView) findViewById(R.id.tv_app_loading_text));
        tipTitleText.setText("联系我们");

        backLayout = (RelativeLayout) findViewById(R.id.titleLeftLayout);
        backLayout.setOnClickListener(this);

        telPhoneText = (TextView) findViewById(R.id.telPhoneText);
        telPhoneText.setOnClickListener(this);

        websiteText = (TextView) findViewById(R.id.websiteText);
        websiteText.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_me_layout);
        // AppState.appContext must point here before any tap, because setClass in the handlers
        // uses it as the package context.
        AppState.appContext = this;
        AppState.currentActivity = this;
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 ) {
            oIntent.setClass(AppState.appContext, BbmMainActivity.class);
            CommonUtils.startActivitySlide(oIntent);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (!CommonUtils.allowClick()) {
            return;
        }
        if (v == backLayout) {
            oIntent.setClass(AppState.appContext, BbmMainActivity.class);
            CommonUtils.startActivitySlide(oIntent);
        } else if (v == telPhoneText) {
            // Dashes are removed so the tel URI carries only digits, e.g. "400-123-4567" becomes
            // "tel:4001234567".
            String phoneNumString = telPhoneText.getText().toString().replace("-","");
            dialPhone(phoneNumString);
        } else if (v == websiteText) {
            String webUrl = websiteText.getText().toString();
            Intent implictIntent = new Intent();
            implictIntent.setAction("android.intent.action.VIEW");
            Uri contentUrl = Uri.parse("http://www.shop.example");
            implictIntent.setData(contentUrl);
            startActivity(implictIntent);
        }
    }

    //拨打电话
    public void dialPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        // ACTION_DIAL only opens the dialer with the number filled in. If no installed app handles
        // it, resolveActivity returns null and the tap does nothing instead of throwing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
