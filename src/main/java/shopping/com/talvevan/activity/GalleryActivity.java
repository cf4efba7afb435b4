/*
 * Shows the photos held in PhotoCache.selectedPhotos as full-screen pages in a ViewPagerFixed.
 * onCreate binds the title-bar buttons and reads the "position" extra. It then wraps each selected
 * bitmap in a black-backed PhotoView through addPhotoView, hands that list to GalleryPagerAdapter
 * and opens the page named by the "ID" extra. updateButtonState lets the done button be tapped
 * only while at least one photo is selected. Back returns result code 0 together with the
 * launching intent.
 */
package shopping.com.talvevan.activity;
import activity.talvevan.com.talvevan.R;

import activity.talvevan.com.talvevan.BaseActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import com.talvevan.core.AppState;

import util.PhotoCache;
import util.PhotoItem;
import util.PhotoView;
import util.ViewPagerFixed;

public class GalleryActivity extends BaseActivity {

	Intent 					intent;
	private Button 			doneButton, backButton; 	//标题栏控件
	private int 			startPosition; 				//开始位置
	ViewPagerFixed 			pager; 						//主体ViewPager
	GalleryPagerAdapter 	pagerAdapter; 				//pager适配器
	int 					pageIndex 			= 0; 	//当前View的位置
	ArrayList<PhotoView> 	photoViews 			= null; //图片View对象数组
	public List<Bitmap> 	photos 				= new ArrayList<Bitmap>(); 
	public List<String> 	photoUrls 			= new ArrayList<String>();
	public List<String> 	thumbs 				= new ArrayList<String>();
	
	/* 把Bitmap添加到view中 */
    private void addPhotoView(Bitmap photo) {
  	  // The list is created on the first added photo, so it stays null if
  	  // PhotoCache.selectedPhotos is empty.
  	  if (photoViews == null) {
  		  photoViews = new ArrayList<PhotoView>();
  	  }
  	  PhotoView photoView = new PhotoView(this);
  	  photoView.setBackgroundColor(Color.BLACK);
  	  photoView.setImageBitmap(photo);
  	  // MATCH_PARENT in both directions makes each page fill the whole pager.
  	  photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  	  photoViews.add(photoView);
    }
	
	/* viewPager被选中事件 */
	
	private ViewPager.OnPageChangeListener pageChangeListener = new GalleryPageChangeListener(this);
	
	/* 根据已选图片数量更新完成按钮的状态 */
	public void updateButtonState() {
		if (PhotoCache.selectedPhotos.size() > 0) {
			doneButton.setPressed(true);
			doneButton.setClickable(true);
			doneButton.setTextColor(Color.WHITE);
		} else {
			// With nothing selected the button is unpressed, not clickable and shown in light grey
			// text.
			doneButton.setPressed(false);
			doneButton.setClickable(false);
			doneButton.setTextColor(Color.parseColor("#E1E0DE"));
		}
	}
	
	/* 返回窗口数据到调用者(主Activity) */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The intent that started this activity is handed back with result code 0.
			setResult(0, intent);
			finish();
			return true;
		}
		// Only back is consumed; other keys go to the default handling.
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectpic_gallery);
		AppState.appContext = this;
		AppState.currentActivity = this;
		doneButton = (Button)findViewById(R.id.btn_done);
		backButton = (Button)findViewById(R.id.btn_back);
		doneButton.setOnClickListener(new GalleryCancelListener(GalleryActivity.this));
		backButton.setOnClickListener(new GalleryDeleteClickListener(GalleryActivity.this));	
		
		intent = getIntent();
		intent.getExtras();	
		String positionS = intent.getStringExtra("position");	
		// The "position" extra must be a decimal integer string, or parseInt throws
		// NumberFormatException.
		startPosition = Integer.parseInt(positionS);
		updateButtonState();
		pager = (ViewPagerFixed)findViewById(R.id.gallery01);
		pager.setOnPageChangeListener(pageChangeListener);
		// Pages are added in the order of PhotoCache.selectedPhotos, so page i shows selected
		// photo i.
		for (int i = 0; i < PhotoCache.selectedPhotos.size(); i++) {
			addPhotoView(((PhotoItem) PhotoCache.selectedPhotos.get(i)).getBitmap());
		}
		
		pagerAdapter = new GalleryPagerAdapter(this, photoViews);
		pager.setAdapter(pagerAdapter);
		pager.setPageMargin(10);
		
		// The first page shown comes from the int extra "ID", default 0, not from startPosition.
		int id = intent.getIntExtra("ID", 0);
		pager.setCurrentItem(id);
	}
	
}
