/*
 * Builds the personal-center screen as a pull-to-zoom scroll view with a zoom image, a header and
 * a content list of menu rows. The header shows the user name, number, balance and masked account,
 * and the content list holds the menu rows. initViews fills these views from cached GlobalInfo
 * values and starts UserInfoTask with uiHandler. onResume repeats the balance, verification, level
 * and user-number updates each time the screen returns. onClick routes each tapped row to its
 * destination, mostly through the shared intent field and startActivityForResult. The back key and
 * the bbm link both switch to BbmFirstActivity and close the other activities rather than
 * finishing only this one.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.model.ResponseCache;
import com.talvevan.task.LogoutTask;
import com.talvevan.task.UserInfoTask;
import com.talvevan.core.CommonUtils;
import com.talvevan.utils.GlobalInfo;
import com.talvevan.view.PullToZoomScrollViewEx;

public class GrzxActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created once in initViews and reused by onClick and onKeyDown; each use only replaces its
     * target class through setClass before launching.
     */
    private Intent intent;

    private PullToZoomScrollViewEx scrollView;
    private TextView bbmLink;
    private TextView usernameView;
    TextView userIdView,authStatusView;
    ImageView verifiedBadge;
    TextView levelView;
    TextView balanceView;
    private RelativeLayout bankCardRow,userInfoRow, cashRow;
    private ImageView messageIcon;
    private LinearLayout safeRow,referRow, helpRow, aboutRow, callRow,vipRow,moreRow;
    private TextView maskedAccountView,logoutView;
    private TextView versionView;

    /**
     * Passed to UserInfoTask in initViews, so that task's results are delivered through
     * GrzxHandler, which is constructed with this activity.
     */
    Handler uiHandler = new GrzxHandler(this);

    /**
     * Must run after setContentView, since it looks up R.id.scroll_view in that layout. Header
     * widgets are found through getHeaderView and menu rows through getPullRootView.
     * GlobalInfo.balance, authStatus, versionName and userLevel must be non-null here, because
     * equals or substring is called on each of them.
     */
    public void initViews() {

        intent = new Intent();

        scrollView = (PullToZoomScrollViewEx) findViewById(R.id.scroll_view);
        // 设置放大view
        View zoomView = LayoutInflater.from(this).inflate(R.layout.view_center_home_zoom, null, false);
        scrollView.setZoomView(zoomView);
        // 设置头部view
        View headView = LayoutInflater.from(this).inflate(R.layout.view_center_home_head, null, false);
        scrollView.setHeaderView(headView);
        // 设置滚动内容view
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_center_home_content, null, false);
        scrollView.setScrollContentView(contentView);


        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mScreenWidth = metrics.widthPixels;
        // The header height is 11/18 of the screen width, so the header keeps the same shape on
        // any screen: on a 1080-pixel-wide display, 1080 / 18.0 = 60.0, and times 11 gives 660
        // pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mScreenWidth, (int) (11.0F * (mScreenWidth / 18.0F)));
        scrollView.setHeaderLayoutParams(params);

        bbmLink = (TextView) scrollView.getHeaderView().findViewById(R.id.bbm_link);
        bbmLink.setOnClickListener(this);

        messageIcon = (ImageView) scrollView.getHeaderView().findViewById(R.id.message_icon);
        messageIcon.setOnClickListener(this);

        usernameView = (TextView) scrollView.getHeaderView().findViewById(R.id.username);

        userIdView = (TextView) scrollView.getHeaderView().findViewById(R.id.userid);
        // When this check fails, the text from the layout stays in place; when it passes, the
        // number is wrapped in parentheses, e.g. "(12345)".
        if (!"".equals(GlobalInfo.userNumber) && GlobalInfo.userNumber != null && !GlobalInfo.userNumber.equals(0)) {
            userIdView.setText("("+ GlobalInfo.userNumber + ")");
        }

        balanceView = (TextView) scrollView.getHeaderView().findViewById(R.id.balance);
        // Only the exact string "0" gets the fixed "￥0.00" text; any other value, including
        // "0.00", goes through CommonUtils.formatMoney.
        if (GlobalInfo.balance.equals("0")) {
            balanceView.setText("￥0.00");
        } else {
            balanceView.setText("￥" + CommonUtils.formatMoney(GlobalInfo.balance));
        }
        maskedAccountView = (TextView) scrollView.getHeaderView().findViewById(R.id.masked_account);
        maskedAccountView.setText(CommonUtils.maskText(GlobalInfo.userAccount,3, 3));
        bankCardRow = (RelativeLayout) scrollView.getHeaderView().findViewById(R.id.bank_card_row);
        bankCardRow.setOnClickListener(this);
        cashRow = (RelativeLayout) scrollView.getHeaderView().findViewById(R.id.cash_row);
        cashRow.setOnClickListener(this);



        // 点击事件需要在 PullToZoomScrollViewEx 中滚动内容的view获取
        versionView = (TextView) scrollView.getPullRootView().findViewById(R.id.app_version);
        // substring(4) drops the first four characters of versionName, so versionName must be at
        // least four characters long or this throws StringIndexOutOfBoundsException; exactly four
        // gives an empty suffix.
        versionView.setText("最新版本" + GlobalInfo.versionName.substring(4, GlobalInfo.versionName.length()));

        //   实名认证状态
        authStatusView = (TextView) scrollView.getPullRootView().findViewById(R.id.verify_status);
        // Status "-2" shows a red failure label, "1" shows a pending-review label, and any other
        // value hides the label; the verified badge below is visible only for "2".
        if (GlobalInfo.authStatus.equals("-2")) {
            authStatusView.setText("认证失败");
            authStatusView.setTextColor(Color.RED);
            authStatusView.setVisibility(View.VISIBLE);


        } else if (GlobalInfo.authStatus.equals("1")) {
            authStatusView.setText("审核中");
            authStatusView.setVisibility(View.VISIBLE);
        } else {
            authStatusView.setVisibility(View.GONE);
        }
        verifiedBadge = (ImageView) scrollView.getPullRootView().findViewById(R.id.verify_badge);

        if (GlobalInfo.authStatus.equals("2")) {
            verifiedBadge.setVisibility(View.VISIBLE);
        }
        else{
            verifiedBadge.setVisibility(View.GONE);
        }

        userInfoRow = (RelativeLayout) scrollView.getPullRootView().findViewById(R.id.user_info_row);
        userInfoRow.setOnClickListener(this);

        safeRow = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.safe_row);
        safeRow.setOnClickListener(this);

        referRow = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.refer_row);
        referRow.setOnClickListener(this);

        helpRow = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.help_row);
        helpRow.setOnClickListener(this);

        aboutRow = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.about_row);
        aboutRow.setOnClickListener(this);

        callRow = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.call_row);
        callRow.setOnClickListener(this);

        vipRow = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.vip_row);
        vipRow.setOnClickListener(this);

        moreRow = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.more_row);
        moreRow.setOnClickListener(this);

        levelView = (TextView) scrollView.getPullRootView().findViewById(R.id.level);
        // Unknown level codes leave the level text as the layout defines it.
        setLevel(levelView, GlobalInfo.userLevel);

        logoutView = (TextView) scrollView.getPullRootView().findViewById(R.id.logout_row);
        logoutView.setOnClickListener(this);


        // Started after the header has been filled from cached GlobalInfo values, and its result
        // arrives on uiHandler.
        new UserInfoTask(uiHandler).execute();

        scrollView.setOnPullZoomListener(new PullZoomListener(this));
    }

    /**
     * Maps the level codes "1000" through "5000" to the digits "1" through "5", so "3000" shows
     * "3". Any other code leaves the current text unchanged, and a null level throws
     * NullPointerException at the first equals.
     */
    public void setLevel(TextView levelView, String level) {

        if (level.equals("5000")) {
            levelView.setText("5");
        } else if (level.equals("4000")) {
            levelView.setText("4");
        } else if (level.equals("3000")) {
            levelView.setText("3");
        } else if (level.equals("2000")) {
            levelView.setText("2");
        } else if (level.equals("1000")) {
            levelView.setText("1");
        }
    }

    @Override
    public void onClick(View v) {

        // Every branch runs only when CommonUtils.checkClickInterval returns true; otherwise the
        // click is ignored.
        if (CommonUtils.checkClickInterval()) {

            // This is the same three-step switch as the back key: start BbmFirstActivity, play the
            // switch animation, then close the other activities.
            if (v == bbmLink) {
                intent.setClass(GlobalInfo.currentContext, BbmFirstActivity.class);
                CommonUtils.switchToActivity(intent);
                CommonUtils.playSwitchAnimation();
                CommonUtils.closeOtherActivities();
            } else if (v == messageIcon) {
                intent.setClass(GlobalInfo.currentContext, MsgInfoListActivity.class);
                startActivityForResult(intent, 0);
                CommonUtils.playEnterAnimation();
            } else if (v == bankCardRow) {
                intent.setClass(GlobalInfo.currentContext, MyBankCardActivity.class);
                startActivityForResult(intent, 0);
                CommonUtils.playEnterAnimation();
            } else if (v == cashRow) {
                // Withdrawal needs a balance other than the exact string "0". cashType is set to
                // "01" before CashActivity is started.
                if (GlobalInfo.balance.equals("0")) {
                    CommonUtils.showDialog(1, "提示", "没有可用余额,请先充值", "确定");
                } else {
                    GlobalInfo.cashType = "01";
                    intent.setClass(GlobalInfo.currentContext, CashActivity.class);
                    startActivityForResult(intent, 0);
                    CommonUtils.playEnterAnimation();
                }
            } else if (v == userInfoRow) {
                intent.setClass(GlobalInfo.currentContext, UserInfoActivity.class);
                startActivityForResult(intent, 0);
                CommonUtils.playEnterAnimation();
            } else if (v == safeRow) {
                intent.setClass(GlobalInfo.currentContext, SafeActivity.class);
                // Unlike the neighbouring rows, this goes through CommonUtils.openActivity, with
                // no startActivityForResult call or enter animation here.
                CommonUtils.openActivity(intent);

            } else if (v == referRow) {
                // TuiGuangActivity opens only when CommonUtils.checkPromotionAllowed returns true;
                // otherwise this click does nothing more here.
                if (CommonUtils.checkPromotionAllowed()) {
                    intent.setClass(GlobalInfo.currentContext, TuiGuangActivity.class);
                    startActivityForResult(intent, 0);
                    CommonUtils.playEnterAnimation();
                }

            } else if (v == helpRow) {
                intent.setClass(GlobalInfo.currentContext, HelpActivity.class);
                startActivityForResult(intent, 0);
                CommonUtils.playEnterAnimation();
            } else if (v == aboutRow) {
                intent.setClass(GlobalInfo.currentContext, AboutActivity.class);
                startActivityForResult(intent, 0);
                CommonUtils.playEnterAnimation();
            } else if (v == callRow) {
                intent.setClass(GlobalInfo.currentContext, CallMeActivity.class);
                startActivityForResult(intent, 0);
                CommonUtils.playEnterAnimation();
            } else if (v == logoutView) {

                // When ResponseCache.transactionLog is cached, logout is left to LogoutTask.
                // Without it, the current activity is finished and System.exit(0) ends the whole
                // process.
                if (ResponseCache.transactionLog != null) {

                    new LogoutTask().execute();

                } else {
                    GlobalInfo.currentActivity.finish();
                    System.exit(0);
                }
            }else if (v == vipRow) {//VIP中心
                intent.setClass(GlobalInfo.currentContext, VipActivity.class);
                startActivityForResult(intent, 0);
                CommonUtils.playEnterAnimation();
            }else if (v == moreRow) {//更多

                // This row opens no screen and only shows an informational dialog.
                CommonUtils.showDialog(1, "提示", "更多功能,敬请期待", "确认");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because initViews finds R.id.scroll_view in it.
        setContentView(R.layout.activity_grzx);
        // currentContext is set before initViews, because every navigation in onClick calls
        // setClass with GlobalInfo.currentContext.
        GlobalInfo.currentActivity = this;
        GlobalInfo.currentContext = this;
        GlobalInfo.mainActivities.add(this);
        GlobalInfo.currentActivityName = "GrzxActivity";

        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first press event, with a repeat count of 0, switches screens, so holding the
        // key does not launch BbmFirstActivity again and again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                intent.setClass(GlobalInfo.currentContext, BbmFirstActivity.class);
                CommonUtils.switchToActivity(intent);
                CommonUtils.playSwitchAnimation();
                CommonUtils.closeOtherActivities();
            }
        }

        // Returns false for every key and never calls super.onKeyDown, so Activity's default
        // back-key handling does not run from here.
        return false;

    }


    @Override
    protected void onResume() {

        super.onResume();
        // Re-registers this screen as current, because other activities such as PayAddCardActivity
        // overwrite these globals in their own onCreate and onResume.
        GlobalInfo.currentActivity = this;
        GlobalInfo.currentContext = this;
        GlobalInfo.currentActivityName = "GrzxActivity";

        // Repeats the header updates from initViews against the current GlobalInfo values, so
        // values changed while another screen was in front are displayed.
        if (GlobalInfo.balance.equals("0")) {
            balanceView.setText("￥0.00");
        } else {
            balanceView.setText("￥" + CommonUtils.formatMoney(GlobalInfo.balance));
        }
        if (GlobalInfo.authStatus.equals("-2")) {
            authStatusView.setText("认证失败");
            authStatusView.setTextColor(Color.RED);
            authStatusView.setVisibility(View.VISIBLE);

        } else if (GlobalInfo.authStatus.equals("1")) {
            authStatusView.setText("审核中");
            authStatusView.setVisibility(View.VISIBLE);
        } else {
            authStatusView.setVisibility(View.GONE);
        }

        if (GlobalInfo.authStatus.equals("2")) {
            verifiedBadge.setVisibility(View.VISIBLE);
        }
        else{
            verifiedBadge.setVisibility(View.GONE);
        }
        // This is the same level mapping as in initViews, so an unknown code keeps whatever digit
        // was last shown.
        setLevel(levelView, GlobalInfo.userLevel);

        if (!"".equals(GlobalInfo.userNumber) && GlobalInfo.userNumber != null && !GlobalInfo.userNumber.equals(0)) {
            userIdView.setText("("+ GlobalInfo.userNumber + ")");
        }
    }

}
