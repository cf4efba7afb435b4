/*
 * Shows a full-width dialog holding an on-screen password keypad with three keyboards: digits
 * whose positions are freshly shuffled, letters with a case key, and a two-page symbol set. Only
 * one keyboard at a time is inflated into a shared container. onCreate sizes the window and shows
 * the digit keyboard first. onClick either swaps keyboards, handles the enter key, or passes a
 * key's label to onKeyInput, which appends or deletes one character in the dialog's edit field
 * within maxLength. Which keyboard receives key presses depends on which of the three
 * keyboard-view fields is non-null, so each switch branch nulls the other two. onTouch shows an
 * enlarged preview of a key while it is held, and enter can write the text into the target button,
 * hand it to CallbackHolder.callback and move focus back to a caller's view.
 */
package com.talvevan.view;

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

import java.security.SecureRandom;

/**
 * One instance is the click and touch listener for every key it binds. onClick and onTouch
 * therefore tell keys apart by view identity and by which keyboard view field is currently set.
 */
public class KeyboardDialog extends Dialog implements View.OnClickListener, View.OnTouchListener {

	/**
	 * When true, onCreate copies the target button's text into the edit field, and enter checks
	 * the length before writing the text back into that button. When false, both steps are skipped
	 * and enter accepts any length.
	 */
	private boolean prefillEnabled=true;
	
	//记录当前键盘的状态，监测用户是否处于数字、字符、符号三种键盘之一
    private boolean numAllowed = false;
    
    /**
     * Together with numAllowed and symbolAllowed, exactly one of these flags is false: the one for
     * the keyboard now shown. The number keyboard is shown first, so only numAllowed starts false.
     * A switch branch in onClick runs only while its own flag is true.
     */
    private boolean letterAllowed = true;
    
    private boolean symbolAllowed = true;
    
    //切换键盘按钮BUTTON
    private Button numButton,letterButton,symbolButton,enterButton; 
    
    /**
     * Slots 0 to 9 hold the digit keys and slot 10 holds the backspace key, all filled by
     * bindNumberKeys each time the number layout is inflated.
     */
    private Button[] numButtons = new Button[11];
    /**
     * bindLetterKeys fills slots 0 to 25 with the letter keys in alphabet order and slot 26 with
     * backspace. updateLetterKeys relabels only slots 0 to 25, so backspace keeps its layout text.
     */
    private Button[] letterButtons = new Button[28];
    /**
     * bindSymbolKeys fills slots 0 to 15 with symbol keys and slot 17 with backspace.
     * updateSymbolKeys relabels slots 0 to 15 from whichever 16-entry symbol array is current.
     */
    private Button[] symbolButtons = new Button[18];
    
    /**
     * The dialog's own edit field holding the text typed so far. onKeyInput reads and rewrites it
     * on every key, and enter reads it to produce the result.
     */
    private EditText passwordEdit;
    /**
     * Set by bindLetterKeys. Its background drawable shows the current case and is swapped by
     * updateLetterKeys.
     */
    private Button letterCaseButton;
    /**
     * Set by bindSymbolKeys and labelled 1/2 or 2/2 to show the current symbol page.
     */
    private Button symbolPageButton;
    
    /**
     * Holds the single keyboard now shown. Each switch removes all its children before adding the
     * new layout, so keyboards never stack.
     */
    private LinearLayout keyboardContainer;
    /**
     * Each dialog holds its own keyboard views. onCreate resets them for each new
     * dialog.
     */
    private View numKeyboardView = null;
    private View letterKeyboardView = null;
    private View symbolKeyboardView = null;
    
    
    private Context context;
    /**
     * Layout resource passed to setContentView in onCreate. It must contain every id that onCreate
     * looks up.
     */
    private int layoutId;
	/**
	 * Picks which symbol array labels the symbol keys. It is reset to false every time
	 * bindSymbolKeys runs, so a newly shown symbol keyboard opens on page one.
	 */
	private boolean symbolPageTwo = false;
	/**
	 * Enables the letter and symbol switch buttons in onCreate, but only when AppState.isFavorite
	 * is not set.
	 */
	private boolean switchEnabled;
    /**
     * Upper bound on the edit field's length, enforced by onKeyInput before each append.
     */
    private int maxLength;
    /**
     * Found in the caller's view at construction. onCreate reads its text when prefill is on, and
     * enter writes the accepted text into it with password masking.
     */
    private Button passwordTarget;

    /**
     * Anchor view passed to showAtLocation for the key preview popup.
     */
    private View keyboardView;
    /**
     * Only one preview popup is kept at a time. A new touch-down dismisses the previous popup
     * before creating another.
     */
    private PopupWindow keyPreviewPopup;
    /**
     * Set to the enter button in onCreate. Its size sets the lower bounds for preview size, and
     * its text size sets the preview text size.
     */
    private Button referenceButton;
    /**
     * Recomputed on every touch as 1.2 times the reference button's width. minKeyHeight is
     * computed the same way from its height.
     */
    private int minKeyWidth;
    private int minKeyHeight;

    //大写字符键值
    private String[] upperLetters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
    //小写字符键值
    private String[] lowerLetters = { "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t",
            "u", "v", "w", "x", "y", "z" };
    //符号键值
    private String[] symbols = { "~", "`", "!", "@", "#", "$", "%", "^", "&", "*", "(", ")", "_", "-", "+", "=" };
    //第二页符号键值
    private String[] shiftedSymbols = { "{", "}", "[", "]", "|", "\\", "/", ";", ":", "\"", "'", "<", ">", ",", ".", "?" };
    //提示消息
    private String hintText;
    /**
     * Given focus after enter, with the system soft keyboard toggled for it.
     */
    private EditText targetEdit;
    /**
     * Given focus after enter, but only when targetEdit is null.
     */
    private Button fallbackFocusButton;

    //软键盘dialog
	public KeyboardDialog(Context context, int theme, int layout, boolean click, 
	            boolean isSwitch, int length, View targetView, int targetID, EditText target, Button letterTarget, String hintStr, boolean prefillEnabled) {
	        super(context, theme);
	        CommonUtils.logDebug("id = " + layout);

	        // The focused view of AppState.currentActivity has its system soft keyboard hidden
	        // before this dialog is built, so the system keyboard and this keypad are not both on
	        // screen.
	        InputMethodManager imm = (InputMethodManager) AppState.currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
	        View focusView = AppState.currentActivity.getCurrentFocus();

	        if (focusView != null) {
	            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
	        }
	        this.prefillEnabled = prefillEnabled;
	        this.context = context;
	        this.layoutId = layout;
	        this.switchEnabled = isSwitch;
	        this.maxLength = length;
	        // targetView must already contain a view with targetID, and the cast requires that
	        // view to be a Button. The lookup happens here, at construction, and not in onCreate.
	        this.passwordTarget = (Button) targetView.findViewById(targetID);
	        this.targetEdit = target;
	        this.fallbackFocusButton = letterTarget;
	        this.hintText = hintStr;
	    }
	
	/**
	 * Same setup as the first constructor for callers that pass no edit field and no fallback
	 * button. It also skips the debug log of the layout id.
	 */
	public KeyboardDialog(Context context, int theme, int layout, boolean click, 
	            boolean isSwitch, int length, View targetView, int targetID, String hintStr, boolean prefillEnabled) {
	        super(context, theme);

	        InputMethodManager imm = (InputMethodManager) AppState.currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
	        View focusView = AppState.currentActivity.getCurrentFocus();
	        if (focusView != null) {
	            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
	        }
	        this.prefillEnabled = prefillEnabled;
	        this.context = context;
	        this.layoutId = layout;
	        this.switchEnabled = isSwitch;
	        this.maxLength = length;
	        this.passwordTarget = (Button) targetView.findViewById(targetID);
	        this.targetEdit = targetEdit;
	        this.fallbackFocusButton = fallbackFocusButton;
	        this.hintText = hintStr;
	    }

    /**
     * Relabels the 26 letter keys from the upper-case or lower-case array, depending on
     * AppState.countingDown, and swaps the case key's background to match. onClick calls it right
     * after toggling that flag, so the labels follow the flag.
     */
    private void updateLetterKeys() {
        String[] letters;

        if (AppState.countingDown) {
            letters = upperLetters;
        } else {
            letters = lowerLetters;
        }

        // Both letter arrays have 26 entries, which matches slots 0 to 25. bindLetterKeys must
        // have filled those slots first, or setText would hit a null slot.
        for (int i = 0; i < letters.length; i++) {
            letterButtons[i].setText(letters[i]);
        }

        if (AppState.countingDown) {
            letterCaseButton.setBackgroundResource(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "drawable",
                    "upomp_bypay_keyboard_letter_a2"));
        } else {
            letterCaseButton.setBackgroundResource(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "drawable",
                    "upomp_bypay_keyboard_letter_a1"));
        }
    }

    /**
     * Finds the ten digit keys and backspace in the given number layout, makes this dialog their
     * click and touch listener, and labels the digit keys in a random order. Key positions
     * therefore differ each time the number keyboard is built.
     */
    private void bindNumberKeys(View keyboardView) {
        String numbers[] = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };
        SecureRandom rand = new SecureRandom();
        // Fisher-Yates shuffle: i walks from 9 down to 1, and slot i swaps with a SecureRandom
        // index from 0 to i. For example, if i=9 draws 3, the values at 9 and 3 swap and slot 9 is
        // final. With uniform draws, each of the 10! orders is equally likely.
        for (int i = numbers.length - 1; i > 0; i--) {
            numbers = swapElements(numbers, i, rand.nextInt(i + 1));
        }

        // btn_key0 shows numbers[0], which after the shuffle is usually not 0. onClick passes the
        // label, not the id, to onKeyInput, so the typed digit is always what the key shows.
        Button b0 = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_key0"));
        numButtons[0] = b0;
        b0.setOnClickListener(this);
        b0.setOnTouchListener(this);
        b0.setText(numbers[0]);
        b0.setTextSize(20);
        
        Button b1 = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_key1"));
        numButtons[1] = b1;
        b1.setOnClickListener(this);
        b1.setOnTouchListener(this);
        b1.setText(numbers[1]);
        b1.setTextSize(20);
        
        Button b2 = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_key2"));
        numButtons[2] = b2;
        b2.setOnClickListener(this);
        b2.setOnTouchListener(this);
        b2.setText(numbers[2]);
        b2.setTextSize(20);
        
        Button b3 = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_key3"));
        numButtons[3] = b3;
        b3.setOnClickListener(this);
        b3.setOnTouchListener(this);
        b3.setText(numbers[3]);
        b3.setTextSize(20);
        
        Button b4 = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_key4"));
        numButtons[4] = b4;
        b4.setOnClickListener(this);
        b4.setOnTouchListener(this);
        b4.setText(numbers[4]);
        b4.setTextSize(20);
        
        Button b5 = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_key5"));
        numButtons[5] = b5;
        b5.setOnClickListener(this);
        b5.setOnTouchListener(this);
        b5.setText(numbers[5]);
        b5.setTextSize(20);
        
        Button b6 = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_key6"));
        numButtons[6] = b6;
        b6.setOnClickListener(this);
        b6.setOnTouchListener(this);
        b6.setText(numbers[6]);
        b6.setTextSize(20);
        
        Button b7 = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_key7"));
        numButtons[7] = b7;
        b7.setOnClickListener(this);
        b7.setOnTouchListener(this);
        b7.setText(numbers[7]);
        b7.setTextSize(20);
        Button b8 = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_key8"));
        numButtons[8] = b8;
        b8.setOnClickListener(this);
        b8.setOnTouchListener(this);
        b8.setText(numbers[8]);
        b8.setTextSize(20);
        Button b9 = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_key9"));
        numButtons[9] = b9;
        b9.setOnClickListener(this);
        b9.setOnTouchListener(this);
        b9.setText(numbers[9]);
        b9.setTextSize(20);
        // The backspace key gets no text here. The text onClick later reads from it is whatever
        // the layout gives it, and onKeyInput compares that text with the deletion string.
        Button bDel = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_backspace"));
        numButtons[10] = bDel;
        bDel.setOnClickListener(this);
        bDel.setOnTouchListener(this);
    }

    /**
     * Applies one key label to the edit field. The deletion string removes the last character, a
     * one-character value is appended while the length is below maxLength, and any other value is
     * ignored. It vibrates only when the text changes. For example, with maxLength 6 and text
     * 12345, pressing 7 gives 123457, and the next press is dropped.
     */
    private final void onKeyInput(String value) {
        if (value.equals("清除")) {
            if (this.passwordEdit.getText().toString().length() > 0) {
                // Only runs when the field is non-empty, so deleting from an empty field changes
                // nothing and gives no vibration.
                StringBuffer passwordBuffer = new StringBuffer(this.passwordEdit.getText().toString());
                passwordBuffer.deleteCharAt(passwordBuffer.length() - 1);
                this.passwordEdit.setText(passwordBuffer);
                CommonUtils.vibrate2();
            }
        } else if (value.length() == 1) {
            if (this.passwordEdit.getText().toString().length() < this.maxLength) {
                String lastPassword = this.passwordEdit.getText().toString();
                lastPassword = lastPassword + value;
                this.passwordEdit.setText(lastPassword);
                CommonUtils.vibrate2();
            }
        }
    }

    /**
     * Swaps in place and returns the same array, so the reassignment in bindNumberKeys keeps the
     * same reference.
     */
    private static String[] swapElements(String[] array, int idx1, int idx2) {
        String temp = array[idx1];
        array[idx1] = array[idx2];
        array[idx2] = temp;
        return array;
    }

    /**
     * Relabels the 16 symbol keys from page one or page two, depending on symbolPageTwo, and sets
     * the page key's label to 1/2 or 2/2. onClick calls it right after flipping the flag.
     */
    private void updateSymbolKeys() {
        String[] symbolValues;

        if (this.symbolPageTwo) {
            symbolValues = this.shiftedSymbols;
        } else {
            symbolValues = this.symbols;
        }

        for (int i = 0; i < symbolValues.length; i++) {
            this.symbolButtons[i].setText(symbolValues[i]);
        }

        if (this.symbolPageTwo) {
            this.symbolPageButton.setText("2/2");
        } else {
            this.symbolPageButton.setText("1/2");
        }
    }

    /**
     * Binds the 26 letter keys, backspace and the case key in a freshly inflated letter layout.
     * Labels always start lowercase. The letter switch branch in onClick sets
     * AppState.countingDown to false before calling this, so labels and flag agree.
     */
    private void bindLetterKeys(View keyboardView) {
        String[] letters;

        letters = lowerLetters;

        Button bA = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_keyA"));
        letterButtons[0] = bA;
        bA.setOnClickListener(this);
        bA.setOnTouchListener(this);
        bA.setText(letters[0]);
        bA.setTextSize(20);
        
        Button bB = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_keyB"));
        letterButtons[1] = bB;
        bB.setOnClickListener(this);
        bB.setOnTouchListener(this);
        bB.setText(letters[1]);
        bB.setTextSize(20);
        
        Button bC = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_keyC"));
        letterButtons[2] = bC;
        bC.setOnClickListener(this);
        bC.setOnTouchListener(this);
        bC.setText(letters[2]);
        bC.setTextSize(20);
        Button bD = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_keyD"));
        letterButtons[3] = bD;
        bD.setOnClickListener(this);
        bD.setOnTouchListener(this);
        bD.setText(letters[3]);
        bD.setTextSize(20);
        Button bE = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_keyE"));
        letterButtons[4] = bE;
        bE.setOnClickListener(this);
        bE.setOnTouchListener(this);
        bE.setText(letters[4]);
        bE.setTextSize(20);
        Button bF = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_keyF"));
        letterButtons[5] = bF;
        bF.setOnClickListener(this);
        bF.setOnTouchListener(this);
        bF.setText(letters[5]);
        bF.setTextSize(20);
        Button bG = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_keyG"));
        letterButtons[6] = bG;
        bG.setOnClickListener(this);
        bG.setOnTouchListener(this);
        bG.setText(letters[6]);
        bG.setTextSize(20);
        Button bH = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_keyH"));
        letterButtons[7] = bH;
        bH.setOnClickListener(this);
        bH.setOnTouchListener(this);
        bH.setText(letters[7]);
        bH.setTextSize(20);
        Button bI = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_keyI"));
        letterButtons[8] = bI;
        bI.setOnClickListener(this);
        bI.setOnTouchListener(this);
        bI.setText(letters[8]);
        bI.setTextSize(20);
        Button bJ = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_keyJ"));
        letterButtons[9] = bJ;
        bJ.setOnClickListener(this);
        bJ.setOnTouchListener(this);
        bJ.setText(letters[9]);
        bJ.setTextSize(20);
        Button bK = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_keyK"));
        letterButtons[10] = bK;
        bK.setOnClickListener(this);
        bK.setOnTouchListener(this);
        bK.setText(letters[10]);
        bK.setTextSize(20);
        Button bL = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_keyL"));
        letterButtons[11] = bL;
        bL.setOnClickListener(this);
        bL.setOnTouchListener(this);
        bL.setText(letters[11]);
        bL.setTextSize(20);
        Button bM = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_keyM"));
        letterButtons[12] = bM;
        bM.setOnClickListener(this);
        bM.setOnTouchListener(this);
        bM.setText(letters[12]);
        bM.setTextSize(20);
        Button bN = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_keyN"));
        letterButtons[13] = bN;
        bN.setOnClickListener(this);
        bN.setOnTouchListener(this);
        bN.setText(letters[13]);
        bN.setTextSize(20);
        Button bO = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_keyO"));
        letterButtons[14] = bO;
        bO.setOnClickListener(this);
        bO.setOnTouchListener(this);
        bO.setText(letters[14]);
        bO.setTextSize(20);
        Button bP = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_keyP"));
        letterButtons[15] = bP;
        bP.setOnClickListener(this);
        bP.setOnTouchListener(this);
        bP.setText(letters[15]);
        bP.setTextSize(20);
        Button bQ = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_keyQ"));
        letterButtons[16] = bQ;
        bQ.setOnClickListener(this);
        bQ.setOnTouchListener(this);
        bQ.setText(letters[16]);
        bQ.setTextSize(20);
        Button bR = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_keyR"));
        letterButtons[17] = bR;
        bR.setOnClickListener(this);
        bR.setOnTouchListener(this);
        bR.setText(letters[17]);
        bR.setTextSize(20);
        Button bS = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_keyS"));
        letterButtons[18] = bS;
        bS.setOnClickListener(this);
        bS.setOnTouchListener(this);
        bS.setText(letters[18]);
        bS.setTextSize(20);
        Button bT = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_keyT"));
        letterButtons[19] = bT;
        bT.setOnClickListener(this);
        bT.setOnTouchListener(this);
        bT.setText(letters[19]);
        bT.setTextSize(20);
        Button bU = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_keyU"));
        letterButtons[20] = bU;
        bU.setOnClickListener(this);
        bU.setOnTouchListener(this);
        bU.setText(letters[20]);
        bU.setTextSize(20);
        Button bV = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_keyV"));
        letterButtons[21] = bV;
        bV.setOnClickListener(this);
        bV.setOnTouchListener(this);
        bV.setText(letters[21]);
        bV.setTextSize(20);
        Button bW = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_keyW"));
        letterButtons[22] = bW;
        bW.setOnClickListener(this);
        bW.setOnTouchListener(this);
        bW.setText(letters[22]);
        bW.setTextSize(20);
        Button bX = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_keyX"));
        letterButtons[23] = bX;
        bX.setOnClickListener(this);
        bX.setOnTouchListener(this);
        bX.setText(letters[23]);
        bX.setTextSize(20);
        Button bY = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_keyY"));
        letterButtons[24] = bY;
        bY.setOnClickListener(this);
        bY.setOnTouchListener(this);
        bY.setText(letters[24]);
        bY.setTextSize(20);
        Button bZ = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_keyZ"));
        letterButtons[25] = bZ;
        bZ.setOnClickListener(this);
        bZ.setOnTouchListener(this);
        bZ.setText(letters[25]);
        bZ.setTextSize(20);
        // Backspace gets both listeners but no text from this code.
        Button bDel = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_letter_backspace"));
        letterButtons[26] = bDel;
        bDel.setOnClickListener(this);
        bDel.setOnTouchListener(this);
        // The case key gets a click listener only, so touching it shows no preview popup.
        letterCaseButton = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_letter_size"));
        letterCaseButton.setOnClickListener(this);
        letterCaseButton.setBackgroundResource(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "drawable",
                "upomp_bypay_keyboard_letter_a1"));
    }

    /**
     * Binds the 16 symbol keys, the page key and backspace in a freshly inflated symbol layout,
     * labelling the keys from page one.
     */
    private void bindSymbolKeys(View keyboardView) {
        String[] symbolValues;

        symbolValues = symbols;

        Button b0 = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_symbol_0"));
        symbolButtons[0] = b0;
        b0.setOnClickListener(this);
        b0.setOnTouchListener(this);
        b0.setText(symbolValues[0]);
        b0.setTextSize(20);
        
        Button b1 = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_symbol_1"));
        symbolButtons[1] = b1;
        b1.setOnClickListener(this);
        b1.setOnTouchListener(this);
        b1.setText(symbolValues[1]);
        b1.setTextSize(20);
        
        Button b2 = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_symbol_2"));
        symbolButtons[2] = b2;
        b2.setOnClickListener(this);
        b2.setOnTouchListener(this);
        b2.setText(symbolValues[2]);
        b2.setTextSize(20);
        Button b3 = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_symbol_3"));
        symbolButtons[3] = b3;
        b3.setOnClickListener(this);
        b3.setOnTouchListener(this);
        b3.setText(symbolValues[3]);
        b3.setTextSize(20);
        Button b4 = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_symbol_4"));
        symbolButtons[4] = b4;
        b4.setOnClickListener(this);
        b4.setOnTouchListener(this);
        b4.setText(symbolValues[4]);
        b4.setTextSize(20);
        Button b5 = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_symbol_5"));
        symbolButtons[5] = b5;
        b5.setOnClickListener(this);
        b5.setOnTouchListener(this);
        b5.setText(symbolValues[5]);
        b5.setTextSize(20);
        Button b6 = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_symbol_6"));
        symbolButtons[6] = b6;
        b6.setOnClickListener(this);
        b6.setOnTouchListener(this);
        b6.setText(symbolValues[6]);
        b6.setTextSize(20);
        Button b7 = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_symbol_7"));
        symbolButtons[7] = b7;
        b7.setOnClickListener(this);
        b7.setOnTouchListener(this);
        b7.setText(symbolValues[7]);
        b7.setTextSize(20);
        Button b8 = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_symbol_8"));
        symbolButtons[8] = b8;
        b8.setOnClickListener(this);
        b8.setOnTouchListener(this);
        b8.setText(symbolValues[8]);
        b8.setTextSize(20);
        Button b9 = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_symbol_9"));
        symbolButtons[9] = b9;
        b9.setOnClickListener(this);
        b9.setOnTouchListener(this);
        b9.setText(symbolValues[9]);
        b9.setTextSize(20);
        Button b10 = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_symbol_10"));
        symbolButtons[10] = b10;
        b10.setOnClickListener(this);
        b10.setOnTouchListener(this);
        b10.setText(symbolValues[10]);
        b10.setTextSize(20);
        Button b11 = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_symbol_11"));
        symbolButtons[11] = b11;
        b11.setOnClickListener(this);
        b11.setOnTouchListener(this);
        b11.setText(symbolValues[11]);
        b11.setTextSize(20);
        Button b12 = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_symbol_12"));
        symbolButtons[12] = b12;
        b12.setOnClickListener(this);
        b12.setOnTouchListener(this);
        b12.setText(symbolValues[12]);
        b12.setTextSize(20);
        Button b13 = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_symbol_13"));
        symbolButtons[13] = b13;
        b13.setOnClickListener(this);
        b13.setOnTouchListener(this);
        b13.setText(symbolValues[13]);
        b13.setTextSize(20);
        Button b14 = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_symbol_14"));
        symbolButtons[14] = b14;
        b14.setOnClickListener(this);
        b14.setOnTouchListener(this);
        b14.setText(symbolValues[14]);
        b14.setTextSize(20);
        Button b15 = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_symbol_15"));
        symbolButtons[15] = b15;
        b15.setOnClickListener(this);
        b15.setOnTouchListener(this);
        b15.setText(symbolValues[15]);
        b15.setTextSize(20);
        // The page key is looked up and reset to page one every time a symbol layout is bound, so
        // it always matches the labels just set.
        this.symbolPageButton = ((Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id",
                "btn_symbol_change")));
        this.symbolPageButton.setOnClickListener(this);
        this.symbolPageTwo = false;
        this.symbolPageButton.setText("1/2");
        // Backspace goes into slot 17 and gets only a click listener, so unlike the other symbol
        // keys it shows no preview.
        Button bDel = (Button) keyboardView.findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "btn_symbol_backspace"));
        symbolButtons[17] = bDel;
        bDel.setOnClickListener(this);
    }

    /**
     * Handles every bound button, in order: the three keyboard switch buttons (each guarded by its
     * allowed flag), the enter button, and finally a key of whichever keyboard is shown.
     */
    @Override
    public void onClick(View v) {
    	//判断点击了哪个按钮：切换数字/字母/符号键盘、确认，或输入字符
		if(v==numButton&&numAllowed){		
			numAllowed = false;
			letterAllowed =true;
			symbolAllowed = true;
	    	
			// Clearing the other keyboard views makes the dispatch at the end of onClick send key
			// presses to the number keyboard.
			letterKeyboardView=null;
			symbolKeyboardView=null;
			
			// The active switch button gets the key_letter background and red text, and the other
			// two get key_sure and black. The letter and symbol branches below follow the same
			// pattern.
			numButton.setBackgroundResource(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "drawable",
	                "key_letter"));
			numButton.setTextColor(Color.RED);
			
			letterButton.setBackgroundResource(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "drawable",
	                "key_sure"));
			letterButton.setTextColor(Color.BLACK);

			symbolButton.setBackgroundResource(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "drawable",
					"key_sure"));
			symbolButton.setTextColor(Color.BLACK);
			
			keyboardContainer.removeAllViews();
			// This branch only runs after a letter or symbol branch, and those null
			// numKeyboardView. So this check always passes here, and the digit keyboard is
			// inflated and reshuffled anew on every switch back.
			if (numKeyboardView == null) {
	            	numKeyboardView = View.inflate(context,CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "layout",
	                "upomp_bypay_keyboard_num"), null);
					
	            	bindNumberKeys(numKeyboardView);
					
					// -1 for both width and height is MATCH_PARENT, so the keyboard fills the
					// container.
					WindowManager.LayoutParams lp = new WindowManager.LayoutParams(-1, -1);
					numKeyboardView.setLayoutParams(lp);
					
					keyboardContainer.addView(numKeyboardView);
	        }
			CommonUtils.vibrate2();
			
		}
		
		else if(v==letterButton&&letterAllowed){
	    	// Resets to lowercase because bindLetterKeys always labels keys in lowercase, which
	    	// keeps the flag and the labels in step.
	    	AppState.countingDown=false;
			numAllowed = true;
			letterAllowed =false;
			symbolAllowed = true;				
			// Clearing the other keyboard views makes the dispatch at the end of onClick send key
			// presses to the letter keyboard.
			numKeyboardView=null;
			symbolKeyboardView=null;
			
			numButton.setBackgroundResource(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "drawable",
	                "key_sure"));
			numButton.setTextColor(Color.BLACK);
			
			letterButton.setBackgroundResource(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "drawable",
	                "key_letter"));
			letterButton.setTextColor(Color.RED);

			symbolButton.setBackgroundResource(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "drawable",
					"key_sure"));
			symbolButton.setTextColor(Color.BLACK);
			
			keyboardContainer.removeAllViews();
			// letterKeyboardView starts null in onCreate and is nulled by the other two branches,
			// so a fresh letter layout is bound every time this branch runs.
			if(letterKeyboardView==null){	
				letterKeyboardView = View.inflate(context,
	                        CommonUtils.readIntFromClass(
	                                CommonUtils.resourcePackageName, "layout",
	                                "upomp_bypay_keyboard_letter"), null);

	               bindLetterKeys(letterKeyboardView);
				
				WindowManager.LayoutParams lp = new WindowManager.LayoutParams(-1, -1);
				letterKeyboardView.setLayoutParams(lp);
				
				keyboardContainer.addView(letterKeyboardView);
			 }
			CommonUtils.vibrate2();
			
		}
		else if(v==symbolButton&&symbolAllowed){
			numAllowed = true;
			letterAllowed =true;
			symbolAllowed = false;
			
			// Clearing the other keyboard views makes the dispatch at the end of onClick send key
			// presses to the symbol keyboard.
			letterKeyboardView=null;
			numKeyboardView=null;

			numButton.setBackgroundResource(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName,"drawable",  "key_sure"));
			numButton.setTextColor(Color.BLACK);

			letterButton.setBackgroundResource(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "drawable",						"key_sure"));
			letterButton.setTextColor(Color.BLACK);

			symbolButton.setBackgroundResource(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName,"drawable",  "key_letter"));
			symbolButton.setTextColor(Color.RED);
			
			keyboardContainer.removeAllViews();
			// Like the other branches, this always builds a fresh symbol layout, and
			// bindSymbolKeys resets it to page one.
			if(symbolKeyboardView==null) {
				symbolKeyboardView = View.inflate(context,						CommonUtils.readIntFromClass(						CommonUtils.resourcePackageName, "layout",						"upomp_bypay_keyboard_symbol"), null);

				bindSymbolKeys(symbolKeyboardView);
				
				WindowManager.LayoutParams lp = new WindowManager.LayoutParams(-1, -1);
				symbolKeyboardView.setLayoutParams(lp);
				
				keyboardContainer.addView(symbolKeyboardView);
			}
			CommonUtils.vibrate2();
		}
		else if(v==enterButton){
			// With prefill on, the text must be empty or at least six characters long. Six or more
			// is written to passwordTarget with password masking. Empty clears passwordTarget. One
			// to five characters shows a toast and returns, which leaves the dialog open. With
			// prefill off, any length passes straight to the steps below.
			if (this.prefillEnabled) {

				if (this.passwordEdit.getText().toString().length() >= 6) {
					this.passwordTarget.setText(this.passwordEdit.getText().toString());
					this.passwordTarget.setTransformationMethod(PasswordTransformationMethod.getInstance());
				} else if ((this.passwordEdit.getText().toString().equals(""))||(this.passwordEdit.getText().toString()==null)) {
					this.passwordTarget.setText("");
					KeyboardDialog.this.dismiss();
				} else {
					Toast.makeText(AppState.appContext, "密码长度不得小于六位！",
							Toast.LENGTH_LONG).show();
					return;
				}
			}
			CommonUtils.vibrate2();
			KeyboardDialog.this.dismiss();
			// The callback receives the edit field's text after dismiss, whether or not prefill is
			// on.
			if (CallbackHolder.callback != null) {
				CallbackHolder.callback.show(this.passwordEdit.getText().toString());
			}

			// Focus goes back to the caller's edit field, and the system soft keyboard is toggled
			// for it. The fallback button is used only when no edit field was given.
			if (this.targetEdit != null) {
				this.targetEdit.requestFocus();
				InputMethodManager imm = (InputMethodManager)AppState.currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			} else if (this.fallbackFocusButton != null) {
				this.fallbackFocusButton.requestFocus();
			}

			// Clears the shared reference in CommonUtils, as the back key does in onKeyDown.
			CommonUtils.keyboardDialog = null;
		}
    	
    	else if(numKeyboardView!=null){
			onKeyInput(((Button) v).getText().toString());
		    }
		else if(letterKeyboardView!=null){
			// The case key toggles AppState.countingDown and relabels the letters. The early
			// return keeps its text from reaching onKeyInput.
			if (v == this.letterCaseButton) {
                 AppState.countingDown = (!AppState.countingDown);
                 updateLetterKeys();
                 CommonUtils.vibrate2();
                return;
            } else {
                onKeyInput(((Button) v).getText().toString());
            }
		}
		else if(symbolKeyboardView!=null){
			// The page key flips between the two symbol arrays. The early return keeps its 1/2 or
			// 2/2 label from reaching onKeyInput, which would ignore it anyway because it is
			// longer than one character.
			if (v == this.symbolPageButton) {
                this.symbolPageTwo = (!this.symbolPageTwo);
                updateSymbolKeys();
                CommonUtils.vibrate2();
                return;
            } else {
                onKeyInput(((Button) v).getText().toString());
            }
		    }
    }

    /**
     * Builds the dialog window. It loads the layout, wires the switch and enter buttons, sizes the
     * window from the display, and shows the number keyboard first to match numAllowed starting
     * false. The constructor must have set passwordTarget before this runs when prefill is on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        // Touches outside the window do not dismiss the dialog.
        this.setCanceledOnTouchOutside(false);
        //初始化界面
        this.keyboardView = findViewById(CommonUtils.readIntFromClass(
        		CommonUtils.resourcePackageName, "id", "keyborad_view"));
        this.passwordEdit = ((EditText) findViewById(CommonUtils.readIntFromClass(
        		CommonUtils.resourcePackageName, "id", "et_psw_window")));

        this.passwordEdit.setHint(this.hintText);
        // Starts the edit field with the target button's current text, so an earlier entry can be
        // edited or extended.
        if (this.prefillEnabled) {
			this.passwordEdit.setText(this.passwordTarget.getText().toString());
			CommonUtils.logDebug("psw = "+this.passwordEdit);
		}
        
        this.numButton = ((Button) findViewById(CommonUtils.readIntFromClass(
        		CommonUtils.resourcePackageName, "id", "btn_num")));
        this.numButton.setOnClickListener(this);
        this.numButton.setOnTouchListener(this);
        
        
        this.letterButton = ((Button) findViewById(CommonUtils.readIntFromClass(
        		CommonUtils.resourcePackageName, "id", "btn_letter")));
        // AppState.isFavorite disables the letter and symbol switch buttons whatever switchEnabled
        // says, which leaves digits as the only input.
        if (AppState.isFavorite) {
			this.letterButton.setEnabled(false);
		} else {
			this.letterButton.setEnabled(this.switchEnabled);
		}
        this.letterButton.setOnClickListener(this);
        this.letterButton.setOnTouchListener(this);
        
        
        this.symbolButton = ((Button) findViewById(CommonUtils.readIntFromClass(
        		CommonUtils.resourcePackageName, "id", "btn_symbol")));
        if (AppState.isFavorite) {
			this.symbolButton.setEnabled(false);
		} else {
			this.symbolButton.setEnabled(this.switchEnabled);
		}
        this.symbolButton.setOnClickListener(this);
        this.symbolButton.setOnTouchListener(this);
        
        
        this.enterButton = ((Button) findViewById(CommonUtils.readIntFromClass(
        		CommonUtils.resourcePackageName, "id", "btn_enter")));
        this.enterButton.setOnClickListener(this);
        this.enterButton.setOnTouchListener(this);
        
        
        // The enter button is the size reference for key previews, so previews are at least 1.2
        // times its size.
        this.referenceButton = this.enterButton;
        // Each new dialog clears these fields before it builds its own number keyboard. The
        // onClick dispatch depends on exactly one of them being set.
        this.numKeyboardView = null;
        this.letterKeyboardView = null;
        this.symbolKeyboardView = null;

        this.keyboardContainer = ((LinearLayout) findViewById(CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "id", "ll_keyboard")));

        //与屏幕无关选择
        Display display = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The window takes 60% of the display height and the full width. For a 1920-pixel-tall
        // display, height becomes 1152 and y becomes 768, the display height minus the window
        // height.
        layoutParams.height = (int) (display.getHeight() * 0.6D);
        layoutParams.width = display.getWidth();
        layoutParams.x = 0;
        layoutParams.y = (display.getHeight() - layoutParams.height);

        getWindow().setAttributes(layoutParams);

        this.keyboardContainer.removeAllViews();
        // Always true, because the field was set to null just above. Every new dialog therefore
        // builds and shuffles its own number keyboard.
        if (this.numKeyboardView == null) {
            this.numKeyboardView = View.inflate(this.context,
                    CommonUtils.readIntFromClass(
                        CommonUtils.resourcePackageName, "layout",
                        "upomp_bypay_keyboard_num"), null);

            bindNumberKeys(this.numKeyboardView);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(-1, -1);
            this.numKeyboardView.setLayoutParams(lp);

            this.keyboardContainer.addView(this.numKeyboardView);
        }
    }

    /**
     * Handles the back key by dismissing and clearing CommonUtils.keyboardDialog. It returns false
     * for every key and never calls the Dialog implementation.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press closes the dialog, and auto-repeats are ignored.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            KeyboardDialog.this.dismiss();
            CommonUtils.keyboardDialog = null;
        }
        return false;
    }

	
    //设置点击button时的提示
	@Override
    public boolean onTouch(View v, MotionEvent event) {
        // Shows a preview of the touched key. On touch-down it creates a popup with the key's
        // label in white, bold, at 1.5 times the enter button's text size, centred over the key
        // and raised above it. On touch-up or cancel it dismisses the popup. The minimum sizes are
        // refreshed on each call because the reference button's size is only known after layout.
        this.minKeyWidth = ((int) ((this.referenceButton.getWidth() * 1.2)));
        this.minKeyHeight = ((int) ((this.referenceButton.getHeight() * 1.2)));

        Button keyButton = (Button) v;
        String keyText = keyButton.getText().toString();
        int buttonWidth = keyButton.getWidth();
        int buttonHeight = keyButton.getHeight();
        // Worked example: with an 80×60 key and a 100×70 enter button, the preview starts at
        // 96×72. The bounds then raise it to 120×84.
        int previewWidth = (int) (buttonWidth * 1.2);
        int previewHeight = (int) (buttonHeight * 1.2);

        if (previewWidth < this.minKeyWidth) {
            previewWidth = this.minKeyWidth;
        }
        if (previewHeight < this.minKeyHeight) {
            previewHeight = this.minKeyHeight;
        }

        float previewTextSize = this.referenceButton.getTextSize() * 1.5F;

        int[] buttonLocation = new int[2];
        keyButton.getLocationInWindow(buttonLocation);
        // Shifting left by half the extra width centres the wider preview over the key. With the
        // numbers above, popupX is the key's left edge minus 20, and popupY is the key's top in
        // window coordinates.
        int popupX = buttonLocation[0] - (previewWidth - buttonWidth) / 2;
        int popupY = buttonLocation[1];

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.keyPreviewPopup != null) {
                this.keyPreviewPopup.dismiss();
            }
            Button previewButton = new Button(this.context);
            previewButton.setGravity(Gravity.CENTER);
            previewButton.setWidth(previewWidth);
            previewButton.setText(keyText);
            previewButton.setTextColor(Color.WHITE);
            previewButton.setBackgroundResource(CommonUtils.readIntFromClass(
                    CommonUtils.resourcePackageName, "drawable",
                    "upomp_bypay_toast_bg"));
            // Only labels shorter than three characters get a popup. Longer labels create no new
            // popup, although the previous one was already dismissed above.
            if (previewButton.getText().toString().length() < 3) {
                previewButton.setTextSize(previewTextSize);
                previewButton.setTypeface(Typeface.DEFAULT_BOLD);
                // The popup sizes itself to the button's content. previewWidth is set on the
                // button, while previewHeight is used only for the vertical offset (84 × 1.3 gives
                // 109 pixels above the key top in the example).
                this.keyPreviewPopup = new PopupWindow(previewButton, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // With Gravity.TOP | Gravity.LEFT, x and y are window coordinates. The popup is
                // raised 1.3 preview heights above the key's top edge.
                this.keyPreviewPopup.showAtLocation(this.keyboardView, Gravity.TOP | Gravity.LEFT, popupX,
                        popupY - (int) (previewHeight * 1.3D));
            }

        }

        // The last popup shown is dismissed even if its key had no preview this time.
        if (MotionEvent.ACTION_UP == event.getAction() || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (this.keyPreviewPopup != null) {
                this.keyPreviewPopup.dismiss();
            }
        }

        // Returning false leaves the touch unconsumed, so the button still handles it and fires
        // onClick for the same key.
        return false;
    }
}
