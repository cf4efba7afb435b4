/*
 * Shows one product's details from the shared ResponseCache and turns toolbar taps into background
 * tasks. onCreate registers the activity in AppState and then calls initViews, which fills the
 * text views and builds one thumbnail entry per ResponseCache.productList item, starting an
 * ImageLoadTask for each URL that is not the server placeholder. onClick and onKeyDown share the
 * visibility of popupLayout as state: while the popup is shown, back and the menu layout only hide
 * it; otherwise they finish the screen with RESULT_CANCELED. The cart, favorite and share actions
 * all use the product id from homeData.
 */
package shopping.com.talvevan.activity;

import activity.talvevan.com.talvevan.BaseActivity;
import activity.talvevan.com.talvevan.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

import convenientbanner.ConvenientBanner;

import java.util.ArrayList;
import java.util.List;

import shopping.com.talvevan.image.ImageLoadTask;
import shopping.com.talvevan.image.MemoryCache;
import com.talvevan.model.ResponseCache;
import shopping.com.talvevan.model.ShareInfo;
import shopping.com.talvevan.task.AddFavoritesTask;
import shopping.com.talvevan.task.AddShoppingCarTask;

/**
 * Product detail screen. Every field is read from ResponseCache.homeData, which must be filled
 * before this activity is created. The thumbnail row is built from ResponseCache.productList.
 */
public class ProductQueryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Empty intent handed to setResult when the screen closes; nothing here puts extras into it.
     */
    private Intent resultIntent;
    /**
     * Built from AppState.appContext, which onCreate points at this activity before initViews
     * runs.
     */
    private LayoutInflater inflater;
    private TextView productNameView, priceView, freightView, browseCountView, conditionView, sellerNameView, publishDateView, descriptionView, categoryView;
    private TextView contactButton, shareButton, orderButton, productId;
    private ImageView popupCloseImage, thumbnailImage;
    private RelativeLayout menuLayout;
    LinearLayout thumbnailContainer;
    ConvenientBanner banner;
    RelativeLayout popupLayout;
    List bannerImages;
    String cacheKey = "";
    /**
     * Starts empty and is filled only by addPageTransformers.
     */
    private ArrayList pageTransformers = new ArrayList();
    String lastKey = "";


    /**
     * Appends fourteen ViewPager page transformers in a fixed order; each call adds another
     * fourteen, so calling it twice leaves duplicates.
     */
    final void addPageTransformers(){
        pageTransformers.add(new com.ToxicBakery.viewpager.transforms.DefaultTransformer());
        pageTransformers.add(new com.ToxicBakery.viewpager.transforms.AccordionTransformer());
        pageTransformers.add(new com.ToxicBakery.viewpager.transforms.BackgroundToForegroundTransformer());
        pageTransformers.add(new com.ToxicBakery.viewpager.transforms.CubeInTransformer());
        pageTransformers.add(new com.ToxicBakery.viewpager.transforms.CubeOutTransformer());
        pageTransformers.add(new com.ToxicBakery.viewpager.transforms.DepthPageTransformer());
        pageTransformers.add(new com.ToxicBakery.viewpager.transforms.FlipHorizontalTransformer());
        pageTransformers.add(new com.ToxicBakery.viewpager.transforms.FlipVerticalTransformer());
        pageTransformers.add(new com.ToxicBakery.viewpager.transforms.ForegroundToBackgroundTransformer());
        pageTransformers.add(new com.ToxicBakery.viewpager.transforms.RotateDownTransformer());
        pageTransformers.add(new com.ToxicBakery.viewpager.transforms.RotateUpTransformer());
        pageTransformers.add(new com.ToxicBakery.viewpager.transforms.StackTransformer());
        pageTransformers.add(new com.ToxicBakery.viewpager.transforms.ZoomInTransformer());
        pageTransformers.add(new com.ToxicBakery.viewpager.transforms.ZoomOutTranformer());

    }

    /**
     * Must run after setContentView, because every view comes from findViewById on the activity
     * layout; it also sets the listener fields that onClick compares against by reference.
     */
    public void initViews() {
        resultIntent = new Intent();
        inflater = LayoutInflater.from(AppState.appContext);
        productNameView = (TextView) findViewById(R.id.productName);
        productNameView.setText(ResponseCache.homeData.getTitle());
        priceView = (TextView) findViewById(R.id.productPrice);
        popupLayout = (RelativeLayout) findViewById(R.id.popupLayout);
        popupLayout.setOnClickListener(this);
        productId = (TextView) findViewById(R.id.productId);
        productId.setText(ResponseCache.homeData.getProductId());
        banner = (ConvenientBanner) findViewById(R.id.bobBanner);
        banner.setOnClickListener(this);
        // Price and freight are both passed through CommonUtils.formatCentsToYuan; the price gets
        // a currency prefix and the freight gets a label and a unit.
        priceView.setText("￥: " + CommonUtils.formatCentsToYuan(ResponseCache.homeData.getPrice()));
        freightView = (TextView) findViewById(R.id.productFreight);
        freightView.setText("运费: " + CommonUtils.formatCentsToYuan(ResponseCache.homeData.getFreight()) + "元");
        browseCountView = (TextView) findViewById(R.id.productBrowsingCount);
        browseCountView.setText("浏览次数 " + ResponseCache.homeData.getBrowseCount());
        conditionView = (TextView) findViewById(R.id.productCondition);
        // Maps the four known condition codes to fixed labels; any other code leaves the layout's
        // own text in place.
        if ("10".equals(ResponseCache.homeData.getCondition())) {
            conditionView.setText("全新");
        } else if ("20".equals(ResponseCache.homeData.getCondition())) {
            conditionView.setText("九成新");
        } else if ("30".equals(ResponseCache.homeData.getCondition())) {
            conditionView.setText("八成新");
        } else if ("40".equals(ResponseCache.homeData.getCondition())) {
            conditionView.setText("二手");
        }
        categoryView = (TextView) findViewById(R.id.productCategory);
        categoryView.setText(ResponseCache.homeData.getCategoryName());
        sellerNameView = (TextView) findViewById(R.id.productSeller);
        sellerNameView.setText(ResponseCache.homeData.getSellerName());
        publishDateView = (TextView) findViewById(R.id.productPublishDate);
        // Only the first ten characters of the publish date are shown, so the value must be at
        // least ten characters long or substring throws.
        publishDateView.setText(ResponseCache.homeData.getPublishDate().substring(0, 10));
        descriptionView = (TextView) findViewById(R.id.productDescription);
        descriptionView.setText(ResponseCache.homeData.getGoodsInfo());
        thumbnailContainer = (LinearLayout) findViewById(R.id.productThumbnailContainer);

        // Inflates one item per entry in ResponseCache.productList. Every entry is read as a ShareInfo, so
        // the list must hold only ShareInfo objects.
        for (int i=0; i<ResponseCache.productList.size(); i++) {
            // Inflated with attachToRoot false so the layout params come from the container, then
            // added explicitly at the end of the loop.
            View itemView = inflater.inflate(R.layout.my_item, thumbnailContainer, false);
            // The field is overwritten on each pass, so after the loop it refers only to the last
            // item's image.
            thumbnailImage = (ImageView) itemView.findViewById(R.id.myItemImage);
            String currentUrl = ResponseCache.productList.get(i).getUrl();
            thumbnailImage.setTag(currentUrl);
            // The default drawable is set before any load starts, so the slot shows something
            // while the task runs.
            thumbnailImage.setImageResource(R.drawable.default_profile);
            // The server's placeholder image is shown from local resources instead of being downloaded
            if (!currentUrl.endsWith("bobmall_default.png")) {
                new ImageLoadTask(currentUrl, thumbnailImage, false).execute();
            } else {
                thumbnailImage.setImageResource(R.drawable.work);
            }
            // Each item gets its own ProductCategoryClickListener bound to this activity.
            itemView.setOnClickListener(new ProductCategoryClickListener(this));
            thumbnailContainer.addView(itemView);
        }
        contactButton = (TextView) findViewById(R.id.productToolbarContact);
        contactButton.setOnClickListener(this);
        shareButton = (TextView) findViewById(R.id.productToolbarShare);
        shareButton.setOnClickListener(this);
        orderButton = (TextView) findViewById(R.id.productToolbarOrder);
        orderButton.setOnClickListener(this);
        menuLayout = (RelativeLayout) findViewById(R.id.infoBackMenuLayout);
        menuLayout.setOnClickListener(this);
        popupCloseImage = (ImageView) findViewById(R.id.popupCloseImage);
        popupCloseImage.setOnClickListener(this);
    }

    /**
     * Views are told apart by reference. The menu layout acts like the back key: a tap closes an
     * open popup, and a tap while the popup is hidden finishes the screen.
     */
    @Override
    public void onClick(View v) {
        if (v == menuLayout) {
            if (popupLayout.getVisibility() == View.VISIBLE) {
                popupLayout.setVisibility(View.GONE);
            } else {
                setResult(Activity.RESULT_CANCELED, resultIntent);
                finish();
            }
        } else if (v == popupCloseImage) {
            // Closing the popup through its image also adds the product to the cart, the same task
            // that the order button starts.
            popupLayout.setVisibility(View.GONE);
            new AddShoppingCarTask(ResponseCache.homeData.getProductId()).execute();
        } else if (v == contactButton) {
            // The contact button starts AddFavoritesTask for this product.
            new AddFavoritesTask(ResponseCache.homeData.getProductId()).execute();
        }  else if (v == shareButton) {
            // Uses the URL of the first ShareInfo in homeData's share list, so that list must hold
            // at least one ShareInfo.
            CommonUtils.shareProduct(((ShareInfo) ResponseCache.homeData.getShareList().get(0)).getUrl(), ResponseCache.homeData.getProductId(), ResponseCache.homeData.getTitle());
        } else if (v == orderButton) {
            new AddShoppingCarTask(ResponseCache.homeData.getProductId()).execute();
        } else if (v == banner || v == popupLayout) {
            popupLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_query);
        // AppState.appContext is set before initViews because the thumbnail inflater is taken from
        // it.
        AppState.currentActivity = this;
        AppState.appContext = this;
        AppState.recentItems.add(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Clears the shared image memory cache when this screen is destroyed.
        MemoryCache.clear();
        super.onDestroy();
    }

    /**
     * Only the first back press is acted on and repeats are ignored; the method returns false for
     * every key, including a back press it has handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (popupLayout.getVisibility() == View.VISIBLE) {
                popupLayout.setVisibility(View.GONE);
            } else {
                setResult(Activity.RESULT_CANCELED, resultIntent);
                finish();
            }
        }
        return false;
    }

}
