package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.model.ResponseCache;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.CryptoUtil;
import com.talvevan.task.SetPayPasswordTask;

/**
 * Screen for setting a six-digit payment password together with a security question and answer.
 * All three are submitted through SetPayPasswordTask.
 */
public class SetPayPswActivity extends BaseActivity implements
		OnClickListener {
	private RelativeLayout backLayout;
	private RelativeLayout questionLayout;
	private Button setPswButton;
	private Button confirmPswButton;
	private Button confirmButton;
	private Intent intent;
	private TextView questionText;
	private EditText answerEdit;
	private ImageView questionIcon;
	private ImageView arrowIcon;
	PopupWindow popupWindow;
	private TextView firstQuestionText;
	private TextView secondQuestionText;
	private TextView thirdQuestionText;
	private TextView fourthQuestionText;
	private TextView fifthQuestionText;
	private TextView sixthQuestionText;
	private String encodedQuestion;
	private String encodedAnswer;
	String payType;
	private boolean pendingFlag = false;

	/**
	 * Must run after setContentView. "paytype" from the launching intent is stored here and passed
	 * on to the task unchanged.
	 */
	private void initViews() {
		intent = new Intent();
		TextView t = (TextView) findViewById(R.id.title_text);
		t.setText("设置支付密码");
		answerEdit = (EditText) this.findViewById(R.id.answer_edit);

		payType = this.getIntent().getStringExtra("paytype");
		backLayout = (RelativeLayout) this.findViewById(R.id.back_layout);
		backLayout.setOnClickListener(this);

		confirmButton = (Button) this.findViewById(R.id.confirm_button);
		confirmButton.setOnClickListener(this);

		setPswButton = (Button) this.findViewById(R.id.set_psw_view);
		setPswButton.setOnClickListener(this);

		confirmPswButton = (Button) this.findViewById(R.id.pswConfirm_text);
		confirmPswButton.setOnClickListener(this);

		questionIcon = (ImageView) this.findViewById(R.id.question_icon);
		questionIcon.setOnClickListener(this);

		arrowIcon = (ImageView) this.findViewById(R.id.question_arrow);
		arrowIcon.setOnClickListener(this);

		questionLayout = (RelativeLayout) this
				.findViewById(R.id.question_relativelayout);
		questionLayout.setOnClickListener(this);

		questionText = (TextView) findViewById(R.id.question_text);
	}

	@Override
	public void onClick(View v) {
		// Every tap is gated by CommonUtils.allowClick; when it returns false the tap is dropped.
		if (!CommonUtils.allowClick())
			return;

		if (v == backLayout) {
			// Grade "8" returns to BbmMainActivity and any other grade to SafeActivity, the same
			// routing as the back key in onKeyDown. AppState.grade must not be null here.
			if (AppState.grade.equals("8")) {
				intent.setClass(AppState.currentActivity, BbmMainActivity.class);
				CommonUtils.startActivitySlide(intent);
			} else {
				intent.setClass(AppState.appContext, SafeActivity.class);
				CommonUtils.startActivitySlide(intent);
			}
		} else if (v == questionLayout) {
			questionIcon.setBackgroundResource(R.drawable.question_arrow_up);
			// The six question fields are assigned only inside showQuestionPopup, so the branches
			// below can match only after the popup has been shown once.
			showQuestionPopup();
		} else if (v == firstQuestionText) {
			// The displayed question text is what the confirm branch encodes and submits, so
			// editing these strings changes the submitted value.
			questionText.setText("我的常用邮箱账号是？");
			questionText.setTextColor(Color.BLACK);
			questionIcon.setBackgroundResource(R.drawable.question_arrow_down);
			popupWindow.dismiss();
		} else if (v == secondQuestionText) {
			questionText.setText("我爸爸的出生地点是？");
			questionText.setTextColor(Color.BLACK);
			questionIcon.setBackgroundResource(R.drawable.question_arrow_down);
			popupWindow.dismiss();
		} else if (v == thirdQuestionText) {
			questionText.setText("我妈妈的生日是？");
			questionText.setTextColor(Color.BLACK);
			questionIcon.setBackgroundResource(R.drawable.question_arrow_down);
			popupWindow.dismiss();
		} else if (v == fourthQuestionText) {
			questionText.setText("我初中班主任是谁？");
			questionText.setTextColor(Color.BLACK);
			questionIcon.setBackgroundResource(R.drawable.question_arrow_down);
			popupWindow.dismiss();
		} else if (v == fifthQuestionText) {
			questionText.setText("我最喜欢的动画片是？");
			questionText.setTextColor(Color.BLACK);
			questionIcon.setBackgroundResource(R.drawable.question_arrow_down);
			popupWindow.dismiss();
		} else if (v == sixthQuestionText) {
			questionText.setText("我的理想工作是？");
			questionText.setTextColor(Color.BLACK);
			questionIcon.setBackgroundResource(R.drawable.question_arrow_down);
			popupWindow.dismiss();
		} else if (v == setPswButton) {
			// The confirm branch reads the password back from this button's text. The dialog is
			// given a limit of 6.
			AppState.numberKeyboardShown = true;
			CommonUtils.showKeyboardDialog(AppState.appContext, setPswButton,
					R.id.set_psw_view, 6, true, null, null,
					"支付密码为6位数字组合");
		} else if (v == confirmPswButton) {
			AppState.numberKeyboardShown = true;
			CommonUtils.showKeyboardDialog(AppState.appContext,
					confirmPswButton, R.id.pswConfirm_text, 6, true, null,
					null, "支付密码为6位数字组合");
		} else if (v == confirmButton) {
			String pswString = setPswButton.getText().toString();
			String confrimString = confirmPswButton.getText().toString();
			// Question and answer are encoded before any check, so this work is done even when a
			// check below returns early.
			encodedQuestion = CryptoUtil.encode(questionText.getText().toString());
			encodedAnswer = CryptoUtil.encode(answerEdit.getText().toString());
			// Checks run in this fixed order and stop at the first failure with one alert: empty
			// password, repeated characters, empty confirmation, no question, no answer, then the
			// length of each, then a mismatch. Length uses only "< 6".
			if (pswString.equals("")) {
				CommonUtils.showAlertDialog(1, "温馨提示", "请输入支付密码", "确定");
				return;
			}
			if (!CommonUtils.isNotRepeatedChars(pswString)) {
				CommonUtils.showAlertDialog(1, "温馨提示", "您输入的密码过于简单，请重新输入", "确定");
				return;
			}
			if (confrimString.equals("")) {
				CommonUtils.showAlertDialog(1, "温馨提示", "请输入确认密码", "确定");
				return;
			}
			if (questionText.getText().toString().equals("")) {
				CommonUtils.showAlertDialog(1, "温馨提示", "请选择安全问题", "确定");
				return;
			}
			if (answerEdit.getText().toString().equals("")) {
				CommonUtils.showAlertDialog(1, "温馨提示", "请输入安全问题答案", "确定");
				return;
			}
			if (pswString.length() < 6) {
				CommonUtils.showAlertDialog(1, "温馨提示", "支付密码应为六位数字！", "确定");
				return;
			}
			if (confrimString.length() < 6) {
				CommonUtils.showAlertDialog(1, "温馨提示", "确认密码应为六位数字！", "确定");
				return;
			}
			if (!pswString.equals(confrimString)) {
				CommonUtils.showAlertDialog(1, "温馨提示", "两次密码不一致！", "确定");
				return;
			} else {
				// The password is wrapped as account + password + substringAfterLength(account,
				// password) before encoding, so the same digits give a different value for each
				// account.
				pswString = CryptoUtil.encode(ResponseCache.getAccount()
						+ pswString
						+ CommonUtils.substringAfterLength(ResponseCache.getAccount(),
								pswString));
				CryptoUtil.encode(ResponseCache.getAccount()
						+ confrimString
						+ CommonUtils.substringAfterLength(ResponseCache.getAccount(),
								confrimString));
				// The bytes of the wrapped value go through decodeResponseWithKey with the fixed
				// literal. The result is sent with the phone number, pay type, grade and the
				// encoded question and answer.
				new SetPayPasswordTask(AppState.phoneNumber, CommonUtils.decodeResponseWithKey(pswString
						.getBytes(), "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCj25MG59lteg1ZhwyLovE/3WkeheDr0v1N0Vi/PsUPnOXGrTIrAIUD8VlFeDcO4UAwUZ6+Ot4iVAWFbKn06S8JKoRZm6RPVg3/VTNQkCMacsx/cpZ4d7fHWyWPp9uYiDuah3i/QbEUmPBNtqSAjbMZQ5T+buAIFmjGLJ8d2cwE1QIDAQAB"), payType,
						AppState.grade, encodedQuestion, encodedAnswer)
						.execute();
			}
		}
	}

	/**
	 * A fresh question list is inflated on every call, so the six question fields always point at
	 * the latest popup's views. The PopupWindow itself is built once and reused. The background
	 * drawable together with focusable and outside-touchable lets an outside tap close it.
	 */
	private void showQuestionPopup() {
		View view = getLayoutInflater().inflate(R.layout.popup_safequestions,
				null);

		if (popupWindow == null) {
			popupWindow = new PopupWindow(this);
			popupWindow.setWidth(LayoutParams.FILL_PARENT);
			popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
		}

		firstQuestionText = (TextView) view
				.findViewById(R.id.firstquestion_text);
		firstQuestionText.setOnClickListener(this);

		secondQuestionText = (TextView) view
				.findViewById(R.id.secondquestion_text);
		secondQuestionText.setOnClickListener(this);

		thirdQuestionText = (TextView) view
				.findViewById(R.id.thirdquestion_text);
		thirdQuestionText.setOnClickListener(this);

		fourthQuestionText = (TextView) view
				.findViewById(R.id.fourthquestion_text);
		fourthQuestionText.setOnClickListener(this);

		fifthQuestionText = (TextView) view
				.findViewById(R.id.fifthquestion_text);
		fifthQuestionText.setOnClickListener(this);

		sixthQuestionText = (TextView) view
				.findViewById(R.id.sixthquestion_text);
		sixthQuestionText.setOnClickListener(this);

		popupWindow.setContentView(view);
		popupWindow.showAsDropDown(questionLayout);
		popupWindow.update();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_set_pay_password);

		// Other screens and helpers reach this screen through these globals, and the back handlers
		// use them as the navigation context.
		AppState.appContext = this;
		AppState.currentActivity = this;

		// On restore from saved state, the user preferences are touched before the views are
		// built.
		if (savedInstanceState != null) {
			CommonUtils.logDebug("savedInstanceState != null");
			CommonUtils.touchUserPrefs();
		}

		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press (repeat count 0) navigates, using the same routing as the back
		// layout. Returning false for every key leaves the default handling in place.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (AppState.grade.equals("8")) {
				intent.setClass(AppState.currentActivity, BbmMainActivity.class);
				CommonUtils.startActivitySlide(intent);
			} else {
				intent.setClass(AppState.appContext, SafeActivity.class);
				CommonUtils.startActivitySlide(intent);
			}
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
