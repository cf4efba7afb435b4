package shopping.com.talvevan.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.widget.Toast;

import com.talvevan.core.Base64Codec;
import com.talvevan.core.CommonUtils;
import com.talvevan.utils.GlobalInfo;

import java.io.ByteArrayOutputStream;
import java.util.List;

import shopping.com.talvevan.model.Entity;
import shopping.com.talvevan.task.CategoryListTask;
import shopping.com.talvevan.task.PublishTask;
import util.ImageItem;
import util.SelectedImageHolder;

/**
 * The publish screen's handler. what=0 and what=1000 bring the categories (CategoryListTask, top
 * level then the children of the chosen one): each is offered in a dialog; the chosen child's name
 * goes to categoryText and its code to remark. what=2000 (all checks passed) sends the goods with
 * the chosen pictures (PublishTask); what=3000 is its success, with the new product id.
 */
class PublishHandler extends Handler {
	final ShoppingFbNewsActivity activity;

	PublishHandler(ShoppingFbNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.selectedImageList = (List) msg.obj;
			activity.categoryNames = labels(activity.selectedImageList);
			activity.dialogBuilder = new AlertDialog.Builder(GlobalInfo.context).setTitle("请选择类别");
			activity.dialogBuilder.setIcon(android.R.drawable.ic_dialog_info);
			activity.dialogBuilder.setSingleChoiceItems(activity.categoryNames, 0, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The children of the chosen category come back as what=1000.
					new CategoryListTask("20", ((Entity) activity.selectedImageList.get(which)).getTitle(),
							PublishHandler.this).execute();
					dialog.dismiss();
				}
			});
			activity.dialogBuilder.show();
			break;
		case 1000:
			activity.selectedImageList = (List) msg.obj;
			activity.deliveryNames = labels(activity.selectedImageList);
			activity.dialogBuilder = new AlertDialog.Builder(GlobalInfo.context).setTitle("请选择详细分类");
			activity.dialogBuilder.setIcon(android.R.drawable.ic_dialog_info);
			activity.dialogBuilder.setSingleChoiceItems(activity.deliveryNames, 0, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Entity chosen = (Entity) activity.selectedImageList.get(which);
					activity.categoryText.setText(chosen.getUrl());
					activity.remark = chosen.getTitle();
					dialog.dismiss();
				}
			});
			activity.dialogBuilder.show();
			break;
		case 2000:
			String description = activity.descriptionInput.getText().toString();
			// The goods are named by their description without the tag.
			String name = description.replace("#" + activity.tagText + "#", "").trim();
			if (name.length() > 30) {
				name = name.substring(0, 30);
			}
			new PublishTask(this, name, description, activity.remark,
					activity.priceInput.getText().toString(), activity.quantityInput.getText().toString(),
					activity.treasureCountInput.getText().toString(), pictures()).execute();
			break;
		case 3000:
			if (SelectedImageHolder.selectedImages.size() > 0) {
				SelectedImageHolder.selectedImages.clear();
			}
			Toast.makeText(GlobalInfo.context, "商品发布成功,商品ID为" + msg.obj, Toast.LENGTH_LONG).show();
			activity.setResult(Activity.RESULT_OK, activity.resultIntent);
			activity.finish();
			CommonUtils.animateExit();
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
	 * Each chosen picture as <INFO><img>Base64 JPEG</img></INFO>: quality 75, once more at 50 when
	 * that is over 25 KB.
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
