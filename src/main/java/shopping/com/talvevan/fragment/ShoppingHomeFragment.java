/*
 * Builds the shopping home screen. onCreateView inflates the layout, adds one category cell per
 * ResponseCache.pendingLogs entry, sets up the PullPushLayout with a transparent title-bar
 * background, fills the banner and posts message 1002, for which ShoppingHomeHandler starts a
 * product-list task. A product list handed to that handler as message 0 becomes cells in
 * goodsContainer. Every click path shares one Intent, including ShoppingCategoryClickListener.
 * onResume asks for products again only when none have arrived and it is not the first resume, and
 * onDestroy clears MemoryCache and removes the inflated cells.
 */
package shopping.com.talvevan.fragment;

import activity.talvevan.com.talvevan.BbmMainActivity;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.model.ResponseCache;
import com.talvevan.model.TerminalProfile;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import convenientbanner.ConvenientBanner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import activity.talvevan.com.talvevan.R;
import shopping.com.talvevan.activity.ShoppingTypeActivity;
import shopping.com.talvevan.image.MemoryCache;

public class ShoppingHomeFragment extends Fragment implements View.OnClickListener {
    /**
     * The handler sets this when message 0 delivers a list. Null means no list has arrived yet,
     * and onResume uses that to retry.
     */
    List products;
    private PullPushLayout scrollLayout;
    private LinearLayout titleBarLayout;
    private ImageView menuButton;
    private ImageView searchButton;
    private EditText searchInput;
    private ConvenientBanner banner;
    private List bannerTitles;
    private TextView allGoodsButton;
    private ArrayList transformers = new ArrayList();
    private ImageView categoryIcon;
    Drawable titleBarBackground;
    int scrollThreshold = 180;
    /**
     * Page passed to ProductListTask; message 1002 resets it to 1.
     */
    int pageIndex = 1;
    Handler handler = new ShoppingHomeHandler(this);
    /**
     * Shared by every click path, so an extra put by one path stays for the next unless that path
     * overwrites it.
     */
    Intent intent;
    View rootView ;
    /**
     * These point at the views of the cell being built; the handler reassigns them for each
     * product, so afterwards they refer to the last cell.
     */
    TextView titleText, descriptionText, priceText;
    private TextView tipText;
    ImageView goodsImage ;
    RelativeLayout firstItemLayout,secondItemLayout,thirdItemLayout,imageLayout;
    LinearLayout categoryContainer, goodsContainer;
    /**
     * True from onCreateView until the first onResume, so that resume does not post a second load.
     */
    boolean firstLoad;
    /**
     * Kept from onCreateView so that ShoppingHomeHandler can inflate product cells into
     * goodsContainer.
     */
    LayoutInflater inflater;

    /**
     * For a config "x|a;u1,b;u2" the titles are [a, b] and the links [u1, u2]. The -1 limit keeps
     * an empty link, so "a;" gives "". A config with nothing after '|', or an entry without ';',
     * throws ArrayIndexOutOfBoundsException.
     */
    private void loadBanner(){
        initTransformers();
        String config = ResponseCache.paymentData.getBannerConfig();
        // entries after '|' are comma-separated pairs split on ';'
        config = config.split("\\|")[1];
        String [] entries = config.split("\\,");
        String [] tempTitles = new String[entries.length];
        String [] tempUrls = new String[entries.length];
        for(int i = 0; i < entries.length; i++){

            tempTitles[i] = entries[i].split("\\;", -1)[0];
            tempUrls[i] = entries[i].split("\\;", -1)[1];
        }
        AppState.bannerLinks = tempUrls;
        bannerTitles = Arrays.asList(tempTitles);
        banner.a(new BannerHolderFactory(this), bannerTitles);
        banner.a(3000L);
    }

    /**
     * Appends fourteen transformers rather than replacing the list, so each call adds fourteen
     * more.
     */
    private void initTransformers(){
        transformers.add(new com.ToxicBakery.viewpager.transforms.DefaultTransformer());
        transformers.add(new com.ToxicBakery.viewpager.transforms.AccordionTransformer());
        transformers.add(new com.ToxicBakery.viewpager.transforms.BackgroundToForegroundTransformer());
        transformers.add(new com.ToxicBakery.viewpager.transforms.CubeInTransformer());
        transformers.add(new com.ToxicBakery.viewpager.transforms.CubeOutTransformer());
        transformers.add(new com.ToxicBakery.viewpager.transforms.DepthPageTransformer());
        transformers.add(new com.ToxicBakery.viewpager.transforms.FlipHorizontalTransformer());
        transformers.add(new com.ToxicBakery.viewpager.transforms.FlipVerticalTransformer());
        transformers.add(new com.ToxicBakery.viewpager.transforms.ForegroundToBackgroundTransformer());
        transformers.add(new com.ToxicBakery.viewpager.transforms.RotateDownTransformer());
        transformers.add(new com.ToxicBakery.viewpager.transforms.RotateUpTransformer());
        transformers.add(new com.ToxicBakery.viewpager.transforms.StackTransformer());
        transformers.add(new com.ToxicBakery.viewpager.transforms.ZoomInTransformer());
        transformers.add(new com.ToxicBakery.viewpager.transforms.ZoomOutTranformer());
    }

    /**
     * Must run after titleBarLayout is found, because it reads that view's background and starts
     * it at alpha 0. It registers AlphaScrollListener for the layout's scroll callbacks.
     */
    private void initScrollLayout(){
        scrollLayout = (PullPushLayout) rootView.findViewById(R.id.ppl_shoppingmall);
        scrollLayout.setOnTouchEventMoveListenre(new AlphaScrollListener(this));
        titleBarBackground = titleBarLayout.getBackground();
        titleBarBackground.setAlpha(0);
    }

    /**
     * Order matters here: inflater must already be set for the category loop, and titleBarLayout
     * must be found before initScrollLayout. It ends by posting 1002, so product loading starts
     * once the views exist.
     */
    public void initViews(){
        intent = new Intent();
        titleBarLayout = (LinearLayout) rootView.findViewById(R.id.ll_titlebar_container);

        menuButton = (ImageView) rootView.findViewById(R.id.iv_avatar);
        menuButton.setOnClickListener(this);

        searchButton = (ImageView) rootView.findViewById(R.id.iv_general_search);
        searchButton.setOnClickListener(this);
        searchInput = (EditText) rootView.findViewById(R.id.et_search_input);

        allGoodsButton = (TextView) rootView.findViewById(R.id.tv_shoppingmall_home_allgoods);
        categoryContainer = (LinearLayout) rootView.findViewById(R.id.ll_category_images);

        allGoodsButton.setOnClickListener(this);

        // Builds one cell per pendingLogs entry. The cell order defines the index that
        // ShoppingCategoryClickListener maps to category ids.
        for(int i = 0; i < ResponseCache.pendingLogs.size(); i++){
            View cell = inflater.inflate(R.layout.shopping_home_category_cell, categoryContainer, false);
            TextView title = (TextView)cell.findViewById(R.id.category_title);
            // The field is reassigned for each cell and ends up pointing at the last cell's icon.
            categoryIcon = (ImageView) cell.findViewById(R.id.category_icon);
            title.setText(((TerminalProfile)ResponseCache.pendingLogs.get(i)).getCountryCode());
            String url = ((TerminalProfile)ResponseCache.pendingLogs.get(i)).getTerminalCapability();
            categoryIcon.setTag(url);
            // The launcher icon shows until ImageLoader has loaded the URL into the view.
            categoryIcon.setImageResource(R.drawable.ic_launcher);
            ImageLoader.getInstance().displayImage(url,categoryIcon);
            cell.setOnClickListener(new ShoppingCategoryClickListener(this));
            categoryContainer.addView(cell);

        }

        banner = (ConvenientBanner)rootView.findViewById(R.id.cb_shoppingmll_banner);
        goodsContainer = (LinearLayout) rootView.findViewById(R.id.ll_shoppingmall_home_products);
        tipText = (TextView) rootView.findViewById(R.id.shoppingmall_tip_text);
        initScrollLayout();
        handler.sendEmptyMessage(1002);

    }


    @Override
    public void onClick(View v) {
        if(!CommonUtils.allowClick()){
            return ;
        }
        if(v == menuButton){

            intent.setClass(AppState.appContext,BbmMainActivity.class);

            CommonUtils.startActivitySlide(intent);

        }else if(v == searchButton){
            // An empty search shows a prompt and stops. Otherwise the typed text goes as title
            // with an empty CategoryId.
            if("".equals(searchInput.getText().toString()) || searchInput.getText().toString()==null){
                CommonUtils.showAlertDialog(1,"提示","请输入宝贝名称","确定");
                return;
            }
            intent.putExtra("CategoryId", "");
            intent.putExtra("title", searchInput.getText().toString());
            intent.setClass(AppState.appContext,ShoppingTypeActivity.class);
            startActivityForResult(intent,0);
        }else if(v == allGoodsButton){
            intent.putExtra("CategoryId", "");
            intent.putExtra("title", "");
            intent.setClass(AppState.appContext,ShoppingTypeActivity.class);
            startActivityForResult(intent,0);
        }
    }

    /**
     * inflater is set before initViews because the category loop needs it. initViews must also run
     * before loadBanner, which uses the banner it finds. firstLoad stops the next onResume from
     * loading again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.activity_shoppingmall_page_home, container, false);
        firstLoad = true;
        initViews();
        loadBanner();
        MemoryCache.clear();
        return rootView;
    }

    /**
     * Removing the product and category cells detaches them from their containers before the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        MemoryCache.clear();
        goodsContainer.removeAllViews();
        categoryContainer.removeAllViews();
        super.onDestroy();

    }

    /**
     * Returning to this screen before any product list arrived posts 1002 again. The first resume
     * after onCreateView skips this because initViews has already posted it.
     */
    @Override
    public void onResume() {
        super.onResume();
        CommonUtils.logDebug("onResume=============================");
        if(products == null && !firstLoad){
            handler.sendEmptyMessage(1002);
        }
        firstLoad = false;
    }


}
