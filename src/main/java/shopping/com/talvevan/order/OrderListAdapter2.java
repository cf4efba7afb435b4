/*
 * List adapter that renders each OrderDetail in items as one row. getView reuses a ViewHolder kept
 * in the row's tag, shows the order id, and maps the status code from getCreateTime to a status
 * text and to which action buttons appear. It then fills a nested ListView with the order's
 * getCouponList through a new ProductAdapter and resizes it with CommonUtils.fixListViewHeight.
 * The right button gets an OrderButtonListener and the left an OrderActionClickListener, both
 * bound to the row position.
 */
package shopping.com.talvevan.order;
import activity.talvevan.com.talvevan.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

import java.util.List;

import shopping.com.talvevan.model.OrderDetail;

/**
 * Adapter for the order list; each row shows an order's products and its status actions.
 */
public class OrderListAdapter2 extends BaseAdapter {
		
	private Context context;
	private String mode;
	
	/**
	 * Package-private so that listeners in this package can read the clicked order by position.
	 */
	List items;
	private ProductAdapter innerAdapter;

    public OrderListAdapter2(Context context, List items, String mode) {
        super();
        this.context = context;
        this.items = items;
        this.mode = mode;
    }

	@Override
	public int getCount() {
		// A null list counts as empty rather than failing.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * subItems and innerAdapter are overwritten on every getView call, so they only hold the row
	 * bound last.
	 */
	private List subItems;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

	    final ViewHolder holder;
        if (convertView == null) {
	         convertView = LayoutInflater.from(context).inflate(R.layout.order_info, null);
	         holder = new ViewHolder(this);
	         holder.titleView = (TextView) convertView.findViewById(R.id.txt_member_order_num_info);
	         holder.leftButton = (Button) convertView.findViewById(R.id.button_member_order_send);
	         holder.rightButton = (Button) convertView.findViewById(R.id.button_member_order_cancel);
	         holder.subtitleView = (TextView) convertView.findViewById(R.id.text_status_info);
	         holder.listView = (ListView) convertView.findViewById(R.id.second_listView);
	         holder.container = (LinearLayout) convertView.findViewById(R.id.member_order_product_list_item);
	         convertView.setTag(holder);
	      } else {
	         holder = (ViewHolder) convertView.getTag();
	      }
        
        holder.titleView.setText(((OrderDetail) items.get(position)).getOrderId());
        // 10：待付款；20：待发货；30：已发货；40：已收货；90：订单已取消；91：卖家已退款
	    if (((OrderDetail) items.get(position)).getCreateTime().equals("10")) {
	    	// Every branch sets both buttons' visibility because a recycled row still carries the
	    	// previous order's state.
	    	holder.subtitleView.setText("等待买家付款");
        	holder.leftButton.setText("我要付款");
        	holder.rightButton.setText("取消交易");
        	holder.leftButton.setVisibility(View.VISIBLE);
    	    holder.rightButton.setVisibility(View.VISIBLE);
	    } else if (((OrderDetail) items.get(position)).getCreateTime().equals("20")) {
	    	holder.subtitleView.setText("等待卖家发货");
	    	holder.leftButton.setVisibility(View.GONE);
    	    holder.rightButton.setVisibility(View.GONE);
	    } else if (((OrderDetail) items.get(position)).getCreateTime().equals("30")) {
	    	holder.subtitleView.setText("卖家已发货");
	    	holder.leftButton.setVisibility(View.GONE);
        	// For status "30" the right button reads view details, and OrderButtonListener starts
        	// QueryDeliveryTask for it.
        	holder.rightButton.setText("查看详情");
        	holder.rightButton.setVisibility(View.VISIBLE);
	    } else if (((OrderDetail) items.get(position)).getCreateTime().equals("40")) {
	    	holder.subtitleView.setText("买家已收货");
	    	holder.leftButton.setVisibility(View.GONE);
    	    holder.rightButton.setVisibility(View.GONE);
	    } else if (((OrderDetail) items.get(position)).getCreateTime().equals("90")) {
	    	holder.subtitleView.setText("商品订单已取消");
	    	holder.leftButton.setVisibility(View.GONE);
    	    holder.rightButton.setVisibility(View.GONE);
	    } else if (((OrderDetail) items.get(position)).getCreateTime().equals("91")) {
	    	holder.subtitleView.setText("卖家已退款");
	    	holder.leftButton.setVisibility(View.GONE);
    	    holder.rightButton.setVisibility(View.GONE);
	    } else {
	    	// Unknown status codes show a no-record text with both buttons hidden.
	    	holder.subtitleView.setText("暂无记录");
	    	holder.leftButton.setVisibility(View.GONE);
    	    holder.rightButton.setVisibility(View.GONE);
	    }
        	        
        subItems = ((OrderDetail) items.get(position)).getCouponList();
	    // Each bind builds a fresh ProductAdapter from AppState.appContext rather than the
	    // adapter's own context.
	    innerAdapter = new ProductAdapter(AppState.appContext, subItems, "");
		innerAdapter.notifyDataSetChanged();
		holder.listView.setAdapter(innerAdapter);
		// The nested list's height is fixed after its adapter is set, each time the row is bound.
		CommonUtils.fixListViewHeight(holder.listView);
		
		// Listeners are replaced on every bind so that a recycled row's buttons act on its current
		// position, not an old one.
		holder.rightButton.setOnClickListener(new OrderButtonListener(OrderListAdapter2.this, position));
		holder.leftButton.setOnClickListener(new OrderActionClickListener(OrderListAdapter2.this, position));
		
		return convertView;
		
	}
	
	
}
