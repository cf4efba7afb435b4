/*
 * Builds the goods-publishing form and checks it before publishing. onCreate registers the screen
 * in GlobalInfo and then calls initViews, which binds the inputs and the publish button and uses
 * initPopupWindow to build the camera/album popup and the image grid. onClick routes each tap: it
 * adds image-description rows, opens the tag screen, requests categories through CategoryListTask,
 * or runs the publish checks and then sends message 2000 to handler. A camera result under request
 * 2000 goes to ClipImageActivity for cropping, and a 3000 result puts the returned tag as red
 * "#tag#" at the front of the description. Picked images live in the shared
 * SelectedImageHolder.selectedImages, which both back paths clear.
 */
package shopping.com.talvevan.activity;

import activity.talvevan.com.talvevan.BaseActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvevan.core.CommonUtils;
import com.talvevan.utils.GlobalInfo;
import com.talvevan.utils.ImageIntentUtils;
import com.talvevan.view.NoScrollGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import shopping.com.talvevan.clipimage.ClipImageActivity;
import shopping.com.talvevan.model.ShareInfo;
import shopping.com.talvevan.task.CategoryListTask;
import util.SelectedImageHolder;

public class ShoppingFbNewsActivity extends BaseActivity implements
		View.OnClickListener {

	// 标签
	private TextView tagButton;

	// 商品描述
	EditText descriptionInput;
	EditText priceInput;
	EditText quantityInput;
	EditText treasureCountInput;

	private RelativeLayout backButton;
	private TextView countText;

	private LinearLayout deliveryLayout;
	private LinearLayout photoLayout;

	private TextView clearButton;
	TextView categoryText;
	TextView deliveryText;

	String[] categoryNames;
	String[] deliveryNames;

	// 图片
	final int maxCount = 3;
	private ImageView addPhotoButton;
	NoScrollGridView imageGrid;
	ListView imageListView;
	ImageGridAdapter imageGridAdapter;
	ImageListAdapter imageListAdapter;

	// 弹出窗口
	LinearLayout popupContainer;
	PopupWindow popupWindow = null;

	// 图片显示区总数
	int photoCount = 0;

	ShareInfo goodsAdapter;
	String remark = "";
	private String[] deliveryModes = { "手动发货", "自动发货" };
	String price = "10";

	/**
	 * Filled during publish from each non-empty image description, each followed by "|"; for
	 * example, the descriptions "a" and "b" give "a|b|".
	 */
	String imageIds = "";
	List selectedImageList;
	/**
	 * Text of each description row, rebuilt from the visible rows each time a row is added; the
	 * last entry is "" for the new row.
	 */
	List imagePaths = new ArrayList();

	int pageIndex = 0;

	private Button publishButton;

	List tagList = new ArrayList();
	AlertDialog.Builder dialogBuilder = null;

	Intent resultIntent;

	/**
	 * Receives what 2000 once every publish check passes, and is also handed to CategoryListTask
	 * for its result.
	 */
	Handler handler = new PublishHandler(this);

	/**
	 * PHOTO_DIR_PATH is static and is set when the class loads, so it already has its value here
	 * even though it is declared below.
	 */
	private File photoDir = new File(PHOTO_DIR_PATH);
	/**
	 * Camera output file, saved in onSaveInstanceState and restored in onCreate, so
	 * onActivityResult can still read its path if the screen was recreated while the camera was
	 * open.
	 */
	public File photoFile = null;
	private static final String PHOTO_DIR_PATH = Environment
			.getExternalStorageDirectory().getPath() + "/hxkj/bbm/bypayImage/";

	private String photoPath = "";

	/**
	 * Tag now shown at the start of the description, kept so the next tag result can strip it out.
	 */
	String tagText = "";

	private void cropImage(String photoPath) {
		ClipImageActivity.launch(this, photoPath, 3);
	}

	/**
	 * Must run after setContentView, because every lookup reads the inflated layout;
	 * initPopupWindow comes after imageGrid is bound because it sets up that grid.
	 */
	public void initViews() {
		resultIntent = new Intent();
		// The launching intent is kept, returned through setResult on both back paths, and reused
		// to start the tag screen.
		resultIntent = getIntent();

		backButton = (RelativeLayout) findViewById(2131624119);
		backButton.setOnClickListener(this);
		setTitleText("发布商品");
		publishButton = (Button) findViewById(2131624047);
		publishButton.setVisibility(View.VISIBLE);
		publishButton.setText("发布");
		publishButton.setTextColor(Color.RED);
		publishButton.setOnClickListener(this);

		imageListView = (ListView) findViewById(2131624773);
		imageListAdapter = new ImageListAdapter(this);
		imageListAdapter.refresh();
		imageListView.setAdapter(imageListAdapter);

		descriptionInput = (EditText) findViewById(2131624684);
		priceInput = (EditText) findViewById(2131624688);
		CommonUtils.setupPriceInput(priceInput);
		quantityInput = (EditText) findViewById(2131624691);
		treasureCountInput = (EditText) findViewById(2131624694);

		deliveryLayout = (LinearLayout) findViewById(2131624692);
		deliveryLayout.setOnClickListener(this);

		photoLayout = (LinearLayout) findViewById(2131624768);
		addPhotoButton = (ImageView) findViewById(2131624774);
		addPhotoButton.setOnClickListener(this);

		deliveryText = (TextView) findViewById(2131624767);
		tagButton = (TextView) findViewById(2131624701);
		tagButton.setOnClickListener(this);
		categoryText = (TextView) findViewById(2131624693);
		countText = (TextView) findViewById(2131624769);

		clearButton = (TextView) findViewById(2131624775);
		clearButton.setOnClickListener(this);

		imageGrid = (NoScrollGridView) findViewById(2131624685);

		// 初始化弹出窗口

		initPopupWindow();

		descriptionInput.setOnKeyListener(new SearchKeyListener(this));
		descriptionInput.addTextChangedListener(new SearchTextWatcher(this));
	}

	/**
	 * The background drawable together with setOutsideTouchable lets a tap outside close the
	 * popup; the outer layout and the cancel button share PopupClickListener.
	 */
	public void initPopupWindow() {
		popupWindow = new PopupWindow(GlobalInfo.context);
		View view = getLayoutInflater().inflate(
				2130968703, null);
		popupContainer = (LinearLayout) view
				.findViewById(2131624608);

		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(view);

		// 设置弹出窗口中各控件的点击事件
		RelativeLayout layout = (RelativeLayout) view
				.findViewById(2131624607);
		Button cameraButton = (Button) view
				.findViewById(2131624609);
		Button albumButton = (Button) view.findViewById(2131624610);
		Button cancelButton = (Button) view.findViewById(2131624611);
		layout.setOnClickListener(new PopupClickListener(this));
		cameraButton.setOnClickListener(new CameraClickListener(this));
		albumButton.setOnClickListener(new AlbumClickListener(this));
		cancelButton.setOnClickListener(new PopupClickListener(this));

		// A transparent selector hides the grid's pressed highlight.
		imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imageGridAdapter = new ImageGridAdapter(this, this);
		imageGridAdapter.refresh();
		imageGrid.setAdapter(imageGridAdapter);
		imageGrid.setOnItemClickListener(new ImageGridItemListener(this));
	}

	/**
	 * Acts only when external storage is mounted; the given name is appended to PHOTO_DIR_PATH, so
	 * "a.jpg" becomes .../hxkj/bbm/bypayImage/a.jpg, and the file is kept in photoFile for request
	 * 2000.
	 */
	public void takePhoto(String photoPath) {
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			if (!photoDir.exists()) {
				photoDir.mkdirs();
			}
			photoFile = new File(PHOTO_DIR_PATH + photoPath);
			Intent intent = ImageIntentUtils.getTakePhotoIntent(Uri.fromFile(photoFile));
			startActivityForResult(intent,
					2000);
			CommonUtils.animateEnter();
		} else {
			Toast.makeText(this, "无SDK或者存储空间已满", Toast.LENGTH_LONG).show();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 2000) {
			if (resultCode == Activity.RESULT_OK) {
				photoPath = photoFile.getPath();
				com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.wrap(photoPath);
				cropImage(photoPath);
			} else if (resultCode != Activity.RESULT_OK) {
				Toast.makeText(this, "请重新拍摄照片！", Toast.LENGTH_SHORT).show();
			}
		} else if (resultCode == 3000) {
			// 标签页返回选中的标签，替换描述开头的旧标签
			String removeString = descriptionInput.getText().toString()
					.replace(tagText, "");
			// The old tag is removed first and then every "#", so with tagText "sale" the text
			// "#sale#nice shoes" becomes "##nice shoes" and then "nice shoes".
			descriptionInput.setText(removeString);
			String removeString1 = descriptionInput
					.getText().toString().replace("#", "");
			descriptionInput.setText(removeString1);
			tagText = data.getExtras().getString("result");
			SpannableString spannableString = new SpannableString("#" + tagText
					+ "#" + descriptionInput.getText().toString());
			// The red span covers both "#" signs plus the tag; for example, the tag "sale" colours
			// the first 6 characters.
			spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0,
					(tagText.length() + 2), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			descriptionInput.setText(spannableString);
			descriptionInput.setSelection(descriptionInput.getText().toString()
					.trim().length());

		}
	}

	@Override
	public void onClick(View v) {
		if (CommonUtils.canClick()) {
			if (v == backButton) {
				// Clearing the shared static list keeps images picked here from carrying over to
				// the next screen that reads it.
				if (SelectedImageHolder.selectedImages.size() > 0) {
					SelectedImageHolder.selectedImages.clear();
				}
				setResult(0, resultIntent);
				finish();
				CommonUtils.animateExit();
			} else if (v == photoLayout) {
				// 不处理
			} else if (v == deliveryLayout) {
				CategoryListTask task = new CategoryListTask("10", "", handler);
				task.execute();

			} else if (v == addPhotoButton) {
				// Adds one description row, to at most 5 rows. Text already typed is copied from
				// the list's child views before the adapter refresh; for example, with rows "a"
				// and "", a click makes 3 rows and imagePaths becomes ["a", "", ""].
				if (photoCount < 5) {
					photoCount++;
					imagePaths.clear();
					for (int i = 0; i < photoCount; i++) {
						if (i == photoCount - 1) {
							imagePaths.add(i, "");
						} else {
							EditText description = (EditText) imageListView
									.getChildAt(i).findViewById(
											2131624778);
							if ("".equals(description.getText().toString()) || description.getText().toString() == null) {
								imagePaths.add(i, "");
							}else{
								imagePaths.add(i,
										description.getText().toString());}
						}
					}
					imageListAdapter.refresh();
					CommonUtils.setListViewHeight(imageListView);
				}
			} else if (v == tagButton) {
				// Request 3000; the tag screen confirms with result code 3000, which
				// onActivityResult checks for.
				resultIntent.setClass(GlobalInfo.context, ShoppingFbNewsBqActivity.class);
				startActivityForResult(resultIntent, 3000);
				CommonUtils.animateEnter();
			} else if (v == clearButton) {

			} else if (v == publishButton) {
				// Checks run in this order: description present, at least 15 trimmed characters,
				// an image selected, a category shown, the price, the quantity, the treasure
				// count, then each image description. The first check that fails stops the chain.
				if (CommonUtils.checkBeforeSubmit()) {
					if ("".equals(descriptionInput.getText().toString().trim()) || descriptionInput.getText().toString() == null) {
						CommonUtils.showDialog(
								1,
								"提示",
								"请输入商品描述",
								"确定");
					} else if (descriptionInput.getText().toString().trim()
							.length() < 15) {
						CommonUtils.showDialog(
								1,
								"提示",
								"商品描述不能少于15个字符",
								"确定");
					} else if (SelectedImageHolder.selectedImages.size() < 1) {
						CommonUtils.showDialog(1, "提示",
								"请选择要上传的商品图片",
								"确定");
					}

					// 判断价格格式是否有误
					else if (!("".equals(categoryText.getText().toString()) || categoryText
							.getText().toString() == null)) {
						if (CommonUtils.checkAmount(
								priceInput,
								"请输入商品金额",
								"您输入的商品价格格式有误，请重新输入")) {
							// 判断商品数量
							if (!("".equals(quantityInput.getText()
									.toString()) || quantityInput.getText()
									.toString() == null)) {
								// Both "0" and "00" parse to 0 and are rejected.
								if (Integer.parseInt(quantityInput.getText()
										.toString()) == 0) {
									CommonUtils.showDialog(
											1,
											"提示",
											"商品数量不能为0",
											"确定");
								} else {
									if (CommonUtils.isValidInput(treasureCountInput
											.getText().toString())) {
										// Empty descriptions are skipped; the others are checked
										// with a 1-based row number, so row 0 is checked as "1",
										// and any failure returns before anything is sent.
										for (int i = 0; i < photoCount; i++) {
											EditText description = (EditText) imageListView
													.getChildAt(i).findViewById(
															2131624778);
											if (!("".equals(description.getText().toString()) || description.toString() == null)) {
												if (!CommonUtils.checkImageDescription(
														description.getText()
																.toString(), i
																+ 1 + "")) {
													return;
												} else {
													imageIds = imageIds
															+ description
																	.getText()
																	.toString()
															+ "|";
												}
											}
										}
										// Reached only after every check above passes; the
										// publishing itself is left to PublishHandler's handling
										// of what 2000.
										handler.sendEmptyMessage(2000);
									}
								}
							} else {
								CommonUtils.showDialog(
										1,
										"提示",
										"请输入宝贝数量",
										"确定");
							}
						}
					} else {
						CommonUtils.showDialog(
								1,
								"提示",
								"请选择商品分类",
								"确定");
					}
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored before initViews so that a camera result arriving after recreation still finds
		// its file.
		if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
			photoFile = new File(savedInstanceState.getString("photoFile"));
		}
		setContentView(2130968763);
		// These must be set before initViews, because initPopupWindow builds the PopupWindow from
		// GlobalInfo.context.
		GlobalInfo.currentActivity = this;
		GlobalInfo.context = this;
		GlobalInfo.activityList.add(this);

		initViews();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (photoFile != null) {
			outState.putString("photoFile", photoFile.getPath());
		}
	}

	//点击硬件返回键的处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press with a repeat count of 0 acts, in the same way as the
		// on-screen back button; the method returns false for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (SelectedImageHolder.selectedImages.size() > 0) {
				SelectedImageHolder.selectedImages.clear();
			}
			setResult(0, resultIntent);
			finish();
			CommonUtils.animateExit();
		}
		return false;
	}

	@Override
	protected void onRestart() {
		// Refreshes the grid so that changes made on other screens show; the tag screen overwrites
		// GlobalInfo.context and currentActivity, so they are pointed back here.
		imageGridAdapter.refresh();
		super.onRestart();
		GlobalInfo.context = this;
		GlobalInfo.currentActivity = this;
	}

}
