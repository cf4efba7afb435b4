/*
 * Message handler for the shopping home fragment. Message 1002 resets to page 1 and starts a
 * ProductListTask for 20 items, 1001 starts one for the current page with 10 items, and both tasks
 * get the fragment's handler. Message 0 takes a product List from obj and appends one inflated
 * cell per product to goodsContainer, with click listeners for its info, cart, favorite and image
 * areas.
 */
package shopping.com.talvevan.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.core.CommonUtils;

import java.util.List;

import activity.talvevan.com.talvevan.R;
import shopping.com.talvevan.image.ImageLoadTask;
import shopping.com.talvevan.model.ProductDetail2;

class ShoppingHomeHandler extends Handler {
    final ShoppingHomeFragment outerFragment;

    ShoppingHomeHandler(ShoppingHomeFragment fragment) {
        super();
        outerFragment = fragment;
    }

    @Override
    public void dispatchMessage(Message message) {
        switch (message.what)
        {

            default:
                break;

            case 1002:
                outerFragment.pageIndex = 1;
                (new ProductListTask(outerFragment, "01", "", "", "", outerFragment.pageIndex, 20, outerFragment.handler, "")).execute(new Integer[0]);
                break;

            case 1001:
                (new ProductListTask(outerFragment, "01", "", "", "", outerFragment.pageIndex, 10, outerFragment.handler, "")).execute(new Integer[0]);
                break;

            // Cells are appended, not replaced, so two deliveries leave two sets of cells. The
            // fragment's view fields are reused as scratch for each cell.
            case 0:
                outerFragment.products = (List)message.obj;
                for(int i = 0; i < outerFragment.products.size(); i++)
                {
                    View cell = outerFragment.inflater.inflate(R.layout.activity_shoppingmall_home_product_cell, outerFragment.goodsContainer, false);
                    outerFragment.firstItemLayout = (RelativeLayout) cell.findViewById(R.id.rl_product_cell_theInfo);
                    outerFragment.secondItemLayout = (RelativeLayout) cell.findViewById(R.id.rl_product_cell_theCart);
                    outerFragment.thirdItemLayout = (RelativeLayout) cell.findViewById(R.id.rl_product_cell_theFavorite);
                    outerFragment.priceText = (TextView) cell.findViewById(R.id.iv_product_price);
                    outerFragment.descriptionText = (TextView) cell.findViewById(R.id.iv_product_description);
                    outerFragment.titleText = (TextView) cell.findViewById(R.id.iv_product_name);
                    outerFragment.goodsImage = (ImageView) cell.findViewById(R.id.iv_product_image_frame);
                    outerFragment.imageLayout = (RelativeLayout) cell.findViewById(R.id.rl_product_image_layout);

                    // Price text comes from getCategory, passed through formatCentsToYuan.
                    outerFragment.priceText.setText("￥: "+ CommonUtils.formatCentsToYuan(((ProductDetail2) outerFragment.products.get(i)).getCategory()));
                    // The name from getSalesCount is cut after 10 characters with "..." added, so
                    // a 12-character name shows its first 10. A name of exactly 10 characters is
                    // shown whole.
                    if (((ProductDetail2) outerFragment.products.get(i)).getSalesCount().length() > 10) {
                        outerFragment.titleText.setText(((ProductDetail2) outerFragment.products.get(i)).getSalesCount().substring(0, 10) + "...");
                    } else {
                        outerFragment.titleText.setText(((ProductDetail2) outerFragment.products.get(i)).getSalesCount());
                    }
                    // The description from getOrigin uses the same rule with a 15-character limit.
                    if (((ProductDetail2) outerFragment.products.get(i)).getOrigin().length() > 15) {
                        outerFragment.descriptionText.setText(((ProductDetail2) outerFragment.products.get(i)).getOrigin().substring(0, 15) + "...");
                    } else {
                        outerFragment.descriptionText.setText(((ProductDetail2) outerFragment.products.get(i)).getOrigin());
                    }

                    // getColor supplies the image URL, and the tag records it on the image view.
                    String url = ((ProductDetail2) outerFragment.products.get(i)).getColor();
                    outerFragment.goodsImage.setTag(url);
                    // 19 is the length of "bobmall_default.png". A URL shorter than that is not
                    // treated as a default image. A default image uses a bundled drawable
                    // instead of a download.
                    if(url.endsWith("bobmall_default.png"))
                    {
                        outerFragment.goodsImage.setImageResource(R.drawable.pic_empty_bobmall_default);
                    }else {
                        // Any other URL starts an ImageLoadTask for this cell's image view.
                        new ImageLoadTask(url, outerFragment.goodsImage,false).execute();
                    }

                    // Each listener gets this handler and its own cell, because the shared fields
                    // move on to the next cell.
                    outerFragment.firstItemLayout.setOnClickListener(new ItemDetailClickListener(this,cell));

                    outerFragment.secondItemLayout.setOnClickListener(new ItemCartClickListener(this,cell));

                    outerFragment.thirdItemLayout.setOnClickListener(new ItemFavoriteClickListener(this,cell));


                    outerFragment.imageLayout.setOnClickListener(new ItemOrderClickListener(this,cell));


                    outerFragment.goodsContainer.addView(cell);
                }
                break;

        }
    }
}
