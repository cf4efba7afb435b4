/*
 * Binds a list of ProductDetail2 items to recycled cart rows. Each row shows a formatted price, a
 * shortened name and an image, and gets three click handlers that hold this adapter and the row
 * position. The delete handler writes pendingProductId, and the ConfirmDialog it opens reads that
 * field later, so the field is state shared between a row click and the dialog's confirm.
 */
package shopping.com.talvevan.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import com.talvevan.core.CommonUtils;
import shopping.com.talvevan.image.ImageLoadTask;
import shopping.com.talvevan.model.ProductDetail2;

public class CartItemAdapter2 extends BaseAdapter{
	private Context context;
	private String listType; 
	
	/**
	 * Package-visible so the click listeners can look up the clicked item by position. A null list
	 * gives a count of zero.
	 */
	List items;
	
	public CartItemAdapter2(Context context, List items, String listType) {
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
	
	/**
	 * Detail url of the item most recently chosen for deletion. It stays empty until a delete
	 * click sets it, and each later delete click overwrites it.
	 */
	String pendingProductId = "";
	
	public View getView(int position, View convertView, ViewGroup parent) {  
		CartItemHolder holder;
        // Views are inflated and looked up only for a new row. Recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) { 
        	convertView = LayoutInflater.from(context).inflate(2130968724, null);
        	holder = new CartItemHolder(this);
        	holder.titleView = (TextView) convertView.findViewById(2131559102);
        	holder.priceView = (TextView) convertView.findViewById(2131559103);
        	holder.imageView = (ImageView) convertView.findViewById(2131559101);
        	holder.buyButton = (Button) convertView.findViewById(2131559119);
        	holder.cancelButton = (Button) convertView.findViewById(2131559118);
        	holder.actionLayout = (RelativeLayout) convertView.findViewById(2131559117);

        	convertView.setTag(holder);
        } else {
        	holder = (CartItemHolder) convertView.getTag();
        }
        
        holder.priceView.setText("￥: " + CommonUtils.formatCentsToYuan(((ProductDetail2)items.get(position)).getCategory()));
        holder.titleView.setText(((ProductDetail2)items.get(position)).getSalesCount());
        
        // A name longer than 12 chars shows its first 10 plus "...", so a 15-char name becomes 13
        // chars. Names of 11 or 12 chars stay whole.
        if (((ProductDetail2)items.get(position)).getSalesCount().length() > 12) {
        	holder.titleView.setText(((ProductDetail2)items.get(position)).getSalesCount().substring(0, 10) + "...");
        } else {
        	holder.titleView.setText(((ProductDetail2)items.get(position)).getSalesCount());
        }    
                
        // A missing url shows the local fallback image, as the server's default image does.
        String url = ((ProductDetail2)items.get(position)).getColor();
        
    	holder.imageView.setTag(url);
    	// The placeholder is set first, so a recycled row does not keep the previous item's image.
    	holder.imageView.setImageResource(2130837775);
		// the server's default image is not downloaded; a local fallback is shown instead
		if (url != null && !url.endsWith("bobmall_default.png")) {
			ImageLoadTask imageLoadTask = new ImageLoadTask(url, holder.imageView, false);
	        imageLoadTask.execute();  
		} else {
			holder.imageView.setImageResource(2130837777);
		}   
		
		// Listeners are recreated on every bind so they carry this row's current position.
		holder.buyButton.setOnClickListener(new CartDeleteClickListener(this, position));
		holder.cancelButton.setOnClickListener(new CartSubmitClickListener(this, position));
		holder.actionLayout.setOnClickListener(new CartCancelClickListener(this, position));			
		
        return convertView;
    }
}
