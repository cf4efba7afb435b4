/*
 * Shows the VIP member page. It displays the user's avatar, masked account, trade volume and level
 * badge, plus the trade volume still needed for the next level. It also loads a privileges page
 * from the base URL into a WebView with JavaScript enabled. All values are read once from
 * GlobalInfo in initViews, and both the back button and the hardware back key close the page.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.core.CommonUtils;
import com.talvevan.utils.GlobalInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 
 * VIP会员界面
 *
 */
public class VipActivity extends BaseActivity implements View.OnClickListener{
	private LinearLayout contentLayout;
	private RelativeLayout backButton;
	private Intent intent;
	private ImageView avatarImage;
	private ImageView levelImage;
	private TextView accountText;
	private TextView tradeAmountText;
	private TextView gapLabel;
	private TextView gapValue;
	private WebView webView =null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_user_commit_domain_vip);
		GlobalInfo.currentContext=this;
		GlobalInfo.currentActivity=this;

		initViews();
	}

	public void initViews() {
		intent=new Intent();

		// Init title view
		setTitleText("VIP会员");
		
		backButton=(RelativeLayout)findViewById(R.id.back_button_layout);		
		backButton.setOnClickListener(this);
		
		contentLayout=(LinearLayout)findViewById(R.id.vip_content_layout);
		contentLayout.setVisibility(LinearLayout.VISIBLE);
		avatarImage=(ImageView)findViewById(R.id.vip_user_avatar_img);
		levelImage=(ImageView)findViewById(R.id.vip_user_level_img);
		ImageLoader.getInstance().displayImage(GlobalInfo.avatarUrl,avatarImage);
		accountText=(TextView)findViewById(R.id.vip_user_name_text);
		accountText.setText(CommonUtils.maskText(GlobalInfo.loginAccount,3,3));
		tradeAmountText=(TextView)findViewById(R.id.vip_user_trade_amount_text);
		tradeAmountText.setText(CommonUtils.formatAmount(GlobalInfo.tradeVolume));
		gapLabel=(TextView)findViewById(R.id.vip_user_gap_label);
		gapValue=(TextView)findViewById(R.id.vip_user_gap_number_text);
		// Called only after gapLabel and gapValue are looked up, since updateLevelView writes to
		// them.
		updateLevelView();
		
		webView = (WebView)findViewById(R.id.vip_privilege_webView1);
        webView.getSettings();
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled for the page, and LOAD_CACHE_ELSE_NETWORK serves a cached copy,
        // even a stale one, before going to the network.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAppCacheEnabled(true);
		webView.loadUrl(GlobalInfo.baseUrl+"common/yhdj/yhdj.html");
	}
    
	/**
	 * Maps level codes "1000" to "5000" onto badges V1 to V5. Below the top level, the gap is the
	 * next threshold minus the trade volume: level "3000" with volume "25000000" shows
	 * formatAmount("5000000"). Unrecognised codes leave badge and labels as laid out, and a
	 * non-integer volume makes Integer.parseInt throw NumberFormatException.
	 */
	public void updateLevelView() {
		// The top level has no next threshold, so only the label changes and gapValue keeps its
		// layout text.
		if(GlobalInfo.vipLevel.equals("5000")){
			levelImage.setImageResource(R.drawable.v5_medium);
			gapLabel.setText("已升至最高等级");
		}else if(GlobalInfo.vipLevel.equals("4000")){
			levelImage.setImageResource(R.drawable.v4_medium);
			gapLabel.setText("距离V5还差交易量:");
			gapValue.setText(CommonUtils.formatAmount((40000000-Integer.parseInt(GlobalInfo.tradeVolume))+""));
		}else if(GlobalInfo.vipLevel.equals("3000")){
			levelImage.setImageResource(R.drawable.v3_medium);
			gapLabel.setText("距离V4还差交易量:");
			gapValue.setText(CommonUtils.formatAmount((30000000-Integer.parseInt(GlobalInfo.tradeVolume))+""));
		}else if(GlobalInfo.vipLevel.equals("2000")){
			levelImage.setImageResource(R.drawable.v2_medium);
			gapLabel.setText("距离V3还差交易量:");
			gapValue.setText(CommonUtils.formatAmount((20000000-Integer.parseInt(GlobalInfo.tradeVolume))+""));
		}else if(GlobalInfo.vipLevel.equals("1000")){
			levelImage.setImageResource(R.drawable.v1_medium);
			gapLabel.setText("距离V2还差交易量:");
			gapValue.setText(CommonUtils.formatAmount((10000000-Integer.parseInt(GlobalInfo.tradeVolume))+""));
		}
    }

	@Override
	public void onClick(View v) {
		// Every click first passes CommonUtils.canClick; only the back button is handled.
		if(!CommonUtils.canClick()){
			return;
		}
		if(v==backButton){
			finish();
			CommonUtils.playExitAnimation();
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeats from a held back key are ignored; the page finishes with the same exit animation
		// as the back button.
		if (keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
			finish();
			CommonUtils.playExitAnimation();
		}
		return false;
	}

}
