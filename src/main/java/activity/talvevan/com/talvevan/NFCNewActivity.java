/*
 * Waits for a contactless bank card while this screen is in front, reads it through EmvCardReader,
 * and passes the card data on to NFCpaypswdActivity for PIN entry. AppState.levelName picks the
 * mode: "01" is a balance query and "02" a purchase, which decides both the title and which reader
 * call runs. onResume turns on foreground dispatch so tags with IsoDep, NfcV or NfcF reach
 * onNewIntent of this same instance, and onPause turns it off. The reader's return value is only
 * logged; what gets forwarded is read from shared AppState fields. The header and the back key
 * return to the screen named in AppState.currentActivityName.
 */
package activity.talvevan.com.talvevan;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.nfc.EmvCardReader;

import shopping.com.talvevan.activity.ShoppingPayActivity;

public class NFCNewActivity extends BaseActivity implements View.OnClickListener{
    // NFC相关
	NfcAdapter nfcAdapter;
	Animation pulseAnimation;
	Animation hintAnimation;
	ImageView cardImage;
	PendingIntent pendingIntent;
	static String[][] techLists;
	static IntentFilter[] intentFilters;
	
	private TextView statusText;
	/**
	 * Reused for every outgoing navigation; only its target class is changed before each start.
	 */
	Intent navIntent;

	private RelativeLayout clickLayout;
	
	private void initViews(){		
		navIntent = new Intent();
		// 设置标题
		TextView title = (TextView) findViewById(R.id.header_title);
		// Mode "01" is the balance query; any other value, including "02", shows the purchase
		// title.
		if (AppState.levelName.equals("01")) {
			title.setText("IC卡查余");
		}else {
			title.setText("IC卡消费");
		}
		// 点击布局
		clickLayout = (RelativeLayout) findViewById(R.id.header_more_bg);
		clickLayout.setOnClickListener(this);
		statusText = (TextView) findViewById(R.id.card_status);
		// 判断手机是否支持NFC功能
		if(nfcAdapter == null){
			// With no adapter (no NFC hardware) or with NFC switched off, no animation starts and
			// the launching intent is not processed.
			statusText.setText("设备不支持NFC！");
		}else if(!nfcAdapter.isEnabled()){
			statusText.setText("请在系统设置中先启用NFC功能！");
		}else{
			statusText.setText("请将银行卡靠近手机的NFC感应区");
			cardImage = (ImageView) findViewById(R.id.card_image);
			pulseAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
					R.anim.pulse);
			// 为Animation设置监听器
			pulseAnimation.setAnimationListener(new NfcNewAnimationListener(this));
			cardImage.startAnimation(pulseAnimation);
			// Runs the launching intent through the same handling as later tags, so a card that
			// started this activity is read at once. It must come after the statusText lookup
			// above, since onNewIntent writes to statusText.
			onNewIntent(getIntent());
		}
	}

	@Override
	public void onClick(View view) {
		if(!CommonUtils.allowClick())return;
		if(view==clickLayout){
			// Goes back to whichever screen AppState.currentActivityName names, matched as an
			// exact string; a name outside these six leaves the user here. onKeyDown does the same
			// for the back key but stops foreground dispatch first.
			if (AppState.currentActivityName.equals("AccountCZtwoActivity")) {
				navIntent.setClass(AppState.appContext,AccountCZtwoActivity.class);	
				CommonUtils.startActivitySlide(navIntent);
			}else if (AppState.currentActivityName.equals("AccountTopupActivity")) {
				navIntent.setClass(AppState.appContext,AccountTopupActivity.class);	
				CommonUtils.startActivitySlide(navIntent);
			}else if (AppState.currentActivityName.equals("BbmMainActivity")) {
				navIntent.setClass(AppState.appContext,BbmMainActivity.class);	
				CommonUtils.startActivitySlide(navIntent);
			}else if (AppState.currentActivityName.equals("OrderPayAgainActivity")) {
				navIntent.setClass(AppState.appContext,OrderPayAgainActivity.class);	
				CommonUtils.startActivitySlide(navIntent);
			}else if (AppState.currentActivityName.equals("PaymentActivity")) {
				navIntent.setClass(AppState.appContext,PaymentActivity.class);	
				CommonUtils.startActivitySlide(navIntent);
			}else if (AppState.currentActivityName.equals("ShoppingPayActivity")) {
				navIntent.setClass(AppState.appContext,ShoppingPayActivity.class);	
				CommonUtils.startActivitySlide(navIntent);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nfcnew);
		// NfcAdapter.getDefaultAdapter below and every navigation in this class take
		// AppState.appContext, so it must point at this activity first.
		AppState.appContext = this;
		AppState.currentActivity = this;
		CommonUtils.logDebug("onCreate======");
		
		// Null on devices without NFC; every adapter call in this class checks for that.
		nfcAdapter = NfcAdapter.getDefaultAdapter(AppState.appContext);
		// FLAG_ACTIVITY_SINGLE_TOP makes a tag found while this activity is on top arrive in
		// onNewIntent of the running instance instead of starting a new one.
		pendingIntent = PendingIntent.getActivity(this, 0,
				new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
		
		//获取设备信息
		TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
    	// Builds a pipe-separated device descriptor such as "psn=<device id>|pn=<line
    	// number>|os=Android <release>|sn=<SIM serial>"; the first line starts a fresh string and
    	// the rest append to it.
    	AppState.categoryName = "psn="+tm.getDeviceId();
    	AppState.categoryName += "|pn="+tm.getLine1Number();
    	AppState.categoryName += "|os=Android "+Build.VERSION.RELEASE;
    	AppState.categoryName += "|sn="+tm.getSimSerialNumber();
  
		// initViews reads nfcAdapter, so it has to run after the adapter lookup.
		initViews();
	}
	
	@Override
	protected void onDestroy(){
		CommonUtils.logDebug("onDestroy======");
		super.onDestroy();
	}
	
	static {
		// The IntentFilter constructor that takes a MIME type declares MalformedMimeTypeException,
		// which is why this runs inside a try.
		try {
			// Each inner array lists technologies a tag must all have; the outer array ORs them,
			// so a tag with IsoDep, NfcV or NfcF matches.
			techLists = new String[][] { { IsoDep.class.getName() },
					{ NfcV.class.getName() }, { NfcF.class.getName() } };
			intentFilters = new IntentFilter[] { new IntentFilter(
					NfcAdapter.ACTION_TECH_DISCOVERED, "*/*") };
		} catch (Exception e) {
		}
	}

	
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Only the first press counts; repeats generated while the key is held are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        	if (nfcAdapter != null)
        		nfcAdapter.disableForegroundDispatch(this);
        	if (AppState.currentActivityName.equals("AccountCZtwoActivity")) {
				navIntent.setClass(AppState.appContext,AccountCZtwoActivity.class);	
				CommonUtils.startActivitySlide(navIntent);
			}else if (AppState.currentActivityName.equals("AccountTopupActivity")) {
				navIntent.setClass(AppState.appContext,AccountTopupActivity.class);	
				CommonUtils.startActivitySlide(navIntent);
			}else if (AppState.currentActivityName.equals("BbmMainActivity")) {
				navIntent.setClass(AppState.appContext,BbmMainActivity.class);	
				CommonUtils.startActivitySlide(navIntent);
			}else if (AppState.currentActivityName.equals("OrderPayAgainActivity")) {
				navIntent.setClass(AppState.appContext,OrderPayAgainActivity.class);	
				CommonUtils.startActivitySlide(navIntent);
			}else if (AppState.currentActivityName.equals("PaymentActivity")) {
				navIntent.setClass(AppState.appContext,PaymentActivity.class);	
				CommonUtils.startActivitySlide(navIntent);
			}else if (AppState.currentActivityName.equals("ShoppingPayActivity")) {
				navIntent.setClass(AppState.appContext,ShoppingPayActivity.class);	
				CommonUtils.startActivitySlide(navIntent);
			}
        }
        // The event is never reported as consumed, even when a navigation was started above.
        return false;
    }
	
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		CommonUtils.logDebug("processIntent============");
		// Resets the prompt on every intent, including ones that carry no tag.
		statusText.setText("请将银行卡靠近手机的NFC感应区");
		// Null when the intent has no tag, as on a plain launch; then no reader call is made and
		// null is logged.
		Tag tag = (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
		
		Resources res = this.getResources();
		//查余	
		if (AppState.levelName.equals("01")) {
			try {
				// Any exception from the reader is swallowed, so the forwarding check below still
				// runs on whatever AppState holds.
				CommonUtils.logDebug(tag!= null ? EmvCardReader.readForBalanceQuery(tag, res) : null);
			} catch (Exception e) {
			}		
			// Balance mode forwards only when AppState.endDate is non-empty, passing sortKey as
			// "str55", filterValue as "trans" and startDate as "pan". The incoming NFC intent
			// itself is reused, so its tag extra travels along to NFCpaypswdActivity.
			if (!AppState.endDate.equals("")) {
				intent.putExtra("str55",AppState.sortKey);
	        	intent.putExtra("trans", AppState.filterValue);
	        	intent.putExtra("pan",AppState.startDate);
	        	AppState.sortKey = "";
	        	intent.setClass(AppState.appContext,NFCpaypswdActivity.class);	
				CommonUtils.startActivityAnimated(intent);
			}
		}
		//消费
		if (AppState.levelName.equals("02")) {
			try {
				CommonUtils.logDebug(tag!= null ? EmvCardReader.readForPurchase(tag, res) : null);
			} catch (Exception e) {
			}	
			// Purchase mode checks sortKey instead of endDate and tolerates null. Clearing sortKey
			// before the start means a later intent forwards only once sortKey is filled again.
			if (AppState.sortKey!=null && !AppState.sortKey.equals("")) {
				intent.putExtra("str55",AppState.sortKey);
	        	intent.putExtra("trans", AppState.filterValue);
	        	intent.putExtra("pan",AppState.startDate);
	        	AppState.sortKey = "";
	        	intent.setClass(AppState.appContext,NFCpaypswdActivity.class);	
				CommonUtils.startActivityAnimated(intent);
			}
		}
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Foreground dispatch may only be active while the activity is resumed, so it is turned
		// off here and back on in onResume.
		if (nfcAdapter != null)
			nfcAdapter.disableForegroundDispatch(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		CommonUtils.logDebug("onResume======");
		// The tag then comes back through pendingIntent into onNewIntent.
		if (nfcAdapter != null)
			nfcAdapter.enableForegroundDispatch(this, pendingIntent, intentFilters,
					techLists);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
