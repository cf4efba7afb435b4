/*
 * Binds ProductDetail2 objects to rows of the item_product_grid layout, the same layout
 * FavoriteListAdapter uses. getView caches views in a ProductViewHolder, fills price, a truncated
 * title and subtitle and the image, then attaches four listeners to the top, middle, bottom and
 * extra areas. Those listeners read the item from this adapter by position when tapped, so the
 * list must still hold that position at click time.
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

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import activity.talvevan.com.talvevan.R;
import shopping.com.talvevan.image.ImageCache;
import shopping.com.talvevan.image.ImageLoadTask;
import shopping.com.talvevan.model.ProductDetail2;

import java.util.List;

public class ProductGridAdapter extends BaseAdapter 
{
	/**
	 * Package-visible for the four click listeners; a null list gives zero rows.
	 */
	List items;
	private String type;
	private Context context;
	/**
	 * Built from the application-wide AppState.appContext, not the context passed to the
	 * constructor.
	 */
	private final ImageCache loader = new ImageCache(AppState.appContext);
	
	public ProductGridAdapter(Context c, List items, String type) 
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
		ProductViewHolder holder;
		if(convertView == null) 
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.item_product_grid, null);		
			holder = new ProductViewHolder(this);
			holder.rowTop = (RelativeLayout)convertView.findViewById(R.id.grid_row_top);
			holder.rowMiddle = (RelativeLayout)convertView.findViewById(R.id.grid_row_middle);
			holder.rowBottom = (RelativeLayout)convertView.findViewById(R.id.grid_row_bottom);
			holder.priceView = (TextView)convertView.findViewById(R.id.grid_price);
			holder.subtitleView = (TextView)convertView.findViewById(R.id.grid_subtitle);
			holder.titleView = (TextView)convertView.findViewById(R.id.grid_title);
			holder.imageView = (ImageView)convertView.findViewById(R.id.grid_image);
			holder.rowExtra = (RelativeLayout)convertView.findViewById(R.id.grid_row_extra);
			convertView.setTag(holder);
		} 		
		else 
		{
			holder = (ProductViewHolder)convertView.getTag();
		}
		
		// getCategory goes through CommonUtils.formatCentsToYuan and is shown after "￥: ".
		holder.priceView.setText("￥: " + CommonUtils.formatCentsToYuan(((ProductDetail2)items.get(position)).getCategory()));
		holder.titleView.setText(((ProductDetail2)items.get(position)).getSalesCount());
		// Over 12 characters keeps the first 10 plus "..."; this replaces the text set just above.
		// A null value throws.
		if(((ProductDetail2)items.get(position)).getSalesCount().length() > 12)
			holder.titleView.setText(((ProductDetail2)items.get(position)).getSalesCount().substring(0, 10) + "...");
		else
			holder.titleView.setText(((ProductDetail2)items.get(position)).getSalesCount());
		// The subtitle limit differs: over 15 characters keeps the first 15 plus "...", so a
		// 16-character origin shows 15 and the dots while exactly 15 shows whole.
		if(((ProductDetail2)items.get(position)).getOrigin().length() > 15)
			holder.subtitleView.setText(((ProductDetail2)items.get(position)).getOrigin().substring(0, 15)+"...");
		else
			holder.subtitleView.setText(((ProductDetail2)items.get(position)).getOrigin());
		
		// getColor serves as the image URL; tagging the view records which image this bind
		// expects.
		String imageUrl = ((ProductDetail2)items.get(position)).getColor();
		holder.imageView.setTag(imageUrl);
		// Stays in place when the URL is null, since neither branch below runs then.
		holder.imageView.setImageResource(R.drawable.product_default);
		
		// 19 is the length of "bobmall_default.png". A null URL keeps the placeholder, and one
		// shorter than 19 characters is compared whole. A match uses the bundled image and skips the network load.
		String suffix = imageUrl == null ? "" : imageUrl.substring(Math.max(0, imageUrl.length() - 19), imageUrl.length());
		// "a/bobmall_default.png" ends in the 19-character name and gets the bundled image;
		// "x.png" is compared whole, does not match, and starts a load.
		if(imageUrl != null && ! suffix.equals("bobmall_default.png"))
			new ImageLoadTask(imageUrl, holder.imageView, false).execute();
		else if(imageUrl != null)
			holder.imageView.setImageResource(R.drawable.bobmall_default);
		
		// Top shares via ProductDetailClickListener, middle adds a favourite, bottom runs
		// AddShoppingCarTask and extra runs ProductInfoTask2, each with a new listener per bind.
		holder.rowTop.setOnClickListener(new ProductDetailClickListener(this, position));
		holder.rowMiddle.setOnClickListener(new FavoriteRequestClickListener(this, position));
		holder.rowBottom.setOnClickListener(new ProductShareClickListener(this, position));
		holder.rowExtra.setOnClickListener(new ProductCartClickListener(this, position));
		return convertView;
	}
}
