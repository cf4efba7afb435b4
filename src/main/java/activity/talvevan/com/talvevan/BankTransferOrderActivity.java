/*
 * Shows the result of a transfer repayment, using values read from OrderInfo2's static getters
 * once in initView. A response code of "0000" or "ZZCS" is treated as success: the screen shows
 * green success text and icon, the formatted amount and fee with a 元 suffix, the payer and payee
 * names, the payee account and the last four digits of both cards. Any other code hides the
 * success panel and shows OrderInfo2's response message as the failure reason. Several detail
 * views register this activity as click listener, but onClick acts only on the back layout. Both
 * the back layout and the hardware back key go to BbmMainActivity.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.model.OrderInfo2;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

import java.text.DecimalFormat;

public class BankTransferOrderActivity extends BaseActivity implements  android.view.View.OnClickListener  {
	
	Intent intent;
    private TextView totalAmountText,feeText,payerNameText,payeeNameText,payeeText,accountText,statusText,resultText,failReasonText;
	private RelativeLayout backLayout;
    private LinearLayout successLayout,detailLayout;
    private ImageView statusIcon;
    
	public void initView()
    {			
	     intent = new Intent();
	
	     TextView title = (TextView) findViewById(activity.talvevan.com.talvevan.R.id.main_nav_title);
	     title.setText("转账还款详情");
	     new DecimalFormat("#######0.00");
	     statusIcon = (ImageView)findViewById(activity.talvevan.com.talvevan.R.id.transfer_status_icon); 
	     statusText = (TextView)findViewById(activity.talvevan.com.talvevan.R.id.transfer_status_txt); 
	     successLayout = (LinearLayout)findViewById(activity.talvevan.com.talvevan.R.id.success_panel);
	     failReasonText = (TextView)findViewById(activity.talvevan.com.talvevan.R.id.fail_reason);
	     backLayout = (RelativeLayout) findViewById(activity.talvevan.com.talvevan.R.id.btn_layout_back);
	     backLayout.setOnClickListener(this);
	     
	     feeText = (TextView)findViewById(activity.talvevan.com.talvevan.R.id.transfer_order_fee); 
	     resultText = (TextView)findViewById(activity.talvevan.com.talvevan.R.id.transfer_order_result_text);
	     feeText.setOnClickListener(this);
	     
	     accountText = (TextView)findViewById(activity.talvevan.com.talvevan.R.id.payee_account); 
	     accountText.setOnClickListener(this);
	     
	     payerNameText= (TextView)findViewById(activity.talvevan.com.talvevan.R.id.transfer_order_payer);
	     payerNameText.setOnClickListener(this);
	     payeeNameText= (TextView)findViewById(activity.talvevan.com.talvevan.R.id.transfer_order_payee);
	     payeeNameText.setOnClickListener(this);
	     payeeText= (TextView)findViewById(activity.talvevan.com.talvevan.R.id.payee_info_text);
	     payeeText.setOnClickListener(this);
	     
	     detailLayout = (LinearLayout)findViewById(activity.talvevan.com.talvevan.R.id.credit_card_bill_details);
	     // The bill-details container is forced visible on both the success and failure paths.
	     detailLayout.setVisibility(View.VISIBLE);
	     totalAmountText = (TextView)findViewById(activity.talvevan.com.talvevan.R.id.fee_detail_txt);
	    
	     // getRespCode() must not be null here, or equals throws before anything is shown.
	     if(OrderInfo2.getRespCode().equals("0000")||OrderInfo2.getRespCode().equals("ZZCS")){
		      resultText.setText("转账成功");
		      // ARGB colour literals: 0xff049733 is opaque green for success, and 0xffff0000 below
		      // is opaque red for failure.
		      resultText.setTextColor(0xff049733);
		      statusIcon.setBackgroundDrawable(getResources().getDrawable(activity.talvevan.com.talvevan.R.drawable.trademark_success));
		      statusText.setText("转账成功");
		      failReasonText.setVisibility(View.GONE);
		      successLayout.setVisibility(View.VISIBLE);
		      Double.valueOf(OrderInfo2.getAmount()).doubleValue();
		   	  // The amount string goes through CommonUtils.formatAmount before 元 is appended.
		   	  totalAmountText.setText(CommonUtils.formatAmount(OrderInfo2.getAmount())+"元");
              payerNameText.setText(OrderInfo2.getPayerName());
              payeeNameText.setText(OrderInfo2.getPayeeName());
		      // Without a fee the fee view keeps whatever text the layout gives it; when a fee is
		      // present it is shown in red.
		      if(OrderInfo2.getFee()!=null) {
                  Double.valueOf(OrderInfo2.getFee()).doubleValue();
                  feeText.setText(CommonUtils.formatAmount(OrderInfo2.getFee()) + "元");
                  feeText.setTextColor(0xFFFF0000);
              }
		      accountText.setText(OrderInfo2.getPayeeAccount());
		      String source = OrderInfo2.getOutCardNo();
		      // Takes the last four characters, so both card numbers need at least four characters
		      // or substring throws; for example "6222001234567890" gives "7890".
		      String src_account = source.substring(source.length()-4,source.length());
              String target = OrderInfo2.getInCardNo();
              String tar_account = target.substring(target.length() - 4, target.length());

              if(OrderInfo2.getRespCode().equals("0000")||OrderInfo2.getRespCode().equals("ZZCS")){
                  // For example, outgoing tail "7890" and incoming tail "1234" produce
                  // "(尾号7890)转入(尾号1234)".
                  payeeText.setText("(尾号"+src_account+")转入(尾号"+tar_account+")");
              }else{
                  payeeText.setText(OrderInfo2.getRespMsg());
              }

	      }else{
		      resultText.setText("转账失败"); 
		      resultText.setTextColor(0xffff0000);
		      statusIcon.setBackgroundDrawable(getResources().getDrawable(activity.talvevan.com.talvevan.R.drawable.trademark_warning));
		      statusText.setText("转账失败"); 
		      // On failure, failReasonText takes the place of the success panel and shows
		      // OrderInfo2's response message.
		      successLayout.setVisibility(View.GONE);
		      failReasonText.setVisibility(View.VISIBLE);
		      failReasonText.setText(OrderInfo2.getRespMsg());
	     }
    }
	
	public void onBackPressed()
    {		
    	super.onBackPressed();
    }
	
	public void onClick(View v){
       if (CommonUtils.allowClick()) {
          // Only the back layout id is handled; taps on the fee, account, payer, payee and
          // payee-info views fall through without effect.
          switch(v.getId()){
            case activity.talvevan.com.talvevan.R.id.btn_layout_back : {
                intent.setClass(AppState.appContext, BbmMainActivity.class);
                CommonUtils.startActivitySlide(intent);
                break;
            }
          }
      }
	}
	
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(activity.talvevan.com.talvevan.R.layout.bank_transfer_order);
        // Sets AppState.appContext, which onClick and onKeyDown use when building the intent to
        // BbmMainActivity.
        AppState.appContext = this;
        AppState.currentActivity = this;
        initView();
    }
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeated events from a held back key are ignored, so BbmMainActivity is started only
        // once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        	intent.setClass(AppState.appContext, BbmMainActivity.class);
		 	CommonUtils.startActivitySlide(intent);
       }
      return false;
    }
}
