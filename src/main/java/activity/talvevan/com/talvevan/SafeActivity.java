/*
 * Account-security menu: it shows whether a pay password is set, and its rows open screens for
 * setting, changing or recovering the pay password or changing the login password. initViews reads
 * AppState.provinceName and AppState.filePath to pick the status shown and to disable the change
 * and forget rows. onClick picks a target and sets forwardNav, which chooses between the animated
 * and slide transitions.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

public class SafeActivity extends BaseActivity implements View.OnClickListener  {
    private Intent intent;
    private RelativeLayout backLayout,payPswLayout,loginPswLayout,payPswUpdateLayout,forgetPayLayout;
    private TextView statusText,payPswStatusText,forgetPayLabel;
    private ImageView unsetIcon,setIcon;
    /**
     * True for rows that open a sub-screen (animated transition), false for going back to the main
     * screen (slide transition).
     */
    private boolean forwardNav = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe);
        AppState.appContext = this;
        AppState.currentActivity = this;
        if (savedInstanceState != null) {
            CommonUtils.logDebug("savedInstanceState != null");
            CommonUtils.touchUserPrefs();
        }
        initViews();
    }

    private void initViews(){
        intent = new Intent();
        AppState.grade = "";
        // 导航栏标题
        TextView titleText = (TextView)findViewById(R.id.navigation_bar_title);
        titleText.setText("账户安全");
        unsetIcon = (ImageView)findViewById(R.id.un_set_icon);
        statusText = (TextView)findViewById(R.id.status_text);
        setIcon = (ImageView)findViewById(R.id.set_icon);
        forgetPayLayout = (RelativeLayout)findViewById(R.id.forget_pay_layout);
        forgetPayLabel = (TextView)findViewById(R.id.forget_pay_label);
        forgetPayLayout.setOnClickListener(this);

        backLayout = (RelativeLayout)findViewById(R.id.nav_back_layout);
        backLayout.setOnClickListener(this);
        payPswLayout = (RelativeLayout)findViewById(R.id.set_pay_psw);
        payPswLayout.setOnClickListener(this);
        loginPswLayout = (RelativeLayout)findViewById(R.id.update_login_psw);
        loginPswLayout.setOnClickListener(this);
        payPswUpdateLayout = (RelativeLayout)findViewById(R.id.update_pay_psw);
        payPswStatusText = (TextView)findViewById(R.id.pay_psw_status_text);
        payPswUpdateLayout.setOnClickListener(this);
        // Shown as set when provinceName is "02" or filePath is non-empty; otherwise the unset
        // icon shows and the forget and change rows are grayed and made unclickable.
        if(AppState.provinceName.equals("02") || !AppState.filePath.equals("")){
            statusText.setText("已设置");
            unsetIcon.setVisibility(View.GONE);
            setIcon.setVisibility(View.VISIBLE);
        }else{
            statusText.setText("未设置");
            unsetIcon.setVisibility(View.VISIBLE);
            forgetPayLabel.setTextColor(Color.GRAY);
            // setOnClickListener marks a view clickable, so these setClickable(false) calls only
            // hold because they come after the listeners are attached.
            payPswUpdateLayout.setClickable(false);
            payPswStatusText.setTextColor(Color.GRAY);
            forgetPayLayout.setClickable(false);
        }

    }

    public void onClick(View v) {
        if(!CommonUtils.allowClick()){
            return ;
        }
        if (v == backLayout) {
            intent.setClass(AppState.appContext, BbmMainActivity.class);
            this.forwardNav = false;
        }
        // 设置支付密码
        else if (v==payPswLayout) {
            // Only provinceName "02" blocks this tap; a non-empty filePath alone shows the row as
            // set in initViews but still opens SetPayPswActivity.
            if(AppState.provinceName.equals("02")){
                CommonUtils.showAlertDialog(1, "提示", "支付密码已设置", "确认");
                return;
            }
            intent.setClass(AppState.appContext, SetPayPswActivity.class);
            this.forwardNav = true;
        }
        // 修改登录密码
        else if (v==loginPswLayout){
            intent.setClass(AppState.appContext, UpdateLoginPswActivity.class);
            this.forwardNav = true;
        }
        // 忘记支付密码
        else if (v==forgetPayLayout){
            intent.setClass(AppState.appContext, ForgetPayPswActivity.class);
            this.forwardNav = true;
        }
        // 修改支付密码
        else if (v==payPswUpdateLayout){
            intent.setClass(AppState.appContext, UpdatePayPswActivity.class);
            this.forwardNav = true;
        }
        // Each of the five listened views either returns early or sets both the target and
        // forwardNav above, so this start call always uses values from the current tap.
        if (this.forwardNav)
            CommonUtils.startActivityAnimated(intent);
        else
            CommonUtils.startActivitySlide(intent);
    }

    /**
     * First back press only; the main screen opens with the slide transition and false is returned
     * for every key.
     */
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            intent.setClass(AppState.appContext, BbmMainActivity.class);
            CommonUtils.startActivitySlide(intent);
        }
        return false;
    }
}
