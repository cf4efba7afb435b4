/*
 * Lists sold-goods orders filtered by the shared GlobalInfo.orderStatus code. Six radio buttons
 * map to one code each ("40" all, "10" pending, "20" shipped, "30" done, "90" cancelled, "31"
 * return requested). A tap stores the code, checks only that button, resets orderItems and sends
 * message 1002, the order load, to McTypeHandler. Pull-down refresh also resets the list before
 * 1002, while pull-up sends 1002 and keeps it. initViews restores the checked button from the
 * stored code, so the filter carries over when the page is reopened.
 */
package shopping.com.talvevan.activity;
import activity.talvevan.com.talvevan.R;

import activity.talvevan.com.talvevan.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.core.CommonUtils;
import com.talvevan.utils.GlobalInfo;
import com.talvevan.view.FooterRefreshListener;
import com.talvevan.view.HeaderRefreshListener;
import com.talvevan.view.PullToRefreshView2;

import java.util.ArrayList;
import java.util.List;

import shopping.com.talvevan.order.OrderAdapter;

/** 卖出的商品页面 */
public class ShoppingMcTypeActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout backLayout;//返回按钮
	PullToRefreshView2 refreshView;
	ListView orderList;//订单列表
	private TextView searchText;//搜索按钮
    private RadioButton radioAll,//全部
					radioPending,//待确认
					radioShipped,//已发货
					radioCompleted,//已完成
					radioCancelled,//已取消
					radioRefund;//申请退货
    private Intent intent;//意图
	LinearLayout emptyLayout;
	private ImageView emptyIcon;//列表为空图标
	TextView emptyText;//列表为空提示
	private Button emptyButton;//列表为空时的按钮
	OrderAdapter orderAdapter;
	List orderItems=new ArrayList();//订单列表项
	int pageNumber=1,loadedPages=0;
	/**
	 * Created in the constructor so it exists before initViews sends the first 1002.
	 */
	Handler refreshHandler;	
	public ShoppingMcTypeActivity(){
		refreshHandler=new McTypeHandler(this);
	}
	/** 初始化页面即对应控件 */
	public void initViews() {
		/** 获取页面跳转意图 */
		intent=new Intent();
		intent=getIntent();//获取传递的意图
		backLayout=(RelativeLayout)findViewById(R.id.back_layout);//返回按钮
		backLayout.setOnClickListener(this);
		setTitleText("卖出的商品");
		refreshView=(PullToRefreshView2)findViewById(R.id.main_pull_refresh_view);
		refreshView.setOnFooterRefreshListener(new FooterRefreshListener() {
            // Loading more keeps the current orderItems.
            public void onFooterRefresh(PullToRefreshView2 view) {
            	refreshHandler.sendEmptyMessage(1002);
            }
        });
        refreshView.setOnHeaderRefreshListener(new HeaderRefreshListener() {
            public void onHeaderRefresh(PullToRefreshView2 view) {
            	// Pull-down swaps in an empty list before the same 1002 load.
            	orderItems=new ArrayList();
            	refreshHandler.sendEmptyMessage(1002);
            }
        });
		
		orderList=(ListView)findViewById(R.id.listView);
		searchText=(TextView)findViewById(R.id.search_text);
		searchText.setOnClickListener(this);
		radioAll=(RadioButton)findViewById(R.id.seller_all_rb);
		radioAll.setOnClickListener(this);
		radioPending=(RadioButton)findViewById(R.id.seller_checked_rb);
		radioPending.setOnClickListener(this);
		radioShipped=(RadioButton)findViewById(R.id.seller_shipped_rb);
		radioShipped.setOnClickListener(this);
		radioCompleted=(RadioButton)findViewById(R.id.seller_done_rb);
		radioCompleted.setOnClickListener(this);
		radioCancelled=(RadioButton)findViewById(R.id.seller_conceled_rb);
		radioCancelled.setOnClickListener(this);
		radioRefund=(RadioButton)findViewById(R.id.seller_refund_rb);
		radioRefund.setOnClickListener(this);
		//根据订单状态设置选中项
		if(GlobalInfo.orderStatus.equals("40")){			
			radioAll.setChecked(true);
		    radioPending.setChecked(false);
		    radioShipped.setChecked(false);
		    radioCompleted.setChecked(false);
		    radioCancelled.setChecked(false);
		    radioRefund.setChecked(false);
		}else if(GlobalInfo.orderStatus.equals("10")){//待确认
			radioAll.setChecked(false);
		    radioPending.setChecked(true);
		    radioShipped.setChecked(false);
		    radioCompleted.setChecked(false);
		    radioCancelled.setChecked(false);
		    radioRefund.setChecked(false);
		}else if(GlobalInfo.orderStatus.equals("20")){//已发货
			radioAll.setChecked(false);
		    radioPending.setChecked(false);
		    radioShipped.setChecked(true);
		    radioCompleted.setChecked(false);
		    radioCancelled.setChecked(false);
		    radioRefund.setChecked(false);
		}else if(GlobalInfo.orderStatus.equals("30")){//已完成
			radioAll.setChecked(false);
		    radioPending.setChecked(false);
		    radioShipped.setChecked(false);
		    radioCompleted.setChecked(true);
		    radioCancelled.setChecked(false);
		    radioRefund.setChecked(false);
		}else if(GlobalInfo.orderStatus.equals("90")){//已取消
			radioAll.setChecked(false);
		    radioPending.setChecked(false);
		    radioShipped.setChecked(false);
		    radioCompleted.setChecked(false);
		    radioCancelled.setChecked(true);
		    radioRefund.setChecked(false);
		}else if(GlobalInfo.orderStatus.equals("31")){//申请退货
			radioAll.setChecked(false);
		    radioPending.setChecked(false);
		    radioShipped.setChecked(false);
		    radioCompleted.setChecked(false);
		    radioCancelled.setChecked(false);
		    radioRefund.setChecked(true);
		}
		/** 加载空列表布局*/
		emptyLayout=(LinearLayout)findViewById(R.id.index_empty_layout);//空列表布局
		emptyIcon=(ImageView)findViewById(R.id.memo_img);
		emptyIcon.setImageResource(R.drawable.bag_empty);
		emptyText=(TextView)findViewById(R.id.tipTextView);
		emptyText.setText("没有交易成功的商品");
		emptyButton=(Button)findViewById(R.id.empty_button);
		emptyButton.setVisibility(View.GONE);
		// The first load is sent only after all views are bound.
		refreshHandler.sendEmptyMessage(1002);//加载订单数据
	}

	@Override
	public void onClick(View v) {
		if(!CommonUtils.isClickAllowed()) {return;}//点击过快时不处理
		if(v==backLayout){//返回按钮
			finish();
			CommonUtils.playExitAnimation();
			CommonUtils.onPageExit();
		}else if(v==searchText){//查找
			// Search opens ShoppingMcActivity with the intent this page received, under request
			// code 0.
			intent.setClass(GlobalInfo.currentContext, ShoppingMcActivity.class);
			startActivityForResult(intent, 0);
			CommonUtils.playEnterAnimation();
		}else if(v==radioAll){//所有
			// Each filter branch follows one pattern: store the code in the shared
			// GlobalInfo.orderStatus, start a new empty orderItems, check only this button, then
			// send 1002.
			GlobalInfo.orderStatus="40";
			orderItems=new ArrayList();
			radioAll.setChecked(true);
		    radioPending.setChecked(false);
		    radioShipped.setChecked(false);
		    radioCompleted.setChecked(false);
		    radioCancelled.setChecked(false);
		    radioRefund.setChecked(false);
		    refreshHandler.sendEmptyMessage(1002);
		}else if(v==radioPending){//待确认
			GlobalInfo.orderStatus="10";
			orderItems=new ArrayList();
			radioAll.setChecked(false);
		    radioPending.setChecked(true);
		    radioShipped.setChecked(false);
		    radioCompleted.setChecked(false);
		    radioCancelled.setChecked(false);
		    radioRefund.setChecked(false);
		    refreshHandler.sendEmptyMessage(1002);
		}else if(v==radioShipped){//已发货
			GlobalInfo.orderStatus="20";
			radioAll.setChecked(false);
		    radioPending.setChecked(false);
		    radioShipped.setChecked(true);
		    radioCompleted.setChecked(false);
		    radioCancelled.setChecked(false);
		    radioRefund.setChecked(false);
		    orderItems=new ArrayList();
		    refreshHandler.sendEmptyMessage(1002);
		}else if(v==radioCompleted){//已完成
			GlobalInfo.orderStatus="30";
			orderItems=new ArrayList();
			radioAll.setChecked(false);
		    radioPending.setChecked(false);
		    radioShipped.setChecked(false);
		    radioCompleted.setChecked(true);
		    radioCancelled.setChecked(false);
		    radioRefund.setChecked(false);
		    refreshHandler.sendEmptyMessage(1002);
		}else if(v==radioCancelled){//已撤单
			orderItems=new ArrayList();
			GlobalInfo.orderStatus="90";
			radioAll.setChecked(false);
		    radioPending.setChecked(false);
		    radioShipped.setChecked(false);
		    radioCompleted.setChecked(false);
		    radioCancelled.setChecked(true);
		    radioRefund.setChecked(false);
		    refreshHandler.sendEmptyMessage(1002);
		}else if(v==radioRefund){
			orderItems=new ArrayList();
			GlobalInfo.orderStatus="31";
			radioAll.setChecked(false);
		    radioPending.setChecked(false);
		    radioShipped.setChecked(false);
		    radioCompleted.setChecked(false);
		    radioCancelled.setChecked(false);
		    radioRefund.setChecked(true);
		    refreshHandler.sendEmptyMessage(1002);
		}	
	}
 
    /** 创建页面时回调 */
    @Override 
    protected void onCreate(Bundle savedInstanceState) { 
    	super.onCreate(savedInstanceState); 
		setContentView(R.layout.shopping_mc_type); 
    	GlobalInfo.currentContext=this;
        GlobalInfo.currentActivity=this;
        GlobalInfo.activityList.add(this);
        // Registers the page name "ShoppingMcActivity", the same name as the search page opened
        // from here.
        GlobalInfo.currentPageName="ShoppingMcActivity";
        initViews();
    }
    
	@Override
	protected void onDestroy() {
		super.onDestroy(); 
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event acts; false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			CommonUtils.playExitAnimation();
			CommonUtils.onPageExit();
		}
		return false;
	}
 
    /** 重新启动时 调用 */
    @Override
    protected void onRestart() {
        // Pages opened from here repoint the globals, so they are set back on return.
        super.onRestart();
        GlobalInfo.currentActivity=this;
        GlobalInfo.currentContext=this;
    }
	    
}
