/*
 * Shows payment rules with a title-bar back area and a confirm button. Both buttons and the back
 * key end the screen the same way: they set RESULT_CANCELED with the launching intent as the
 * result data. So the caller cannot tell a confirm from a back.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.core.AppState;

public class WithdrawRuleActivity extends BaseActivity  implements View.OnClickListener{
	Intent intent;
	private Button confirmButton;
	private RelativeLayout backLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.bouns_withdraw_rule);
		AppState.currentActivity=this;
		AppState.appContext=this;
		this.intent=new Intent();
		// The launching intent replaces the new one and is returned as result data.
		intent=getIntent();
		
		((TextView)this.findViewById(R.id.tv_title)).setText("付款规则");
		this.backLayout = (RelativeLayout) this.findViewById(R.id.ll_title_lef);
		this.backLayout.setOnClickListener(this);

		this.confirmButton = (Button)this.findViewById(R.id.bt_done);
		this.confirmButton.setOnClickListener(this);

	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ll_title_lef:
			setResult(RESULT_CANCELED, intent);
			finish();
			break;
		case R.id.bt_done:
			setResult(RESULT_CANCELED, intent);
			finish();
			break;
		default:
			
			break;
		}
		
	}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
		    if (keyCode == KeyEvent.KEYCODE_BACK
		            && event.getRepeatCount() == 0) {
		    	setResult(RESULT_CANCELED, intent);
		       finish();
		    }
		    return false;
		}
}
