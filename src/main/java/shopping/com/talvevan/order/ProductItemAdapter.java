/*
 * Binds ShopItem items to read-only rows that show a price, a quantity, a shortened name and
 * description, and an image loaded in the background. No click listeners are attached, and the row
 * layout's selection box and action layout are hidden. The list is private, so only this adapter
 * reads it.
 */
package shopping.com.talvevan.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import com.talvevan.core.CommonUtils;
import shopping.com.talvevan.image.ImageLoadTask;
import shopping.com.talvevan.model.ShopItem;

public class ProductItemAdapter extends BaseAdapter{
	private Context context;
	private String listType; 
	
	private List items;
	
	public ProductItemAdapter(Context context, List items, String listType) {
		this.context = context;
		this.items = items;
		this.listType = listType;
	}

	/**
	 * A null list counts as zero rows.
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
		ProductItemHolder holder;
        if (convertView == null) { 
        	convertView = LayoutInflater.from(context).inflate(2130968709, null);
        	holder = new ProductItemHolder(this);
        	holder.priceView = (TextView) convertView.findViewById(2131558959);
        	holder.descView = (TextView) convertView.findViewById(2131558958);
        	holder.nameView = (TextView) convertView.findViewById(2131558957);
        	holder.imageView = (ImageView) convertView.findViewById(2131558956);
        	
        	holder.selectBox = (CheckBox) convertView.findViewById(2131559076);
        	holder.quantityView = (TextView) convertView.findViewById(2131559077);
        	holder.actionLayout = (LinearLayout) convertView.findViewById(2131559078);
        	// These are hidden once at inflation and nothing here shows them again, so recycled
        	// rows keep them hidden.
        	holder.selectBox.setVisibility(View.GONE);
        	holder.actionLayout.setVisibility(View.GONE);
        	
        	convertView.setTag(holder);
        } else { 
        	holder = (ProductItemHolder) convertView.getTag();
        }
        
        holder.priceView.setText("￥: " + CommonUtils.formatCentsToYuan(((ShopItem)items.get(position)).getOldPrice()));
        // The quantity shows as " x " followed by getStock, so a stock of 3 becomes " x 3".
        holder.quantityView.setText(" x " + ((ShopItem)items.get(position)).getStock());
        // Names over 8 chars are cut to 8 plus "...", so a 9-char name shows 11 chars. An 8-char
        // name stays whole.
        if (((ShopItem)items.get(position)).getPrice().length() > 8) {
        	holder.nameView.setText(((ShopItem)items.get(position)).getPrice().substring(0, 8) + "...");
        } else {
        	holder.nameView.setText(((ShopItem)items.get(position)).getPrice());
        }          
        // Descriptions over 10 chars keep their first 10 plus "...", so a 12-char description
        // becomes 13 chars.
        if (((ShopItem)items.get(position)).getRemark().length() > 10) {
        	holder.descView.setText(((ShopItem)items.get(position)).getRemark().substring(0, 10) + "...");
        } else {
        	holder.descView.setText(((ShopItem)items.get(position)).getRemark());
        }        
        // The image url comes from getStatus.
        String url = ((ShopItem)items.get(position)).getStatus();
        
    	// The url must be non-null, because its end is compared with the default file name.
    	holder.imageView.setTag(url);
    	// The placeholder is set first, so a recycled row drops the previous item's image before
    	// this one loads.
    	holder.imageView.setImageResource(2130837775);
		// the server's default image is not downloaded; a local fallback is shown instead
		if (!url.endsWith("bobmall_default.png")) {
			ImageLoadTask imageLoadTask = new ImageLoadTask(url, holder.imageView, false);
	        imageLoadTask.execute();  
		} else {
			holder.imageView.setImageResource(2130837777);
		}   
		
        return convertView;
    }	
}
