/*
 * Confirmation dialog shown after a bank card is bound, built on the custom_dialog layout with a
 * title, a message and two buttons whose visibility depends on mode. The confirm button dismisses
 * the dialog and then acts by mode: mode 0 sets AppState.isVip, mode 1 opens CashActivity or
 * MyBankCardActivity, and mode 2 ends the app. Back dismisses it and returns to BbmMainActivity.
 */
package com.talvevan.task;

import activity.talvevan.com.talvevan.BbmMainActivity;
import activity.talvevan.com.talvevan.CashActivity;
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

public class BindCardDialog extends Dialog implements android.view.View.OnClickListener {
    final BindCardTask owner;
    private TextView messageView;
    private TextView titleView;
    private Button confirmButton;
    private Button cancelButton;
    String title = "";
    private Context context;
    String message = "";
    String buttonText = "";
    /**
     * Chooses both the view layout in onCreate and the confirm action in onClick; only 0, 1 and 2
     * have actions.
     */
    private int mode;


    public BindCardDialog(BindCardTask owner, int mode, Context context, int theme, String title, String message, String buttonText) {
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
        // Clicks rejected by allowClick are ignored entirely, including clicks on the cancel
        // button.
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
                        // Grade "555" goes to withdrawal, with addressDetail passed as the
                        // "number" extra; any other grade goes to the card list.
                        if (AppState.grade.equals("555")) {
                            // 提现
                            intent.putExtra("number", AppState.addressDetail);
                            intent.setClass(AppState.appContext, CashActivity.class);
                            CommonUtils.startActivitySlide(intent);
                        } else {
                            intent.setClass(AppState.appContext, MyBankCardActivity.class);
                            CommonUtils.startActivitySlide(intent);
                        }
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
        // Views are looked up here, so onClick can only match them once the dialog has been
        // created.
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

        // Mode 0 shows only the title and confirm button, and mode 1 adds the message. Other modes
        // keep the layout's own visibility, cancel button included.
        switch (mode) {
            case 0:
                messageView.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.VISIBLE);
                confirmButton.setBackgroundResource(R.drawable.orange_popup_button_selector);
                break;
            case 1:
                cancelButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.VISIBLE);
                confirmButton.setBackgroundResource(R.drawable.orange_popup_button_selector);

                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts once per press, skipping the repeated events of a held key, and returns false so
        // the event is not marked as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dismiss();
            Intent intent = new Intent();
            intent.setClass(AppState.appContext, BbmMainActivity.class);
            CommonUtils.startActivitySlide(intent);
        }
        return false;
    }
}
