/*
 * Builds a read-only order detail screen from ResponseCache.bankTransferInfo. Coded strings are
 * mapped to Chinese labels: the pay type, the payment status (icons and text) and the processing
 * status (text and colour). The amount arrives in cents and is shown in yuan. Two status cases
 * store the order ID in AppState.levelName. The back button and the back key both return to
 * ShoppingMdActivity.
 */
package shopping.com.talvevan.activity;

import activity.talvevan.com.talvevan.BaseActivity;
import activity.talvevan.com.talvevan.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.model.ResponseCache;

import java.text.DecimalFormat;

/**
 * Shows the order held in the static ResponseCache.bankTransferInfo. Every field is read from there,
 * so that entity must be filled before this screen starts.
 */
public class ShoppingOrderInfoActivity extends BaseActivity implements View.OnClickListener {
  private RelativeLayout backLayout;
  private ImageView statusIcon,otherStatusIcon;
  private TextView amountText,hintText,paymentStatusText,shopTitleText,orderIdText,orderDateText,processStatusText,payTypeText,titleLabel,orderNoLabel,accountText;
  private LinearLayout actionLayout;
  private Button payButton,cancelButton; 
  private Intent intent;
      
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.orderinfo_activity);
    AppState.appContext = this;
    AppState.currentActivity = this;
    // Runs only when the activity is recreated from saved state.
    if (savedInstanceState != null) {
      CommonUtils.logDebug("savedInstanceState != null");
      CommonUtils.touchUserPrefs();
    }
    initViews();
  }

  @Override
  protected void onResume() {
    super.onResume();
    AppState.appContext = this;
    AppState.currentActivity = this;
  }

  public void initViews() {
    intent=new Intent();	
	TextView textTop =(TextView)this.findViewById(R.id.textTop);
	textTop.setText("订单详情");
	
	this.hintText=(TextView)findViewById(R.id.hintText);
	this.hintText.setVisibility(View.GONE);
	this.titleLabel=(TextView)findViewById(R.id.titleLabel);
	this.cancelButton=(Button)findViewById(R.id.cancelBtn);
	this.actionLayout=(LinearLayout)findViewById(R.id.actionLayout);
	this.processStatusText=(TextView)findViewById(R.id.processStatusText);
	this.payButton=(Button)findViewById(R.id.payBtn);
	this.backLayout = (RelativeLayout)findViewById(R.id.layoutTitleBack);
    this.backLayout.setOnClickListener(this);
    this.statusIcon=(ImageView)findViewById(R.id.statusIcon);
    this.payTypeText=(TextView)findViewById(R.id.payTypeText);
    // A null pay type gives false from "".equals(null), then fails the null check and falls to
    // "未知". A code other than 01 to 04 leaves the label as the layout set it.
    if (!"".equals(ResponseCache.bankTransferInfo.getPayType())
            && ResponseCache.bankTransferInfo.getPayType() != null) {
      if (ResponseCache.bankTransferInfo.getPayType().equals("01")) {
    	  this.payTypeText.setText("账户支付");
      } else if (ResponseCache.bankTransferInfo.getPayType().equals("02")) {
    	  this.payTypeText.setText("银联支付");
      } else if (ResponseCache.bankTransferInfo.getPayType().equals("03")) {
    	  this.payTypeText.setText("组合支付");
      } else if (ResponseCache.bankTransferInfo.getPayType().equals("04")) {
    	  this.payTypeText.setText("NFC消费");
      }
     
    } else {
    	this.payTypeText.setText("未知");
    }
    this.paymentStatusText=(TextView)findViewById(R.id.paymentStatusText);
    this.otherStatusIcon=(ImageView)findViewById(R.id.otherStatusIcon);
    this.accountText=(TextView)findViewById(R.id.accountText);
    this.accountText.setText(ResponseCache.bankTransferInfo.getAccount());
    this.orderIdText=(TextView)findViewById(R.id.orderIdText);
    this.orderIdText.setText(ResponseCache.bankTransferInfo.getOrderId());
    this.payButton.setOnClickListener(this);
    this.cancelButton.setOnClickListener(this);
    this.shopTitleText=(TextView)findViewById(R.id.shopTitleText);
    this.shopTitleText.setText("商城购物");
    this.amountText=(TextView)findViewById(R.id.amountText);
    DecimalFormat df = new DecimalFormat( "######0.00" );
    // Double.valueOf throws on a null or non-numeric amount. The value is in cents and the pattern
    // keeps two decimals and at least one integer digit, so "1234" shows "12.34元" and "5" shows
    // "0.05元".
    double d=Double.valueOf(ResponseCache.bankTransferInfo.getAmount());
    this.amountText.setText(df.format(d/100)+"元");
    // A null pay status throws here. Codes other than 01, 02 and 03 leave both icons and the
    // status text as the layout defines them.
    if (ResponseCache.bankTransferInfo.getPayStatus().equals("01")) {
    	
    	this.paymentStatusText.setText("未支付");
    	this.statusIcon.setVisibility(View.GONE);
    	this.otherStatusIcon.setVisibility(View.VISIBLE);
    } else if(ResponseCache.bankTransferInfo.getPayStatus().equals("02")) {
    	this.statusIcon.setVisibility(View.VISIBLE);
    	this.otherStatusIcon.setVisibility(View.GONE);
    	this.paymentStatusText.setText("已支付");
    	this.payButton.setVisibility(View.GONE);
    	this.cancelButton.setVisibility(View.GONE);
    	this.hintText.setVisibility(View.GONE);
    }else if(ResponseCache.bankTransferInfo.getPayStatus().equals("03")){
    	this.paymentStatusText.setText("支付失败");
    	this.statusIcon.setVisibility(View.GONE);
    	this.otherStatusIcon.setVisibility(View.VISIBLE);
      } 
    this.payTypeText=(TextView)this.findViewById(R.id.payTypeText);
    this.orderDateText=(TextView)findViewById(R.id.orderDateText);
    this.orderDateText.setText(ResponseCache.bankTransferInfo.getOrderDate());
    this.orderNoLabel=(TextView)findViewById(R.id.orderNoText);
    CommonUtils.logDebug("AllEntity.orderInfoEntity.getStatus()===="
            + ResponseCache.bankTransferInfo.getStatus());
    CommonUtils.logDebug("AllEntity.orderInfoEntity.getStatus()===="
            + ResponseCache.bankTransferInfo.getPayStatus());
    // Branch order decides the label. For example, status "03" with pay status "01" shows "未支付"
    // rather than "交易成功", because the second branch matches first. Only the first two branches
    // store the order ID in AppState.levelName.
    if (ResponseCache.bankTransferInfo.getStatus().equals("12") && ResponseCache.bankTransferInfo.getPayStatus().equals("02")) {
      AppState.levelName = ResponseCache.bankTransferInfo.getOrderId();
      this.processStatusText.setText("业务受理中...");
      // The colours are ARGB ints: 0xFF999999 is grey, 0xFFff0000 is red and 0xFF049733 is green.
      // Branches that don't set a colour keep the layout's colour.
      this.processStatusText.setTextColor(0xFF999999);
    } else if (ResponseCache.bankTransferInfo.getStatus().equals("01") || (ResponseCache.bankTransferInfo.getPayStatus().equals("01"))) {
      AppState.levelName = ResponseCache.bankTransferInfo.getOrderId();
      this.processStatusText.setText("未支付");
      this.processStatusText.setTextColor(0xFFff0000);
    } else if (ResponseCache.bankTransferInfo.getStatus().equals("02")) {
      this.processStatusText.setText("业务处理中");
    } else if (ResponseCache.bankTransferInfo.getStatus().equals("03")) {
      this.processStatusText.setText("交易成功");
      this.processStatusText.setTextColor(0xFF049733);
    } else if (ResponseCache.bankTransferInfo.getStatus().equals("04")) {
      this.processStatusText.setText("交易失败");
    } else if (ResponseCache.bankTransferInfo.getStatus().equals("05")) {
      this.processStatusText.setText("交易异常");
    } else if (ResponseCache.bankTransferInfo.getStatus().equals("06")) {
      this.processStatusText.setText("退款中");
    } else if (ResponseCache.bankTransferInfo.getStatus().equals("07")) {
      this.processStatusText.setText("已退款");
    } else if (ResponseCache.bankTransferInfo.getStatus().equals("08")) {
      this.processStatusText.setText("退款到原卡");
      this.processStatusText.setTextColor(0xFF999999);
    } else if (ResponseCache.bankTransferInfo.getStatus().equals("11")) {
      this.processStatusText.setText("支付处理中");
    }
    this.orderNoLabel.setText("商城订单号");
    // Both action buttons are hidden here for every status, after the branches above.
    payButton.setVisibility(View.GONE);
    cancelButton.setVisibility(View.GONE);
  }

  @Override
  public void onClick(View v) {
    // The click is handled only when CommonUtils.allowClick permits it.
    if (CommonUtils.allowClick()) {
      if (v == this.backLayout) {
        intent.setClass(AppState.appContext, ShoppingMdActivity.class);
        CommonUtils.startActivityAnimated(intent);
       
      }
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      // The back key uses the slide transition, while the title back button uses
      // startActivityAnimated.
      intent.setClass(AppState.appContext, ShoppingMdActivity.class);
      CommonUtils.startActivitySlide(intent);
    }
    return false;
  }
}
