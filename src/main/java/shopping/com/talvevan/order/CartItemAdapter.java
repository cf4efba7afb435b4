/*
 * Binds a list of ProductDetail objects to rows of the item_order_list layout. getView inflates a
 * row once, keeps its child views in an ItemViewHolder stored as the row's tag, and refills them
 * on every bind, so each field must be reset for recycled rows. A stock of "0" highlights the row
 * and shows the status text and image. Each bind attaches a fresh OrderItemClickListener, which
 * reads mode and items straight from this adapter when tapped.
 */
package shopping.com.talvevan.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import activity.talvevan.com.talvevan.R;
import shopping.com.talvevan.model.ProductDetail;

import java.util.List;

public class CartItemAdapter extends BaseAdapter
{
	/**
	 * Read by OrderItemClickListener at click time to choose what a row tap does; set once in the
	 * constructor.
	 */
	String mode;
	private Context context;
	/**
	 * Raw list of ProductDetail, package-visible so click listeners can fetch the tapped item; a
	 * null list shows zero rows.
	 */
	List items;
	
	public CartItemAdapter(Context c, List items, String mode) 
	{
		this.context = c;
		this.items = items;
		this.mode = mode; 
	}

	@Override
	public int getCount() 
	{
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ItemViewHolder holder;
		if(convertView == null) 
		{
			// Inflated without a parent, so layout params on the row's root in XML are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_order_list, null);		
			holder = new ItemViewHolder(this);
			holder.priceView = (TextView)convertView.findViewById(R.id.order_price);
			holder.titleView = (TextView)convertView.findViewById(R.id.order_title);
			holder.subtitleView = (TextView)convertView.findViewById(R.id.order_status);
			holder.countView = (TextView)convertView.findViewById(R.id.order_count);
			holder.imageView = (ImageView)convertView.findViewById(R.id.order_image);
			holder.row = (RelativeLayout)convertView.findViewById(R.id.order_row);
			convertView.setTag(holder);
		} 		
		else 
		{
			holder = (ItemViewHolder)convertView.getTag();
		}
		
		holder.priceView.setText(((ProductDetail)items.get(position)).getName());
		holder.titleView.setText(((ProductDetail)items.get(position)).getBrand());
		// Only the exact string "0" counts as out of stock, so "00" takes the other branch; a null
		// stock throws.
		if(((ProductDetail)items.get(position)).getStock().equals("0"))
		{
			holder.row.setBackgroundResource(R.color.product_info_selection_bg_press);
			holder.subtitleView.setVisibility(View.VISIBLE);
			holder.imageView.setVisibility(View.VISIBLE);
		}
		else
		{
			// Both branches set the background and both visibilities, because a recycled row may
			// still carry the other state.
			holder.row.setBackgroundResource(R.color.product_info_selection_bg_normal);
			holder.subtitleView.setVisibility(View.INVISIBLE);
			holder.imageView.setVisibility(View.INVISIBLE);
		}
		holder.countView.setText(((ProductDetail)items.get(position)).getCategory());
		// A new listener per bind, so a recycled row reports its current position rather than the
		// one it was inflated for.
		holder.row.setOnClickListener(new OrderItemClickListener(this, position));
		return convertView;
	}
}
