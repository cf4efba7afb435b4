/*
 * Binds OrderDetail items to order rows. Each row shows the order id, a status label, up to two
 * action buttons chosen from the status code, and a nested list of the order's products. The
 * status code is read from getCreateTime, and the click listeners read it again at click time, so
 * the labels here and the actions in OrderPrimaryClickListener must stay in step. Each bind
 * creates a new ProductSummaryAdapter for the nested list and keeps it in the subItems and
 * subAdapter fields, which therefore hold only the last bound row.
 */
package shopping.com.talvevan.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import shopping.com.talvevan.model.OrderDetail;

public class OrderAdapter extends BaseAdapter{
	private Context context;
	private String listType; 
	
	/**
	 * Package-visible so the order click listeners can read the clicked order. A null list gives a
	 * count of zero.
	 */
	List items;
	private List subItems;
	private ProductSummaryAdapter subAdapter; 
	
	public OrderAdapter(Context context, List items, String listType) {
		this.context = context;
		this.items = items;
		this.listType = listType;
	}

	public int getCount() {
		return items == null ? 0 : items.size();
	}
	
	public Object getItem(int position) {
		return items.get(position);
	}
	
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {  
		OrderHolder holder;
        if (convertView == null) { 
        	convertView = LayoutInflater.from(context).inflate(2130968736, null);
        	holder = new OrderHolder(this);
        	holder.orderIdView = (TextView) convertView.findViewById(2131559166);
        	holder.statusView = (TextView) convertView.findViewById(2131559106);
        	holder.primaryButton = (Button) convertView.findViewById(2131559118);
        	holder.secondaryButton = (Button) convertView.findViewById(2131559167);
        	holder.subList = (ListView) convertView.findViewById(2131559104);
        	holder.actionLayout = (LinearLayout) convertView.findViewById(2131559165);  
        	
        	convertView.setTag(holder);
        } else {
        	holder = (OrderHolder) convertView.getTag();
        }
        
        holder.orderIdView.setText(((OrderDetail)items.get(position)).getOrderId());
        
        // order status codes decide the label and which action buttons are offered
        if (((OrderDetail)items.get(position)).getCreateTime().equals("10")) {	
        	// Status "10" (awaiting payment) offers only the primary button, labelled as
        	// cancelling the deal. Status "20" (paid) offers confirm-shipment as the primary
        	// button and cancel-order as the secondary button.
        	holder.statusView.setText("等待买家付款");
        	holder.primaryButton.setText("取消交易");
        	// Each branch sets every button's visibility, because a recycled row may still show
        	// the buttons of the order it held before.
        	holder.primaryButton.setVisibility(View.VISIBLE);        	
        	holder.secondaryButton.setVisibility(View.GONE);        	
        } else if (((OrderDetail)items.get(position)).getCreateTime().equals("20")) {	
        	holder.statusView.setText("买家已付款");
        	holder.primaryButton.setText("确认发货");
        	holder.primaryButton.setVisibility(View.VISIBLE);
        	holder.secondaryButton.setText("取消订单");
        	holder.secondaryButton.setVisibility(View.VISIBLE);  
        	
        } else if (((OrderDetail)items.get(position)).getCreateTime().equals("30")) {	
        	holder.statusView.setText("商品配送中");        	
        	holder.primaryButton.setVisibility(View.GONE);
        	holder.secondaryButton.setVisibility(View.GONE);          	
        } else if (((OrderDetail)items.get(position)).getCreateTime().equals("40")) {	
        	holder.statusView.setText("买家已确认收货");        	
        	holder.primaryButton.setVisibility(View.GONE);
        	holder.secondaryButton.setVisibility(View.GONE);          	
        } else if (((OrderDetail)items.get(position)).getCreateTime().equals("90")) {	
        	holder.statusView.setText("商品订单已取消");        	
        	holder.primaryButton.setVisibility(View.GONE);
        	holder.secondaryButton.setVisibility(View.GONE);   
        } else if (((OrderDetail)items.get(position)).getCreateTime().equals("91")) {	
        	holder.statusView.setText("商品订单已取消");        	
        	holder.primaryButton.setVisibility(View.GONE);
        	holder.secondaryButton.setVisibility(View.GONE);   
        } else {
        	// Any code not listed here falls back to a no-record label with both buttons hidden.
        	holder.statusView.setText("暂无记录");        	
        	holder.primaryButton.setVisibility(View.GONE);        	
        	holder.secondaryButton.setVisibility(View.GONE);
        }
        
        // Listeners are attached even when the buttons are hidden. They are rebuilt on each bind
        // so they hold this row's position.
        holder.primaryButton.setOnClickListener(new OrderPrimaryClickListener(this, position));        	
        holder.secondaryButton.setOnClickListener(new OrderSecondaryClickListener(this, position));
        
    	// The nested list is rebuilt from getCouponList on every bind. A null list yields an empty
    	// nested list, because the summary adapter counts it as zero rows.
    	subItems = ((OrderDetail)items.get(position)).getCouponList();
    	subAdapter = new ProductSummaryAdapter(AppState.appContext, subItems, "");
    	subAdapter.notifyDataSetChanged();
    	holder.subList.setAdapter(subAdapter);
    	// This is called after setAdapter so it works on the nested list with this order's rows in
    	// place.
    	CommonUtils.fixListViewHeight(holder.subList);
        
        return convertView;
    }
}
