/*
 * Handler that, on message 0 carrying a list of FeedbackBean card records, builds three parallel
 * arrays on the activity for labels, names and icon resource ids and shows them in an
 * ItemListDialog. Slot 0 is the account balance entry and card i goes to slot i+1, so each array
 * holds size+1 entries.
 */
package activity.talvevan.com.talvevan;

import android.os.Handler;
import android.os.Message;

import com.talvevan.model.FeedbackBean;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

import java.util.List;

class AccountListHandler extends Handler {
    final CashZxingFKResultActivity activity;
    AccountListHandler(CashZxingFKResultActivity activity){
        this.activity = activity;
    }
    /**
     * Overriding dispatchMessage replaces the default routing, so messages are handled here
     * directly instead of through handleMessage.
     */
    public void dispatchMessage(Message msg){
        switch (msg.what) {
            case 0: //银行卡列表
                activity.items = (List<FeedbackBean>)msg.obj;
                activity.labels = new String[activity.items.size()+1];
                activity.names = new String[activity.items.size()+1];
                activity.levels = new int[activity.items.size()+1];
                activity.labels[0] = "星河账户";
                // The balance is taken from AppState.nickName as cents and formatted as yuan by
                // formatCentsToYuan.
                activity.names[0] = "账户余额" + CommonUtils.formatCentsToYuan(AppState.nickName)+"元";
                activity.levels[0] = 2130837652;
                String cardNo;
                if(activity.items ==  null) break;
                for(int i = 0; i<activity.items.size(); i++){
                    activity.labels[i+1] = activity.items.get(i).getBankName();
                    activity.levels[i+1] = CommonUtils.getBankIconRes(activity.items.get(i).getBankName());
                    // The name is the card type plus the last four characters of the card number,
                    // e.g. a number ending 1234 gives "(尾号1234)"; a card number shorter than four
                    // characters makes substring throw.
                    cardNo = CommonUtils.getCardTypeName(activity.items.get(i).getCardType())
                            +"(尾号" + activity.items.get(i).getCardNo().substring(activity.items.get(i).getCardNo().length() - 4,
                            activity.items.get(i).getCardNo().length())+")";
                    activity.names[i+1] = cardNo;
                }
                // The dialog is kept on the activity, where QueryAccountsClickListener later
                // dismisses it before starting a new query.
                activity.dialog = new ItemListDialog(activity, AppState.appContext, 2131296561,
                        activity.levels, activity.labels, activity.names);
                activity.dialog.show();
                break;
        }
    }
}
