/*
 * Binds CouponInfo objects to rows of the item_order_goods layout, caching views in an
 * OrderViewHolder kept as the row tag. Each bind sets price, quantity and a truncated title, then
 * shows a placeholder and either starts a network load or swaps in a bundled image, chosen by the
 * URL's last 19 characters. Rows get no click handling here.
 */
package shopping.com.talvevan.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvevan.core.CommonUtils;
import activity.talvevan.com.talvevan.R;
import shopping.com.talvevan.image.ImageLoadTask;
import shopping.com.talvevan.model.CouponInfo;

import java.util.List;

public class OrderListAdapter extends BaseAdapter 
{
	private Context context;
	/**
	 * A null list gives zero rows.
	 */
	private List items;
	private String type;
	
	public OrderListAdapter(Context c, List items, String type) 
	{
		this.context = c;
		this.items = items;
		this.type = type;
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
		OrderViewHolder holder;
		if(convertView == null) 
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.item_order_goods, null);		
			holder = new OrderViewHolder(this);
			holder.priceView = (TextView)convertView.findViewById(R.id.grid_price);
			holder.subtitleView = (TextView)convertView.findViewById(R.id.grid_subtitle);
			holder.quantityView = (TextView)convertView.findViewById(R.id.grid_quantity);
			holder.titleView = (TextView)convertView.findViewById(R.id.grid_title);
			holder.imageView = (ImageView)convertView.findViewById(R.id.grid_image);
			convertView.setTag(holder);
		} 		
		else 
		{
			holder = (OrderViewHolder)convertView.getTag();
		}
		
		// getStartTime goes through CommonUtils.formatCentsToYuan and is shown after "￥: ".
		holder.priceView.setText("￥: " + CommonUtils.formatCentsToYuan(((CouponInfo)items.get(position)).getStartTime()));
		holder.quantityView.setText("x "+((CouponInfo)items.get(position)).getTitle());
		// Over 12 characters keeps the first 10 plus "...": "ABCDEFGHIJKLM" (13) becomes
		// "ABCDEFGHIJ...", while a 12-character value shows whole.
		if(((CouponInfo)items.get(position)).getThreshold().length() > 12)
			holder.titleView.setText(((CouponInfo)items.get(position)).getThreshold().substring(0, 10) + "...");
		else
			holder.titleView.setText(((CouponInfo)items.get(position)).getThreshold());
		
		// getStatus is used as the image URL and stored as the view's tag.
		String imageUrl = ((CouponInfo)items.get(position)).getStatus();
		holder.imageView.setTag(imageUrl);
		// Set before the early return below, so short or null URLs still clear a recycled row's
		// old picture.
		holder.imageView.setImageResource(R.drawable.product_default);
		
		// 19 is the length of "bobmall_default.png". A null URL, or one under 19 characters,
		// keeps the placeholder image.
		if(imageUrl == null || imageUrl.length() < 19)
			return convertView;
		String suffix = imageUrl.substring(imageUrl.length() - 19, imageUrl.length());
		if(! suffix.equals("bobmall_default.png"))
			new ImageLoadTask(imageUrl, holder.imageView, false).execute();
		else
			holder.imageView.setImageResource(R.drawable.bobmall_default);
		
		return convertView;
	}
}
