/*
 * Shop information screen that builds a pull-to-zoom layout from three inflated views, sizes its
 * header to the screen width and sends taps on header and content rows to other shop screens. Each
 * resume stores this screen in GlobalInfo again and starts QueryShopTask for the shop id in
 * ResponseCache.transactionLog, which reports through handler to DpZxHandler. One Intent field
 * carries every navigation. The back key and the title tap both open BbmFirstActivity and call
 * CommonUtils.clearActivities.
 */
package shopping.com.talvevan.activity;

import activity.talvevan.com.talvevan.BaseActivity;
import activity.talvevan.com.talvevan.BbmFirstActivity;
import activity.talvevan.com.talvevan.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talvevan.model.ResponseCache;
import com.talvevan.core.CommonUtils;
import com.talvevan.utils.GlobalInfo;
import com.talvevan.view.PullToZoomScrollViewEx;
import shopping.com.talvevan.model.ShopInfo;
import shopping.com.talvevan.task.QueryShopTask;

/**
 *店鋪資訊
 */
public class DpZxActivity extends BaseActivity implements View.OnClickListener {

    private PullToZoomScrollViewEx pullZoomView;

    private TextView headerTitleView;
    TextView headerSubtitleView;
    TextView headerActionView;

    TextView infoOneView;
    TextView infoTwoView;
    TextView infoThreeView;

    private ImageView headerEditIcon;
    ImageView headerAvatar;
    private LinearLayout fbLayout;
    private LinearLayout mdTypeLayout;
    private LinearLayout mcTypeLayout;
    private LinearLayout scLayout;
    private LinearLayout addrLayout;
    private LinearLayout moreLayout;

    /**
     * Reused for every navigation, so extras build up on it. After the address row is tapped,
     * "addrcom" stays on the intent for later taps, and the "queryShop" bundle stays after the
     * edit icon is tapped.
     */
    private Intent intent;

    /**
     * 店铺资讯
     */
    ShopInfo dpInfo;

    /**
     * Built with this activity and passed to QueryShopTask in onResume to receive its result.
     */
    private Handler handler = new DpZxHandler(this);

    @Override
    public void onClick(View view) {
        // CommonUtils.canClick gates every tap; when it returns false the tap is ignored.
        if (CommonUtils.canClick()) {
            if (view == headerTitleView) {
                // The title tap does the same as the back key: open BbmFirstActivity, clear the
                // listed screens and play the return animation.
                intent.setClass(GlobalInfo.context, BbmFirstActivity.class);
                CommonUtils.startActivity(intent);
                CommonUtils.clearActivities();
                CommonUtils.playReturnAnimation();
            } else if (view == fbLayout) {
                intent.setClass(GlobalInfo.context, ShoppingFbActivity.class);
                // Request code 0, and no result is read here. Coming back runs onResume, which
                // queries the shop again.
                startActivityForResult(intent, 0);
                CommonUtils.playEnterAnimation();
            } else if (view == mdTypeLayout) {
                // listType and orderStatus are written to GlobalInfo before the next screen
                // starts, so they are already set when it runs: "10" here and "20" for the other
                // type screen, both with order status "40".
                GlobalInfo.listType = "10";
                GlobalInfo.orderStatus = "40";
                intent.setClass(GlobalInfo.context, ShoppingMdTypeActivity.class);
                startActivityForResult(intent, 0);
                CommonUtils.playEnterAnimation();
            } else if (view == mcTypeLayout) {
                GlobalInfo.listType = "20";
                GlobalInfo.orderStatus = "40";
                intent.setClass(GlobalInfo.context, ShoppingMcTypeActivity.class);
                startActivityForResult(intent, 0);
                CommonUtils.playEnterAnimation();
            } else if (view == scLayout) {
                intent.setClass(GlobalInfo.context, ShoppingScActivity.class);
                startActivityForResult(intent, 0);
                CommonUtils.playEnterAnimation();
            } else if (view == addrLayout) {
                intent.putExtra("addrcom", "01");
                intent.setClass(GlobalInfo.context, ShoppingAddrListActivity.class);
                startActivityForResult(intent, 0);
                CommonUtils.playEnterAnimation();
            } else if (view == moreLayout) {
                // Shows a type-1 dialog with a title, a message and one confirm button; no screen
                // is opened.
                CommonUtils.showDialog(1, "提示", "更多功能,敬请期待", "确认");
            } else if (view == headerEditIcon) {
                intent.setClass(GlobalInfo.context, UpdateDpActivity.class);
                Bundle bundle = new Bundle();
                // dpInfo is passed whole in a Bundle, so ShopInfo must be Serializable for this to
                // work.
                bundle.putSerializable("queryShop", dpInfo);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
                CommonUtils.playEnterAnimation();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pull_to_dpzx);
        // Must come before initViews, which inflates with GlobalInfo.context and reads display
        // metrics through GlobalInfo.activity.
        GlobalInfo.activity = DpZxActivity.this;
        GlobalInfo.context = DpZxActivity.this;
        GlobalInfo.activities.add(DpZxActivity.this);
        intent = new Intent();
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first back key-down, not on repeats, and returns false in every case.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            intent.setClass(GlobalInfo.context, BbmFirstActivity.class);
            CommonUtils.startActivity(intent);
            CommonUtils.clearActivities();
            CommonUtils.playReturnAnimation();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stored again because other screens overwrite these fields while this one is in the
        // background.
        GlobalInfo.activity = DpZxActivity.this;
        GlobalInfo.context = DpZxActivity.this;
        // Runs on every resume, including the first one after onCreate and each return from a
        // screen opened above.
        new QueryShopTask(handler, ResponseCache.transactionLog.getShopId(), true, true).execute();
    }

    public void initViews() {
        // Replaces the Intent created in onCreate, so onCreate and initViews must keep this order
        // or the first Intent is the one used.
        intent = new Intent();

        pullZoomView = (PullToZoomScrollViewEx) findViewById(R.id.scroll_view);
        //注意内容的顺序   设置放大布局
        View zoomView = LayoutInflater.from(GlobalInfo.context).inflate(R.layout.profile_zoom_view, null, false);
        // The zoom, header and content views must be set before the findViewById calls below,
        // which search getHeaderView and getPullRootView.
        pullZoomView.setZoomView(zoomView);
        //设置头布局
        View headView = LayoutInflater.from(GlobalInfo.context).inflate(R.layout.profile_header_view, null, false);
        pullZoomView.setHeaderView(headView);
        //内容布局
        View contentView = LayoutInflater.from(GlobalInfo.context).inflate(R.layout.profile_content_view, null, false);
        pullZoomView.setScrollContentView(contentView);
        //显示适配屏幕的控件
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        GlobalInfo.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int mScreenWidth = displayMetrics.widthPixels;
        // The header is 11/20 of the screen width: a 1080 px wide screen gives a unit of 54, so
        // the header is 1080 × 594 px.
        float unit = mScreenWidth / 20.0F;
        pullZoomView.setHeaderLayoutParams(new LinearLayout.LayoutParams(mScreenWidth, (int) (11 * unit)));

        // Header widgets are found through getHeaderView, so this only works after setHeaderView
        // above.
        headerTitleView = (TextView) pullZoomView.getHeaderView().findViewById(R.id.dpzx_header_title_txt);
        headerTitleView.setOnClickListener(this);
        headerSubtitleView = (TextView) pullZoomView.getHeaderView().findViewById(R.id.dpzx_header_subtitle_txt);
        headerEditIcon = (ImageView) pullZoomView.getHeaderView().findViewById(R.id.dpzx_header_edit_icon);
        headerEditIcon.setOnClickListener(this);
        headerAvatar = (ImageView) pullZoomView.getHeaderView().findViewById(R.id.dpzx_header_avatar);
        headerActionView = (TextView) pullZoomView.getHeaderView().findViewById(R.id.dpzx_header_action_txt);
        headerActionView.setOnClickListener(this);

        // Content rows are found inside the pull root cast to ScrollView, which holds the content
        // layout set above.
        infoOneView = (TextView) ((ScrollView) pullZoomView.getPullRootView()).findViewById(R.id.dpzx_content_info_one_txt);
        infoTwoView = (TextView) ((ScrollView) pullZoomView.getPullRootView()).findViewById(R.id.dpzx_content_info_two_txt);
        infoThreeView = (TextView) ((ScrollView) pullZoomView.getPullRootView()).findViewById(R.id.dpzx_content_info_three_txt);

        fbLayout = (LinearLayout) ((ScrollView) pullZoomView.getPullRootView())
                .findViewById(R.id.dpzx_content_fb_layout);
        fbLayout.setOnClickListener(this);

        mdTypeLayout = (LinearLayout) ((ScrollView) pullZoomView.getPullRootView())
                .findViewById(R.id.dpzx_content_mdtype_layout);
        mdTypeLayout.setOnClickListener(this);

        mcTypeLayout = (LinearLayout) ((ScrollView) pullZoomView.getPullRootView())
                .findViewById(R.id.dpzx_content_mctype_layout);
        mcTypeLayout.setOnClickListener(this);

        scLayout = (LinearLayout) ((ScrollView) pullZoomView.getPullRootView())
                .findViewById(R.id.dpzx_content_sc_layout);
        scLayout.setOnClickListener(this);

        addrLayout = (LinearLayout) ((ScrollView) pullZoomView.getPullRootView())
                .findViewById(R.id.dpzx_content_address_layout);
        addrLayout.setOnClickListener(this);

        moreLayout = (LinearLayout) ((ScrollView) pullZoomView.getPullRootView())
                .findViewById(R.id.dpzx_content_more_layout);
        moreLayout.setOnClickListener(this);
    }
}
