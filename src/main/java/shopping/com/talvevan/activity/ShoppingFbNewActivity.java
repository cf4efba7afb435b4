/*
 * Collects the fields of a new item listing: title, description, three prices, quantity, phone,
 * address, condition, category and photos. Photos go through a popup; taking one launches
 * ShoppingTakePhotoActivity with request code 1000. onActivityResult then decodes the returned
 * Base64 "pic" extra to a Bitmap, saves it with ImageFileWriter and appends it to the static
 * PhotoCache.items list, and onRestart asks the grid adapter to refresh. Publishing checks the
 * fields in a fixed order and stops at the first failing check with an alert. If every check
 * passes, it JPEG-compresses each cached photo into tagged Base64 blocks and hands everything,
 * with the launching intent, to ProductUploadTask. Leaving through the header or the back key
 * clears PhotoCache.items and returns RESULT_CANCELED.
 */
package shopping.com.talvevan.activity;
import activity.talvevan.com.talvevan.R;

import activity.talvevan.com.talvevan.BaseActivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.core.AppState;
import com.talvevan.core.Base64Codec;
import com.talvevan.core.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.util.List;

import shopping.com.talvevan.task.CategoryListTask;
import util.ImageFileWriter;
import util.PhotoCache;
import util.PhotoItem;

public class ShoppingFbNewActivity extends BaseActivity implements View.OnClickListener {

	// 标题栏控件
	private RelativeLayout headerLayout;
	private TextView titleText;

	// Intent对象
	private Intent intent;

	// 编辑框控件
	EditText titleInput;
	EditText descInput;
	EditText salePriceInput;
	EditText discountInput;
	EditText quantityInput;
	EditText phoneInput;
	EditText addressInput;
	EditText originalPriceInput;

	// 新旧程度
	private LinearLayout gradeLayout;
	// 分类
	private LinearLayout categoryLayout;
	TextView gradeText;
	TextView categoryText;

	// 发布
	private Button publishButton;

	// 照片
	GridView photoGrid;
	PhotoGridAdapter photoAdapter;

	LinearLayout popupContent;

	/**
	 * Defaults to 0; the publish step sends it as a string through categoryId + "", so 0 becomes
	 * "0".
	 */
	int categoryId;// 分类id

	/**
	 * Holds the bytes of the most recently decoded camera photo; each new result overwrites it.
	 */
	private byte[] imageBytes;

	// 存放图片箱
	List photos;

	String categoryLabels[];
	String categoryNames[];
	PopupWindow popupWindow = null;
	/**
	 * Passed unchanged to ProductUploadTask; it stays empty unless assigned before publishing.
	 */
	String categoryCode = "";

	/**
	 * Despite its name, this is filled from the discount field at publish time, or set to "0" when
	 * that field is empty, and is sent as the discount argument.
	 */
	private String originalPriceText = "";

	// 处理类
	Handler handler = new CategoryHandler(ShoppingFbNewActivity.this);

	// 新旧程度选项
	private String[] conditionNames = { "全新", "九成新", "八成新", "二手" };

	// 显示新旧程度
	private void showConditionDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(ShoppingFbNewActivity.this).setTitle("新旧程度");
		builder.setIcon(android.R.drawable.ic_dialog_info);
		// Item 0 is checked when the dialog opens, and ConditionChoiceListener gets this activity
		// so it can act on the choice.
		builder.setSingleChoiceItems(conditionNames, 0, new ConditionChoiceListener(ShoppingFbNewActivity.this));
		builder.show();
	}

	/**
	 * 初始化
	 */
	public void initViews() {

		intent = new Intent();

		// The launching intent replaces the fresh one, so setResult on leaving and the upload task
		// both get back the intent this screen was started with.
		intent = getIntent();

		// 标题栏
		headerLayout = (RelativeLayout) findViewById(R.id.titlebar_back_layout);
		headerLayout.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.nav_title);
		titleText.setText("发布");

		// 编辑框
		titleInput = (EditText) findViewById(R.id.shopping_fb_title);
		descInput = (EditText) findViewById(R.id.shopping_fb_desc);
		salePriceInput = (EditText) findViewById(R.id.shopping_sale_price);
		// 金额输入格式化Helper
		CommonUtils.addInputFormatWatcher(salePriceInput);
		originalPriceInput = (EditText) findViewById(R.id.shopping_original_price);
		// The same amount watcher is attached to all three price fields.
		CommonUtils.addInputFormatWatcher(originalPriceInput);
		discountInput = (EditText) findViewById(R.id.shopping_discount_price);
		CommonUtils.addInputFormatWatcher(discountInput);

		quantityInput = (EditText) findViewById(R.id.shopping_fb_quantity);
		phoneInput = (EditText) findViewById(R.id.shopping_fb_phone);
		addressInput = (EditText) findViewById(R.id.shopping_fb_address);
		// 新旧程度
		gradeText = (TextView) findViewById(R.id.grade_view);
		categoryText = (TextView) findViewById(R.id.category_view);
		gradeLayout = (LinearLayout) findViewById(R.id.xjcd_layout);
		gradeLayout.setOnClickListener(this);
		categoryLayout = (LinearLayout) findViewById(R.id.fblm_layout);
		categoryLayout.setOnClickListener(this);

		// 发布按钮
		publishButton = (Button) findViewById(R.id.fb_btn);
		publishButton.setOnClickListener(this);

		// Activity对应的PopupWindow
		popupWindow = new PopupWindow(AppState.appContext);
		// 获取popupWindow的LayoutInflater
		LayoutInflater inflater = getLayoutInflater();
		// 利用inflater获取popupWindow对应的View
		View view = inflater.inflate(R.layout.shopping_edit_dialog, null);
		// 绑定popupContent
		popupContent = (LinearLayout) view.findViewById(R.id.shopping_grid_dialog);

		// 为popupWindow对应的View控件设置宽和高
		popupWindow.setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// A non-null background, together with the focusable and outside-touchable flags, lets
		// outside touches and the back key dismiss the popup.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// 设置popupWindow对应的View
		popupWindow.setContentView(view);
		// 第一行的背景框
		RelativeLayout cancelLayout = (RelativeLayout) view.findViewById(R.id.select_edit_cancel_layout);
		Button localPhoto = (Button) view.findViewById(R.id.local_photo);
		Button takePhoto = (Button) view.findViewById(R.id.take_photo);
		Button cancelPhoto = (Button) view.findViewById(R.id.cancel_photo);
		// 背景监听器
		cancelLayout.setOnClickListener(new ShoppingFbNewCancelListener(ShoppingFbNewActivity.this));
		localPhoto.setOnClickListener(new ShoppingFbNewSubmitListener(ShoppingFbNewActivity.this));
		takePhoto.setOnClickListener(new ShoppingFbNewCameraListener(ShoppingFbNewActivity.this));
		cancelPhoto.setOnClickListener(new ShoppingFbNewDismissListener(ShoppingFbNewActivity.this));

		// 照片
		photoGrid = (GridView) findViewById(R.id.shopping_fb_photo);
		photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		photoAdapter = new PhotoGridAdapter(ShoppingFbNewActivity.this, ShoppingFbNewActivity.this);
		// refreshPhotos runs before setAdapter, so the grid's first layout already uses the
		// current photo list.
		photoAdapter.refreshPhotos();
		photoGrid.setAdapter(photoAdapter);
		// 照片监听器
		photoGrid.setOnItemClickListener(new ShoppingFbNewItemClickListener(ShoppingFbNewActivity.this));

	}

	public void openTakePhoto() {
		// 打开图片拍摄页面
		Intent intent = new Intent(AppState.appContext, ShoppingTakePhotoActivity.class);
		// Request code 1000 is the only case onActivityResult acts on.
		startActivityForResult(intent, 1000);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

		super.onActivityResult(requestCode, resultCode, intent);
		CommonUtils.logDebug("activity返回的=======requestCode" + requestCode + "resultCode" + resultCode);

		switch (requestCode) {
		case 1000:
			// The current time in milliseconds names the saved image file, so photos taken in
			// different milliseconds get distinct names.
			String picName = String.valueOf(System.currentTimeMillis());
			String base64 = intent.getExtras().getString("pic");
			// A null or empty "pic" extra adds no photo; "".equals(null) is false, so the null
			// check decides that case.
			if (!"".equals(base64) && base64 != null) {
				imageBytes = Base64.decode(base64, Base64.DEFAULT);
				Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
				// 将Bitmap保存为图片
				ImageFileWriter.save(bitmap, picName);
				// The bitmap joins the static PhotoCache.items list, which the publish step later
				// encodes.
				PhotoItem item = new PhotoItem();
				item.setBitmap(bitmap);
				// 存放到PhotoCache
				PhotoCache.items.add(item);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 监听器
	 */
	@Override
	public void onClick(View view) {
		if (CommonUtils.allowClick()) {
			// 返回时注意照片的删除
			if (view == headerLayout) {
				// PhotoCache.items is static, so it is cleared on leaving; otherwise its photos
				// would carry over to the next time this screen opens.
				if (PhotoCache.items.size() > 0) {
					// 清空图片列表
					PhotoCache.items.clear();
				}
				setResult(RESULT_CANCELED, intent);
				finish();
			} else if (view == gradeLayout) {
				showConditionDialog();
			} else if (view == categoryLayout) {
				// 分类
				new CategoryListTask("10", "", handler).execute();
			} else if (view == publishButton) { // 发布
				// Checks run top to bottom and only the first failure alerts. For example, with a
				// title typed and the description blank, the description alert shows and nothing
				// after it is checked.
				if ("".equals(titleInput.getText().toString().trim()) || titleInput.getText().toString() == null) {
					CommonUtils.showAlertDialog(1, "提示", "请输入宝贝标题", "确定");
				} else if ("".equals(descInput.getText().toString().trim()) || descInput.getText().toString() == null) {
					CommonUtils.showAlertDialog(1, "提示", "请输入商品描述", "确定");
				} else if ("".equals(gradeText.getText().toString().trim()) || gradeText.getText().toString() == null) {
					CommonUtils.showAlertDialog(1, "提示", "请选择商品新旧程度", "确定");
				} else if ("".equals(salePriceInput.getText().toString()) || salePriceInput.getText().toString() == null) {
					CommonUtils.showAlertDialog(1, "提示", "请输入宝贝现售价", "确定");
				} else if (Double.valueOf(salePriceInput.getText().toString()) == 0) {
					CommonUtils.showAlertDialog(1, "提示", "宝贝售价不能为0", "确定");
				} else if ("".equals(originalPriceInput.getText().toString()) || originalPriceInput.getText().toString() == null) {
					CommonUtils.showAlertDialog(1, "提示", "请输入宝贝原售价", "确定");
				} else if ("0.".equals(discountInput.getText().toString()) || "0.".equals(salePriceInput.getText().toString())
						|| "0.".equals(originalPriceInput.getText().toString())) {
					// Reached when any of the three price fields reads exactly "0.", a value typed
					// only up to the decimal point.
					CommonUtils.showAlertDialog(1, "提示", "请输入准确的价格", "确定");
				} else if ("".equals(quantityInput.getText().toString()) || quantityInput.getText().toString() == null) {
					CommonUtils.showAlertDialog(1, "提示", "请输入宝贝数量", "确定");
				} else if (Integer.parseInt(quantityInput.getText().toString()) == 0) {
					// Quantity is parsed with Integer.parseInt; "0" lands here, while "5" moves on
					// to the category check.
					CommonUtils.showAlertDialog(1, "提示", "商品数量不能为0", "确定");
				} else if ("".equals(categoryText.getText().toString()) || categoryText.getText().toString() == null) {
					CommonUtils.showAlertDialog(1, "提示", "请选择商品分类", "确定");
				} else if (CommonUtils.validatePhone(phoneInput.getText().toString())) {
					if ("".equals(addressInput.getText().toString().trim()) || addressInput.getText().toString() == null) {
						CommonUtils.showAlertDialog(1, "提示", "请输入发布商品地址", "确定");
					} else {

						// 获取输入的折扣，未填写时为0
						if ("".equals(discountInput.getText().toString()) || discountInput.getText().toString() == null) {
							// An empty discount field is sent as "0"; otherwise the typed text is
							// sent as is.
							originalPriceText = "0";
						} else if (!"".equals(discountInput.getText().toString()) || discountInput.getText().toString() != null) {
							originalPriceText = discountInput.getText().toString();
						}

						// 照片
						String photo = "";
						// With no cached photos, photo stays "" and the upload gets an empty photo
						// argument. Otherwise each photo adds one block, in list order.
						if (PhotoCache.items.size() > 0) {
							for (int i = 0; i < PhotoCache.items.size(); i++) {
								photo += "<INFO>";
								ByteArrayOutputStream baos = new ByteArrayOutputStream();
								((PhotoItem) PhotoCache.items.get(i)).getBitmap().compress(Bitmap.CompressFormat.JPEG, 75, baos);
								// 超过25KB时降低压缩质量
								if (baos.toByteArray().length / 1024 > 25) {
									// Integer division decides the retry. For example, 30000 bytes
									// gives 29, which is over 25, so the photo is recompressed at
									// quality 50 and that result is used whatever its size. 26000
									// bytes gives 25 and keeps quality 75.
									baos.reset();
									((PhotoItem) PhotoCache.items.get(i)).getBitmap().compress(Bitmap.CompressFormat.JPEG, 50, baos);
								}
								// Whichever compression was kept is Base64-encoded inside img
								// tags, and the surrounding INFO tags close the block.
								photo += "<img>" + Base64Codec.encode(baos.toByteArray(), Base64.DEFAULT) + "</img>";
								photo += "</INFO>";
							}

						}
						// 提交发布
						new ProductUploadTask(ShoppingFbNewActivity.this, titleInput.getText().toString(), descInput.getText().toString(),
								categoryId + "", salePriceInput.getText().toString(), originalPriceText, quantityInput.getText().toString(),
								categoryCode, phoneInput.getText().toString(), addressInput.getText().toString(), originalPriceInput.getText()
										.toString(), "", photo, intent).execute();

					}
				}
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopping_fb_new_activity);

		// The static AppState pointers are set before initViews, which builds its PopupWindow from
		// AppState.appContext.
		AppState.appContext = ShoppingFbNewActivity.this;
		AppState.currentActivity = ShoppingFbNewActivity.this;
		AppState.recentItems.add(ShoppingFbNewActivity.this);

		initViews();
	}

	/**
	 * 覆写返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Same cleanup as the header back button, so cached photos do not outlive this screen.
			if (PhotoCache.items.size() > 0) {
				// 清空图片列表
				PhotoCache.items.clear();
			}
			setResult(RESULT_CANCELED, intent);
			finish();
		}
		// Returns false without calling super, so the key event is reported as unhandled.
		return false;
	}

	@Override
	protected void onRestart() {
		// The photo grid is refreshed each time the screen restarts after being stopped, and the
		// AppState pointers are set again since another screen may have replaced them.
		photoAdapter.refreshPhotos();
		super.onRestart();
		AppState.appContext = ShoppingFbNewActivity.this;
		AppState.currentActivity = ShoppingFbNewActivity.this;
	}
}
