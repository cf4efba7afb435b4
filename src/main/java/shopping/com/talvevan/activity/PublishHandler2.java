package shopping.com.talvevan.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.talvevan.core.Base64Codec;
import com.talvevan.core.CommonUtils;
import com.talvevan.model.ResponseCache;
import com.talvevan.utils.GlobalInfo;

import java.io.ByteArrayOutputStream;
import java.util.List;

import shopping.com.talvevan.model.Entity;
import shopping.com.talvevan.task.CategoryListTask;
import shopping.com.talvevan.task.ProductUpdateTask;
import util.ImageItem;
import util.SelectedImageHolder;

/**
 * The goods-edit screen's handler. what=0 and what=1000 bring the categories (top level, then the
 * children of the chosen one): each is offered in a dialog; the chosen child's name goes to
 * categoryText and its code to sourceId. what=2000 (all checks passed) sends the changes with the
 * newly chosen pictures (ProductUpdateTask); stored pictures stay as they are.
 */
class PublishHandler2 extends Handler {
	final ShoppingFbUpdateNewsActivity activity;

	PublishHandler2(ShoppingFbUpdateNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.listData = (List) msg.obj;
			activity.categoryNames = labels(activity.listData);
			AlertDialog.Builder builder = new AlertDialog.Builder(GlobalInfo.currentContext).setTitle("请选择类别");
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setSingleChoiceItems(activity.categoryNames, 0, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The children of the chosen category come back as what=1000.
					new CategoryListTask("20", ((Entity) activity.listData.get(which)).getTitle(),
							PublishHandler2.this).execute();
					dialog.dismiss();
				}
			});
			builder.show();
			break;
		case 1000:
			activity.listData = (List) msg.obj;
			activity.categoryValues = labels(activity.listData);
			AlertDialog.Builder subBuilder = new AlertDialog.Builder(GlobalInfo.currentContext).setTitle("请选择详细分类");
			subBuilder.setIcon(android.R.drawable.ic_dialog_info);
			subBuilder.setSingleChoiceItems(activity.categoryValues, 0, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Entity chosen = (Entity) activity.listData.get(which);
					activity.categoryText.setText(chosen.getUrl());
					activity.sourceId = chosen.getTitle();
					dialog.dismiss();
				}
			});
			subBuilder.show();
			break;
		case 2000:
			// shippingCode takes the place the old form gave the condition; the name, address and
			// phone of the goods are kept.
			new ProductUpdateTask(ResponseCache.currentGoods.getId(), "10", activity.sourceId,
					activity.shippingCode, "20", ResponseCache.currentGoods.getTitle(),
					activity.quantityEdit.getText().toString(), activity.priceEdit.getText().toString(),
					ResponseCache.currentGoods.getOldPrice(), activity.freightEdit.getText().toString(),
					ResponseCache.currentGoods.getContact(), ResponseCache.currentGoods.getPhone(),
					activity.descriptionEdit.getText().toString(), pictures()).execute();
			break;
		default:
			break;
		}
	}

	/** The category names shown (getUrl of each Entity). */
	private static String[] labels(List entities) {
		String[] names = new String[entities.size()];
		for (int i = 0; i < entities.size(); i++) {
			names[i] = ((Entity) entities.get(i)).getUrl();
		}
		return names;
	}

	/**
	 * Each newly chosen picture as <INFO><img>Base64 JPEG</img></INFO>: quality 75, once more at
	 * 50 when that is over 25 KB.
	 */
	private static String pictures() {
		String list = "";
		for (int i = 0; i < SelectedImageHolder.selectedImages.size(); i++) {
			Bitmap bitmap = ((ImageItem) SelectedImageHolder.selectedImages.get(i)).getBitmap();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
			if (baos.toByteArray().length / 1024 > 25) {
				baos.reset();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
			}
			list += "<INFO><img>" + Base64Codec.encode(baos.toByteArray(), Base64.DEFAULT) + "</img></INFO>";
		}
		return list;
	}
}
