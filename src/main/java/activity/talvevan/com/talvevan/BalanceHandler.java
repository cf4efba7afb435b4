/*
 * Updates the main screen's menu, balance, total-balance and account-name labels from AppState
 * when a message with what 0 is dispatched; every other message is ignored.
 */
package activity.talvevan.com.talvevan;

import android.os.Handler;
import android.os.Message;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

class BalanceHandler extends Handler {
  final BbmMainActivity activity;

  BalanceHandler(BbmMainActivity activity)
  {
    super();
    this.activity = activity;
  }

  /**
   * Overrides dispatchMessage rather than handleMessage, so this switch runs in place of Handler's
   * usual callback dispatch for every message.
   */
  @Override
  public void dispatchMessage(Message msg)
  {
    switch(msg.what)
    {
    default:
      return;

    case 0:
      this.activity.refreshMenu();
      // A value of "0" is shown as fixed zero text without formatting; any other value is passed
      // to CommonUtils.formatCentsToYuan and appended after the prefix.
      if(AppState.nickName.equals("0"))
        this.activity.balanceText.setText("\uFFE5 0.00");
      else
        this.activity.balanceText.setText((new StringBuilder("\uFFE5 ")).append(CommonUtils.formatCentsToYuan(AppState.nickName)).toString());
      if(AppState.avatarUrl.equals("0"))
        this.activity.totalBalanceText.setText("\u8D26\u6237\u603B\u4F59\u989D 0.00 \u5143");
      else
        this.activity.totalBalanceText.setText((new StringBuilder("\u8D26\u6237\u603B\u4F59\u989D ")).append(CommonUtils.formatCentsToYuan(AppState.avatarUrl)).append(" \u5143").toString());
      // The account name label shows AppState.cacheDir as is.
      this.activity.accountNameText.setText(AppState.cacheDir);
      return;
    }
  }
}
