/*
 * Shows a bottom-anchored numeric keypad whose digits are shuffled each time the pad is inflated,
 * and collects a password of up to maxLength characters in pswEdit. Key clicks go through onClick
 * to inputKey, which edits pswEdit; PswLengthWatcher then mirrors the length onto the host's six
 * indicator buttons. onTouch shows an enlarged preview of the pressed key. Enter optionally checks
 * the length, derives host.payPassword and AppState.sessionToken, closes the dialog, hands the
 * text to CallbackHolder.callback and moves focus on. Back closes the dialog and starts
 * CashZxingFKActivity.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.talvevan.callback.CallbackHolder;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.CryptoUtil;

import java.util.Random;

/**
 * The dialog registers itself as the click and touch listener of its digit, backspace, mode and
 * enter buttons, so onClick and onTouch receive all of them.
 */
public class PasswordKeyboardDialog2 extends Dialog
    implements android.view.View.OnClickListener, android.view.View.OnTouchListener
{

    private LinearLayout keyboardLayout;
    private Button enterButton;
    private Button numButton;
    private Button letterButton;
    private Button symbolButton;
    /**
     * Holds the typed text; it is package-visible because PswLengthWatcher reads it.
     */
    EditText pswEdit;
    private Button refButton;
    /**
     * Minimum preview size, recomputed on every touch as 1.2 times the enter button's size.
     */
    private int keyWidth;
    private int keyHeight;
    private PopupWindow popup;
    private View keyboardView;
    /**
     * Activity whose indicator buttons, payPassword, intent and extras this dialog and
     * PswLengthWatcher update.
     */
    final CashPayPswActivity host;
    /**
     * When true, the edit starts with titleButton's text, and enter requires six characters and
     * derives payPassword.
     */
    private boolean prefill;
    /**
     * Numeric pad view, inflated in onCreate and re-inflated by onClick when it is null.
     */
    private View numPad;
    private View letterPad;
    private View symbolPad;
    private boolean letterMode;
    /**
     * Digit keys go in slots 0 to 9 and the backspace key in slot 10, all filled by initKeys.
     */
    private Button keyButtons[];
    private Context context;
    private int layoutId;
    private boolean shuffled;
    /**
     * Upper bound on pswEdit's length, enforced by inputKey.
     */
    private int maxLength;
    /**
     * Button outside the dialog, found in the passed view by titleId; it supplies the prefilled
     * text and receives the entered text on enter.
     */
    private Button titleButton;
    /**
     * Gets focus after enter; nextButton is used only when this is null.
     */
    private EditText nextEdit;
    private Button nextButton;
    private String hint;

    /**
     * Hides the system soft keyboard of AppState.currentActivity first, so that keyboard does not
     * cover this keypad, then stores the options. Views inside the dialog are looked up only in
     * onCreate.
     */
    public PasswordKeyboardDialog2(CashPayPswActivity cashPayPswActivity, Context context, int theme, int layout, boolean reserved, boolean shuffleKeys, int maxLen, 
            View view, int titleId, EditText edittext, Button button, String hintText, boolean prefillText)
    {
        super(context, theme);
        prefill = true;
        numPad = null;
        letterPad = null;
        symbolPad = null;
        letterMode = false;
        keyButtons = new Button[11];
        host = cashPayPswActivity;
        InputMethodManager imm = (InputMethodManager)AppState.currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = AppState.currentActivity.getCurrentFocus();
        if(currentFocus != null)
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        prefill = prefillText;
        this.context = context;
        layoutId = layout;
        shuffled = shuffleKeys;
        maxLength = maxLen;
        titleButton = (Button)view.findViewById(titleId);
        nextEdit = edittext;
        nextButton = button;
        hint = hintText;
    }

    /**
     * Gives the ten digit buttons of an inflated pad a shuffled order of 0 to 9 and registers the
     * dialog as their listener. Slot 10 is the backspace button, whose label is left as the layout
     * sets it.
     */
    private void initKeys(View view)
    {
        String keys[] = new String[10];
        keys[0] = "0";
        keys[1] = "1";
        keys[2] = "2";
        keys[3] = "3";
        keys[4] = "4";
        keys[5] = "5";
        keys[6] = "6";
        keys[7] = "7";
        keys[8] = "8";
        keys[9] = "9";
        // shuffle the digit layout with random swaps
        for(int i = 0; i < 10; i++)
        {
            // Ten swaps of two random positions. A position can be swapped with itself, so some
            // rounds change nothing, but the array stays a permutation of the ten digits.
            Random random = new Random();
            keys = swap(keys, random.nextInt(10), random.nextInt(10));
        }
        // Ids are resolved by name through CommonUtils.readIntFromClass, so the layout must define
        // btn_key0 to btn_key9 and btn_backspace.
        Button keyButton = (Button)view.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_key0"));
        keyButtons[0] = keyButton;
        keyButton.setOnClickListener(this);
        keyButton.setOnTouchListener(this);
        keyButton.setText(keys[0]);
        keyButton.setTextSize(20F);
        keyButton = (Button)view.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_key1"));
        keyButtons[1] = keyButton;
        keyButton.setOnClickListener(this);
        keyButton.setOnTouchListener(this);
        keyButton.setText(keys[1]);
        keyButton.setTextSize(20F);
        keyButton = (Button)view.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_key2"));
        keyButtons[2] = keyButton;
        keyButton.setOnClickListener(this);
        keyButton.setOnTouchListener(this);
        keyButton.setText(keys[2]);
        keyButton.setTextSize(20F);
        keyButton = (Button)view.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_key3"));
        keyButtons[3] = keyButton;
        keyButton.setOnClickListener(this);
        keyButton.setOnTouchListener(this);
        keyButton.setText(keys[3]);
        keyButton.setTextSize(20F);
        keyButton = (Button)view.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_key4"));
        keyButtons[4] = keyButton;
        keyButton.setOnClickListener(this);
        keyButton.setOnTouchListener(this);
        keyButton.setText(keys[4]);
        keyButton.setTextSize(20F);
        keyButton = (Button)view.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_key5"));
        keyButtons[5] = keyButton;
        keyButton.setOnClickListener(this);
        keyButton.setOnTouchListener(this);
        keyButton.setText(keys[5]);
        keyButton.setTextSize(20F);
        keyButton = (Button)view.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_key6"));
        keyButtons[6] = keyButton;
        keyButton.setOnClickListener(this);
        keyButton.setOnTouchListener(this);
        keyButton.setText(keys[6]);
        keyButton.setTextSize(20F);
        keyButton = (Button)view.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_key7"));
        keyButtons[7] = keyButton;
        keyButton.setOnClickListener(this);
        keyButton.setOnTouchListener(this);
        keyButton.setText(keys[7]);
        keyButton.setTextSize(20F);
        keyButton = (Button)view.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_key8"));
        keyButtons[8] = keyButton;
        keyButton.setOnClickListener(this);
        keyButton.setOnTouchListener(this);
        keyButton.setText(keys[8]);
        keyButton.setTextSize(20F);
        keyButton = (Button)view.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_key9"));
        keyButtons[9] = keyButton;
        keyButton.setOnClickListener(this);
        keyButton.setOnTouchListener(this);
        keyButton.setText(keys[9]);
        keyButton.setTextSize(20F);
        keyButton = (Button)view.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_backspace"));
        keyButtons[10] = keyButton;
        keyButton.setOnClickListener(this);
        keyButton.setOnTouchListener(this);
    }

    /**
     * Applies one key press to pswEdit. The fixed backspace label deletes the last character; a
     * one-character label is appended while the length is below maxLength; anything else is
     * ignored. With maxLength 6, "12345" plus "7" gives "123456", and further digits are dropped.
     * Each accepted change vibrates and, through setText, fires PswLengthWatcher.
     */
    private final void inputKey(String key)
    {
        if(key.equals("\u6E05\u9664"))
        {
            // Backspace on empty text does nothing and does not vibrate.
            if(pswEdit.getText().toString().length() > 0)
            {
                StringBuffer buffer = new StringBuffer(pswEdit.getText().toString());
                pswEdit.setText(buffer.deleteCharAt(buffer.length() - 1));
                CommonUtils.vibrate2();
            }
        } else
        if(key.length() == 1 && pswEdit.getText().toString().length() < maxLength)
        {
            pswEdit.setText(pswEdit.getText().toString() + key);
            CommonUtils.vibrate2();
        }
    }

    /**
     * Swaps in place and returns the same array, so the reassignment in initKeys keeps the same
     * reference.
     */
    private String[] swap(String keys[], int i, int j)
    {
        String temp = keys[i];
        keys[i] = keys[j];
        keys[j] = temp;
        return keys;
    }

    /**
     * Routes a click: the number-mode button rebuilds the numeric pad when letterMode is set;
     * enter finishes input; any other view is cast to Button, and its label goes to inputKey once
     * numPad exists.
     */
    public void onClick(View view)
    {
        if(view == numButton && letterMode)
        {
            letterMode = false;
            numButton.setBackgroundResource(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "drawable", "key_letter"));
            // Clearing keyboardLayout before adding numPad keeps a single pad in it; the pad is
            // inflated and added only while numPad is null.
            keyboardLayout.removeAllViews();
            if(numPad == null)
            {
                numPad = View.inflate(context, CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "layout", "upomp_bypay_keyboard_num"), null);
                initKeys(numPad);
                numPad.setLayoutParams(new WindowManager.LayoutParams(-1, -1));
                keyboardLayout.addView(numPad);
            }
            CommonUtils.vibrate2();
        } else
        if(view == enterButton)
        {
            if(prefill)
            {
                // With prefill on, fewer than six characters shows a toast and returns, leaving
                // the dialog open.
                if(pswEdit.getText().toString().length() < 6)
                {
                    Toast.makeText(AppState.appContext, "\u5BC6\u7801\u957F\u5EA6\u4E0D\u5F97\u5C0F\u4E8E\u516D\u4F4D\uFF01", Toast.LENGTH_LONG).show();
                    return;
                }
                // Copies the entered text to titleButton and masks it with a password
                // transformation.
                titleButton.setText(pswEdit.getText().toString());
                CommonUtils.logDebug("logpsw = ******");
                titleButton.setTransformationMethod(PasswordTransformationMethod.getInstance());
                // Once input is accepted, all six indicators on host get the same drawable.
                host.keyButton1.setBackgroundDrawable(host.getResources().getDrawable(0x7f02008c));
                host.keyButton2.setBackgroundDrawable(host.getResources().getDrawable(0x7f02008c));
                host.keyButton3.setBackgroundDrawable(host.getResources().getDrawable(0x7f02008c));
                host.keyButton4.setBackgroundDrawable(host.getResources().getDrawable(0x7f02008c));
                host.keyButton5.setBackgroundDrawable(host.getResources().getDrawable(0x7f02008c));
                host.keyButton6.setBackgroundDrawable(host.getResources().getDrawable(0x7f02008c));
                // payPassword is the CryptoUtil.hash of loginId, the entered text and
                // CommonUtils.substringAfterLength(loginId, text), joined in that order. Its
                // bytes, together with the fixed key string, then feed decodeResponseWithKey to
                // set AppState.sessionToken.
                host.payPassword = CryptoUtil.hash((new StringBuilder(String.valueOf(com.talvevan.model.ResponseCache.transactionLog.getLoginId()))).append(pswEdit.getText().toString()).append(CommonUtils.substringAfterLength(com.talvevan.model.ResponseCache.transactionLog.getLoginId(), pswEdit.getText().toString())).toString());
                AppState.sessionToken = CommonUtils.decodeResponseWithKey(host.payPassword.getBytes(), "MIGfMA0GCScCIPn0BSINBQCBG7ZNAXGKfGSBxYQp25AM33qxle4GypfUljN/9ZzqhrAj0d3K4Xa/EfUDtIYUaNZvJVSU7SvMdQzQ2TGlOB1+Yi7gHDDOjTo10S1MMqZAm6ZLIi3/GENFpFAfili/ikR5f4tDXaFFp5iZfMpme0k/PqLMvXEKdkIFpbRXD9A+lcNJOgfZEI9p9cxR1DJHIYUK");
                // Refreshes host.intent and host.extras from the activity's intent; onKeyDown
                // later reads host.intent.
                host.intent = host.getIntent();
                host.extras = host.intent.getExtras();
            }
            CommonUtils.vibrate2();
            // The dialog is dismissed before the callback runs, and the callback receives the
            // entered text as typed, not the hash.
            dismiss();
            if(CallbackHolder.callback != null)
                CallbackHolder.callback.show(pswEdit.getText().toString());
            // Focus then moves to nextEdit, opening the system keyboard for it, or else to
            // nextButton.
            if(nextEdit != null)
            {
                nextEdit.requestFocus();
                ((InputMethodManager)AppState.currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            } else
            if(nextButton != null)
            {
                nextButton.requestFocus();
            }
            // Clears the shared dialog reference kept in CommonUtils.
            CommonUtils.keyboardDialog = null;
        } else
        if(numPad != null)
        {
            // Digit and backspace presses arrive here, and their labels decide the edit made in
            // inputKey.
            inputKey(((Button)view).getText().toString());
        }
    }

    /**
     * Builds the dialog when it is first shown: loads the layout, wires the mode and enter
     * buttons, sizes the window and inflates the numeric pad.
     */
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(layoutId);
        setCanceledOnTouchOutside(false);
        keyboardView = findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "keyborad_view"));
        pswEdit = (EditText)findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "et_psw_window"));
        pswEdit.setHint(hint);
        // The watcher is attached before the prefill setText, so the host indicators already match
        // a prefilled length.
        pswEdit.addTextChangedListener(new PswLengthWatcher(this));
        if(prefill)
        {
            pswEdit.setText(titleButton.getText().toString());
            CommonUtils.logDebug(new StringBuilder("psw = ").append(pswEdit).toString());
        }
        numButton = (Button)findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_num"));
        numButton.setOnClickListener(this);
        numButton.setOnTouchListener(this);
        letterButton = (Button)findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_letter"));
        // Letter and symbol buttons are disabled, which leaves only the numeric pad reachable.
        letterButton.setEnabled(false);
        letterButton.setOnClickListener(this);
        letterButton.setOnTouchListener(this);
        symbolButton = (Button)findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_symbol"));
        symbolButton.setEnabled(false);
        symbolButton.setOnClickListener(this);
        symbolButton.setOnTouchListener(this);
        enterButton = (Button)findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_enter"));
        enterButton.setOnClickListener(this);
        enterButton.setOnTouchListener(this);
        // enterButton also serves as the size reference for the previews drawn in onTouch.
        refButton = enterButton;
        // Resets the pads to null, so the check below inflates a fresh, reshuffled numeric pad on
        // each onCreate.
        numPad = null;
        letterPad = null;
        symbolPad = null;
        keyboardLayout = (LinearLayout)findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "ll_keyboard"));
        Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window covers the bottom 60% of the screen: on a display 1920 pixels tall, the
        // height is 1152 and y is 1920 − 1152 = 768.
        params.height = (int)((double)display.getHeight() * 0.6D);
        params.width = display.getWidth();
        params.x = 0;
        params.y = display.getHeight() - params.height;
        getWindow().setAttributes(params);
        keyboardLayout.removeAllViews();
        if(numPad == null)
        {
            numPad = View.inflate(context, CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "layout", "upomp_bypay_keyboard_num"), null);
            initKeys(numPad);
            numPad.setLayoutParams(new WindowManager.LayoutParams(-1, -1));
            keyboardLayout.addView(numPad);
        }
    }

    /**
     * A first back press (repeat count 0) closes the keypad, clears the shared reference and
     * starts CashZxingFKActivity with host.intent. Returning false leaves the event unconsumed by
     * this method.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            dismiss();
            CommonUtils.keyboardDialog = null;
            host.intent.setClass(AppState.currentActivity, activity.talvevan.com.talvevan.CashZxingFKActivity.class);
            CommonUtils.startActivitySlide(host.intent);
        }
        return false;
    }

    /**
     * Shows an enlarged label above a pressed key and removes it on release. It returns false so
     * the click still reaches onClick.
     */
    public boolean onTouch(View view, MotionEvent event)
    {
        // The preview size is the larger of 1.2 times the pressed button and 1.2 times the enter
        // button: a 100×80 digit with a 150×80 enter button gives 180×96.
        keyWidth = (int)((double)refButton.getWidth() * 1.2D);
        keyHeight = (int)((double)refButton.getHeight() * 1.2D);
        Button button = (Button)view;
        String key = button.getText().toString();
        int originWidth = button.getWidth();
        int originHeight = button.getHeight();
        int popupWidth = (int)((double)originWidth * 1.2D);
        int popupHeight = (int)((double)originHeight * 1.2D);
        if(popupWidth < keyWidth)
            popupWidth = keyWidth;
        if(popupHeight < keyHeight)
            popupHeight = keyHeight;
        float textSize = refButton.getTextSize() * 1.5F;
        int location[] = new int[2];
        button.getLocationInWindow(location);
        // x centres the wider preview over the key: with widths 180 and 100, it starts 40 pixels
        // left of the key.
        int x = location[0] - (popupWidth - originWidth) / 2;
        int y = location[1];
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            // enlarged preview of the pressed key
            Button previewButton = new Button(context);
            previewButton.setGravity(Gravity.CENTER);
            previewButton.setWidth(popupWidth);
            previewButton.setText(key);
            previewButton.setTextColor(Color.WHITE);
            previewButton.setBackgroundResource(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "drawable", "upomp_bypay_toast_bg"));
            // Labels of three or more characters get no preview.
            if(previewButton.getText().toString().length() < 3)
            {
                previewButton.setTextSize(textSize);
                previewButton.setTypeface(Typeface.DEFAULT_BOLD);
                // Each press dismisses the earlier popup before replacing it. The latest one is
                // dismissed on ACTION_UP (1) or ACTION_CANCEL (3).
                if(popup != null)
                    popup.dismiss();
                popup = new PopupWindow(previewButton, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The preview is raised by 1.3 times popupHeight, 124 pixels for a height of 96,
                // so it appears above the pressed key.
                popup.showAtLocation(keyboardView, Gravity.TOP | Gravity.LEFT, x, y - (int)((double)popupHeight * 1.3D));
            }
        }
        if((MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()) && popup != null)
            popup.dismiss();
        return false;
    }

}
