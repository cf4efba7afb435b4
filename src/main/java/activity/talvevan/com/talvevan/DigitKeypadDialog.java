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
import com.talvevan.model.ResponseCache;

import java.security.SecureRandom;

/**
 * The six-digit pay password keypad that KeyboardDialog and the mall's PasswordKeyboardDialog
 * share: the digit keys are shuffled each time the pad is inflated; the host's boxes follow the
 * entry (bindInput), Enter hands the pay password digest to submit and Back goes on to the host's
 * own Back (hostBack).
 */
public abstract class DigitKeypadDialog extends Dialog
    implements android.view.View.OnClickListener, android.view.View.OnTouchListener
{
    private EditText input;
    private LinearLayout keyboardLayout;
    private Button enterButton;
    private Button numButton;
    private Button letterButton;
    private Button symbolButton;
    private Button refButton;
    private PopupWindow popup;
    private View keyboardView;
    private View numPad;
    private Button keyButtons[] = new Button[11];
    private Context context;
    private int layoutId;
    private int maxLength;
    private boolean prefill;
    private Button titleButton;
    private EditText nextEdit;
    private Button nextButton;
    private String hint;

    /**
     * Hides the system soft keyboard of the current activity so only this keypad is shown. titleId
     * is the id inside view of the button that shows the accepted entry.
     */
    protected DigitKeypadDialog(Context context, int theme, int layout, int maxLen,
            View view, int titleId, EditText edittext, Button button, String hintText, boolean prefillText)
    {
        super(context, theme);
        InputMethodManager imm = (InputMethodManager)AppState.currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = AppState.currentActivity.getCurrentFocus();
        if(currentFocus != null)
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        this.context = context;
        layoutId = layout;
        maxLength = maxLen;
        prefill = prefillText;
        titleButton = (Button)view.findViewById(titleId);
        nextEdit = edittext;
        nextButton = button;
        hint = hintText;
    }

    /** Keeps the entry field where the host's box watcher reads it and adds that watcher. */
    protected abstract void bindInput(EditText input);

    /** Goes on with the pay password digest of the six digits Enter accepted. */
    protected abstract void submit(String payPassword);

    /** The host screen's own Back, after the keypad has closed. */
    protected abstract void hostBack(int keyCode, KeyEvent event);

    /** Labels btn_key0..9 with the digits in a shuffled order and binds backspace. */
    private void initKeys(View view)
    {
        String keys[] = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };
        SecureRandom random = new SecureRandom();
        for(int i = keys.length - 1; i > 0; i--)
        {
            int j = random.nextInt(i + 1);
            String temp = keys[i];
            keys[i] = keys[j];
            keys[j] = temp;
        }
        for(int i = 0; i < 10; i++)
        {
            Button key = (Button)view.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_key" + i));
            keyButtons[i] = key;
            key.setOnClickListener(this);
            key.setOnTouchListener(this);
            key.setText(keys[i]);
            key.setTextSize(20F);
        }
        keyButtons[10] = (Button)view.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_backspace"));
        keyButtons[10].setOnClickListener(this);
        keyButtons[10].setOnTouchListener(this);
    }

    /** "清除" drops the last character; a one-character label is appended below maxLength. */
    private void inputKey(String key)
    {
        String text = input.getText().toString();
        if(key.equals("\u6E05\u9664"))
        {
            if(text.length() > 0)
            {
                input.setText(text.substring(0, text.length() - 1));
                CommonUtils.vibrate2();
            }
        } else
        if(key.length() == 1 && text.length() < maxLength)
        {
            input.setText(text + key);
            CommonUtils.vibrate2();
        }
    }

    public void onClick(View view)
    {
        if(view == enterButton)
        {
            String psw = input.getText().toString();
            if(prefill)
            {
                if(psw.length() < 6)
                {
                    Toast.makeText(AppState.appContext, "\u5BC6\u7801\u957F\u5EA6\u4E0D\u5F97\u5C0F\u4E8E\u516D\u4F4D\uFF01", Toast.LENGTH_LONG).show();
                    return;
                }
                titleButton.setText(psw);
                titleButton.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            CommonUtils.vibrate2();
            dismiss();
            if(prefill)
                submit(payPassword(psw));
            if(CallbackHolder.callback != null)
                CallbackHolder.callback.show(psw);
            if(nextEdit != null)
            {
                nextEdit.requestFocus();
                ((InputMethodManager)AppState.currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            } else
            if(nextButton != null)
            {
                nextButton.requestFocus();
            }
            CommonUtils.keyboardDialog = null;
        } else
        if(numPad != null && view != numButton && view != letterButton && view != symbolButton)
        {
            inputKey(((Button)view).getText().toString());
        }
    }

    /**
     * The six digits travel as the pay password digest SetPayPswActivity sets: account, digits and
     * substringAfterLength of the two, digested and wrapped with the server's key.
     */
    private static String payPassword(String psw)
    {
        String account = ResponseCache.getAccount();
        return CommonUtils.decodeResponseWithKey(CryptoUtil.encode(account + psw
                + CommonUtils.substringAfterLength(account, psw)).getBytes(),
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCj25MG59lteg1ZhwyLovE/3WkeheDr0v1N0Vi/PsUPnOXGrTIrAIUD8VlFeDcO4UAwUZ6+Ot4iVAWFbKn06S8JKoRZm6RPVg3/VTNQkCMacsx/cpZ4d7fHWyWPp9uYiDuah3i/QbEUmPBNtqSAjbMZQ5T+buAIFmjGLJ8d2cwE1QIDAQAB");
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(layoutId);
        setCanceledOnTouchOutside(false);
        keyboardView = findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "keyborad_view"));
        input = (EditText)findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "et_psw_window"));
        input.setHint(hint);
        bindInput(input);
        if(prefill)
            input.setText(titleButton.getText().toString());
        numButton = (Button)findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_num"));
        numButton.setOnClickListener(this);
        numButton.setOnTouchListener(this);
        // Letter and symbol keys are disabled, so only digits can be entered.
        letterButton = (Button)findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_letter"));
        letterButton.setEnabled(false);
        symbolButton = (Button)findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_symbol"));
        symbolButton.setEnabled(false);
        enterButton = (Button)findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_enter"));
        enterButton.setOnClickListener(this);
        enterButton.setOnTouchListener(this);
        refButton = enterButton;
        keyboardLayout = (LinearLayout)findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "ll_keyboard"));
        Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = (int)((double)display.getHeight() * 0.6D);
        params.width = display.getWidth();
        params.x = 0;
        params.y = display.getHeight() - params.height;
        getWindow().setAttributes(params);
        keyboardLayout.removeAllViews();
        numPad = View.inflate(context, CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "layout", "upomp_bypay_keyboard_num"), null);
        initKeys(numPad);
        numPad.setLayoutParams(new WindowManager.LayoutParams(-1, -1));
        keyboardLayout.addView(numPad);
    }

    /** Back closes the keypad and leaves the screen the way the host's own Back does. */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            dismiss();
            CommonUtils.keyboardDialog = null;
            hostBack(keyCode, event);
        }
        return false;
    }

    /** Shows an enlarged preview above the pressed key, at least 1.2 times the enter key. */
    public boolean onTouch(View view, MotionEvent event)
    {
        int minWidth = (int)((double)refButton.getWidth() * 1.2D);
        int minHeight = (int)((double)refButton.getHeight() * 1.2D);
        Button button = (Button)view;
        String key = button.getText().toString();
        int popupWidth = Math.max((int)((double)button.getWidth() * 1.2D), minWidth);
        int popupHeight = Math.max((int)((double)button.getHeight() * 1.2D), minHeight);
        int location[] = new int[2];
        button.getLocationInWindow(location);
        if(event.getAction() == MotionEvent.ACTION_DOWN && key.length() < 3)
        {
            if(popup != null)
                popup.dismiss();
            Button previewButton = new Button(context);
            previewButton.setGravity(Gravity.CENTER);
            previewButton.setWidth(popupWidth);
            previewButton.setText(key);
            previewButton.setTextColor(Color.WHITE);
            previewButton.setBackgroundResource(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "drawable", "upomp_bypay_toast_bg"));
            previewButton.setTextSize(refButton.getTextSize() * 1.5F);
            previewButton.setTypeface(Typeface.DEFAULT_BOLD);
            popup = new PopupWindow(previewButton, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.showAtLocation(keyboardView, Gravity.TOP | Gravity.LEFT, location[0] - (popupWidth - button.getWidth()) / 2, location[1] - (int)((double)popupHeight * 1.3D));
        }
        if((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && popup != null)
            popup.dismiss();
        return false;
    }
}
