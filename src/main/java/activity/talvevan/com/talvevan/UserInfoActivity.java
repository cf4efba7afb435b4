/*
 * Shows the user's identity status. When GlobalInfo.authStatus is "2" it shows the real name and a
 * masked id number and hides the add-card hint and button. Any other status hides the info block
 * and offers a button that opens AddCard1Activity, passing the extra "In" set to
 * "UserInfoActivity". Back, from the header or the hardware key, simply finishes.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.core.CommonUtils;
import com.talvevan.utils.GlobalInfo;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

	private TextView nameText;
	private RelativeLayout backLayout;
	private TextView statusText;
	private TextView addHintText;
	private LinearLayout infoLayout;
	private Button addCardButton;
	private Intent intent;
	private TextView maskedIdText;

	@Override
	public void onClick(View v) {
		if (CommonUtils.canClick()) {
			if (v == backLayout) {
				finish();
				CommonUtils.playExitAnimation();
			} else if (v == addCardButton) {
				// Each tap puts the same "In" value on the single shared intent, replacing the
				// earlier one, so the started screen sees which screen opened it.
				intent.putExtra("In", "UserInfoActivity");
				intent.setClass(GlobalInfo.currentContext, AddCard1Activity.class);
				startActivityForResult(intent, 0);
				CommonUtils.playEnterAnimation();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_info);
		// Unlike the other screens here, this one is not added to GlobalInfo.activityList.
		GlobalInfo.currentActivity = this;
		GlobalInfo.currentContext = this;
		setTitleText("身份信息");
		intent = new Intent();
		statusText = (TextView) findViewById(R.id.user_info_hint);
		addHintText = (TextView) findViewById(R.id.add_card_hint);
		addCardButton = (Button) findViewById(R.id.user_info_add_card_btn);
		addCardButton.setOnClickListener(this);
		infoLayout = (LinearLayout) findViewById(R.id.user_info_layout);
		backLayout = (RelativeLayout) findViewById(R.id.header_common_back);
		backLayout.setOnClickListener(this);
		nameText = (TextView) findViewById(R.id.user_info_realname_hint);
		maskedIdText = (TextView) findViewById(R.id.user_info_id_no_hint);
		// equals is called on authStatus, so a null value would throw. Every non-null value other
		// than "2", the empty string included, shows the add-card branch.
		if (GlobalInfo.authStatus.equals("2")) {
			statusText.setText("身份信息已完善");
			addHintText.setVisibility(View.GONE);
			addCardButton.setVisibility(View.GONE);
			infoLayout.setVisibility(View.VISIBLE);
			nameText.setText(GlobalInfo.realName);
			// Only the result of maskString is put on screen; the full idNumber is never set on a
			// view.
			maskedIdText.setText(CommonUtils.maskString(GlobalInfo.idNumber, 3, 4));
		} else {
			statusText.setText("添加银行卡，完善身份信息");
			addHintText.setVisibility(View.VISIBLE);
			infoLayout.setVisibility(View.GONE);
			addCardButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first down event of a back press finishes; key repeats are ignored.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			finish();
			CommonUtils.playExitAnimation();
		}
		return false;
	}

}
