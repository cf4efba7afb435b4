/*
 * First step of password recovery: the user enters a mobile number, and once
 * CommonUtils.validatePhone accepts it the number goes to ReSetPsw2Activity as the "mobile" extra.
 * The nav-bar back area and the back key return to the login screen.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

public class ResetPswActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Reused for every navigation, so a "mobile" extra put on it by the next button stays on it,
     * including on a later trip back to login.
     */
    private Intent intent;
    private RelativeLayout backLayout;
    private Button nextButton;
    private String mobile = "";
    private EditText mobileEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpsw);
        AppState.currentActivity = this;
        AppState.appContext = this;
        initViews();
    }

    private void initViews() {
        intent = new Intent();
        TextView titleText = (TextView) findViewById(R.id.navigation_bar_title);
        titleText.setText("找回密码");

        backLayout = (RelativeLayout) findViewById(R.id.nav_back_layout);
        mobileEdit = (EditText) findViewById(R.id.login_phone_edit);
        nextButton = (Button) findViewById(R.id.insure_button);

        backLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press navigates; false is returned for every key, so none is
        // reported handled.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            intent.setClass(AppState.appContext, LoginActivity.class);
            CommonUtils.startActivitySlide(intent);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (!CommonUtils.allowClick()) {
            return;
        }
        if (v == backLayout) {
            intent.setClass(AppState.appContext, LoginActivity.class);
            CommonUtils.startActivitySlide(intent);
        } else if (v == nextButton) {
            mobile = mobileEdit.getText().toString();
            // Nothing moves forward unless validation passes; an empty field goes through the same
            // check.
            if (CommonUtils.validatePhone(mobile)) {
                intent.putExtra("mobile", mobile);
                intent.setClass(AppState.appContext, ReSetPsw2Activity.class);
                CommonUtils.startActivityAnimated(intent);
            }
        }
    }
}
