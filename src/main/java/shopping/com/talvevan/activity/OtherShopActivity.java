/*
 * Shop page for the shop in GlobalInfo.shopId, with a scrolling header of shop details above a
 * product grid or list. It has two pairs of tab radios, one in the title and one in the content,
 * which are kept in step. A sort bar offers default, price and sales, and the view refreshes by
 * pulling from its header and footer. Each tab or sort tap updates filterType, sortType and
 * dataList, then sends message 1002 to OtherShopHandler, which holds this activity. Scrolling past
 * the content bar shows the sticky copy of it and makes the title bar opaque.
 */
package shopping.com.talvevan.activity;

import activity.talvevan.com.talvevan.BaseActivity;
import activity.talvevan.com.talvevan.R;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.core.CommonUtils;
import com.talvevan.utils.GlobalInfo;
import com.talvevan.view.MyScrollView;
import com.talvevan.view.NoScrollGridView;
import com.talvevan.view.OnScrollListener;
import com.talvevan.view.PullToRefreshView2;
import shopping.com.talvevan.model.ShopInfo;
import shopping.com.talvevan.task.QueryShopTask;

import java.util.ArrayList;
import java.util.List;

public class OtherShopActivity extends BaseActivity implements
		View.OnClickListener, OnScrollListener {

	private RelativeLayout backLayout;

	private LinearLayout defaultPanel; // activity_other_shop_default
	private LinearLayout otherPanel; // activity_other_shop_other

	private RelativeLayout titleBar;
	private Drawable titleBackground;

	private LinearLayout contentLayout;
	private LinearLayout stickyLayout;

	
	private RadioButton radioAllType;  
	private RadioButton radioOtherType; 

	RadioButton radioDefault;
	RadioButton radioSecondary;
	
	private ImageView imageAllType;  // image_arrow_alltype
	private ImageView imageOtherType; // image_arrow_othertype

	
	private ImageView imageArrowAll;
	private ImageView imageArrowOther;
	
	TextView saleCountView;
	TextView fansCountView;
	
	TextView pageTitleView;
	TextView titleText;
	TextView titleView;
	ImageView imageFilter;
	
	/**
	 * "10" while the all-type tab is chosen, "20" for the other tab.
	 */
	private String filterType = "10";

	private LinearLayout priceSortLayout; // 价格排序
	private LinearLayout salesSortLayout; // 销量排序
	private ImageView priceArrow;
	private ImageView salesArrow; 
	
	private TextView sortDefaultView; // 默认
	private TextView sortPriceView; // 价格
	private TextView sortSalesView; // 销量
	
	
	/**
	 * Each flag flips on every tap of its sort. For price, the first tap gives "20" with an up
	 * arrow, then "21" with a down arrow, and so on. Choosing another sort does not reset these
	 * flags, so the direction carries on from the last tap.
	 */
	boolean priceAscending = false;
	boolean salesAscending = false;

	// 排序方式
	String sortType = "10";

	// 列表
	public ListView listView;

	/**
	 * 店铺信息
	 */
	ShopInfo shopInfo;
	shopping.com.talvevan.order.ProductGridAdapter listAdapter;
	Intent intent;

	PullToRefreshView2 refreshView;
	/**
	 * Replaced with a new empty list on every tab or sort tap before message 1002 is sent.
	 */
	List dataList = new ArrayList();

	/**
	 * pageIndex and pageSize belong to this screen and are separate from the GlobalInfo fields of
	 * the same name.
	 */
	int pageIndex = 0;

	int pageSize = 1;

	/**
	 * Receives message 1000 with the shop data and 1002 after each tab or sort change.
	 */
	Handler handler = new OtherShopHandler(
			OtherShopActivity.this);

	NoScrollGridView gridView;

	private MyScrollView scrollView;
	/**
	 * Last position reported by onScroll. Tab and sort taps scroll back to it.
	 */
	private int scrollY = 0;

	
	OtherShopSortHelper sortHelper;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_shop);
		// Unlike DpZxActivity, this screen does not add itself to GlobalInfo.activities.
		GlobalInfo.activity = OtherShopActivity.this;
		GlobalInfo.context = OtherShopActivity.this;
		
		this.initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Stored again on resume because other screens overwrite these shared fields.
		GlobalInfo.context = OtherShopActivity.this;
		GlobalInfo.activity = OtherShopActivity.this;
	}

	public void initViews() {

		intent = new Intent();
		
		refreshView = (PullToRefreshView2) this.findViewById(R.id.main_pull_refresh_view);

		
		titleView = (TextView) this.findViewById(R.id.other_shop_title_name_txt);
		pageTitleView = (TextView) this.findViewById(R.id.other_shop_name_txt);
		saleCountView = (TextView) this.findViewById(R.id.other_shop_sale_count_txt);
		fansCountView = (TextView) this.findViewById(R.id.other_shop_fans_count_txt);
		  
		
		backLayout = (RelativeLayout) this.findViewById(R.id.nav_back_layout);
		backLayout.setOnClickListener(this);
		
		// 拆分面板
		defaultPanel = (LinearLayout) this.findViewById(R.id.activity_other_shop_default);
		otherPanel = (LinearLayout) this.findViewById(R.id.activity_other_shop_other);

		titleBar = (RelativeLayout) this.findViewById(R.id.activity_main_title_layout);
		
		titleText = (TextView) this.findViewById(R.id.nav_title_text);

		imageArrowAll = (ImageView) this.findViewById(R.id.image_arrow_all);
		imageArrowOther = (ImageView) this.findViewById(R.id.image_arrow_other);

		imageFilter = (ImageView) this.findViewById(R.id.title_filter_image);
		
		// The title radios (radioDefault, radioSecondary) and the content radios (radioAllType,
		// radioOtherType) form two pairs. onClick handles both members of a pair the same way and
		// checks the matching radio in the other pair.
		radioDefault = (RadioButton) this.findViewById(R.id.radio_all_title);
		radioDefault.setOnClickListener(this);
		radioSecondary = (RadioButton) this.findViewById(R.id.radio_other_title);
		radioSecondary.setOnClickListener(this);
		
		// Copy of the tab and sort bar that onScroll shows once contentLayout scrolls out of
		// reach.
		stickyLayout = (LinearLayout) this.findViewById(R.id.sticky_linearlayout);
		
		// 全部类型
		imageAllType = (ImageView) this.findViewById(R.id.image_arrow_alltype);
		radioAllType = (RadioButton) this.findViewById(R.id.radio_all_type);
		radioAllType.setOnClickListener(this);
		
		// 其他类型
		imageOtherType = (ImageView) this.findViewById(R.id.image_arrow_othertype);
		radioOtherType = (RadioButton) this.findViewById(R.id.radio_other_type);
		radioOtherType.setOnClickListener(this);
		
		

		sortPriceView = (TextView) this.findViewById(R.id.price_default_sort);
		sortSalesView = (TextView) this.findViewById(R.id.price_sales_sort);
		
		
		sortDefaultView = (TextView) this.findViewById(R.id.price_sort);
		sortDefaultView.setOnClickListener(this);
		
		priceSortLayout = (LinearLayout) this.findViewById(R.id.price_sort_layout);
		priceSortLayout.setOnClickListener(this);		
		
		salesSortLayout = (LinearLayout) this.findViewById(R.id.price_sales_layout);
		salesSortLayout.setOnClickListener(this);
		
		priceArrow = (ImageView) this.findViewById(R.id.price_arrow_image);		
		salesArrow = (ImageView) this.findViewById(R.id.price_arrow_sales_image);
		

		listView = (ListView) this.findViewById(R.id.other_shop_listview);
		
		scrollView = (MyScrollView) this.findViewById(R.id.pull_scrollview);
		contentLayout = (LinearLayout) this
				.findViewById(R.id.activity_other_shop_content_layout);

		scrollView.setOnScrollListener(this);

		gridView = (NoScrollGridView) this.findViewById(R.id.other_shop_grid);
		// A gray selector marks the pressed grid item.
		gridView.setSelector(new ColorDrawable(Color.GRAY));
		
		// Item listeners for the grid and the list are built with this activity.
		gridView.setOnItemClickListener(new OtherShopGridClickListener(this));

		// 上拉加载
		refreshView.setOnFooterRefreshListener(new OtherShopFooterRefreshListener(this));

		// 下拉刷新
		refreshView.setOnHeaderRefreshListener(new OtherShopHeaderRefreshListener(this));
		// Called after both the footer and header listeners are set.
		refreshView.initRefresh();

		// The first panel shown follows whichever title radio the layout checks.
		if (radioDefault.isChecked()) {
			defaultPanel.setVisibility(View.VISIBLE);
			otherPanel.setVisibility(View.GONE);
		} else {
			defaultPanel.setVisibility(View.GONE);
			otherPanel.setVisibility(View.VISIBLE);
		}
		
		// 加载店铺数据
		if (shopInfo != null)
		{
			// Message 1000 hands the shopInfo already held straight to the handler instead of
			// querying again.
			Message msg=new Message();
			msg.what=1000;
			msg.obj=shopInfo;
			handler.sendMessage(msg);
		}else{
			// When called from onCreate, shopInfo is still null, so this branch always runs there
			// and queries GlobalInfo.shopId.
			new QueryShopTask(handler,GlobalInfo.shopId,false, true).execute();	
		}
		
		listView
		.setOnItemClickListener(new OtherShopListClickListener(this));
		
		titleBackground = titleBar.getBackground();
		// The title bar starts transparent with its text hidden; onScroll sets the alpha to 255
		// once the content bar is passed.
		titleBackground.setAlpha(0);
		titleText.setVisibility(View.INVISIBLE);
		
	}
	
	@Override
	public void onClick(View view) {
		if (CommonUtils.canClick()) {
			if (view == backLayout) {
				// Back closes only this screen. DpZxActivity instead returns to BbmFirstActivity.
				this.finish();
				CommonUtils.playExitAnimation();
			} else if (view == radioAllType || view == radioDefault) {
				
				// Switching to the all tab keeps the current sortType and sort arrows as they are.
				filterType = "10";
				
				dataList = new ArrayList();
				
				imageArrowAll.setVisibility(View.VISIBLE);
				imageAllType.setVisibility(View.VISIBLE);
				
				imageArrowOther.setVisibility(View.GONE);
				imageOtherType.setVisibility(View.GONE);   
				
				radioSecondary.setChecked(false);
				radioDefault.setChecked(true);
				
				radioAllType.setChecked(true);
				radioOtherType.setChecked(false);
				
				defaultPanel.setVisibility(View.VISIBLE);
				otherPanel.setVisibility(View.GONE);
				
				scrollView.smoothScrollTo(0, scrollY);
				
				// Sent after filterType, sortType and dataList are updated, so the handler sees
				// the new values.
				handler.sendEmptyMessage(1002);
				
			} else if (view == radioOtherType || view == radioSecondary) {
				filterType = "20";
				
				// Switching to the other tab resets sorting to default, with both arrows neutral.
				// It does not reset priceAscending or salesAscending.
				sortType = "10";  
				sortDefaultView.setTextColor(Color.RED);
				sortPriceView.setTextColor(Color.BLACK);
				sortSalesView.setTextColor(Color.BLACK);
				priceArrow.setImageResource(R.drawable.pull_arrow);
				salesArrow.setImageResource(R.drawable.pull_arrow);
				
				
				dataList = new ArrayList();

				imageArrowAll.setVisibility(View.GONE);
				imageAllType.setVisibility(View.GONE);
				
				imageArrowOther.setVisibility(View.VISIBLE);
				imageOtherType.setVisibility(View.VISIBLE);

				radioSecondary.setChecked(true);
				radioDefault.setChecked(false);
				
				radioAllType.setChecked(false);
				radioOtherType.setChecked(true);
				
				defaultPanel.setVisibility(View.GONE);
				otherPanel.setVisibility(View.VISIBLE);
				
				scrollView.smoothScrollTo(0, scrollY);
				
				handler.sendEmptyMessage(1002);
			} else if (view == sortDefaultView) {
				// 默认
				sortType = "10";  
				sortDefaultView.setTextColor(Color.RED);
				sortPriceView.setTextColor(Color.BLACK);
				sortSalesView.setTextColor(Color.BLACK);
				priceArrow.setImageResource(R.drawable.pull_arrow);
				salesArrow.setImageResource(R.drawable.pull_arrow);
				
				dataList = new ArrayList();
				
				scrollView.smoothScrollTo(0, scrollY);
				
				handler.sendEmptyMessage(1002);

			} else if (view == priceSortLayout) {
				// 价格
				sortDefaultView.setTextColor(Color.BLACK);
				sortPriceView.setTextColor(Color.RED);
				sortSalesView.setTextColor(Color.BLACK);
				salesArrow.setImageResource(R.drawable.pull_arrow);
				
				dataList = new ArrayList();
				
				
				
				scrollView.smoothScrollTo(0, scrollY);
				
				// Checks the flag before flipping it: false gives "20" with an up arrow, true
				// gives "21" with a down arrow.
				if (priceAscending) {
					sortType = "21";
					priceArrow.setImageResource(R.drawable.down_arrow);
					priceAscending = false;
				} else {
					sortType = "20";
					priceArrow.setImageResource(R.drawable.up_arrow);
					priceAscending = true;
				}
				
				handler.sendEmptyMessage(1002);
				
			} else if (view == salesSortLayout) {
				// 销量
				sortDefaultView.setTextColor(Color.BLACK);
				sortPriceView.setTextColor(Color.BLACK);
				sortSalesView.setTextColor(Color.RED);
				priceArrow.setImageResource(R.drawable.pull_arrow);
				
				dataList = new ArrayList();
				  
				
				scrollView.smoothScrollTo(0, scrollY);
				
				// Same pattern as price: false gives "30" with an up arrow, true gives "31" with a
				// down arrow.
				if (salesAscending) {
					sortType = "31";
					salesArrow.setImageResource(R.drawable.down_arrow);
					salesAscending = false;
				} else {
					sortType = "30";
					salesArrow.setImageResource(R.drawable.up_arrow);
					salesAscending = true;
				}
				
				handler.sendEmptyMessage(1002);
				
			}
		}
	}

	@Override
	public void onScroll(int scrollY) {
		
		// Saved so tab and sort taps can scroll back to this position.
		this.scrollY = scrollY;
		
		// 上滑
		if (scrollY >= (contentLayout.getTop() - contentLayout.getHeight())) {
			// The threshold is the content bar's top minus its height. For example, with top 600
			// and height 100, any scrollY of 500 or more shows the sticky bar and the opaque
			// title. The else branch then runs only below 500, since the equal case is taken by
			// this branch.
			stickyLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.INVISIBLE);

			titleText.setVisibility(View.VISIBLE);
			titleBackground.setAlpha(255);
			
		} else if (scrollY <= (contentLayout.getTop() - contentLayout
				.getHeight())) {
			// 下滑
			stickyLayout.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);

			// Reads the background again before making it transparent once more.
			titleBackground = titleBar.getBackground();
			titleBackground.setAlpha(0);
			titleText.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			// Acts only on the first back key-down and returns false in every case.
			this.finish();
			CommonUtils.playExitAnimation();
		}
		return false;
	}

}
