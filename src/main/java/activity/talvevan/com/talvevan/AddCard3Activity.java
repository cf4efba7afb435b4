/*
 * Final step of adding a bank card: it shows the masked phone number, requests an SMS verification
 * code as soon as the screen opens, lets the user ask for the code again, and submits the
 * encrypted code to BindCardTask. The phone, ID number and user name come from the launching
 * intent's extras, and the bank name and code come from ResponseCache. AppState.isPaying gates
 * every SMS request: a request is sent only while it is true, and sending clears it, sets the
 * button to "60s", restarts polling and hands the button to AppState.loadingDialog. The back
 * button and the hardware back key both return to AddCard2Activity.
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

import com.talvevan.model.ResponseCache;
import com.talvevan.task.BindCardTask;
import com.talvevan.task.CheckCodeTask;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.CryptoUtil;

public class AddCard3Activity extends BaseActivity implements  android.view.View.OnClickListener
{

	Intent intent;
	private String token = "";
	private String pendingValue = "";
	private String deviceKey = "";
	private TextView phoneText;
	private RelativeLayout backLayout;
	private Button confirmButton;
	private Button sendCodeButton;
	private EditText codeInput;
	private String phone="",idNumber="",remark = "";
    private boolean ready=false;
    private String userName = "";

	private void initView() {
        intent = new Intent();
        TextView title = (TextView) findViewById(activity.talvevan.com.talvevan.R.id.main_nav_title);
        title.setText("添加银行卡");
        // Stored once here and passed as the second argument of BindCardTask on confirm.
        token = AppState.addressDetail;
        deviceKey = ResponseCache.getDeviceKey();
        phone = getIntent().getStringExtra("phone");
        idNumber= getIntent().getStringExtra("idnumber");
        userName= getIntent().getStringExtra("username");
        phoneText = (TextView)findViewById(activity.talvevan.com.talvevan.R.id.AddCard3phone);
        // Only the masked form is displayed; the full phone stays in the field for the requests.
        phoneText.setText(CommonUtils.maskMiddle(phone,3,4));
        sendCodeButton = (Button)findViewById(activity.talvevan.com.talvevan.R.id.btn_add_card_get_code);
        sendCodeButton.setOnClickListener(this);
        confirmButton = (Button)findViewById(activity.talvevan.com.talvevan.R.id.bind_card_go_btn);
        confirmButton.setOnClickListener(this);
        codeInput = (EditText)findViewById(activity.talvevan.com.talvevan.R.id.add_card_code_input);
        backLayout = (RelativeLayout) findViewById(activity.talvevan.com.talvevan.R.id.btn_layout_back);
        backLayout.setOnClickListener(this);
        String mobile = phone;
        // 进入页面时立即发送一次短信验证码
        AppState.isPaying=true;
        AppState.lastSearch = mobile;
    	// isPaying was set true just above, so this branch runs on every entry to the screen.
    	if(AppState.isPaying)
    	{
    		AppState.isPaying = false;
    	    sendCodeButton.setText("60s");
            CommonUtils.restartPolling();
    		AppState.loadingDialog.setButton(sendCodeButton);
    	   	// Uses the same arguments as the resend path in onClick (empty second value, "09"), so
    	   	// both requests are identical.
    	   	new CheckCodeTask(mobile,"","09").execute(new Integer[] {  });
    	}else{
             CommonUtils.showAlertDialog(1,"提示","请过"+AppState.countdownSeconds+"秒后再获取短信验证码","确定");
    	}

    }
	
	public void onBackPressed()
    {
    	super.onBackPressed();
    }
	
	public void onClick(View v){
      // Every click, including back, is ignored unless CommonUtils.allowClick() permits it.
      if (CommonUtils.allowClick()) {
        if( v == backLayout )
        {
     	   intent.setClass(AppState.appContext, AddCard2Activity.class);
     	   CommonUtils.startActivitySlide(intent);
        }else if(v == confirmButton){
          // The code is encrypted before the emptiness check, but the check uses the raw text, so
          // an empty field never reaches BindCardTask.
          String  Vcode = CryptoUtil.encrypt(codeInput.getText().toString());
          if(codeInput.getText().toString().equals("")){
            CommonUtils.showAlertDialog(1,"提示","验证码不能为空","确定");
          }else {
              // Bank name and code come from ResponseCache, so an earlier screen must have filled
              // them; AppState.sessionToken is sent alongside the token.
              new BindCardTask(ResponseCache.getUserId(),token,userName,"01",idNumber, phone, AppState.sessionToken, Vcode,"01",ResponseCache.getBankName(),ResponseCache.getBankCode()).execute(new Integer[] {  });
          }
        }else  if(v == sendCodeButton)
        {
     		  String phone= this.phone ;
     		  // A phone that fails validatePhone makes the tap do nothing, with no message.
     		  if(CommonUtils.validatePhone(phone))
     		  {
                   AppState.lastSearch = phone;
	           	   // False means an earlier request is still counting down, so the alert reports
	           	   // the remaining AppState.countdownSeconds.
	           	   if(AppState.isPaying)
	           	   {
	           		 AppState.isPaying = false;
	           		 sendCodeButton.setText("60s");
                     CommonUtils.restartPolling();
	           		 AppState.loadingDialog.setButton(sendCodeButton);
	           	     new CheckCodeTask(phone,"","09").execute(new Integer[] {  });
	           	   }else{
                       CommonUtils.showAlertDialog(1,"提示","请过"+AppState.countdownSeconds+"秒后再获取短信验证码","确定");
	           	   }
     		   }
        }
      }
	}
	
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(activity.talvevan.com.talvevan.R.layout.activity_add_card_3);
        // Other code reaches this screen through AppState; intent.setClass in onClick and
        // onKeyDown uses AppState.appContext.
        AppState.currentActivity = this;
        AppState.appContext = this;
        // On a restored instance, user prefs are touched before initView reads the intent extras.
        if(savedInstanceState != null)
        {
        	CommonUtils.logDebug("savedInstanceState != null");
        	CommonUtils.touchUserPrefs();
        }
        initView();
}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event navigates, so holding the key does not start
        // AddCard2Activity repeatedly.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        		intent.setClass(AppState.appContext, AddCard2Activity.class);
             	CommonUtils.startActivitySlide(intent);
          }
        return false;
   }
}
