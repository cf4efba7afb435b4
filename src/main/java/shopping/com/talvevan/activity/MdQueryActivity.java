/*
 * Shows one product's detail page from ResponseCache.homeData, with a row of thumbnails built from
 * ResponseCache.productList. onCreate sets the layout and registers this activity in AppState
 * before bindViews runs, because bindViews inflates through AppState.appContext. bindViews fills
 * every text field and starts one ImageLoadTask per thumbnail. A popup layout acts as an overlay:
 * the back area and the back key first hide it if it is visible, and only otherwise finish with
 * result code 0. onDestroy empties MemoryCache.
 */
package shopping.com.talvevan.activity;
import activity.talvevan.com.talvevan.R;

import activity.talvevan.com.talvevan.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import convenientbanner.ConvenientBanner;

import java.util.ArrayList;
import java.util.List;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

import shopping.com.talvevan.image.ImageLoadTask;
import shopping.com.talvevan.image.MemoryCache;
import com.talvevan.model.ResponseCache;
import shopping.com.talvevan.model.ShareInfo;

/**
 * 溢出产品浏览界面
 */
public class MdQueryActivity extends BaseActivity implements View.OnClickListener{
	
	private LayoutInflater inflater;
	private ImageView thumbView;
	private TextView subtitleView;
	private TextView priceView;
	private TextView titleView;
	private TextView conditionView;
	private TextView descView;
	private TextView sellerView;
	private TextView timeView;
	private TextView shippingView;
	private TextView viewCountView;
	private TextView stockView;

	private RelativeLayout backLayout;
	private Intent resultIntent;
	RelativeLayout popupLayout;
	LinearLayout imageContainer;
	ConvenientBanner banner;
	List imageList;
	String itemCode = "";
	/**
	 * Holds the page transformers appended by addTransformers, in insertion order.
	 */
	private ArrayList transformers = new ArrayList();
	String cacheKey = "";
	
	/**
	 * Appends fourteen transformer instances, one per type; calling it again appends a second set.
	 */
	final void addTransformers() {
		this.transformers.add(new com.ToxicBakery.viewpager.transforms.DefaultTransformer());
		this.transformers.add(new com.ToxicBakery.viewpager.transforms.AccordionTransformer());
		this.transformers.add(new com.ToxicBakery.viewpager.transforms.BackgroundToForegroundTransformer());
		this.transformers.add(new com.ToxicBakery.viewpager.transforms.CubeInTransformer());
		this.transformers.add(new com.ToxicBakery.viewpager.transforms.CubeOutTransformer());
		this.transformers.add(new com.ToxicBakery.viewpager.transforms.DepthPageTransformer());
		this.transformers.add(new com.ToxicBakery.viewpager.transforms.FlipHorizontalTransformer());
		this.transformers.add(new com.ToxicBakery.viewpager.transforms.FlipVerticalTransformer());
		this.transformers.add(new com.ToxicBakery.viewpager.transforms.ForegroundToBackgroundTransformer());
		this.transformers.add(new com.ToxicBakery.viewpager.transforms.RotateDownTransformer());
		this.transformers.add(new com.ToxicBakery.viewpager.transforms.RotateUpTransformer());
		this.transformers.add(new com.ToxicBakery.viewpager.transforms.StackTransformer());
		this.transformers.add(new com.ToxicBakery.viewpager.transforms.ZoomInTransformer());
		this.transformers.add(new com.ToxicBakery.viewpager.transforms.ZoomOutTranformer());
	}
	
	/**
	 * 绑定控件
	 */
	public void bindViews() {
		
		resultIntent = new Intent();
		// Relies on onCreate having set AppState.appContext to this activity before bindViews is
		// called.
		inflater = LayoutInflater.from(AppState.appContext);
				
		subtitleView = (TextView) findViewById(R.id.title_query);
		subtitleView.setText(ResponseCache.homeData.getTitle());
		priceView = (TextView) findViewById(R.id.current_price);
		
		popupLayout = (RelativeLayout) findViewById(R.id.popup_layout);
		popupLayout.setOnClickListener(this);

		
		banner = (ConvenientBanner) findViewById(R.id.banner);	
		banner.setOnClickListener(this);
		
		titleView = (TextView) findViewById(R.id.text_seller_goods_info);
		titleView.setText(ResponseCache.homeData.getGoodsInfo());
		// Price and freight from homeData are both passed through CommonUtils.formatCentsToYuan
		// before display.
		priceView.setText("￥: " + CommonUtils.formatCentsToYuan(ResponseCache.homeData.getPrice()));
		
		shippingView = (TextView) findViewById(R.id.shipping_price_query);
	    shippingView.setText("运费: " + CommonUtils.formatCentsToYuan(ResponseCache.homeData.getFreight()) + "元");
		viewCountView = (TextView) findViewById(R.id.text_view_count);
		viewCountView.setText("浏览次数 " + ResponseCache.homeData.getViewCount());
		stockView = (TextView) findViewById(R.id.stock_query);
		stockView.setText(ResponseCache.homeData.getStock());
		
		conditionView = (TextView) findViewById(R.id.wares_condition);
		// Condition codes "10", "20", "30" and "40" map to brand new, ninety percent new, eighty
		// percent new and second hand; any other code leaves the layout's default text.
		if ("10".equals(ResponseCache.homeData.getCondition())) {
			conditionView.setText("全新");
		} else if ("20".equals(ResponseCache.homeData.getCondition())) {
			conditionView.setText("九成新");
		} else if ("30".equals(ResponseCache.homeData.getCondition())) {
			conditionView.setText("八成新");
		} else if ("40".equals(ResponseCache.homeData.getCondition())) {
			conditionView.setText("二手");
		}
		descView = (TextView) findViewById(R.id.product_description);
		descView.setText(ResponseCache.homeData.getGoodsInfo());
		timeView = (TextView) findViewById(R.id.launch_time);
		// Only the first 10 characters are kept, so a "yyyy-MM-dd HH:mm:ss" value shows just its
		// date part; a string shorter than 10 characters makes substring throw
		// StringIndexOutOfBoundsException.
		timeView.setText(ResponseCache.homeData.getLaunchTime().substring(0, 10));
		sellerView = (TextView) findViewById(R.id.text_user_name2);
		sellerView.setText(ResponseCache.homeData.getUserName());
		
		imageContainer = (LinearLayout) findViewById(R.id.product_img);
		// One thumbnail per ResponseCache.productList entry. Each is inflated with attachToRoot false
		// and then added explicitly, so it takes the container's layout params.
		for (int i = 0; i < ResponseCache.productList.size(); i++) {
			View layout = inflater.inflate(R.layout.product_images, imageContainer, false);
		    thumbView = (ImageView) layout.findViewById(R.id.product_picture);
		    String url = ((ShareInfo) ResponseCache.productList.get(i)).getUrl();
			thumbView.setTag(url);
			// The default logo stays visible until the load task or the branch below replaces it.
			thumbView.setImageResource(R.drawable.default_logo);
			// This tests the URL's file-name suffix. The placeholder image "bobmall_default.png" is
			// not fetched and shows the empty drawable instead.
			if (!url.endsWith("bobmall_default.png")) {
		    	new ImageLoadTask(url, thumbView, false).execute();
		    } else {
		    	thumbView.setImageResource(R.drawable.empty);
		    }
		    // Each thumbnail row gets its own CategoryClickListener bound to this activity.
		    layout.setOnClickListener(new CategoryClickListener(MdQueryActivity.this));
		    imageContainer.addView(layout);
		}
		backLayout = (RelativeLayout) findViewById(R.id.layout_back);
		backLayout.setOnClickListener(this);
		
	}
	
	/**
	 * 返回主界面或关闭弹出层
	 */
	@Override
	public void onClick(View v) {
		// A first tap on the back area closes an open popup, and only a tap with no popup showing
		// leaves the screen.
		if (v == backLayout) {
			if (popupLayout.getVisibility() == View.VISIBLE) {
				popupLayout.setVisibility(View.GONE);
			} else {
				setResult(0, resultIntent);
				finish();
			}
		} else if (v == banner || v == popupLayout){
			// Tapping the banner or the popup itself only hides the popup and never finishes.
			popupLayout.setVisibility(View.GONE);
		}
	} 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_query);
		AppState.currentActivity = this;
		AppState.appContext = this;
		bindViews();
	}
	
	@Override
	protected void onDestroy() {
		// The static image cache is emptied before the activity is torn down.
		MemoryCache.clear();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a press acts, so holding back cannot close the popup and then
		// finish in one press.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (popupLayout.getVisibility() == View.VISIBLE) {
				popupLayout.setVisibility(View.GONE);
			} else {
				setResult(0, resultIntent);
				finish();
			}
		}
		// False is returned for every key, including a handled back, and super.onKeyDown is never
		// called.
		return false;
	}
	
}
