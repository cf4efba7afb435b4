/*
 * Handles taps on the main menu list by position, opening a screen, showing an alert or starting
 * ApplyAgentTask. Positions 0 and 1 are gated on AppState.cityName, and position 1 further on
 * AppState.orderId; positions 2 to 6 each open one activity through the activity's shared
 * launchIntent.
 */
package activity.talvevan.com.talvevan;

import android.view.View;
import android.widget.AdapterView;

import com.talvevan.model.ResponseCache;
import com.talvevan.task.ApplyAgentTask;
import com.talvevan.core.CommonUtils;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
  final BbmMainActivity activity;

  MenuItemClickListener(BbmMainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(android.widget.AdapterView parent, View view, int position, long id)
  {
    // A null ResponseCache.transactionLog is treated as logged out, and every position then opens
    // LoginActivity instead.
    if(ResponseCache.transactionLog != null)
    {
      // Set for every position while logged in, including positions that end with no action.
      com.talvevan.core.AppState.isVibrateOn = true;
      if(position == 0)
      {
        // Position 0: "0" or "-2" opens VerifyActivity, "1" shows an alert of type 16, and any
        // other value does nothing.
        if(com.talvevan.core.AppState.cityName.equals("0") || com.talvevan.core.AppState.cityName.equals("-2"))
        {
          this.activity.launchIntent.setClass(com.talvevan.core.AppState.appContext, VerifyActivity.class);
          CommonUtils.startActivityAnimated(this.activity.launchIntent);
          return;
        }
        if(com.talvevan.core.AppState.cityName.equals("1"))
        {
          CommonUtils.showAlertDialog(16, "\u63D0\u793A", "\u5BA1\u6838\u4E2D,\u9884\u8BA1\u5BA1\u6838\u901A\u8FC7\u65F6\u95F4\u4E3A24\u5C0F\u65F6,\u4F60\u53EF\u9000\u51FA\u8D26\u6237\u91CD\u65B0\u767B\u5F55\u67E5\u770B\u72B6\u6001", "\u53D6\u6D88");
          return;
        } else
        {
          return;
        }
      }
      if(position == 1)
      {
        // Position 1 checks cityName first: "0" and "-2" show a type 10 alert, "1" and "-1" a type
        // 1 alert; only other values reach the orderId checks.
        if(com.talvevan.core.AppState.cityName.equals("0"))
        {
          CommonUtils.showAlertDialog(10, "\u63D0\u793A", "\u8BF7\u8FDB\u884C\u5B9E\u540D\u8BA4\u8BC1", "\u786E\u5B9A");
          return;
        }
        if(com.talvevan.core.AppState.cityName.equals("1"))
        {
          CommonUtils.showAlertDialog(1, "\u63D0\u793A", "\u5B9E\u540D\u8BA4\u8BC1\u5BA1\u6838\u4E2D", "\u786E\u5B9A");
          return;
        }
        if(com.talvevan.core.AppState.cityName.equals("-2"))
        {
          CommonUtils.showAlertDialog(10, "\u63D0\u793A", "\u8BF7\u91CD\u65B0\u8FDB\u884C\u5B9E\u540D\u8BA4\u8BC1", "\u786E\u5B9A");
          return;
        }
        if(com.talvevan.core.AppState.cityName.equals("-1"))
        {
          CommonUtils.showAlertDialog(1, "\u63D0\u793A", "\u60A8\u7684\u8D26\u6237\u5DF2\u88AB\u51BB\u7ED3", "\u786E\u5B9A");
          return;
        }
        // orderId "00" or "30" starts ApplyAgentTask with the activity's handler, "10" or "20"
        // opens TuiGuangMActivity, and any other value does nothing. For example cityName "2" with
        // orderId "20" opens TuiGuangMActivity.
        if(com.talvevan.core.AppState.orderId.equals("00") || com.talvevan.core.AppState.orderId.equals("30"))
        {
          (new ApplyAgentTask(this.activity.handler)).execute(new Integer[0]);
          return;
        }
        if(com.talvevan.core.AppState.orderId.equals("10") || com.talvevan.core.AppState.orderId.equals("20"))
        {
          this.activity.launchIntent.setClass(com.talvevan.core.AppState.appContext, TuiGuangMActivity.class);
          // Unlike the other entries this uses startActivityForResult on the activity itself, so
          // the result returns to BbmMainActivity with request code 0.
          this.activity.startActivityForResult(this.activity.launchIntent, 0);
          return;
        } else
        {
          return;
        }
      }
      if(position == 2)
      {
        this.activity.launchIntent.setClass(com.talvevan.core.AppState.appContext, SafeActivity.class);
        CommonUtils.startActivityAnimated(this.activity.launchIntent);
        return;
      }
      if(position == 3)
      {
        this.activity.launchIntent.setClass(com.talvevan.core.AppState.appContext, HelpActivity.class);
        CommonUtils.startActivityAnimated(this.activity.launchIntent);
        return;
      }
      if(position == 4)
      {
        this.activity.launchIntent.setClass(com.talvevan.core.AppState.appContext, MsgInfoListActivity.class);
        CommonUtils.startActivityAnimated(this.activity.launchIntent);
        return;
      }
      if(position == 5)
      {
        this.activity.launchIntent.setClass(com.talvevan.core.AppState.appContext, AboutActivity.class);
        CommonUtils.startActivityAnimated(this.activity.launchIntent);
        return;
      }
      // Position 6 is the last one handled; any higher position reaches the empty else and does
      // nothing.
      if(position == 6)
      {
        this.activity.launchIntent.setClass(com.talvevan.core.AppState.appContext, CallMeActivity.class);
        CommonUtils.startActivityAnimated(this.activity.launchIntent);
        return;
      } else
      {
        return;
      }
    } else
    {
      // Login opens with startActivitySlide, while the menu targets use startActivityAnimated.
      this.activity.launchIntent.setClass(com.talvevan.core.AppState.appContext, LoginActivity.class);
      CommonUtils.startActivitySlide(this.activity.launchIntent);
      return;
    }
  }
}
