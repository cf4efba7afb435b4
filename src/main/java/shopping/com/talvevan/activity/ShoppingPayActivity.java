/*
 * Runs the checkout screen for one or more shop orders held in ResponseCache.userProfile. It shows
 * the amount and order IDs, and compares the amount with the balance held in AppState.nickName.
 * The user picks card ("02", the default), account ("01") or NFC ("04"). Submit then starts
 * SubmitOrderTask, opens the payment-password screen or opens the NFC screen, depending on the
 * choice. A result returned from another activity is mapped to a code and message and sent with
 * PayFrontNoteTask.
 */
package shopping.com.talvevan.activity;

import activity.talvevan.com.talvevan.BaseActivity;
import activity.talvevan.com.talvevan.NFCNewActivity;
import activity.talvevan.com.talvevan.R;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

import com.talvevan.model.ResponseCache;
import shopping.com.talvevan.task.PayFrontNoteTask;
import shopping.com.talvevan.task.SubmitOrderTask;

public class ShoppingPayActivity extends BaseActivity implements View.OnClickListener {
  private RelativeLayout backLayout, cardLayout, accountLayout,nfcLayout;
  private Intent intent;
  private ImageView nfcCheck,cardCheck, accountCheck,balanceIcon;
  private TextView titleText,amountText,payTitleText,itemsText,balanceText,balanceHintText;
  private Button submitButton; 
  /**
   * Defaults to "02", so submitting without touching a row takes the card branch.
   */
  private String payType="02";
  /**
   * These start empty and are only overwritten for recognised pay results.
   */
  String resultMessage = "";
  String resultCode = "";
  
  private void initViews() {
	   this.intent =new Intent(); 
	   
	   TextView textTop =(TextView)this.findViewById(R.id.textTop);
	   textTop.setText("收银台");
	   
      this.titleText=(TextView)findViewById(R.id.titleText);
      this.amountText=(TextView)findViewById(R.id.payAmountText);
      this.titleText.setText("商品支付");
      // The amount is kept in cents and formatted to yuan for display.
      this.amountText.setText(CommonUtils.formatCentsToYuan(ResponseCache.userProfile.getAmount()) + "元");
      this.backLayout = (RelativeLayout)findViewById(R.id.layoutTitleBack);
      this.backLayout.setOnClickListener(this);
      this.submitButton=(Button)findViewById(R.id.submitBtn);
      this.submitButton.setOnClickListener(this);
      
      this.cardLayout = (RelativeLayout)findViewById(R.id.cardLayout);
      this.cardLayout.setOnClickListener(this);
      this.accountLayout = (RelativeLayout)findViewById(R.id.accountLayout);
      // setOnClickListener makes a view clickable, so the balance check below must run after it to
      // keep the account row disabled when funds are short.
      this.accountLayout.setOnClickListener(this);
      
      this.nfcLayout = (RelativeLayout)findViewById(R.id.nfcLayout);
      this.nfcLayout.setOnClickListener(this);
      this.nfcCheck=(ImageView)findViewById(R.id.nfcCheck);
     
      this.cardCheck = (ImageView)findViewById(R.id.cardCheck);
      this.accountCheck = (ImageView)findViewById(R.id.accountCheck);
      this.balanceIcon=(ImageView)findViewById(R.id.balanceIcon);
      this.balanceText=(TextView)findViewById(R.id.balanceText);
      this.balanceHintText=(TextView)findViewById(R.id.balanceHintText);
      this.payTitleText=(TextView)findViewById(R.id.payTitleText);
      this.payTitleText.setText("商城支付");
      this.itemsText=(TextView)findViewById(R.id.itemsText);
      // The regex "\\," matches a literal comma. Each ID is followed by two spaces, so "A1,B2"
      // shows as "A1  B2  ".
      String[] strItems=ResponseCache.userProfile.getOrderIds().split("\\,");
      String strItemsShow="";
      for(int i=0;i<strItems.length;i++){
          strItemsShow+=strItems[i]+"  ";
      }
      this.itemsText.setText(strItemsShow);
     
      // 对比余额
      if (Integer.parseInt(ResponseCache.userProfile.getAmount()) > Integer
              .parseInt(AppState.nickName)) {
        // 余额不足
        this.accountLayout.setClickable(false);// 不可点击
        // Reached when the order amount parsed as an int is greater than the balance parsed from
        // AppState.nickName. For example, 5000 against 3000 greys the row and shows "剩余30.00元".
        // Equal values take the else branch, and a non-numeric string throws
        // NumberFormatException.
        this.balanceIcon.setBackgroundResource(R.drawable.account_layer_gray);
    	this.balanceText.setTextColor(0xFF9B9792);
    	this.balanceHintText.setVisibility(View.VISIBLE);;
        this.balanceHintText.setText("(余额不足，剩余"+ CommonUtils.formatCentsToYuan(AppState.nickName)+"元)");
        this.balanceHintText.setTextColor(0xFF9B9792);
        
      } else {
    	  this.accountLayout.setClickable(true);// 可以点击
    	  this.balanceHintText.setVisibility(View.VISIBLE);;
          this.balanceHintText.setText("可用余额"+CommonUtils.formatCentsToYuan(AppState.nickName)+"元");
        
      }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.shopping_pay_activity);
    AppState.appContext = this;
    AppState.currentActivityName = "ShoppingPayActivity";
    AppState.currentActivity = this;
    if (savedInstanceState != null) {
      CommonUtils.logDebug("savedInstanceState != null");
      CommonUtils.touchUserPrefs();
    }
    this.initViews();
  }

  @Override
  protected void onActivityResult(int requestCode,
          int returnCode, Intent data) {
    // A null result does nothing. Otherwise getExtras and the "pay_result" string must both be
    // non-null or this throws. requestCode and returnCode are ignored.
    if (data != null) {
      AppState.showGuide = true;
      String payResult = data.getExtras().getString("pay_result");
      if (payResult.equalsIgnoreCase("success")) {
        // AppState.brandName is set only for success and fail, not for cancel.
        AppState.brandName = "1"; // 第三方回调成功接口标识
        resultMessage = "支付成功！";
        resultCode = "0000";
      } else if (payResult.equalsIgnoreCase("fail")) {
        AppState.brandName = "2";// 第三方回调失败接口标识
        resultMessage = "支付失败！";
        resultCode = "0002";
      } else if (payResult.equalsIgnoreCase("cancel")) {
        resultMessage = "用户取消了支付";
        resultCode = "0001";
      }
      // Sent for every non-null result. An unrecognised pay_result sends the code and message left
      // from the previous result, or empty strings the first time.
      new PayFrontNoteTask(ResponseCache.userProfile.getOrderIds(), resultCode,
              resultMessage).execute();
    }
  }

  @Override
  public void onClick(View v) {
    if (CommonUtils.allowClick()) {
      if (v == this.backLayout) {
        intent.setClass(AppState.appContext, ShoppingMdActivity.class);
        CommonUtils.startActivityAnimated(intent);
      } else if (v == this.submitButton) {
          CommonUtils.logDebug("paytype============="+payType);	
    	  if(payType.equals("02")){
    		  // The card branch submits the order IDs and the pay type directly, with no further
    		  // screen.
    		  SubmitOrderTask orderTask=new SubmitOrderTask(ResponseCache.userProfile.getOrderIds(), "192.168.1.102",payType,"","");
    		  orderTask.execute();
    	  }else if(payType.equals("01")){
    		  // A local Intent shadows the field so the "paytype" extra goes only to the password
    		  // screen.
    		  Intent intent = new Intent();
    		  intent.putExtra("paytype", payType);
    		  intent.setClass(AppState.currentActivity, ShoppingpaypswdActivity.class);
    	      CommonUtils.startActivityAnimated(intent); 
     	  }else if(payType.equals("04")){
    		  // Set before the hardware checks, so it stays "02" even when a check below returns
    		  // early.
    		  AppState.levelName = "02";// NFC渠道标识
    		  // 如果有NFC，将进行消费
    		  NfcAdapter mAdapter = NfcAdapter
    		          .getDefaultAdapter(AppState.appContext);
    		  // A null adapter means the device has no NFC. A disabled adapter means NFC is
    		  // switched off. Either case shows a dialog and stops.
    		  if (mAdapter == null) {
    		    CommonUtils.logDebug("设备不支持NFC！");
    		    CommonUtils.showAlertDialog(1, "温馨提示", "设备不支持NFC！", "确定");
    		    return;
    		  }
    		  if (!mAdapter.isEnabled()) {
    		    CommonUtils.logDebug("请在系统设置中先启用NFC功能！");
    		    CommonUtils.showAlertDialog(1, "温馨提示", "请在系统设置中先启用NFC功能！", "确定");
    		    return;
    		  }
    		  intent.setClass(AppState.currentActivity,NFCNewActivity.class);
    	      CommonUtils.startActivityAnimated(intent); 
    	  }
      } else if (v == this.cardLayout) {
    	  // Each row click writes the same code to AppState.shareTitle and payType, and leaves
    	  // only that row's check icon visible.
    	  AppState.shareTitle="02";// 02银联
        this.cardCheck.setVisibility(View.VISIBLE);
        this.accountCheck.setVisibility(View.GONE);
        this.nfcCheck.setVisibility(View.GONE);
        this.payType="02";
      } else if (v == this.accountLayout) {
    	AppState.shareTitle="01";// 01账户
        this.nfcCheck.setVisibility(View.GONE);
        this.cardCheck.setVisibility(View.GONE);
        this.accountCheck.setVisibility(View.VISIBLE);
        this.payType="01";
      }else if (v == this.nfcLayout) {
      	AppState.shareTitle="04";// 04NFC
      	this.cardCheck.setVisibility(View.GONE);
        this.accountCheck.setVisibility(View.GONE);
        this.nfcCheck.setVisibility(View.VISIBLE);
        this.payType="04";
    }
    
  }}

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      // Like the back button, the back key goes to ShoppingMdActivity.
      intent.setClass(AppState.appContext, ShoppingMdActivity.class);
      CommonUtils.startActivityAnimated(intent);
    }
    return false;
  }

  
  
}
