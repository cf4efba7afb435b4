/*
 * Alert dialog shown by CheckPayPasswordTask, with behaviour chosen by mode. onCreate fills the
 * title, message and button text from the constructor and hides views per mode. The confirm button
 * then does one of three things. Mode 0 sets AppState.isVip. Mode 1 clears the password box and
 * opens a new password keyboard on the owning activity. Mode 2 finishes the current activity and
 * exits the process. The back key closes the dialog and opens ShoppingPayActivity.
 */
package shopping.com.talvevan.activity;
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

public class PayPasswordDialog extends Dialog implements View.OnClickListener {
    final CheckPayPasswordTask owner;
    String title = "";
    String message = "";
    String buttonText = "";
    private Context context;
    private TextView messageView;
    private TextView titleView;
    private Button confirmButton;
    private Button cancelButton;
    /**
     * onClick handles 0, 1 and 2; onCreate only changes the layout for 0 and 1, so any other value
     * shows both buttons.
     */
    private int mode = 0;

    public PayPasswordDialog(CheckPayPasswordTask owner, int mode, Context context, int theme, String title, String message, String buttonText) {
        super(context, theme);
        this.owner = owner;
        this.context = context;
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        this.mode = mode;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        // Clicks refused by CommonUtils.allowClick do nothing at all.
        if (!CommonUtils.allowClick()) {
            return;
        }

        if (v == confirmButton) {

            CommonUtils.logDebug("btnEnter");
            // The dialog is closed before any mode branch runs, so the later dismiss calls only
            // repeat it.
            this.dismiss();

            switch (mode) {

                case 0:
                    this.dismiss();
                    // With isVip set, CheckPayPasswordTask.handleResult returns at once for any
                    // later result.
                    AppState.isVip = true;
                    break;
                case 1:

                    this.dismiss();

                    // Clears the rejected entry before the keyboard writes into box1 again.
                    owner.activity.box1.setText("");

                    // Stored in the activity's static keyboardDialog, replacing any instance it
                    // held.
                    ShoppingpaypswdActivity.keyboardDialog = new PasswordKeyboardDialog(owner.activity,
                            AppState.appContext,
                            CommonUtils.readIntFromClass(CommonUtils.resourcePackageName,
                                    "style", "upomp_bypay_MyDialog"),
                            CommonUtils.readIntFromClass(
                                    CommonUtils.resourcePackageName, "layout", "upomp_bypay_keyboard_dialog"),
                            true, true, 6, owner.activity.box1, 2131558674, null, null, "", true);

                    ShoppingpaypswdActivity.keyboardDialog.show();
                    break;
                case 2:
                    // 终止程序
                    AppState.currentActivity.finish();
                    // System.exit ends the process here, so the dismiss after it does not run.
                    System.exit(0);
                    this.dismiss();
                    break;
            }
        } else if (v == cancelButton) {
            this.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upomp_bypay_alertdialog);
        // 标题
        titleView = (TextView) findViewById(R.id.txtTitle);
        titleView.setText(title);
        // 信息
        messageView = (TextView) findViewById(R.id.txtMsg);
        messageView.setText(message);
        // 确认
        confirmButton = (Button) findViewById(R.id.btnEnter);
        confirmButton.setText(buttonText);
        confirmButton.setOnClickListener(this);
        // 取消
        cancelButton = (Button) findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(this);

        // 根据不同模式设置不同的显示效果
        switch (mode) {
            case 0:
                // Mode 0 shows only the title and the confirm button; mode 1 also keeps the
                // message.
                messageView.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.VISIBLE);
                confirmButton.setBackgroundResource(R.drawable.upomp_bypay_bg_title);
                break;
            case 1:
                cancelButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.VISIBLE);
                confirmButton.setBackgroundResource(R.drawable.upomp_bypay_bg_title);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event, not auto-repeats, closes the dialog and starts
        // ShoppingPayActivity; false is returned for every key.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            // 关闭窗口
            this.dismiss();
            // 跳转到收银台
            Intent intent = new Intent();
            intent.setClass(AppState.appContext, ShoppingPayActivity.class);
            CommonUtils.startActivitySlide(intent);
        }
        return false;
    }
}
