/*
 * Home screen activity. On creation it points GlobalInfo's shared state at itself, resets the
 * tracked activities and builds a pull-to-zoom scroll view whose header height comes from the
 * screen width. The fourteen menu layouts all share one click listener taken from CommonUtils, so
 * this class's own onClick does nothing past the click-allowed check. loadBanner parses a banner
 * config string into parallel image and link arrays, publishes the links to GlobalInfo.bannerLinks
 * and hands the images to the banner view. The back key uses a static flag and a two-second timer,
 * so only a second press inside that window exits the process.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.talvevan.callback.MainMenuClickListener;
import com.talvevan.model.info.ServerConfig;
import com.talvevan.core.CommonUtils;
import com.talvevan.utils.GlobalInfo;
import com.talvevan.view.PullToZoomScrollViewEx;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * description:APP应用首页
 */

public class BbmFirstActivity extends BaseActivity implements View.OnClickListener {

    private Intent intent;
    private PullToZoomScrollViewEx pullZoomView;
    /**
     * Fetched when the instance is constructed, before onCreate runs. Every menu layout below gets
     * this same listener instance, so clicks on them go to it and not to this class's onClick.
     */
    MainMenuClickListener clickListener = CommonUtils.getClickListener();
    /**
     * Static, so it is shared across instances rather than held per activity. It is set on the
     * first back press and cleared by the timer 2000 ms later.
     */
    static Boolean exitPending = false;
    private LinearLayout layoutQ, layoutR;
    private LinearLayout layoutC, layoutD, layoutE, layoutF, layoutG, layoutH, layoutI, layoutJ, layoutK;
    private LinearLayout layoutL, layoutM, layoutN;
    private ConvenientBanner bannerView;
    private List bannerImages;

    /**
     * Filled by addTransformers and never cleared in this class.
     */
    private ArrayList transformers = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbmfirst);
        // The globals must point at this activity before CommonUtils.init runs, because init is
        // handed GlobalInfo.context, which at that moment is this activity.
        GlobalInfo.context = this;
        GlobalInfo.currentActivity = this;
        // The tracked activities are cleared before this one is added to homeActivities.
        CommonUtils.clearActivities();
        GlobalInfo.homeActivities.add(this);
        GlobalInfo.currentActivityName = "BbmFirstActivity";
        GlobalInfo.pageIndex = 1;
        CommonUtils.init(GlobalInfo.context);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-point the globals when returning from another screen, because FkAmountActivity and
        // FkOrderActivity overwrite them in their own onCreate.
        GlobalInfo.currentActivity = this;
        GlobalInfo.context = this;
    }

    @Override
    public void onClick(View v) {
        // Only the throttle check runs here. The views wired in this class use clickListener, not
        // this handler.
        if (!CommonUtils.isClickAllowed()) {
            return;
        }
    }

    /*
     * 初始化视图
     */
    public void initViews() {
        intent = new Intent();
        pullZoomView = (PullToZoomScrollViewEx) findViewById(R.id.scroll_view);
        layoutQ = (LinearLayout) findViewById(R.id.ll_q);
        layoutQ.setOnClickListener(clickListener);

        layoutR = (LinearLayout) findViewById(R.id.ll_r);
        layoutR.setOnClickListener(clickListener);
        View zoomView = LayoutInflater.from(this).inflate(R.layout.profile_zoom_view, null, false);
        pullZoomView.setZoomView(zoomView);
        // 中间要滚动显示查看更多的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.profile_zoom_view_content, null, false);
        pullZoomView.setScrollContentView(contentView);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;
        // Header height is 11/30 of the screen width. For a 1080 px wide screen, 1080 / 30.0 =
        // 36.0, and 36.0 times 11 gives a 396 px header.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mScreenWidth,
                (int) (11.0F * (mScreenWidth / 30.0F)));
        pullZoomView.setHeaderLayoutParams(params);
        // The remaining layouts and the banner are looked up through the pull root view, cast to
        // ScrollView, rather than through the activity.
        ScrollView pullRootView = ((ScrollView) pullZoomView.getPullRootView());
        layoutC = (LinearLayout) pullRootView.findViewById(R.id.ll_c);
        layoutC.setOnClickListener(clickListener);

        layoutD = (LinearLayout) pullRootView.findViewById(R.id.ll_d);
        layoutD.setOnClickListener(clickListener);

        layoutE = (LinearLayout) pullRootView.findViewById(R.id.ll_e);
        layoutE.setOnClickListener(clickListener);

        layoutF = (LinearLayout) pullRootView.findViewById(R.id.ll_f);
        layoutF.setOnClickListener(clickListener);

        layoutG = (LinearLayout) pullRootView.findViewById(R.id.ll_g);
        layoutG.setOnClickListener(clickListener);

        layoutH = (LinearLayout) pullRootView.findViewById(R.id.ll_h);
        layoutH.setOnClickListener(clickListener);

        layoutI = (LinearLayout) pullRootView.findViewById(R.id.ll_i);
        layoutI.setOnClickListener(clickListener);

        layoutJ = (LinearLayout) pullRootView.findViewById(R.id.ll_j);
        layoutJ.setOnClickListener(clickListener);
        layoutK = (LinearLayout) pullRootView.findViewById(R.id.ll_k);
        layoutK.setOnClickListener(clickListener);

        layoutL = (LinearLayout) pullRootView.findViewById(R.id.ll_l);
        layoutL.setOnClickListener(clickListener);

        layoutM = (LinearLayout) pullRootView.findViewById(R.id.ll_m);
        layoutM.setOnClickListener(clickListener);

        layoutN = (LinearLayout) pullRootView.findViewById(R.id.ll_n);
        layoutN.setOnClickListener(clickListener);


        // 初始化轮播图控件
        bannerView = (ConvenientBanner) pullRootView.findViewById(R.id.convenientBanner);
        // Must run after bannerView is assigned, since loadBanner hands it the images.
        loadBanner();
    }

    private void loadBanner() {

        addTransformers();
        // The config is split on '|' and only the first part is used. That part is split on ','
        // into entries, each either 'image;link' or a bare image. For example, 'a.jpg;l1,b.jpg|x'
        // gives images [a.jpg, b.jpg] and links [l1, ''].
        String imgUri = ServerConfig.getBannerConfig();
        String[] banners = imgUri.split("\\|");
        String[] imgsAll = banners[0].split("\\,");
        String[] images = new String[imgsAll.length];
        String[] links = new String[imgsAll.length];
        // This can be false, for instance when the first part is only commas, because split drops
        // trailing empty strings. In that case neither the links nor the images are set.
        if (imgsAll.length > 0) {
            for (int i = 0; i < imgsAll.length; i++) {
                CommonUtils.log("imguri::::" + imgsAll[i]);
                if (imgsAll[i].contains(";")) {
                    // The -1 limit keeps trailing empty strings, so an entry like 'a.jpg;' yields
                    // an empty link rather than an index error at position 1.
                    images[i] = imgsAll[i].split("\\;", -1)[0];
                    links[i] = imgsAll[i].split("\\;", -1)[1];
                } else if (!imgsAll[i].contains("\\;")) {
                    images[i] = imgsAll[i];
                    links[i] = "";
                }
                CommonUtils.log("广告路径" + images[i]);
            }
            // Links are stored at the same indexes as images, so bannerLinks[i] pairs with
            // images[i].
            GlobalInfo.bannerLinks = links;
            bannerImages = Arrays.asList(images);
            bannerView.a(new BannerHolderCreator(this), bannerImages);
            // The 3000 ms call is made only when there are at least two images and the first two
            // differ. A single image, or a repeated first image, skips it.
            if (images.length > 1) {
                if (!images[0].equals(images[1])) {
                    bannerView.a(3000L);
                }
            }
        }
    }

    /**
     * Appends all fourteen transformers on each call, and loadBanner calls it every time, so
     * repeated loads add fourteen more entries each.
     */
    private void addTransformers() {
        transformers.add(new DefaultTransformer());
        transformers.add(new AccordionTransformer());
        transformers.add(new BackgroundToForegroundTransformer());
        transformers.add(new CubeInTransformer());
        transformers.add(new CubeOutTransformer());
        transformers.add(new DepthPageTransformer());
        transformers.add(new FlipHorizontalTransformer());
        transformers.add(new FlipVerticalTransformer());
        transformers.add(new ForegroundToBackgroundTransformer());
        transformers.add(new RotateDownTransformer());
        transformers.add(new RotateUpTransformer());
        transformers.add(new StackTransformer());
        transformers.add(new ZoomInTransformer());
        transformers.add(new ZoomOutTranformer());
    }

    /*
     * 返回键事件处理 (non-Javadoc)
     *
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, back included, returns false, so no key event is reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
        }
        return false;
    }

    /**
     * A first press shows the hint and arms a 2000 ms timer that resets the flag on the timer's
     * own thread. A second press before the reset finishes this activity and the tracked ones,
     * clears the list and ends the process.
     */
    private void handleBackPress() {
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            new Timer().schedule(new TimerTask() {
                public void run() {
                    // 2秒后将该标识设置成false
                    exitPending = false;
                }
            }, 2000);
        } else {
            // The order is this activity first, then the tracked activities, then clearing the
            // list, and only then the process exit.
            finish();
            CommonUtils.finishActivities();
            CommonUtils.clearActivities();
            System.exit(0);
        }
    }
}
