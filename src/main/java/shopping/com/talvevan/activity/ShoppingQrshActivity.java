/*
 * ResponseCache.orderDetail must be set before this screen is created, because initViews reads it
 * for nearly every view. initViews fills text views from its getters and hides the tracking row
 * when there is no pay time. It also starts OrderDetailTask with the getCouponList value and a
 * TotalPriceHandler that receives the task's messages. The confirm view sends ReceiveOrderTask for
 * the same value. Back paths return result code 0 with the received intent and finish.
 */
package shopping.com.talvevan.activity;
import activity.talvevan.com.talvevan.R;

import activity.talvevan.com.talvevan.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import shopping.com.talvevan.image.MemoryCache;
import com.talvevan.model.ResponseCache;
import shopping.com.talvevan.model.OrderDetail;
import shopping.com.talvevan.order.OrderListAdapter;
import shopping.com.talvevan.task.OrderDetailTask;
import shopping.com.talvevan.task.ReceiveOrderTask;

import java.util.List;

/**
 * Order detail screen filled from ResponseCache.orderDetail, with a button that sends a receive-order
 * request for that order.
 */
public class ShoppingQrshActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout backLayout;
	private LinearLayout trackingLayout;
	private TextView titleView;
	private TextView orderNumberView;
	private TextView orderTimeView;
	private TextView receiverView;
	
	private TextView addressView;
	private TextView statusView;
			
	TextView expressView;
	TextView confirmButton;	
	private TextView orderIdView;
	
	TextView remarkView;
	
	ListView goodsList;
		
	private Intent intent;

	List items;
	OrderDetail orderData;
	
	OrderListAdapter adapter;
	
	String orderNo = "";
		
	
	public void initViews() {
		// 初始化类容器
		intent = new Intent();
		intent = this.getIntent();
		
		backLayout = (RelativeLayout)findViewById(R.id.head_back);
		backLayout.setOnClickListener(this);
		trackingLayout = (LinearLayout)findViewById(R.id.item_tracking_layout);
		// An empty or null pay time hides the tracking row. The "".equals test runs first and
		// returns false for null, so a null pay time reaches the == null test without an
		// exception.
		if("".equals(ResponseCache.orderDetail.getPayTime()) || ResponseCache.orderDetail.getPayTime() == null){
			trackingLayout.setVisibility(LinearLayout.GONE);
		} else {
			trackingLayout.setVisibility(LinearLayout.VISIBLE);
		}		
				
		titleView = (TextView)findViewById(R.id.head_title);
		titleView.setText("订单详情");
		orderNumberView = (TextView)findViewById(R.id.item_number_text);
		orderNumberView.setText(ResponseCache.orderDetail.getOrderId());		
		orderTimeView = (TextView)findViewById(R.id.item_time_text);
		orderTimeView.setText(ResponseCache.orderDetail.getCreateTime());
		
		receiverView = (TextView)findViewById(R.id.recyler_name_text);
		// The widget named for the receiver shows the tracking number, and the address widget
		// below shows the remark.
		receiverView.setText(ResponseCache.orderDetail.getTrackingNo());
								
		addressView = (TextView)findViewById(R.id.recyler_address_text);
		addressView.setText(ResponseCache.orderDetail.getRemark());
		
		statusView = (TextView)findViewById(R.id.item_state_text);
		statusView.setText(ResponseCache.orderDetail.getPayTime());
		
		expressView = (TextView)findViewById(R.id.item_express_text);
		
		confirmButton = (TextView)findViewById(R.id.order_button5);
		confirmButton.setOnClickListener(this);
		
		goodsList = (ListView)findViewById(R.id.item_result_list);
				
		orderIdView = (TextView)findViewById(R.id.order_id_text);
		remarkView = (TextView)findViewById(R.id.order_remark_text2);
		
		orderIdView.setText(ResponseCache.orderDetail.getCouponList());
		
		// The handler field is set by its initializer during construction, before onCreate calls
		// initViews, so the task gets a non-null handler even though the field is declared further
		// down.
		new OrderDetailTask(ResponseCache.orderDetail.getCouponList(),"",handler).execute();
		
	}
	
	private Handler handler = new TotalPriceHandler(this);

	@Override
	public void onClick(View view) {
		if (CommonUtils.allowClick()) {

			if (view == backLayout) {
				setResult(0, intent);
				finish();
			} else if(view == confirmButton) {
				// The same getCouponList value identifies the order here as in initViews.
				new ReceiveOrderTask(ResponseCache.orderDetail.getCouponList(),
						"40","01").execute();
			} 
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化画面、变量等		
		setContentView(R.layout.shopping_qrsh);
		AppState.appContext = this;
		AppState.currentActivity = this;
		AppState.recentItems.add(this);
		// 初始化界面控件
		initViews();
	}

	@Override
	protected void onDestroy() {
		MemoryCache.clear();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 检测到手机返回键被按下时，结束本画面
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			// Only the first press, with repeat count zero, finishes the screen. Returning false
			// for every key reports the event as not consumed.
			setResult(0, intent);
			finish();
		}
		return false;
	}
}
