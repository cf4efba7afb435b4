/*
 * Dialog shown after a bank card is unbound, using the same custom_dialog layout as the binding
 * dialog. mode picks which views show in onCreate and what confirm does in onClick. Mode 0 sets
 * AppState.isVip, mode 1 opens MyBankCardActivity and finishes the current activity, and mode 2
 * ends the app. The cancel button and the back key only dismiss it.
 */
package com.talvevan.task;

import activity.talvevan.com.talvevan.MyBankCardActivity;
import activity.talvevan.com.talvevan.R;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

public class UnbindCardDialog extends Dialog implements
        android.view.View.OnClickListener {
    final UnbindCardTask owner;
    private TextView messageView;
    private TextView titleView;
    private Button confirmButton;
    private Button cancelButton;
    String title = "";
    private Context context;
    String message = "";
    String buttonText = "";
    /**
     * Only values 0, 1 and 2 have a confirm action; other values just dismiss.
     */
    private int mode;

    public UnbindCardDialog(UnbindCardTask owner, int mode, Context context,
                            int theme, String title, String message, String buttonText) {
        super(context, theme);// R.style.mycustomDialog
        this.owner = owner;
        this.context = context;
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Clicks rejected by allowClick are ignored for both buttons.
        if (CommonUtils.allowClick()) {
            if (v == confirmButton) {
                CommonUtils.logDebug("btnEnter");
                dismiss();
                switch (mode) {
                    // 提示
                    case 0:
                        dismiss();
                        AppState.isVip = true;
                        break;
                    // 提示
                    case 1:
                        dismiss();
                        Intent intent = new Intent();
                        // Started from currentActivity, which is then finished, so the card list
                        // replaces the screen that ran the unbind instead of stacking on it.
                        intent.setClass(AppState.appContext, MyBankCardActivity.class);
                        AppState.currentActivity.startActivity(intent);
                        AppState.currentActivity.finish();

                        break;
                    // 退出
                    case 2:
                        AppState.currentActivity.finish();
                        System.exit(0);
                        dismiss();
                        break;
                }
            } else if (v == cancelButton) {
                dismiss();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are only bound here, so the dialog must be shown before onClick can match its
        // buttons.
        setContentView(R.layout.custom_dialog);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(title);

        messageView = (TextView) findViewById(R.id.message);
        messageView.setText(message);

        confirmButton = (Button) findViewById(R.id.confirm_button);
        confirmButton.setText(buttonText);
        confirmButton.setOnClickListener(this);

        cancelButton = (Button) findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this);

        // Mode 0 hides the message and the cancel button, and mode 1 hides only cancel; any other
        // mode keeps the layout's defaults.
        switch (mode) {
            case 0:
                messageView.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.VISIBLE);
                confirmButton
                        .setBackgroundResource(R.drawable.orange_popup_button_selector);
                break;
            case 1:
                cancelButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.VISIBLE);
                confirmButton
                        .setBackgroundResource(R.drawable.orange_popup_button_selector);

                break;

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back event of a press and returns false, so the key is not
        // reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dismiss();
        }
        return false;
    }
}
