/*
 * Fills the result screen from ResponseCache.loginSession and AppState.endDate, turns amounts held
 * in cents into yuan, and lists ResponseCache.pendingRecords through ConsumeAdapter. The header,
 * the confirm button and the back key all run the same reset before navigating, so the next NFC
 * read starts from empty records and an empty endDate.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.adapter.ConsumeAdapter;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.model.ResponseCache;
import com.talvevan.model.StatusBean;
import com.talvevan.view.PullToRefreshView2;

import java.util.ArrayList;

/**
 * Shows the card and balance after an NFC balance query, plus the records in
 * ResponseCache.pendingRecords. Every exit clears that session state and goes to BbmMainActivity.
 */
public class NFCResultActivity extends BaseActivity implements View.OnClickListener{
	
	private RelativeLayout backLayout;
	private ImageView bankLogo;
	private TextView cardNoText,balanceText,totalText,lastAmountText,emptyText;
	private Button confirmButton;
	private ListView recordList;
	//下拉刷新
	private PullToRefreshView2 refreshView;
	private ConsumeAdapter recordAdapter;
	
	private Intent navIntent;
	
	private void initViews(){
		navIntent = new Intent();
		// Clearing sortKey stops NFCNewActivity's purchase branch, which forwards only on a
		// non-empty sortKey, from firing on leftover data.
		AppState.sortKey = "";
		//标题
		TextView header_title = (TextView) findViewById(R.id.header_title);
		header_title.setText("NFC查余");
		backLayout = (RelativeLayout) findViewById(R.id.header_more_bg);
		backLayout.setOnClickListener(this);
		bankLogo = (ImageView) findViewById(R.id.account_select_iamge);
		cardNoText = (TextView) findViewById(R.id.account_select_name);
		balanceText = (TextView) findViewById(R.id.account_select_num);
		totalText = (TextView) findViewById(R.id.account_tcz_num);
		lastAmountText = (TextView)findViewById(R.id.account_tczbase_num);
		confirmButton = (Button) findViewById(R.id.OK_btn);
		//下拉刷新
		refreshView = (PullToRefreshView2)findViewById(R.id.refresh_root);
		recordList = (ListView)findViewById(R.id.transfer_record_lv);
		emptyText = (TextView) findViewById(R.id.empty);
		confirmButton.setOnClickListener(this);
		
		//显示卡信息
		if(!ResponseCache.loginSession.getBankName().equals("")){
			CommonUtils.setBankBackground(ResponseCache.loginSession.getBankName(), bankLogo);
			cardNoText.setText(ResponseCache.loginSession.getBankName());
			balanceText.setText(ResponseCache.loginSession.getCardNumber());
			// The balance string is in cents: "1500" becomes 15.0 and shows as "15.0元". "0" is
			// caught first and shown directly.
			if (ResponseCache.loginSession.getBalance().equals("0")) {
				totalText.setText("0.0元");
			}else {
				double money = Double.valueOf(ResponseCache.loginSession.getBalance());
				double total = money/100;
				totalText.setText(total+"元");
			}
			// endDate holds the last amount as a zero-padded cents string. Leading zeros are
			// stripped, so "000000001500" becomes "1500" and shows "15.0元". The all-zero value is
			// excluded because stripping it would leave an empty string, which Double.valueOf
			// rejects.
			if (!"".equals(AppState.endDate) && !AppState.endDate.equals("000000000000")) {
				String lastMoneyStr = AppState.endDate.replaceAll("^(0+)","");//去掉前面的0
				double lastAmount = Double.valueOf(lastMoneyStr);
				double lastMoney = lastAmount/100;
				lastAmountText.setText(lastMoney+"元");
			}else {
				lastAmountText.setText("0.0元");
			}
		}else {
			CommonUtils.setBankBackground(ResponseCache.loginSession.getBankName(), bankLogo);
			cardNoText.setText(ResponseCache.loginSession.getBankName());
			balanceText.setText(ResponseCache.loginSession.getCardNumber());
			totalText.setText(ResponseCache.loginSession.getBalanceText());
		}
		
		
		//刷新显示数据
		if (ResponseCache.pendingRecords!=null && ResponseCache.pendingRecords.size()>0) {
			emptyText.setVisibility(View.GONE);
			refreshView.setVisibility(View.VISIBLE);
			refreshView.onHeaderRefreshComplete();
			refreshView.onFooterRefreshComplete();
			recordAdapter = new ConsumeAdapter(AppState.appContext,ResponseCache.pendingRecords);
			recordAdapter.notifyDataSetChanged();
			recordList.setAdapter(recordAdapter);
		}else {
			emptyText.setVisibility(View.VISIBLE);
			refreshView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		if(!CommonUtils.allowClick())return;
		if(view==backLayout){
			//回到首页
			ResponseCache.pendingRecords = new ArrayList<>();	
			ResponseCache.counterInfo = new StatusBean();
			AppState.endDate = "";
			navIntent.setClass(AppState.appContext,BbmMainActivity.class);	
			CommonUtils.startActivitySlide(navIntent);
		}else if(view==confirmButton) {
			//回到首页
			ResponseCache.pendingRecords = new ArrayList<>();	
			ResponseCache.counterInfo = new StatusBean();
			AppState.endDate = "";
			navIntent.setClass(AppState.appContext,BbmMainActivity.class);	
			CommonUtils.startActivitySlide(navIntent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nfcresult);
		AppState.currentActivity = this;
		AppState.appContext = this;
		initViews();
	}
	
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Only the first back press resets and navigates; the event is returned as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        	ResponseCache.pendingRecords = new ArrayList<>();	
			ResponseCache.counterInfo = new StatusBean();
			AppState.endDate = "";
			navIntent.setClass(AppState.appContext,BbmMainActivity.class);	
			CommonUtils.startActivitySlide(navIntent);
        }
        return false;
    }

}
