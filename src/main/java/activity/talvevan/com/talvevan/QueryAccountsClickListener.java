/*
 * Click listener that dismisses the activity's current dialog, then starts a BankCardListTask for
 * the cached user id with arguments 1 and 10, handing it activity.handler.
 */
package activity.talvevan.com.talvevan;

import android.view.View;

import com.talvevan.model.ResponseCache;
import com.talvevan.task.BankCardListTask;

class QueryAccountsClickListener implements View.OnClickListener{
    final PaymentDialog dialog;
    QueryAccountsClickListener(PaymentDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v){
        // activity.dialog must already be set, as AccountListHandler does, or this call throws.
        dialog.activity.dialog.dismiss();
        BankCardListTask task = new BankCardListTask(true, ResponseCache.getUserId(),1,10, dialog.activity.handler);// 调用异步任务
        // execute takes varargs, and the empty array passes no parameters to it.
        task.execute(new Integer[0]);
    }
}
