/*
 * Builds the home screen from a pull-to-zoom scroll view, a side drawer menu, a scrolling notice,
 * a category list and, when logged out, an image banner. Much of its state is shared through
 * static AppState and ResponseCache fields, which it both reads and writes, including registering
 * itself as the current activity and context. The order in onCreate matters: initHeaderViews sets
 * the scroll content that loadNoticeAndCategories and bindViews search, and bindViews sets the
 * drawer and banner fields that refreshMenu and initBanner then use. Back is handled as a double
 * press that finishes every activity in AppState.recentItems and then exits the process.
 */
package activity.talvevan.com.talvevan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvevan.adapter.CertMenuAdapter;
import com.talvevan.model.ResponseCache;
import com.talvevan.model.TerminalProfile;
import com.talvevan.callback.MainMenuClickListener;
import com.talvevan.task.CustomerInfoTask;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.view.PullToZoomScrollViewEx;
import com.talvevan.view.ScrollTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import convenientbanner.ConvenientBanner;
import com.ToxicBakery.viewpager.transforms.AccordionTransformer;
import com.ToxicBakery.viewpager.transforms.BackgroundToForegroundTransformer;
import com.ToxicBakery.viewpager.transforms.CubeInTransformer;
import com.ToxicBakery.viewpager.transforms.CubeOutTransformer;
import com.ToxicBakery.viewpager.transforms.DefaultTransformer;
import com.ToxicBakery.viewpager.transforms.DepthPageTransformer;
import com.ToxicBakery.viewpager.transforms.FlipHorizontalTransformer;
import com.ToxicBakery.viewpager.transforms.FlipVerticalTransformer;
import com.ToxicBakery.viewpager.transforms.ForegroundToBackgroundTransformer;
import com.ToxicBakery.viewpager.transforms.RotateDownTransformer;
import com.ToxicBakery.viewpager.transforms.RotateUpTransformer;
import com.ToxicBakery.viewpager.transforms.StackTransformer;
import com.ToxicBakery.viewpager.transforms.ZoomInTransformer;
import com.ToxicBakery.viewpager.transforms.ZoomOutTranformer;
import shopping.com.talvevan.image.MemoryCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Home screen. Logged-out and logged-in states are told apart only by ResponseCache.transactionLog being
 * null. That choice picks the header layout, the drawer panels, and whether the banner is bound
 * and filled.
 */
public class BbmMainActivity extends BaseActivity implements View.OnClickListener {

    private DrawerLayout drawerLayout;

    /**
     * Given to the CustomerInfoTask started in onCreate, which reports back through it.
     */
    Handler handler = new BalanceHandler(this);

    /**
     * Found and filled only in the logged-in branch of initHeaderViews, so these stay null when
     * logged out.
     */
    TextView balanceText,totalBalanceText,accountNameText;
    private TextView titleText, userNameText, versionText;
	private LinearLayout promoteRow, accountRow, addressRow, bankCardRow, orderRow,
            rewardRow, loggedInPanel, loginPanel, drawerOpenPanel, settingsPanel;
    private RelativeLayout balanceRow, recordRow, couponRow;
    Intent launchIntent;

    private ImageButton menuButton;

    ListView menuList;
    private List bannerTitles;
    private CertMenuAdapter menuAdapter;
    private LayoutInflater inflater;
    LayoutAnimationController listLayoutAnimation;
    private Animation listAnimation;
    LinearLayout itemContainer;
    private ImageView itemIcon;
    private Button promoButton;

    private PullToZoomScrollViewEx zoomScrollView;
    private ConvenientBanner bannerView;
	/**
	 * Filled by addBannerTransformers each time initBanner runs.
	 */
	private ArrayList bannerTransformers = new ArrayList<>();

    private ScrollTextView noticeText;

    /**
     * Drawer menu labels; refreshMenu rewrites entry 1 in place, so the change lasts across later
     * calls on this instance.
     */
    private String[] menuItems = new String[]{
            "实名认证", "申请推广码", "账号安全", "用户反馈", "最新消息", "关于我们",
            "联系我们"
    };

    /**
     * Static, so the pending "press again" state is shared by every instance of this screen until
     * the timer clears it.
     */
    static Boolean exitPressed = false;
    /**
     * One listener from CommonUtils serves the promo button and all the header and body rows.
     */
    MainMenuClickListener clickHandler = CommonUtils.getClickListener();

    private void initBanner() {
        addBannerTransformers();
        // The first "|"-separated part of the banner data holds comma-separated "title;url"
        // entries; for example "A;u1,B;u2|..." gives titles [A, B] and urls [u1, u2].
        String tempString=ResponseCache.paymentData.getBannerData().split("\\|")[0];
        String[] temp=tempString.split("\\,");
        String[] titles=new String[temp.length];
        String[] urls=new String[temp.length];

        for(int i=0;i<temp.length;i++){
        	// The -1 limit keeps trailing empty fields, so "A;" gives url "", while an entry with
        	// no ";" throws ArrayIndexOutOfBoundsException at index 1.
        	titles[i]=temp[i].split("\\;", -1)[0];
        	urls[i]=temp[i].split("\\;", -1)[1];
            
        }
        // Stored in AppState index-aligned with the titles, so entry i of each belongs to the same
        // slide.
        AppState.bannerUrls=urls;
        bannerTitles = Arrays.asList(titles);
        bannerView.a(new BannerHolderCreator(this), bannerTitles);

        bannerView.a(3000L);
    }

    /**
     * Holds the list object that ResponseCache.pendingLogs referred to when this activity was
     * constructed; each entry is treated as a TerminalProfile.
     */
    private List bannerItems = ResponseCache.pendingLogs;

    /**
     * Appends 14 transformers per call, so calling it more than once grows the list with repeats.
     */
    private void addBannerTransformers() {
		bannerTransformers.add(new DefaultTransformer());
		bannerTransformers.add(new AccordionTransformer());
		bannerTransformers.add(new BackgroundToForegroundTransformer());
		bannerTransformers.add(new CubeInTransformer());
		bannerTransformers.add(new CubeOutTransformer());
		bannerTransformers.add(new DepthPageTransformer());
		bannerTransformers.add(new FlipHorizontalTransformer());
		bannerTransformers.add(new FlipVerticalTransformer());
		bannerTransformers.add(new ForegroundToBackgroundTransformer());
		bannerTransformers.add(new RotateDownTransformer());
		bannerTransformers.add(new RotateUpTransformer());
		bannerTransformers.add(new StackTransformer());
		bannerTransformers.add(new ZoomInTransformer());
		bannerTransformers.add(new ZoomOutTranformer());
	}

    private void initHeaderViews() {

        // All four layouts are inflated up front, but only the pair matching the login state is
        // attached.
        View headerView = LayoutInflater.from(this).inflate(
                R.layout.profile_header, null, false);

        View loggedOutHeaderView = LayoutInflater.from(this).inflate(
                R.layout.profile_header_logged_out, null, false);

        View zoomView = LayoutInflater.from(this).inflate(
                R.layout.profile_header_zoom_view, null, false);

        View loggedOutZoomView = LayoutInflater.from(this).inflate(
                R.layout.profile_header_logged_out_zoom_view, null,
                false);

        // Logged out: only the promo and menu buttons exist in this header, so the balance, record
        // and coupon rows stay unbound.
        if (ResponseCache.transactionLog == null) {
            zoomScrollView
                    .setHeaderView(loggedOutHeaderView);
            zoomScrollView.setZoomView(loggedOutZoomView);

            promoButton = (Button) zoomScrollView
                    .getHeaderView().findViewById(
                            R.id.promo_button_header_logged_out);
            // The promo button is hidden yet still gets the shared listener.
            promoButton.setVisibility(View.GONE);
            promoButton.setOnClickListener(clickHandler);

            menuButton = (ImageButton) zoomScrollView.
                    getHeaderView().findViewById(
                    R.id.menu_button_header_logged_out);
            menuButton.setOnClickListener(this);
        } else {
            zoomScrollView.setHeaderView(headerView);
            zoomScrollView.setZoomView(zoomView);
            promoButton = (Button) zoomScrollView.getHeaderView()
                    .findViewById(R.id.promo_button_header);
            promoButton.setOnClickListener(clickHandler);
            promoButton.setVisibility(View.VISIBLE);

            menuButton = (ImageButton) zoomScrollView.getHeaderView()
                    .findViewById(R.id.menu_button_header);
            menuButton.setOnClickListener(this);

            balanceRow = (RelativeLayout) zoomScrollView.getHeaderView().findViewById(
                    R.id.bbm_balance_row);
            balanceRow.setOnClickListener(clickHandler);

            recordRow = (RelativeLayout) zoomScrollView.getHeaderView().findViewById(
                    R.id.bbm_deposit_record_row);
            recordRow.setOnClickListener(clickHandler);

            couponRow = (RelativeLayout) zoomScrollView.getHeaderView().findViewById(
                    R.id.coupon_row);
            couponRow.setOnClickListener(clickHandler);

            balanceText = (TextView) zoomScrollView.getHeaderView().findViewById(R.id.balance_text);

            totalBalanceText = (TextView) zoomScrollView.getHeaderView().findViewById(R.id.total_balance_text);

            // AppState.nickName equal to "0" shows a fixed "￥ 0.00"; any other value goes through
            // CommonUtils.formatAmount.
            if(AppState.nickName.equals("0")){
                  balanceText.setText("￥ 0.00");
            }else{
                  balanceText.setText("￥ "+ CommonUtils.formatAmount(AppState.nickName));
            }

            // Same rule for the total line, using AppState.avatarUrl.
            if(AppState.avatarUrl.equals("0")){
              totalBalanceText.setText("账户总余额 0.00"+ " 元");
            }else{
              totalBalanceText.setText("账户总余额 "+ CommonUtils.formatAmount(AppState.avatarUrl)+" 元");
            }

            accountNameText = (TextView) zoomScrollView.getHeaderView().findViewById(R.id.account_name);

            accountNameText.setText(AppState.cacheDir);

        }

        // The body becomes the scroll content; every later lookup through getPullRootView finds
        // its views here, so this must run first.
        View view = LayoutInflater.from(this).inflate(R.layout.profile_body, null,
                false);
        zoomScrollView.setScrollContentView(view);
    }

    /**
     * The first press sets the flag, shows a toast and starts a Timer that clears the flag after
     * 2000 ms; a second press inside that window finishes every tracked activity, then this one,
     * then ends the process.
     */
    private void handleBackPress() {
        if (exitPressed == false) {
            exitPressed = true;

            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();

            Timer timerTask = new Timer();
            timerTask.schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPressed = false;
                }
            }, 2000L);
        } else {
            // Each entry is cast to Activity, so a non-Activity entry in the list throws
            // ClassCastException.
            for (int i = 0; i < AppState.recentItems.size(); i++) {
                ((Activity) AppState.recentItems.get(i)).finish();
            }
            finish();
            System.exit(0);
        }
    }

    /**
     * Switches the drawer between its logged-in panel and its login panel, relabels the promo
     * entry, rebuilds the menu adapter and wires the drawer listeners.
     */
    public void refreshMenu() {

        if (ResponseCache.transactionLog == null) {
            loggedInPanel.setVisibility(View.GONE);
            loginPanel.setVisibility(View.VISIBLE);
            // The login panel gets this activity as listener only when logged out; onClick sends
            // it to LoginActivity.
            loginPanel.setOnClickListener(this);
        } else {
            loggedInPanel.setVisibility(View.VISIBLE);
            loginPanel.setVisibility(View.GONE);
        }

        CommonUtils.log("============GlobalInfo.applstatus============="+ AppState.orderId);

        // Maps AppState.orderId "00", "10", "20" and "30" to a label for menu entry 1, with "20"
        // appending AppState.productId; any other value keeps the label already in the array.
        if(AppState.orderId.equals("00")){
            menuItems[1] = "申请推广码";
        }else if(AppState.orderId.equals("10")){
            menuItems[1] = "推广码审核中";
        }else if(AppState.orderId.equals("20")){
            menuItems[1] = "推广码:"+AppState.productId;
        }else if(AppState.orderId.equals("30")){
            menuItems[1] = "推广码审核失败";
        }

        // A new adapter is built on every call from the current menuItems.
        menuAdapter = new CertMenuAdapter(AppState.appContext, menuItems);
        menuAdapter.notifyDataSetChanged();
        menuList.setAdapter(menuAdapter);

        listAnimation = AnimationUtils.loadAnimation(AppState.appContext, R.anim.listview_layout_slide);
        listLayoutAnimation = new LayoutAnimationController(listAnimation);
        listLayoutAnimation.setOrder(LayoutAnimationController.ORDER_RANDOM);
        listLayoutAnimation.setDelay(0.1f);

        drawerLayout.setDrawerListener(new DrawerStateListener(this));
        drawerOpenPanel.setOnClickListener(new LogoutClickListener(this));
        settingsPanel.setOnClickListener(new PlaceholderClickListener(this));
        menuList.setOnItemClickListener(new MenuItemClickListener(this));
        // The account name is shown only when logged in; otherwise the view keeps its previous
        // text.
        if (ResponseCache.transactionLog != null) {
            userNameText.setText(ResponseCache.transactionLog.getAccount());
        }
        // Drops the first four characters of AppState.appVersion, so "abcd1.2" shows as "1.2"; a
        // value shorter than four characters throws StringIndexOutOfBoundsException.
        versionText.setText("最新版本" + AppState.appVersion.substring(4, AppState.appVersion.length()));
    }


    public void loadNoticeAndCategories() {
        // Relies on initHeaderViews having already set the scroll content that holds the marquee.
        noticeText = (ScrollTextView) ((ScrollView) zoomScrollView.getPullRootView()).findViewById(R.id.marqueeText);

        List<String> resultItems = new ArrayList<String>();
        resultItems.add("亲们,百宝猫上线啦,活动多多！");
        resultItems.add("注册送好礼,红包抢不断！");
        resultItems.add("安全有保证,百宝猫你的首选");
        if (resultItems != null && resultItems.size() > 0) {
            // join the notices with "k#" and drop the trailing separator
            StringBuilder str = new StringBuilder();
            for (String newses : resultItems)
                str.append(newses).append("k#");
            // For notices A and B the builder holds "Ak#Bk#"; removing the last "#" and then the
            // last "k" leaves "Ak#B".
            str.deleteCharAt(str.lastIndexOf("#"));
            str.deleteCharAt(str.lastIndexOf("k"));
            noticeText.setScrollText(str.toString().trim());
        }

        itemContainer = (LinearLayout) ((ScrollView) zoomScrollView.getPullRootView()).findViewById(R.id.layout_product_container);
        // One row per bannerItems entry; each is inflated with attachToRoot false and then added
        // explicitly, so the container's layout params apply without attaching twice.
        for (int i = 0; i < bannerItems.size(); i++) {

            View view = inflater.inflate(
                    R.layout.layout_target_product_item, itemContainer,
                    false);

            TextView itemText = (TextView) view.findViewById(R.id.text_domain);
            itemIcon = (ImageView) view.findViewById(R.id.img_action);

            itemText.setText(((TerminalProfile) bannerItems.get(i)).getTitle());
            final String fileUrl = ((TerminalProfile) bannerItems.get(i)).getImageUrl();
            // The URL is set as the tag and a placeholder image is shown until ImageLoader fills
            // the view; itemIcon ends up pointing at the last row's icon.
            itemIcon.setTag(fileUrl);
            itemIcon.setImageResource(R.drawable.small_default);
            ImageLoader.getInstance().displayImage(fileUrl, itemIcon);

            // Each row gets its own CategoryClickListener built on this activity.
            view.setOnClickListener(new CategoryClickListener(this));

            itemContainer.addView(view);
        }

    }

    public void bindViews() {
        // The drawer comes from the activity layout; every other view here is searched inside the
        // scroll content.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        titleText = (TextView) ((ScrollView) zoomScrollView.getPullRootView()).findViewById(R.id.right_drawer_button);

        promoteRow = (LinearLayout) ((ScrollView) zoomScrollView.getPullRootView())
                .findViewById(R.id.promoted_row);
        promoteRow.setOnClickListener(clickHandler);

        accountRow = (LinearLayout) ((ScrollView) zoomScrollView.getPullRootView())
                .findViewById(R.id.bbm_account_row);
        accountRow.setOnClickListener(clickHandler);

        addressRow = (LinearLayout) ((ScrollView) zoomScrollView.getPullRootView())
                .findViewById(R.id.addressr_row);
        addressRow.setOnClickListener(clickHandler);

        bankCardRow = (LinearLayout) ((ScrollView) zoomScrollView.getPullRootView())
                .findViewById(R.id.bank_card_row);
        bankCardRow.setOnClickListener(clickHandler);

        rewardRow = (LinearLayout) ((ScrollView) zoomScrollView.getPullRootView())
                .findViewById(R.id.reward_row);
        rewardRow.setOnClickListener(clickHandler);

        orderRow = (LinearLayout) ((ScrollView) zoomScrollView.getPullRootView())
                .findViewById(R.id.order_row);
        orderRow.setOnClickListener(clickHandler);

        // The banner is looked up only when logged out, so bannerView stays null when logged in;
        // initBanner runs under the same check.
        if(ResponseCache.transactionLog==null){
            bannerView = (ConvenientBanner)((ScrollView) zoomScrollView.getPullRootView())
                    .findViewById(R.id.convenientBanner);
        }
    }

    /**
     * Both header menu buttons share this path: logged in opens the left drawer, logged out goes
     * to LoginActivity through the reused launchIntent.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.menu_button_header_logged_out || v.getId() == R.id.menu_button_header) {
            if (ResponseCache.transactionLog != null) {
                drawerLayout.openDrawer(Gravity.LEFT);
            } else {
                launchIntent.setClass(AppState.appContext, LoginActivity.class);
                CommonUtils.switchActivity(launchIntent);
            }
        } else if (v.getId() == R.id.login_panel) {
            launchIntent.setClass(AppState.appContext, LoginActivity.class);
            CommonUtils.switchActivity(launchIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbm_main);

        // Registers this screen as the shared context, current activity and a member of
        // recentItems, which handleBackPress later finishes.
        AppState.appContext = this;
        AppState.currentActivity = this;
        AppState.recentItems.add(this);
        MemoryCache.clear();

        AppState.isLoadingMore = false;
        AppState.hasMore = false;
        AppState.currentActivityName = "BbmMainActivity";

        CommonUtils.initMainState();

        launchIntent = new Intent();

        // The measured size and density are only logged.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        float density = dm.density;
        int densityDpi = dm.densityDpi;
        CommonUtils.log("width  x  height======================" + screenWidth + "x" + screenHeight);
        CommonUtils.log("density  x  densityDpi======================" + density + "x" + densityDpi);

        zoomScrollView = (PullToZoomScrollViewEx) findViewById(R.id.scroll_view);

        initHeaderViews();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mScreenWidth = metrics.widthPixels;
        // The header height is 11/16 of the screen width; a 1080-pixel width gives 742.5, cast to
        // 742.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mScreenWidth, (int) (11.0F * (mScreenWidth / 16.0F)));
        zoomScrollView.setHeaderLayoutParams(params);

        inflater = LayoutInflater.from(this);

        menuList = (ListView) findViewById(R.id.menu_list);
        loggedInPanel = (LinearLayout) findViewById(R.id.logged_in_panel);
        loginPanel = (LinearLayout) findViewById(R.id.login_panel);
        drawerOpenPanel = (LinearLayout) findViewById(R.id.nav_right_drawer_button);
        settingsPanel = (LinearLayout) findViewById(R.id.nav_right_settings_button);
        userNameText = (TextView) findViewById(R.id.menu_login_account);

        versionText = (TextView) findViewById(R.id.menu_version);

        AppState.unreadCount = 1;

        loadNoticeAndCategories();

        bindViews();
        refreshMenu();

        // A set AppState.isVibrateOn opens the drawer on this create only, because it is cleared
        // below.
        if (AppState.isVibrateOn) {
            drawerLayout.openDrawer(Gravity.LEFT);
        }

        // The flag is cleared before the task starts, so a single CustomerInfoTask runs per set of
        // the flag.
        if (AppState.isSoundOn) {
            AppState.isSoundOn = false;
            new CustomerInfoTask(handler).execute(new Integer[0]);
        }

        AppState.isVibrateOn = false;

        if(ResponseCache.transactionLog==null){
            initBanner();
        }

        zoomScrollView.setOnPullZoomListener(new MainRefreshListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The image MemoryCache is cleared on both create and destroy.
        MemoryCache.clear();
    }

    /**
     * Back is routed to handleBackPress; every key returns false, so the event is reported as not
     * handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
        }
        return false;
    }

    /**
     * Points the shared statics back here after another activity, such as BindCardpaypswdActivity,
     * has replaced them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppState.currentActivity = this;
        AppState.appContext = this;
    }
}
