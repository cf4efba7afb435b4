/*
 * Builds one zoomable PhotoView per cached image in onCreate, hands the list to MyPageAdapter and
 * keeps an index label in step with the pager. Placeholder URLs get a bundled drawable at once,
 * while other images are filled in by ImageLoader. A single tap on an image or the first back
 * press closes the page.
 */
package shopping.com.talvevan.activity;
import activity.talvevan.com.talvevan.R;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvevan.core.CommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import shopping.com.talvevan.model.ShareInfo;
import com.talvevan.model.ResponseCache;
import util.PhotoView;
import util.PhotoZoomHelper;
import util.ViewPagerFixed;

/**
 * Full-screen pager over ResponseCache.images, opened at the index passed in the "position" extra.
 */
public class ShoppingImg extends Activity {

	private ArrayList pageViews =null;
	private ViewPagerFixed viewPager;
	int position,lastPage=0;
	TextView indexText;
	private MyPageAdapter pageAdapter;
	// 用于控制图片展示的对象
	private PhotoZoomHelper zoomHelper;
	
	/**
	 * Called once per image, in order; a null bitmap gives an empty page for ImageLoader to fill.
	 * Each call replaces zoomHelper, which then refers to the last page's helper.
	 */
	private void addPage(Bitmap bitmap) {
		if (pageViews == null) {
			pageViews = new ArrayList();
		}
		// 创建自定义ImageView
		final PhotoView pview = new PhotoView(this);
		pview.setBackgroundColor(getResources().getColor(R.color.black));
		pview.setScaleType(ImageView.ScaleType.FIT_XY);
		pview.setImageBitmap(bitmap);
		pageViews.add(pview);
		zoomHelper = new PhotoZoomHelper(pview);
		zoomHelper.setOnSingleTapListener(new PhotoZoomHelper.SingleTapListener() {
			@Override
			public void singleTapUp(float x, float y) {
				finish();//退出展示大图页面
				CommonUtils.playExitAnimation();
				CommonUtils.onPageExit();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopping_img);
		// The index arrives as a string; a missing or non-numeric extra throws here.
		position=Integer.parseInt(getIntent().getStringExtra("position"));
		viewPager = (ViewPagerFixed) findViewById(R.id.guidePages_vpf);
		indexText = (TextView) findViewById(R.id.img_index);
		// One-based label: index 0 of 5 images shows "1/5".
		indexText.setText((position+1)+"/"+ResponseCache.images.size());
        for(int i=0;i<ResponseCache.images.size();i++){
        	// A URL containing the default placeholder name is replaced by a bundled drawable. All
        	// other images load in the background and are shown on their pages once ready.
        	if(((ShareInfo) ResponseCache.images.get(i)).getUrl().contains("bobmall_default.png")){
        		addPage(BitmapFactory.decodeResource(getResources(),R.drawable.lbb_moren_kuabi));	
        	}else{
        		addPage(null);
        		// The page just added is the last entry of pageViews.
        		ImageLoader.getInstance().displayImage(((ShareInfo) ResponseCache.images.get(i)).getUrl(), (ImageView) pageViews.get(pageViews.size() - 1));
        	}
        }
		pageAdapter=new MyPageAdapter(pageViews);
		viewPager.setAdapter(pageAdapter);
		// 绑定事件
		viewPager.setCurrentItem(position);
		viewPager.setOnPageChangeListener(pageAdapter.pageChangeListener);
	}
	
	//按下返回键退出展示大图页面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();//退出展示大图页面
			CommonUtils.playExitAnimation();
		}
		return false;
	}

	public class MyPageAdapter extends PagerAdapter {
		private ArrayList listViews;
		private int size;// 页数
		
		public MyPageAdapter(ArrayList listViews) {// 构造方法，参数是页面
			super();
			this.listViews = listViews;
			// The page count is fixed here; later changes to the list count only after
			// setListViews.
			size = listViews == null ? 0 : listViews.size();
		}

		public void setListViews(ArrayList listViews) {// 设置页面列表
			this.listViews = listViews;
			size = listViews == null ? 0 : listViews.size();
		}

		@Override
		public int getCount() {// 返回数量
			return size;
		}

		@Override
		public void finishUpdate(View container) {
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager re-create every page when the adapter is notified of a
			// change.
			return POSITION_NONE;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {// 删除页卡
			((ViewPagerFixed) container).removeView((View) listViews.get(position % size)); // 删除页卡
		}

		@Override
		public Object instantiateItem(View container, int position) {// 这个方法用来实例化页卡
			// An addView failure, such as a view that already has a parent, is ignored, and the
			// view is still returned.
			try {
				((ViewPagerFixed) container).addView((View) listViews.get(position % size), 0);// 添加页卡
			} catch (Exception e) {
			}
			// Returns the view itself, which isViewFromObject matches by identity.
			return listViews.get(position);
		}

		// 翻页时更新页码显示
		public OnPageChangeListener pageChangeListener = new OnPageChangeListener() {

			public void onPageSelected(int position) {
				// Uses the image count and the same one-based numbering as onCreate.
				indexText.setText((position+1)+"/"+ResponseCache.images.size());
			}

			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			public void onPageScrollStateChanged(int state) {
			}
		};
	}

}
