/*
 * Supplies the edit screen's photo grid from PhotoCache.selectedItems: one cell per photo plus an
 * add cell. Each delete icon gets a RemoveImageClickListener, which removes the photo and calls
 * notifyAdapter. notifyAdapter posts code 1 to AdapterRefreshHandler, which refreshes
 * activity.photoAdapter. PhotoCache.selectedCount is adjusted along that path.
 */
package shopping.com.talvevan.activity;
import activity.talvevan.com.talvevan.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import util.PhotoCache;
import util.PhotoItem;

@SuppressLint({"HandlerLeak"})
public class SelectedImageAdapter extends BaseAdapter {
    final ShoppingFbUpadteActivity activity;

    public SelectedImageAdapter(ShoppingFbUpadteActivity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    private int selectedPosition = -1;
    private LayoutInflater inflater;
    // Created when the adapter is constructed. Its messages end in
    // activity.photoAdapter.notifyDataSetChanged.
    Handler handler = new AdapterRefreshHandler(this);

    public void notifyAdapter() {
        // When selectedCount differs from the selection size it is raised by one; either way the
        // same refresh message is sent.
        if (PhotoCache.selectedCount == PhotoCache.selectedItems.size()) {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        } else {
            PhotoCache.selectedCount++;
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    @Override
    public int getCount() {
        // Any size other than 2 adds one cell for the add tile, so 0 photos give 1 cell and 1
        // gives 2. Exactly 2 gives 2 cells with no add tile.
        return (PhotoCache.selectedItems.size() != 2) ? PhotoCache.selectedItems.size() + 1 : 2;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view reuses its tagged holder, so the lookups run once per cell.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gridview_image_cell, parent, false);
            holder = new ViewHolder(this);
            holder.image = ((ImageView) convertView.findViewById(R.id.photo_thumb));
            holder.checkImage = ((ImageView) convertView.findViewById(R.id.check_photo_thumb));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cell at index size is the add tile: default image and no delete icon.
        if (position == PhotoCache.selectedItems.size()) {
            holder.image.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_sel_default));
            holder.checkImage.setVisibility(View.GONE);
            if (position == 2) {
                holder.image.setVisibility(View.GONE);
                holder.checkImage.setVisibility(View.VISIBLE);
            }
        } else {
            holder.checkImage.setVisibility(View.VISIBLE);// 显示删除图标
            holder.image.setImageBitmap(((PhotoItem) PhotoCache.selectedItems.get(position)).getBitmap());
        }
        // The listener is replaced on every bind, so a recycled view removes the position it now
        // shows.
        holder.checkImage.setOnClickListener(new RemoveImageClickListener(this, position));
        return convertView;
    }
}
