/*
 * Prefills the product edit form from ResponseCache.homeData and adds one thumbnail row per
 * ResponseCache.productList entry. Photos returned by ShoppingTakePhotoActivity under request 1000
 * are added to the static PhotoCache.photos list. The grid adapter shows that list when it is
 * refreshed. On submit, a chain of checks runs; if all pass, only the new photos are
 * JPEG-compressed and wrapped as Base64 text for ProductUpdateTask. PhotoCache.photos is cleared
 * on both back paths so photos do not carry over to the next screen. initViews needs the layout
 * set and AppState.appContext pointing at this activity first, which onCreate does.
 */
package shopping.com.talvevan.activity;

import activity.talvevan.com.talvevan.BaseActivity;
import activity.talvevan.com.talvevan.R;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.core.AppState;
import com.talvevan.core.Base64Codec;
import com.talvevan.core.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.util.List;

import com.talvevan.model.ResponseCache;
import shopping.com.talvevan.model.ShareInfo;
import shopping.com.talvevan.image.ImageLoadTask;
import shopping.com.talvevan.image.MemoryCache;
import shopping.com.talvevan.task.CategoryListTask;
import shopping.com.talvevan.task.ProductUpdateTask;
import util.ImageFileWriter;
import util.PhotoCache;
import util.PhotoItem;

/**
 * Edit screen for an existing product. Fields are prefilled from ResponseCache.homeData, existing images
 * come from ResponseCache.productList, newly taken photos collect in PhotoCache.photos, and submit sends
 * everything through ProductUpdateTask.
 */
public class ShoppingFbUpadteActivity extends BaseActivity implements View.OnClickListener {

	private EditText titleEdit;
	private EditText descEdit;
	private EditText priceEdit;
	private EditText newPriceEdit;
	private EditText oldPriceEdit;
	private EditText quantityEdit;
	private EditText phoneEdit;
	private EditText contactEdit;

	private LinearLayout categoryLayout;
	private LinearLayout conditionLayout;

	private Button submitButton;
	private TextView titleText;
	TextView categoryText;
	TextView conditionText;

	/**
	 * Condition code 10, 20, 30 or 40, set from homeData in initViews. It stays 0 when the stored
	 * code matches none of them. It is sent as a string on submit.
	 */
	int conditionValue;
	// 图片
	GridView photoGrid;
	SelectedImageAdapter photoAdapter;

	// 拍照／照片
	private byte[] imageBytes;

	// popup
	PopupWindow popupWindow = null;
	private LayoutInflater inflater;
	LinearLayout popupLayout;

	LinearLayout photoLayout;

	private RelativeLayout backLayout;

	// 意图
	private Intent intent;

	/**
	 * Starts as homeData's category id and is passed to ProductUpdateTask on submit.
	 */
	String categoryId = "";

	/**
	 * Filled on submit from the new-price field, or "0" when that field is empty. It is passed to
	 * ProductUpdateTask right after the old price.
	 */
	private String shippingFee = "";
	List itemList;
	/**
	 * Count of images already on the product. It is added to the new-photo count for the two-image
	 * limit.
	 */
	int photoCount = 0;

	ImageView thumbImage;
	ImageView thumbImage2;
	/**
	 * Receives the result of the CategoryListTask started when the category row is tapped.
	 */
	Handler handler = new CategoryHandler2(this);

	/**
	 * Labels in the same order as the condition codes 10, 20, 30 and 40 mapped in initViews.
	 */
	private String[] conditionNames = { "全新", "九成新", "八成新", "二手" };
	String[] tags;
	String[] options;

	/**
	 * Opens a single-choice dialog that always preselects index 0, whatever conditionValue
	 * currently holds. The tap is handled by ConditionChoiceListener2.
	 */
	private void showConditionDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(
				"新旧程度");

		builder.setIcon(android.R.drawable.ic_dialog_info);

		builder.setSingleChoiceItems(conditionNames, 0,
				new ConditionChoiceListener2(this));

		builder.show();

	}

	/**
	 * 初始化view
	 * 
	 */
	public void initViews() {

		// Shared Intent used by onClick and onKeyDown to switch back to ShoppingFbActivity, so it
		// must exist before either can run.
		intent = new Intent();
		this.inflater = LayoutInflater.from(this);

		backLayout = (RelativeLayout) findViewById(R.id.top_title_back_rl);
		backLayout.setOnClickListener(this);
		photoLayout = (LinearLayout) findViewById(R.id.id_reply_pic_container);

		titleText = (TextView) findViewById(R.id.top_title_name_tv);
		titleText.setText("商品维护");

		titleEdit = (EditText) findViewById(R.id.id_shopping_publish_title_et);
		titleEdit.setText(ResponseCache.homeData.getTitle());

		descEdit = (EditText) findViewById(R.id.id_shopping_publish_desc_et);
		descEdit.setText(ResponseCache.homeData.getGoodsInfo());

		priceEdit = (EditText) findViewById(R.id.id_shopping_publish_price_et);
		priceEdit.setText(CommonUtils.formatPrice(ResponseCache.homeData.getPrice()));
		CommonUtils.formatPriceInput(priceEdit);

		oldPriceEdit = (EditText) findViewById(R.id.id_shopping_publish_oldprice_et);
		oldPriceEdit.setText(CommonUtils.formatPrice(ResponseCache.homeData.getOldPrice()));
		CommonUtils.formatPriceInput(oldPriceEdit);

		newPriceEdit = (EditText) findViewById(R.id.id_shopping_publish_newprice_et);
		newPriceEdit.setText(CommonUtils.formatPrice(ResponseCache.homeData.getNewPrice()));
		CommonUtils.formatPriceInput(newPriceEdit);

		quantityEdit = (EditText) findViewById(R.id.id_shopping_publish_quantity_et);
		quantityEdit.setText(ResponseCache.homeData.getQuantity());

		phoneEdit = (EditText) findViewById(R.id.id_shopping_publish_phone_et);
		phoneEdit.setText(ResponseCache.homeData.getPhone());

		contactEdit = (EditText) findViewById(R.id.id_shopping_publish_contact_et);
		contactEdit.setText(ResponseCache.homeData.getContact());

		conditionText = (TextView) findViewById(R.id.id_shopping_publish_condition_tv);

		// Maps the stored condition code to its label and value, for example "20" gives "九成新" and
		// 20. Any other code leaves the layout's text and a value of 0.
		if (ResponseCache.homeData.getCondition().equals("10")) {
			conditionText.setText("全新");
			conditionValue = 10;
		} else if (ResponseCache.homeData.getCondition().equals("20")) {
			conditionText.setText("九成新");
			conditionValue = 20;
		} else if (ResponseCache.homeData.getCondition().equals("30")) {
			conditionText.setText("八成新");
			conditionValue = 30;
		} else if (ResponseCache.homeData.getCondition().equals("40")) {
			conditionText.setText("二手");
			conditionValue = 40;
		}

		// Counts existing images for the submit limit; with 1 existing image, at most 1 new photo
		// is allowed.
		photoCount = ResponseCache.productList.size();

		for (int i = 0; i < ResponseCache.productList.size(); i++) {
			((ShareInfo) ResponseCache.productList.get(i)).setShareText("10");
			View menuView = inflater.inflate(R.layout.list_chat_child_pic, photoLayout,
					false);
			// These fields are reassigned on every pass, so after the loop they hold only the last
			// row's views.
			thumbImage = (ImageView) menuView.findViewById(R.id.id_nearby_chat_pic);
			thumbImage2 = (ImageView) menuView.findViewById(R.id.id_nearby_chat_del_pic);
			String productImage = ((ShareInfo) ResponseCache.productList.get(i)).getUrl();

			// The row keeps its URL as the view tag and shows the error drawable until the image
			// is replaced.
			thumbImage.setTag(productImage);
			thumbImage.setImageResource(R.drawable.tag_error);

			// This compares the URL's file-name tail with "bobmall_default.png". The default
			// placeholder is shown from resources instead of being loaded.
			if (!productImage.endsWith("bobmall_default.png")) {
				new ImageLoadTask(productImage, thumbImage, false).execute();
			} else {
				thumbImage.setImageResource(R.drawable.bobmall_default);

			}

			menuView.setOnClickListener(new ItemStatusClickListener(this));
			photoLayout.addView(menuView);
		}

		categoryText = (TextView) findViewById(R.id.id_shopping_publish_category_tv);
		categoryText.setText(ResponseCache.homeData.getCategoryName());

		categoryId = ResponseCache.homeData.getCategoryId();

		conditionLayout = (LinearLayout) findViewById(R.id.id_shopping_publish_condition_ll);
		conditionLayout.setOnClickListener(this);

		categoryLayout = (LinearLayout) findViewById(R.id.id_shopping_publish_category_ll);
		categoryLayout.setOnClickListener(this);

		submitButton = (Button) findViewById(R.id.id_shopping_publish_fb_btn);
		submitButton.setOnClickListener(this);

		// 照片
		photoGrid = (GridView) findViewById(R.id.id_shopping_publish_photo_gv);
		// 清除GridView点中时的背景色。
		photoGrid.setSelector(new ColorDrawable(0));
		// notifyAdapter runs before setAdapter so the grid starts with the current PhotoCache
		// contents.
		photoAdapter = new SelectedImageAdapter(this, this);
		photoAdapter.notifyAdapter();
		photoGrid.setAdapter(photoAdapter);
		photoGrid.setOnItemClickListener(new GridItemClickListener(this));

		// Built from AppState.appContext, which onCreate has just set to this activity.
		popupWindow = new PopupWindow(AppState.appContext);
		View popUpView = getLayoutInflater().inflate(
				R.layout.view_popup_window_photo_android, null);
		popupLayout = (LinearLayout) popUpView.findViewById(R.id.id_popup_window_ll);
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		// A background drawable together with focusable and outside-touchable settings lets a tap
		// outside the popup close it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(popUpView);

		RelativeLayout dismissLayout = (RelativeLayout) popUpView
				.findViewById(R.id.id_popup_window_rl);
		Button phoneBuuton = (Button) popUpView.findViewById(R.id.id_popup_window_take_photo);
		Button albumButton = (Button) popUpView.findViewById(R.id.id_popup_window_album);
		Button cancelButton = (Button) popUpView.findViewById(R.id.id_popup_window_cancel);

		dismissLayout.setOnClickListener(new PopupDismissListener(this));
		phoneBuuton.setOnClickListener(new PopupPhotoClickListener(this));
		albumButton.setOnClickListener(new PopupCloseListener(this));
		cancelButton.setOnClickListener(new PopupCancelListener(this));

	}

	/**
	 * 打开拍照界面
	 *
	 */
	public void openTakePhoto() {
		// Request code 1000 is the only code handled in onActivityResult.
		Intent intent = new Intent(AppState.appContext, ShoppingTakePhotoActivity.class);
		startActivityForResult(intent, 1000);
	}

	/**
	 * 接收返回的值
	 * 
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		CommonUtils.log("activity返回的=======requestCode" + requestCode + "resultCode"
				+ resultCode);

		switch (requestCode) {

			case 1000:
				// The current millisecond time serves as the file name passed to
				// ImageFileWriter.save.
				String timestamp = System.currentTimeMillis() + "";
				String pic = data.getExtras().getString("pic");
				// An empty or null "pic" extra is ignored, and no photo is added.
				if (!"".equals(pic) && pic != null) {

					// The Base64 text is decoded to JPEG-style bytes and then a Bitmap. The bitmap
					// is saved to a file and appended to PhotoCache.photos, where the grid picks
					// it up on the next notifyAdapter in onRestart.
					imageBytes = Base64.decode(pic, Base64.DEFAULT);
					Bitmap unscaledBitmap = BitmapFactory.decodeByteArray(imageBytes, 0,
							imageBytes.length);

					ImageFileWriter.save(unscaledBitmap, timestamp);
					PhotoItem photo = new PhotoItem();
					photo.setBitmap(unscaledBitmap);

					PhotoCache.photos.add(photo);

				}
				break;

		}
	}

	@Override
	public void onClick(View v) {
		// When CommonUtils.canClick() rejects the tap, nothing else in this method runs.
		if (!CommonUtils.canClick()) {
			return;
		} else {
			if (v == backLayout) {
				// Clears photos taken in this session so the shared list starts empty on the next
				// screen.
				if (PhotoCache.photos.size() > 0) {
					PhotoCache.photos.clear();
				}

				intent.setClass(AppState.appContext, ShoppingFbActivity.class);
				CommonUtils.switchActivity(intent);
			} else if (v == conditionLayout) {
				showConditionDialog();
			} else if (v == categoryLayout) {
				// Requests the category list, with "10" and an empty string as arguments; the
				// reply goes to the CategoryHandler2 handler.
				new CategoryListTask("10", "", handler).execute();
			} else if (v == submitButton) {
				// The checks run in order, and the first failure shows its dialog and stops. A
				// form that passes every check and the phone check is submitted.
				if ("".equals(titleEdit.getText().toString().trim())
						|| titleEdit.getText().toString() == null) {
					CommonUtils.showDialog(1, "提示", "请输入宝贝标题", "确定");
				} else if ("".equals(descEdit.getText().toString().trim())
						|| descEdit.getText().toString() == null) {
					CommonUtils.showDialog(1, "提示", "请输入商品描述", "确定");
				} else if ((PhotoCache.photos.size() + photoCount) > 2) {
					CommonUtils.showDialog(1, "提示", "商品图片不得超过2张", "确定");
				} else if ("".equals(conditionText.getText().toString().trim())
						|| conditionText.getText().toString() == null) {
					CommonUtils.showDialog(1, "提示", "请选择商品新旧程度", "确定");
				} else if ("".equals(priceEdit.getText().toString())
						|| priceEdit.getText().toString() == null) {
					CommonUtils.showDialog(1, "提示", "请输入宝贝现售价", "确定");
				} else if (Double.valueOf(priceEdit.getText().toString()) == 0) {
					CommonUtils.showDialog(1, "提示", "宝贝售价不能为0", "确定");
				} else if ("0.".equals(newPriceEdit.getText().toString())
						|| "0.".equals(priceEdit.getText().toString())
						|| "0.".equals(oldPriceEdit.getText().toString())) {
					CommonUtils.showDialog(1, "提示", "请输入准确的价格", "确定");
				} else if ("".equals(quantityEdit.getText().toString())
						|| quantityEdit.getText().toString() == null) {
					CommonUtils.showDialog(1, "提示", "请输入宝贝数量", "确定");
				} else if ("0".equals(quantityEdit.getText().toString())
						|| quantityEdit.getText().toString().startsWith("0")) {
					CommonUtils.showDialog(1, "提示", "商品数量不能为0", "确定");
				} else if ("".equals(categoryText.getText().toString())
						|| categoryText.getText().toString() == null) {
					CommonUtils.showDialog(1, "提示", "请选择商品分类", "确定");
				} else if (CommonUtils.checkPhone(phoneEdit.getText().toString())) {
					if ("".equals(contactEdit.getText().toString().trim())
							|| contactEdit.getText().toString() == null) {
						CommonUtils.showDialog(1, "提示", "请输入发布商品地址", "确定");
					} else {

						// Together these two tests make shippingFee the new-price text, or "0"
						// when that text is empty.
						if ("".equals(newPriceEdit.getText().toString())
								|| newPriceEdit.getText().toString() == null) {
							shippingFee = "0";
						}

						if ("".equals(newPriceEdit.getText().toString())
								|| newPriceEdit.getText().toString() == null) {
						} else {
							shippingFee = newPriceEdit.getText().toString();
						}

						String picList = "";

						// Only photos added in this session are encoded; existing product images
						// are not resent.
						if (PhotoCache.photos.size() > 0) {
							String picBase64;
							for (int i = 0; i < PhotoCache.photos.size(); i++) {
								picBase64 = "<INFO>";
								// 创建二进制容器
								ByteArrayOutputStream baos = new ByteArrayOutputStream();
								// 压缩位图
								((PhotoItem) PhotoCache.photos.get(i))
										.getBitmap()
										.compress(Bitmap.CompressFormat.JPEG, 75, baos);

								// Integer KB size: 30,000 bytes gives 29, which is over 25, so the
								// bitmap is recompressed once at quality 50. There is no further
								// reduction even if the result is still larger.
								if ((baos.toByteArray().length / 1024) > 25) {
									// 压缩位图
									baos.reset();
									((PhotoItem) PhotoCache.photos.get(i))
											.getBitmap()
											.compress(Bitmap.CompressFormat.JPEG, 50,
													baos);
								}

								// Each photo is appended as its own INFO block, with the Base64
								// text inside img tags.
								picBase64 += "<img>"
										+ Base64Codec.encode(baos.toByteArray(), 0) + "</img>";
								picBase64 += "</INFO>";
								picList += picBase64;
							}
						}

						// Sends homeData's id, "10", the category, the condition code, "20", the
						// title, quantity, price, old price, shippingFee, contact, phone,
						// description and the photo blocks.
						new ProductUpdateTask(ResponseCache.homeData.getId(), "10", categoryId,
								conditionValue + "", "20", titleEdit.getText()
										.toString(), quantityEdit
										.getText()
										.toString(), priceEdit.getText()
										.toString(), oldPriceEdit.getText()
										.toString(), shippingFee, contactEdit.getText()
										.toString(), phoneEdit.getText().toString(),
								descEdit.getText().toString(), picList).execute();
					}
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_publish);
		// These globals are set before initViews, since the popup is built from
		// AppState.appContext.
		AppState.appContext = this;
		AppState.currentActivity = this;
		// The activity is also appended to the shared AppState.recentItems list.
		AppState.recentItems.add(this);
		initViews();
	}

	@Override
	protected void onDestroy() {

		// 释放内存
		MemoryCache.clear();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back press, not auto-repeats, clears new photos and switches to
		// ShoppingFbActivity. Every key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (PhotoCache.photos.size() > 0) {
				PhotoCache.photos.clear();
			}

			intent.setClass(AppState.appContext, ShoppingFbActivity.class);
			CommonUtils.switchActivity(intent);
		}
		return false;
	}

	@Override
	protected void onRestart() {
		// Refreshes the grid so photos added in onActivityResult appear. It then points the
		// globals back at this activity, since other screens overwrite them.
		photoAdapter.notifyAdapter();
		super.onRestart();
		AppState.appContext = this;
		AppState.currentActivity = this;
	}
}
