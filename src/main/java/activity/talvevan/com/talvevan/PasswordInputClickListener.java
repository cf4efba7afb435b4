/*
 * Click listener for the payment dialog's pay button that opens a PasswordKeyboardDialog asking
 * for a six-digit payment password. The style and layout ids are looked up by name in the resource
 * package, and a new keyboard dialog is built on each click.
 */
package activity.talvevan.com.talvevan;

import android.view.View;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

class PasswordInputClickListener implements View.OnClickListener {

    final PaymentDialog dialog;
    PasswordInputClickListener(PaymentDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // Passes activity.payButton, which PaymentDialog.onCreate sets before attaching this
        // listener; 6 matches the six digits the prompt asks for.
        PasswordKeyboardDialog dlg =new PasswordKeyboardDialog(dialog.activity, // 上下文
                AppState.appContext,
                CommonUtils.readIntFromClass(CommonUtils.resourcePackageName,"style","upomp_bypay_MyDialog"), // 样式
                CommonUtils.readIntFromClass(CommonUtils.resourcePackageName,"layout","upomp_bypay_keyboard_dialog"), // 布局
                true,
                true,
                6,
                dialog.activity.payButton,
                R.id.payButton, // 点击View的Id
                null,
                null,
                "请输入六位数字支付密码",
                true
        );
        dlg.show();

    }
}
