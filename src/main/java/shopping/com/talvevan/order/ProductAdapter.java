/*
 * Binds SkuSpec items to product rows that show a formatted price, a shortened name and an image
 * loaded in the background. Tapping a row starts a QueryDeliveryTask through ProductClickListener.
 * The items list is package-visible so that listener can look up the tapped entry by position.
 */
package shopping.com.talvevan.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import com.talvevan.core.CommonUtils;
import shopping.com.talvevan.image.ImageLoadTask;
import shopping.com.talvevan.model.SkuSpec;

public class ProductAdapter extends BaseAdapter{
	private Context context;
	private String listType; 
	
	List items;	
	
	public ProductAdapter(Context context, List items, String listType) {
		this.context = context;
		this.items = items;
		this.listType = listType;
	}

	/**
	 * A null list counts as empty, so the list shows no rows.
	 */
	public int getCount() {
		return items == null ? 0 : items.size();
	}
	
	public Object getItem(int position) {
		return items.get(position);
	}
	
	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {  
		ProductHolder holder;
        // New rows are inflated and their views looked up once. Recycled rows reuse the holder
        // kept in their tag.
        if (convertView == null) { 
        	convertView = LayoutInflater.from(context).inflate(2130968722, null);
        	holder = new ProductHolder(this);
        	holder.nameView = (TextView) convertView.findViewById(2131559102);
        	holder.priceView = (TextView) convertView.findViewById(2131559103);
        	holder.imageView = (ImageView) convertView.findViewById(2131559101);       	
        	holder.itemLayout = (LinearLayout) convertView.findViewById(2131559105);
        	        	
        	convertView.setTag(holder);
        } else {
        	holder = (ProductHolder) convertView.getTag();
        }
        
        holder.priceView.setText("￥: " + CommonUtils.formatCentsToYuan(((SkuSpec)items.get(position)).getUnit()));    
        // The name comes from getSalePrice. Over 12 chars it is cut to its first 10 plus "...", so
        // a 20-char name becomes 13 chars.
        if (((SkuSpec)items.get(position)).getSalePrice().length() > 12) {
        	holder.nameView.setText(((SkuSpec)items.get(position)).getSalePrice().substring(0, 10) + "...");
        } else {
        	holder.nameView.setText(((SkuSpec)items.get(position)).getSalePrice());
        }  
        
        // A null or empty url gets the local fallback image below.
        String url = ((SkuSpec)items.get(position)).getColor();
        
    	holder.imageView.setTag(url);
    	// The placeholder is set first, so a recycled row does not show the previous item's image
    	// while this one loads.
    	holder.imageView.setImageResource(2130837775);
		// the server's default image is not downloaded; a local fallback is shown instead
		if (url != null && url.length() > 0 && !url.endsWith("bobmall_default.png")) {
			ImageLoadTask imageLoadTask = new ImageLoadTask(url, holder.imageView, false);
	        imageLoadTask.execute();  
		} else {
			holder.imageView.setImageResource(2130837777);
		}   
		
		// A new listener is created on each bind, so it holds this row's current position.
		holder.itemLayout.setOnClickListener(new ProductClickListener(this, position));
		
        return convertView;
    }
}
