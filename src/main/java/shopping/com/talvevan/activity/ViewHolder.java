/*
 * Holds a grid cell's photo and delete-icon views, so SelectedImageAdapter can rebind recycled
 * cells without looking them up again.
 */
package shopping.com.talvevan.activity;

import android.widget.ImageView;

public class ViewHolder {
    public ImageView image;
    public ImageView checkImage;
    final SelectedImageAdapter adapter;

    public ViewHolder(SelectedImageAdapter adapter) {
        this.adapter = adapter;
    }
}
