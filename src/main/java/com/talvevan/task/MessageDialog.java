/*
 * Shows a titled alert with an attention icon for ApplyAgentTask. After it is closed by its
 * confirm button in mode 1, or by the Back key in any mode, it starts a CustomerInfoTask with the
 * owning task's handler. The constructor only stores the texts and the mode; the views are looked
 * up and filled in onCreate, which runs when the dialog is first shown. The mode selects the
 * button layout in onCreate and the follow-up action in onClick.
 */
package com.talvevan.task;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import activity.talvevan.com.talvevan.R;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

public class MessageDialog extends Dialog implements
        android.view.View.OnClickListener {

    String title = "";
    private TextView titleView;
    String message = "";
    private TextView messageView;
    String buttonText = "";
    private Button confirmButton;

    private Button cancelButton;

    private Context context;
    private int mode;
    /**
     * Held only so that its handler can be passed to the CustomerInfoTask started on confirm or
     * Back.
     */
    final ApplyAgentTask owner;

    public MessageDialog(ApplyAgentTask owner,int mode, Context context, int theme,
                         String title, String message, String text) {
        super(context, theme);
        this.owner = owner;
        this.context = context;
        this.title = title;
        this.message = message;
        this.buttonText = text;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // allowClick gates repeated taps; when it refuses, the click is ignored and the dialog
        // stays open.
        if (!CommonUtils.allowClick()) {
            return;
        }

        if (v == confirmButton) {
            CommonUtils.logDebug("btnEnter");
            dismiss();
            // Only mode 1 starts a follow-up; in other modes confirming just closes the dialog.
            switch (mode) {
                case 1:
                    dismiss();
                    new CustomerInfoTask(owner.handler).execute(new Integer[0]);
                    break;
                default:
                    break;
            }
        } else if (v == cancelButton) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert);

        titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setText(title);

        messageView = (TextView) findViewById(R.id.tvMessage);
        messageView.setText(message);
        // The icon is loaded through AppState.currentActivity, so an activity must be current when
        // the dialog is created.
        Drawable drawable = AppState.currentActivity.getResources().getDrawable(R.drawable.msg_icon_attention);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        messageView.setCompoundDrawables(drawable, null, null,  null );
        messageView.setCompoundDrawablePadding(10);

        confirmButton = (Button) findViewById(R.id.btnPositive);
        confirmButton.setText(buttonText);
        confirmButton.setOnClickListener(this);
        cancelButton = (Button) findViewById(R.id.btnNegative);
        cancelButton.setOnClickListener(this);
        // Mode 1 shows a single confirm button with the short background; other modes keep both
        // buttons as the layout defines them.
        switch (mode) {
            case 1:
                cancelButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.VISIBLE);
                confirmButton.setBackgroundResource(R.drawable.dialog_default_button_short);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first Back event, with repeat count 0, acts, so holding the key starts one
        // task; it starts the follow-up whatever the mode.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dismiss();
            new CustomerInfoTask(owner.handler).execute(new Integer[0]);
        }
        // Every key, including the Back key handled above, is reported as not handled.
        return false;
    }
}
