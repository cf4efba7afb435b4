/*
 * Binds ShopInfo objects to rows of the item_product_grid layout. getView inflates a row once,
 * keeps its views in a FavoriteViewHolder set as the row tag, then on each bind fills price,
 * title, subtitle and image and wires four tap areas to the FavoriteDetail, FavoriteBuy,
 * FavoriteDelete and FavoriteCart click listeners. Those listeners look the item up in this
 * adapter by position when tapped. The image starts as a placeholder and is then replaced by a
 * network load or a bundled image.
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

import com.talvevan.core.CommonUtils;
import activity.talvevan.com.talvevan.R;
import shopping.com.talvevan.image.ImageLoadTask;
import shopping.com.talvevan.model.ShopInfo;

import java.util.List;

public class FavoriteListAdapter extends BaseAdapter 
{
	/**
	 * Package-visible so the four Favorite click listeners can read the tapped ShopInfo; null
	 * gives zero rows.
	 */
	List items;
	private String type;
	private Context context;
	
	public FavoriteListAdapter(Context c, List items, String type) 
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
		FavoriteViewHolder holder;
		if(convertView == null) 
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.item_product_grid, null);		
			holder = new FavoriteViewHolder(this);
			holder.rowTop = (RelativeLayout)convertView.findViewById(R.id.grid_row_top);
			holder.rowMiddle = (RelativeLayout)convertView.findViewById(R.id.grid_row_middle);
			holder.rowBottom = (RelativeLayout)convertView.findViewById(R.id.grid_row_bottom);
			holder.priceView = (TextView)convertView.findViewById(R.id.grid_price);
			holder.subtitleView = (TextView)convertView.findViewById(R.id.grid_subtitle);
			holder.titleView = (TextView)convertView.findViewById(R.id.grid_title);
			holder.imageView = (ImageView)convertView.findViewById(R.id.grid_image);
			holder.cancelText = (TextView)convertView.findViewById(R.id.grid_cancel);
			holder.iconView = (ImageView)convertView.findViewById(R.id.grid_cancel_icon);
			holder.rowExtra = (RelativeLayout)convertView.findViewById(R.id.grid_row_extra);
			convertView.setTag(holder);
		} 		
		else 
		{
			holder = (FavoriteViewHolder)convertView.getTag();
		}
		// The label and icon of the cancel area are set in code on every bind rather than left to
		// the shared layout.
		holder.cancelText.setText("取消收藏");
		holder.iconView.setImageResource(R.drawable.product_favorite_del);

		// The getPhone value goes through CommonUtils.formatCentsToYuan and is shown after "￥: ".
		holder.priceView.setText("￥: " + CommonUtils.formatCentsToYuan(((ShopInfo)items.get(position)).getPhone()));
		holder.subtitleView.setText(((ShopInfo)items.get(position)).getAddress());
		// Banners over 12 characters are cut to the first 10 plus "...": a 13-character banner
		// shows 10 characters and the dots, a 12-character one shows whole. A null banner throws.
		if(((ShopInfo)items.get(position)).getShopBanner().length() > 12)
			holder.titleView.setText(((ShopInfo)items.get(position)).getShopBanner().substring(0, 10) + "...");
		else
			holder.titleView.setText(((ShopInfo)items.get(position)).getShopBanner());
		
		// Same 12/10 rule for the address; this replaces the subtitle text set just above.
		if(((ShopInfo)items.get(position)).getAddress().length() > 12)
			holder.subtitleView.setText(((ShopInfo)items.get(position)).getAddress().substring(0, 10) + "...");
		else
			holder.subtitleView.setText(((ShopInfo)items.get(position)).getAddress());
		
		String imageUrl = ((ShopInfo)items.get(position)).getFollowers();
		// Tagging the view with its URL records which image this bind expects.
		holder.imageView.setTag(imageUrl);
		// The placeholder is set first so a recycled row does not keep the previous item's picture
		// while the new one loads.
		holder.imageView.setImageResource(R.drawable.product_default);
		
		// A null URL throws here. One shorter than "bobmall_default.png" is simply not a match.
		if(! imageUrl.endsWith("bobmall_default.png"))
			new ImageLoadTask(imageUrl, holder.imageView, false).execute();
		else
			holder.imageView.setImageResource(R.drawable.bobmall_default);
		
		// New listeners on each bind so every area reports the row's current position.
		holder.rowTop.setOnClickListener(new FavoriteDetailClickListener(this, position));
		holder.rowMiddle.setOnClickListener(new FavoriteBuyClickListener(this, position));
		holder.rowBottom.setOnClickListener(new FavoriteDeleteClickListener(this, position));
		holder.rowExtra.setOnClickListener(new FavoriteCartClickListener(this, position));
		return convertView;
	}
}
