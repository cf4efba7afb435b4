/*
 * Bottom-of-screen dialog that takes a numeric password from an on-screen pad whose digits are
 * shuffled with SecureRandom each time the pad is built. Key clicks edit et_input up to maxLength
 * characters, and each touch shows an enlarged copy of the key in a PopupWindow above it. When
 * prefill is set, Enter requires at least six characters. It then copies the entry into the
 * caller's display Button, derives AppState.sessionToken and starts a PayPwdCheckTask. After that
 * it notifies CallbackHolder.callback and moves focus on. onCreate must run before any click,
 * since it creates et_input, the buttons and the pad.
 */
package activity.talvevan.com.talvevan;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.talvevan.callback.CallbackHolder;
import com.talvevan.model.ResponseCache;
import com.talvevan.task.PayPwdCheckTask;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.CryptoUtil;

import java.security.SecureRandom;

//自定义键盘
public class PasswordKeyboardDialog extends Dialog implements
		OnClickListener, OnTouchListener {

	/**
	 * Entry text that the keys edit through inputKey; it is created in onCreate.
	 */
	EditText et_input;
	private Context context;
	private int layoutId;
	/**
	 * When true, onCreate loads pswDisplay's text into et_input, and Enter validates and submits
	 * it. When false, Enter skips both.
	 */
	private boolean prefill = true;

	private LinearLayout keyboardContainer;
	/**
	 * Reset to null and re-inflated in onCreate. Once it is non-null, onClick sends clicks from
	 * any other view to inputKey.
	 */
	private View numberPad = null;
	@SuppressWarnings("unused")
	private View letterPad = null;
	@SuppressWarnings("unused")
	private View symbolPad = null;

	private Button numButton;
	private Button letterButton;
	/**
	 * pswDisplay is the Button in the caller's view that receives the accepted entry, shown
	 * masked.
	 */
	private Button symbolButton, enterButton,pswDisplay;
	private boolean autoFocus;
	private int maxLength;
	private boolean letterMode = false;
	/**
	 * Focus targets after Enter; nextInput takes precedence over nextButton.
	 */
	private EditText nextInput;
	private Button nextButton;
	private String hintText;
	/**
	 * Reference key for the popup's minimum size and text size in onTouch; onCreate sets it to the
	 * Enter button.
	 */
	private Button measureButton;

	/**
	 * Digit keys at indices 0 to 9 and backspace at index 10, filled by bindKeys.
	 */
	private Button[] numberKeys = new Button[11];

	private PopupWindow popupWindow;
	private View keyboardView;
	/**
	 * keyWidth and keyHeight are the popup's minimum size, 1.2 times measureButton, recomputed on
	 * every touch.
	 */
	private int keyWidth;
	private int keyHeight;
	/**
	 * Null when the PayPwdCheckActivity constructor is used. Enter then sends empty strings to
	 * PayPwdCheckTask, and Back defers to checkHost.
	 */
	final CashZxingFKResultActivity  hostActivity;
	/** The host when PayPwdCheckActivity opened the keyboard (hostActivity is then null). */
	PayPwdCheckActivity checkHost;

	/** The same keyboard for the pay password check screen; Enter only checks the password. */
	public PasswordKeyboardDialog(PayPwdCheckActivity host, Context context,
			int themeResId, int layout, boolean reserved, boolean autoFocus, int maxLen, View view,
			int displayId, EditText editText, Button button, String Hint,
			boolean prefill) {
		// Delegates with a null host and then sets checkHost, so checkHost is non-null only for
		// this constructor.
		this((CashZxingFKResultActivity) null, context, themeResId, layout, reserved, autoFocus, maxLen, view, displayId, editText, button, Hint, prefill);
		checkHost = host;
	}

	/**
	 * layout is the dialog layout and maxLen the maximum input length. displayId is the id of a
	 * Button inside view that shows the accepted entry.
	 */
	public PasswordKeyboardDialog(CashZxingFKResultActivity host, Context context,
			int themeResId, int layout, boolean reserved, boolean autoFocus, int maxLen, View view,
			int displayId, EditText editText, Button button, String Hint,
			boolean prefill) {
		super(context, themeResId);
		hostActivity= host;
   	 // Hides the current activity's system soft keyboard so it does not sit over this custom pad.
   	 InputMethodManager imm = (InputMethodManager)AppState.currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
      View currentFocus = AppState.currentActivity.getCurrentFocus();
      if ( currentFocus != null)
     	 imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
		this.prefill = prefill;
		this.context = context;
		this.layoutId = layout;
		this.autoFocus = autoFocus;
		this.maxLength = maxLen;
		// The display Button is looked up once, in the caller's view, using displayId.
		this.pswDisplay = (Button) view.findViewById(displayId);
		this.nextInput = editText;
		this.nextButton = button;
		this.hintText = Hint;
	}

	/**
	 * Shuffles digits 0 to 9 with a Fisher–Yates pass driven by SecureRandom, then labels btn_key0
	 * to btn_key9 in that order, so each digit's position changes with every pad build. Every key,
	 * including btn_backspace (left with its layout label), gets this dialog as click and touch
	 * listener.
	 */
	private void bindKeys(View view) {
		String list[] = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };
		SecureRandom ram = new SecureRandom();
		// Example: at ii = 9, m is drawn from 0 to 9 and list[9] swaps with list[m]. Each lower ii
		// draws from a range one smaller, so every ordering is equally likely.
		for (int ii = list.length - 1; ii > 0; --ii) {  
            int m = ram.nextInt(ii + 1);  
            list= swapElements(list, ii, m);  
        }
		
		// Ids are resolved by name at run time through CommonUtils.readIntFromClass.
		Button keyButton = (Button) view.findViewById(CommonUtils
				.readIntFromClass(CommonUtils.resourcePackageName, "id","btn_key0"));
		numberKeys[0] = keyButton;
		keyButton.setOnClickListener(this);
		keyButton.setOnTouchListener(this);
		keyButton.setText(list[0]);
		keyButton.setTextSize(20);

		keyButton = (Button) view.findViewById(CommonUtils.readIntFromClass(
				CommonUtils.resourcePackageName, "id", "btn_key1"));
		numberKeys[1] = keyButton;
		keyButton.setOnClickListener(this);
		keyButton.setOnTouchListener(this);
		keyButton.setText(list[1]);
		keyButton.setTextSize(20);

		keyButton = (Button) view.findViewById(CommonUtils.readIntFromClass(
				CommonUtils.resourcePackageName, "id", "btn_key2"));
		numberKeys[2] = keyButton;
		keyButton.setOnClickListener(this);
		keyButton.setOnTouchListener(this);
		keyButton.setText(list[2]);
		keyButton.setTextSize(20);
		
		keyButton = (Button) view.findViewById(CommonUtils.readIntFromClass(
				CommonUtils.resourcePackageName, "id", "btn_key3"));
		numberKeys[3] = keyButton;
		keyButton.setOnClickListener(this);
		keyButton.setOnTouchListener(this);
		keyButton.setText(list[3]);
		keyButton.setTextSize(20);
		
		keyButton = (Button) view.findViewById(CommonUtils.readIntFromClass(
				CommonUtils.resourcePackageName, "id", "btn_key4"));
		numberKeys[4] = keyButton;
		keyButton.setOnClickListener(this);
		keyButton.setOnTouchListener(this);
		keyButton.setText(list[4]);
		keyButton.setTextSize(20);
		
		keyButton = (Button) view.findViewById(CommonUtils.readIntFromClass(
				CommonUtils.resourcePackageName, "id", "btn_key5"));
		numberKeys[5] = keyButton;
		keyButton.setOnClickListener(this);
		keyButton.setOnTouchListener(this);
		keyButton.setText(list[5]);
		keyButton.setTextSize(20);
		
		keyButton = (Button) view.findViewById(CommonUtils.readIntFromClass(
				CommonUtils.resourcePackageName, "id", "btn_key6"));
		numberKeys[6] = keyButton;
		keyButton.setOnClickListener(this);
		keyButton.setOnTouchListener(this);
		keyButton.setText(list[6]);
		keyButton.setTextSize(20);
		
		keyButton = (Button) view.findViewById(CommonUtils.readIntFromClass(
				CommonUtils.resourcePackageName, "id", "btn_key7"));
		numberKeys[7] = keyButton;
		keyButton.setOnClickListener(this);
		keyButton.setOnTouchListener(this);
		keyButton.setText(list[7]);
		keyButton.setTextSize(20);
		
		keyButton = (Button) view.findViewById(CommonUtils.readIntFromClass(
				CommonUtils.resourcePackageName, "id", "btn_key8"));
		numberKeys[8] = keyButton;
		keyButton.setOnClickListener(this);
		keyButton.setOnTouchListener(this);
		keyButton.setText(list[8]);
		keyButton.setTextSize(20);
		
		keyButton = (Button) view.findViewById(CommonUtils.readIntFromClass(
				CommonUtils.resourcePackageName, "id", "btn_key9"));
		numberKeys[9] = keyButton;
		keyButton.setOnClickListener(this);
		keyButton.setOnTouchListener(this);
		keyButton.setText(list[9]);
		keyButton.setTextSize(20);

		// inputKey deletes only when the clicked key's text is "清除", so backspace works only if
		// its layout label is exactly that.
		keyButton = (Button) view.findViewById(CommonUtils.readIntFromClass(
				CommonUtils.resourcePackageName, "id", "btn_backspace"));
		numberKeys[10] = keyButton;
		keyButton.setOnClickListener(this);
		keyButton.setOnTouchListener(this);

	}

	/**
	 * Applies one key. "清除" removes the last character, and any other one-character label is
	 * appended while the length is below maxLength. Longer labels and input at the limit are
	 * ignored. Example: with maxLength 6 and six characters entered, a digit does nothing. Only an
	 * actual change vibrates.
	 */
	private final void  inputKey(String key) {
		if (key.equals("清除")) {
			if (et_input.getText().toString().length() > 0) {
				StringBuffer bufTep = new StringBuffer(et_input.getText()
						.toString());
				// setText replaces the whole text, so et_input's text watchers fire once per key.
				et_input.setText(bufTep.deleteCharAt(bufTep.length() - 1));
				CommonUtils.vibrate2();
			}

		} else {
			if (key.length() == 1
					&& et_input.getText().toString().length() < maxLength) {
				String value = et_input.getText().toString() + key;
				et_input.setText(value);
				CommonUtils.vibrate2();
			}

		}
	}
	/**
	 * Swaps list[a] and list[b] in place and returns the same array.
	 */
	private String[] swapElements(String[] list, int a, int b) {

		String temp;

		temp = list[a];

		list[a] = list[b];

		list[b] = temp;

		return list;

	}
	/**
	 * Routes clicks. numButton in letterMode switches back to the number pad, and Enter finishes
	 * input. Any other view, including numButton when letterMode is false, is read as a key Button
	 * and passed to inputKey once numberPad exists.
	 */
	@Override
	public void onClick(View v){
		if (v == numButton && letterMode) {
			// switch to number pad
			letterMode = false;
			numButton.setBackgroundResource(CommonUtils.readIntFromClass(
					CommonUtils.resourcePackageName, "drawable", "key_letter"));
			keyboardContainer.removeAllViews();
			if (numberPad == null) {
				int layoutId = CommonUtils.readIntFromClass(
						CommonUtils.resourcePackageName, "layout",
						"upomp_bypay_keyboard_num");
				numberPad = View.inflate(context, layoutId, null);
				bindKeys(numberPad);
				LayoutParams layoutParams = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				numberPad.setLayoutParams(layoutParams);

				keyboardContainer.addView(numberPad);
			}

			CommonUtils.vibrate2();

		} else if (v == enterButton) {
		
			// Submission happens only with prefill. Otherwise Enter only notifies the callback and
			// moves focus.
			if (prefill ) {
							// An entry under six characters shows a toast and returns before the
							// callback and focus steps.
							if(et_input.getText().toString().length() < 6)
				{
					Toast.makeText(AppState.appContext, "密码长度不得小于六位！", Toast.LENGTH_LONG).show();
					return;
				}
				else{
					pswDisplay.setText(et_input.getText().toString());
					pswDisplay.setTransformationMethod(PasswordTransformationMethod
										.getInstance());
					// The token comes from CryptoUtil.digest over the user id, the entry and
					// CommonUtils.substringAfterLength of the two. decodeResponseWithKey then
					// processes that digest with the fixed string argument.
					AppState.sessionToken = CommonUtils
							.decodeResponseWithKey(
									CryptoUtil.digest((ResponseCache.transactionLog.getUserId()+
													(et_input.getText().toString())+
													 (CommonUtils.substringAfterLength(ResponseCache.transactionLog.getUserId()
															,  et_input.getText().toString()))).getBytes()),
													"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCj25MG59lteg1ZhwyLovE/3WkeheDr0v1N0Vi/PsUPnOXGrTIrAIUD8VlFeDcO4UAwUZ6+Ot4iVAWFbKn06S8JKoRZm6RPVg3/VTNQkCMacsx/cpZ4d7fHWyWPp9uYiDuah3i/QbEUmPBNtqSAjbMZQ5T+buAIFmjGLJ8d2cwE1QIDAQAB");
				}

				// Exceptions from starting the task are printed and not rethrown, so the callback
				// and focus steps still run.
				try {
					// With checkHost set, the token is also stored in PayPwdCheckActivity's
					// passwordInput.
					if (checkHost != null)
						checkHost.passwordInput = AppState.sessionToken;
					// With hostActivity present, its resultText and "02" are sent; otherwise both
					// arguments are empty strings.
					new PayPwdCheckTask(AppState.sessionToken, hostActivity != null ? hostActivity.resultText : "", hostActivity != null ? "02" : "")
					.execute(new Integer[0]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			CommonUtils.vibrate2();
			// The callback receives the raw entry text, not the token.
			if (CallbackHolder.callback != null) {
				(CallbackHolder.callback).show(et_input.getText().toString());
			}
			if (nextInput != null) {
				nextInput.requestFocus();
				// Focus moves to nextInput, and toggleSoftInput flips the system keyboard state
				// for that field.
				InputMethodManager imm = (InputMethodManager) AppState.currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE); 
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			} else if (nextButton != null) {
				nextButton.requestFocus();
			}
			// Only the shared reference in CommonUtils is cleared; the dialog is not dismissed
			// here.
			CommonUtils.keyboardDialog = null;

		}else if(numberPad!=null){
			
			// Casts v to Button; every view given this listener by bindKeys and onCreate is a
			// Button.
			Button b = (Button) v;
			String key = b.getText().toString();
			inputKey(key);
			
		}
	}

	/**
	 * Loads the layout, wires the entry field and control keys, sizes the window to the lower 60%
	 * of the screen, then inflates a fresh shuffled number pad.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);
		setCanceledOnTouchOutside(false);
		keyboardView = findViewById(CommonUtils.readIntFromClass(
				CommonUtils.resourcePackageName, "id", "keyborad_view"));

		et_input = (EditText) findViewById(CommonUtils.readIntFromClass(
				CommonUtils.resourcePackageName, "id", "et_psw_window"));
		et_input.setHint(hintText);
		// ConditionChoiceListener receives this dialog and sees every edit to et_input.
		et_input.addTextChangedListener(new ConditionChoiceListener(this));
		// With prefill, the entry starts from the display Button's current text.
		if (prefill) {
			et_input.setText(pswDisplay.getText().toString());
			CommonUtils.logDebug("psw"+" = "+et_input);
		}

		numButton = (Button) findViewById(CommonUtils.readIntFromClass(
				CommonUtils.resourcePackageName, "id", "btn_num"));
		numButton.setOnClickListener(this);
		numButton.setOnTouchListener(this);
		letterButton = (Button) findViewById(CommonUtils.readIntFromClass(
				CommonUtils.resourcePackageName, "id", "btn_letter"));
		// Letter and symbol keys are disabled, so only the number pad is offered.
		letterButton.setEnabled(false);
		letterButton.setOnClickListener(this);
		letterButton.setOnTouchListener(this);
		symbolButton = (Button) findViewById(CommonUtils.readIntFromClass(
				CommonUtils.resourcePackageName, "id", "btn_symbol"));
		symbolButton.setEnabled(false);
		symbolButton.setOnClickListener(this);
		symbolButton.setOnTouchListener(this);
		enterButton = (Button) findViewById(CommonUtils.readIntFromClass(
				CommonUtils.resourcePackageName, "id", "btn_enter"));
		enterButton.setOnClickListener(this);
		enterButton.setOnTouchListener(this);
		
		// The Enter button serves as the size reference for every key popup.
		measureButton = enterButton;
		// Resetting the pads to null makes the block below inflate and shuffle a new number pad on
		// every onCreate.
		numberPad = null;
		letterPad = null;
		symbolPad = null;
		keyboardContainer = (LinearLayout) findViewById(CommonUtils
				.readIntFromClass(CommonUtils.resourcePackageName, "id",
						"ll_keyboard"));

		Display display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); // 为获取屏幕宽、高
		android.view.WindowManager.LayoutParams params = this.getWindow()
				.getAttributes(); // 获取对话框当前的参数值
		// The dialog sits at the bottom of the screen. Example: screen height 1920 gives
		// params.height 1152 and params.y 768.
		params.height = (int) (display.getHeight() * 0.6); // 高度设置为屏幕的0.6
		params.width = display.getWidth(); // 宽度设置为屏幕宽度
		params.x = 0;
		params.y = display.getHeight() - params.height;
		this.getWindow().setAttributes(params);

		keyboardContainer.removeAllViews();
		if (numberPad == null) {
			int layoutId = CommonUtils.readIntFromClass(
					CommonUtils.resourcePackageName, "layout",
					"upomp_bypay_keyboard_num");
			numberPad = View.inflate(context, layoutId, null);
			bindKeys(numberPad);
			LayoutParams layoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			numberPad.setLayoutParams(layoutParams);

			keyboardContainer.addView(numberPad);
		}
	}
	
	/**
	 * Back, on its first press and not on repeats, dismisses the dialog. With checkHost set, the
	 * event is then passed to PayPwdCheckActivity.onKeyDown and that result returned; otherwise
	 * hostActivity's actionButton is cleared. Every other path returns false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (event.getRepeatCount() == 0) {
				this.dismiss();
				if (checkHost != null)
					return checkHost.onKeyDown(keyCode, event);
				hostActivity.actionButton.setText("");
			}
			return false;
		case KeyEvent.KEYCODE_MENU:
			return false;
		}
		return false;
	}
	/**
	 * Shows an enlarged preview of the touched key on ACTION_DOWN and removes it on ACTION_UP or
	 * ACTION_CANCEL. Returning false lets the click still reach onClick.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		keyWidth = (int) (measureButton.getWidth() * 1.2);
		keyHeight = (int) (measureButton.getHeight() * 1.2);
		Button keyButton = (Button) v;
		String key = keyButton.getText().toString();
		int originWidth = keyButton.getWidth();
		int originHeight = keyButton.getHeight();
		// Example: a 100×80 key with a 120×90 measureButton gives 120×96, then is raised to the
		// minimum of 144×108.
		int width = (int) (originWidth * 1.2);
		int height = (int) (originHeight * 1.2);
		if (width < keyWidth)
			width = keyWidth;
		if (height < keyHeight)
			height = keyHeight;
		float TextSize = measureButton.getTextSize() * 1.5f;
		int[] location = new int[2];
		keyButton.getLocationInWindow(location);
		// 按压效果
		int locationX = location[0] - (width - originWidth) / 2;
		// The popup is centred horizontally on the key, 22 px left for a 100 px key and a 144 px
		// popup. It is placed 1.3 times its height above the key's top.
		int locationY = location[1];

		if (MotionEvent.ACTION_DOWN == event.getAction()) {
			// Any earlier preview is dismissed first, so only one shows at a time.
			if (popupWindow != null)
				popupWindow.dismiss();
			Button popUpKeyButton = new Button(context);
			popUpKeyButton.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			popUpKeyButton.setWidth(width);
			popUpKeyButton.setText(key);
			popUpKeyButton.setTextColor(Color.WHITE);
			popUpKeyButton.setBackgroundResource(CommonUtils.readIntFromClass(
					CommonUtils.resourcePackageName, "drawable",
					"upomp_bypay_toast_bg"));
			// Labels of three or more characters show no popup.
			if (popUpKeyButton.getText().toString().length() < 3) {
				popUpKeyButton.setTextSize(TextSize);
				popUpKeyButton.setTypeface(Typeface.DEFAULT_BOLD);
				popupWindow = new PopupWindow(popUpKeyButton,
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				popupWindow.showAtLocation(keyboardView, Gravity.LEFT
						| Gravity.TOP, locationX, locationY
						- (int) (1.3 * height));
			}

		}

		if (MotionEvent.ACTION_UP == event.getAction()
				|| MotionEvent.ACTION_CANCEL == event.getAction()) {
			if (popupWindow != null)
				popupWindow.dismiss();
		}
		return false;
	}
}
